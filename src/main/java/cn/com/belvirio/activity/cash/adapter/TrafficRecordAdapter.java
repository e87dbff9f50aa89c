/*
 * Renders a list of TrafficRecord entries as rows showing a title, a reformatted timestamp and a
 * signed package size. getView builds each row, formatDate reshapes the 14-digit time, and
 * showTraffic picks the sign and color from the record's request type. The list passed to the
 * constructor is held by reference and read on every call.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.model.TrafficRecord;
import cn.com.belvirio.utils.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 回包袋
 * 流量包交易记录
 *
 */
public class TrafficRecordAdapter extends BaseAdapter {
	private List<TrafficRecord> records = new ArrayList<TrafficRecord>();
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Holds the row views of the most recent getView call only; each call overwrites it, and it is
	 * not attached to the row view.
	 */
	TrafficViewHolder holder;

	public TrafficRecordAdapter(Context context, List<TrafficRecord> records) {
		super();
		// The context must be an Activity because of this cast; a plain Context throws
		// ClassCastException here.
		this.activity = (Activity) context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Replaces the empty list created at the field, so getCount reflects the caller's list,
		// including later changes to it.
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call and ignores convertView, so any text or color that
		// showTraffic leaves unset keeps the layout default.
		convertView = inflater.inflate(R.layout.item_huibaodai_traffic, null);
		holder = new TrafficViewHolder();
		holder.title = (TextView) convertView.findViewById(R.id.tv_title);
		holder.data = (TextView) convertView.findViewById(R.id.tv_data);
		holder.traffic = (TextView) convertView.findViewById(R.id.tv_traffic);

		TrafficRecord trafficRecord = records.get(position);
		// Tags that AmountFormatter reports as needing formatting are shown through its formatter;
		// all other tags are shown verbatim.
		if (AmountFormatter.needsFormat(trafficRecord.tag))
			holder.title.setText(AmountFormatter.format(trafficRecord.tag));
		else
			holder.title.setText(trafficRecord.tag);
		holder.data.setText(formatDate(trafficRecord.createTime));
		showTraffic(activity, holder.traffic, trafficRecord.pkgSize, trafficRecord.reqType);
		return convertView;
	}

	private String formatDate(String input) {
		String output = "";
		// Only a 14-character input in the form yyyyMMddHHmmss is reformatted, becoming
		// yyyy-MM-dd, two tabs, then HH:mm:ss. Any other length yields an empty string.
		if (input.length() == 14) {
			StringBuilder sb = new StringBuilder();
			sb.append(input.substring(0, 4)).append("-");
			sb.append(input.substring(4, 6)).append("-");
			sb.append(input.substring(6, 8)).append("\t\t");
			sb.append(input.substring(8, 10)).append(":");
			sb.append(input.substring(10, 12)).append(":");
			sb.append(input.substring(12, 14));
			output = sb.toString();
		}
		return output;
	}

	private static void showTraffic(Context context, TextView view, String amt, String cash_amt_type) {
		// An empty size or an empty type returns early and leaves the view as inflated.
		if (amt.equals("") || cash_amt_type.equals(""))
			return;
		// Type 2 shows a minus sign in color B18 and type 1 a plus sign in R12; for example, amt
		// 50 with type 1 shows +50M. Any other type leaves the view unchanged.
		if (cash_amt_type.equals("2")) {
			view.setText("-" + amt + "M");
			view.setTextColor(context.getResources().getColor(R.color.B18));
		} else if (cash_amt_type.equals("1")) {
			view.setText("+" + amt + "M");
			view.setTextColor(context.getResources().getColor(R.color.R12));
		}
	}
}
