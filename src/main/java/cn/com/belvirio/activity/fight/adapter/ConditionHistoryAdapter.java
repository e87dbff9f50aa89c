/*
 * Lists past round-trip search conditions, one row per RoundTripQuery, showing the outbound
 * airline and remark and a cabin class label. The label comes from matching the query's cabin code
 * against the list from FlightApi2.getCabinClasses(); an empty code shows "不限舱位". Rows are
 * inflated anew on every getView call, so nothing carries over between rows.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.model.NamedValue;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;

import java.util.ArrayList;

public class ConditionHistoryAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<RoundTripQuery> conditions;

	public ConditionHistoryAdapter(Context context,
			ArrayList<RoundTripQuery> conditions) {
		this.context = context;
		this.conditions = conditions;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return conditions.size();
	}

	@Override
	public Object getItem(int position) {
		return conditions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * 根据舱位代码获取舱位名称
	 */
	private String getCabinTypeName(String code) {
		// Returns the first entry whose second text contains the code, so list order decides
		// overlaps: code "C" matches an entry whose second is "CD" if that entry comes first. No
		// match, or an empty code, gives "".
		if (!TextUtils.isEmpty(code)) {
			ArrayList<NamedValue> value = FlightApi2.getCabinClasses();
			for (int i = 0; i < value.size(); i++) {
				if (value.get(i).second.contains(code))
					return value.get(i).first;
			}
			return "";
		} else {
			return "";
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.flight_condition_history_item,
				null);
		ViewGroup container = (ViewGroup) convertView
				.findViewById(R.id.layout_condition_detail);
		// outbound must be non-null here; the city line is airline and remark joined by "-".
		RoundTripQuery query = conditions.get(position);
		((TextView) convertView.findViewById(R.id.tv_city)).setText(query.outbound.airline
				+ "-" + query.outbound.remark);
		Drawable img = context.getResources().getDrawable(
				R.drawable.split_line);
		img.setBounds(0, 0, img.getIntrinsicWidth(), 20);
		TextView cabinTv = (TextView) convertView
				.findViewById(R.id.tv_third);
		if (!TextUtils.isEmpty(query.cabinCode)) {
			//构造舱位信息
			cabinTv.setText(getCabinTypeName(query.cabinCode));
		} else {// 不限舱位
			cabinTv.setText("不限舱位");
		}
		String dep = query.outbound.date;
		dep = dep.substring(dep.indexOf('-') + 1, dep.length());

		return convertView;
	}

	/**
	 * Builds a history label with wrap-content size and a 5 px left margin; with flag true a
	 * split_line drawable is placed to its left. Bounds are set first because setCompoundDrawables
	 * draws with the drawable's own bounds, here its natural width and 20 px high.
	 */
	public TextView createHistoryTextView(boolean flag) {
		TextView tv = new TextView(context);
		tv.setTextColor(context.getResources().getColor(
				R.color.search_history_color));
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(5, 0, 0, 0);
		tv.setLayoutParams(param);
		if (flag) {
			Drawable img = context.getResources().getDrawable(
					R.drawable.split_line);
			img.setBounds(0, 0, img.getIntrinsicWidth(), 20);
			tv.setCompoundDrawables(img, null, null, null);
			tv.setCompoundDrawablePadding(3);
		}
		return tv;
	}

}
