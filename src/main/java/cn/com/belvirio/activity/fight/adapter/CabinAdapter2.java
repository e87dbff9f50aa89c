/*
 * Adapts one flight's cabin list into rows, showing each cabin's price, name, discount label and
 * cashback line. Each row caches its views in a CabinViewHolder2 kept as the row's tag, so a
 * recycled row is refilled rather than searched again. Clicks on either the booking layout or the
 * whole row go through small listener objects that read this adapter's listener field at click
 * time and pass on the clicked CabinInfo.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;

import java.util.ArrayList;

public class CabinAdapter2 extends BaseAdapter {

	/**
	 * The flight's own cabins list, held by reference, so the row count follows that list.
	 */
	ArrayList<CabinInfo> cabins;
	RoundTripQuery condition;
	FlightInfo flight;
	Context context;
	/**
	 * Null until setListener is called; until then both click listeners do nothing.
	 */
	OnCabinSelectListener listener;

	public CabinAdapter2(Context context, FlightInfo info,
			RoundTripQuery condition) {
		this.context = context;
		this.cabins = info.cabins;
		this.flight = info;
		this.condition = condition;
	}

	public interface OnCabinSelectListener {
		void onCabinSelected(CabinInfo info);
	}

	@Override
	public int getCount() {
		return cabins.size();
	}

	@Override
	public Object getItem(int position) {
		return cabins.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CabinViewHolder2 holder = null;
		if (convertView == null) {
			holder = new CabinViewHolder2();
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_cabin_item, null);
			convertView.setTag(holder);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_list_ticket_money);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.tv_list_cang_type); // 舱位
			holder.discountView = (TextView) convertView
					.findViewById(R.id.tv_list_zhekou); // 折扣
			holder.backPriceView = (TextView) convertView
					.findViewById(R.id.tv_ticket_money_back);
			// The view's default text colours are saved in its tag so the cashback branch below
			// can restore them on a recycled row that an earlier bind turned grey and struck
			// through.
			holder.backPriceView.setTag(holder.backPriceView.getTextColors());
			holder.cabinLayout = (LinearLayout) convertView
					.findViewById(R.id.ly_list_cabin);
			holder.cabinFaterLayout = (LinearLayout) convertView
					.findViewById(R.id.ly_list_cabin_fater);
			holder.lineImage = (ImageView) convertView
					.findViewById(R.id.line_img);
			holder.backPhoneCostView = (TextView)convertView.findViewById(R.id.tv_back_phone_cost);
		} else {
			holder = (CabinViewHolder2) convertView.getTag();
		}

		CabinInfo info = cabins.get(position);
		String price = String.valueOf(info.price);
		String s = "";

		// Drops a trailing ".0" from the decimal text: 980.0 prints as "980", while 980.5 stays
		// "980.5".
		if (price.substring(price.indexOf(".")).equals(".0"))
			s = price.substring(0, price.indexOf("."));
		else
			s = price;

		holder.priceView.setText(s);
		holder.typeView.setText(info.cabinName);

		// Discount 10 gives a full-price label, above 10 the cabin name only, below 10 a "折"
		// prefix; seat count "A" shows "充足" and any other count N shows "N张". Example: discount
		// 8.5, cabin Y, seats 5 gives "8.5折Y(5张)".
		if (Double.valueOf((info.discount)) == 10.0) {
			holder.discountView.setText("全价" + info.cabinName + "("
					+ (info.seatCount.equals("A") ? "充足" : info.seatCount + "张") + ")");
		} else if (Double.valueOf(info.discount) > 10.0) {
			holder.discountView.setText(info.cabinName + "("
					+ (info.seatCount.equals("A") ? "充足" : info.seatCount + "张") + ")");
		} else {
			holder.discountView.setText(info.discount + "折" + info.cabinName + "("
					+ (info.seatCount.equals("A") ? "充足" : info.seatCount + "张") + ")");
		}

		// The separator line is hidden on the last row only.
		if ((position + 1) == this.getCount()) {
			holder.lineImage.setVisibility(View.GONE);
		} else {
			holder.lineImage.setVisibility(View.VISIBLE);
		}

		// Cashback that is null, empty or "0" hides the line.
		if (TextUtils.isEmpty(info.cashback) || "0".equals(info.cashback)
				|| "".equals(info.cashback)) {
			holder.backPriceView.setVisibility(View.GONE);
		} else {// 显示返现信息
			// Because rows are recycled, each branch sets the strike-through flag, colour and
			// visibility itself instead of relying on the layout defaults.
			if (info.acType.equals("0003500007")) {
				holder.backPriceView.getPaint().setFlags(holder.backPriceView.getPaint()
						.getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
				holder.backPriceView.setTextColor((ColorStateList) holder.backPriceView.getTag());
				holder.backPriceView.setVisibility(View.VISIBLE);
				holder.backPriceView.setText("可返 ¥" + info.cashback);
			} else if (info.acType.equals("0003500008")) {
				holder.backPriceView.getPaint().setFlags(holder.backPriceView.getPaint()
						.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.backPriceView.setTextColor(context.getResources()
						.getColor(R.color.C5));
				holder.backPriceView.setVisibility(View.VISIBLE);
				// For the second code the line shows price plus cashback, struck through: price
				// 800.0 and cashback "200" give 1000.0, printed as "原价 ¥1000". A cashback that is
				// not a number makes Double.valueOf throw.
				price = String.valueOf(info.price + Double.valueOf(info.cashback));
				s = "";

				if (price.substring(price.indexOf(".")).equals(".0"))
					s = price.substring(0, price.indexOf("."));
				else
					s = price;
				holder.backPriceView.setText("原价 ¥" + s);
			} else {
				holder.backPriceView.setVisibility(View.GONE);
			}
		}
		// The phone-cost view is filled with phoneCost and kept hidden whichever value
		// phoneCostFlag has.
		if ("1".equals(info.phoneCostFlag)) {
			holder.backPhoneCostView.setText(info.phoneCost);
			holder.backPhoneCostView.setVisibility(View.GONE);
		} else {
			holder.backPhoneCostView.setText(info.phoneCost);
			holder.backPhoneCostView.setVisibility(View.GONE);
		}

		// New listeners are bound on every call so a recycled row reports the cabin it now shows,
		// not the one it showed before.
		holder.cabinLayout.setOnClickListener(new CabinItemClickListener2(this, info));
		holder.cabinFaterLayout
				.setOnClickListener(new CabinFaterClickListener(this, info));
		return convertView;
	}

	public void setListener(OnCabinSelectListener listener) {
		this.listener = listener;
	}

}
