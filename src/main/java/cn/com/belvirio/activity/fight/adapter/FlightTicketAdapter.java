/*
 * Builds the flight result rows: each shows a flight's times, airline label, aircraft size, the
 * price of its current cabin and a nested grid of its cabins. A flight counts as bookable when any
 * cabin has a seat count other than null, "0" or empty; otherwise, or with no cabins at all, the
 * row shows "售完". Selection leaves the adapter through selectListener by two paths: a click on the
 * row header via TicketClickListener, or a click in the cabin grid, which first stores the chosen
 * cabin in the flight via CabinSelectListener2.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.airport.AirportDao;
import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.ui.CustomGridView;
import cn.com.belvirio.utils.DensityUtils;
import cn.com.belvirio.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class FlightTicketAdapter extends BaseAdapter {
	RoundTripQuery condition;
	Context context;
	AirportDao filter;
	/**
	 * Set through setSelectListener; while null, row and cabin clicks on bookable flights have no
	 * effect.
	 */
	OnTicketSelectListener selectListener;
	ArrayList<FlightInfo> flights;
	ArrayList<FlightInfo> otherFlights;
	LinkedList<Integer> selectedPositions = new LinkedList<Integer>();

	public FlightTicketAdapter(Context context, ArrayList<FlightInfo> flights,
			RoundTripQuery condition, ArrayList<FlightInfo> other) {
		this.context = context;
		this.flights = flights;
		this.condition = condition;
		this.otherFlights = other;
	}

	public void setSelectListener(OnTicketSelectListener listener) {
		this.selectListener = listener;
	}

	public interface OnTicketSelectListener {
		void onTicketSelected(FlightInfo info);
	}

	@Override
	public int getCount() {
		return flights.size();
	}

	@Override
	public Object getItem(int position) {
		return flights.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh view and holder are built on every call and convertView is ignored, so no state
		// carries over from a recycled row.
		FlightViewHolder holder = new FlightViewHolder();
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = mInflater.inflate(R.layout.flight_query_list_take_item,
				null);
		// Only the first row gets 47dp top padding and a 132dp minimum height.
		if (position == 0) {
			convertView.setPadding(convertView.getPaddingLeft(),
					DensityUtils.dpToPx(context, 47.0F),
					convertView.getPaddingRight(), 0);
			convertView.setMinimumHeight(DensityUtils.dpToPx(context, 132.0F));
		}
		holder.priceView = (TextView) convertView.findViewById(R.id.tv_ticket_money); // 低价——一个数字
		holder.priceSymbolView = (TextView) convertView.findViewById(R.id.tv_ticket_money_symbol); // 人民币符号
		holder.airlineNameView = (TextView) convertView.findViewById(R.id.tv_airline_name); // 航司名称 ，航班号
		holder.airportView = (TextView) convertView.findViewById(R.id.tv_airport); // 始发机场——到达机场
		holder.timeLengthView = (TextView) convertView.findViewById(R.id.tv_ticket_time_length);
		holder.stopView = (TextView) convertView.findViewById(R.id.tv_ticket_jingting); // 机场节点
		holder.cabinGrid = (CustomGridView) convertView.findViewById(R.id.gv_cabin); // 舱位列表
		holder.upItemLayout = (ViewGroup) convertView.findViewById(R.id.layout_up_item); // 航班条目
		holder.beginTimeView = (TextView) convertView.findViewById(R.id.tv_begin_time); // 始发时间
		holder.endTimeView = (TextView) convertView.findViewById(R.id.tv_end_time); // 到达时间
		holder.onTimeView = (TextView) convertView.findViewById(R.id.tv_zhundian); // 准点率
		holder.planeTypeView = (TextView) convertView.findViewById(R.id.tv_jx); // 飞机型号信息
		holder.lineImage = (ImageView) convertView.findViewById(R.id.list_line_img);
		holder.arrowImage = (ImageView) convertView.findViewById(R.id.img_arrow); // 箭头图片
		holder.discountView = (TextView) convertView.findViewById(R.id.tv_ticket_zhekou); // 折扣
		holder.flyMenView = (TextView) convertView.findViewById(R.id.tv_fly_men);

		FlightInfo info = flights.get(position);

		// This branch reads info.cabin directly, so a flight with cabins must already have its
		// cabin field set, or the price lookup throws.
		if (info.cabins.size() >= 1) {
			String price = String.valueOf(info.cabin.price);
			String s = "";

			if (price.substring(price.indexOf(".")).equals(".0"))
				s = price.substring(0, price.indexOf("."));
			else
				s = price;

			holder.priceView.setText(s);

			// flag becomes true if any cabin has seats: seat counts "0", "" and null give false,
			// while a single "A" or "2" gives true.
			boolean flag = false;
			for (CabinInfo i : info.cabins) {
				if (i.seatCount != null && !("0".equals(i.seatCount)) && !("".equals(i.seatCount))) {
					flag = true;
				}
			}

			if (!flag) {
				holder.priceSymbolView.setVisibility(View.GONE);
				holder.priceView.setVisibility(View.GONE);
				holder.timeLengthView.setVisibility(View.GONE);
				holder.discountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				holder.discountView.setText("售完");
			} else {
				holder.priceSymbolView.setVisibility(View.VISIBLE);
				holder.priceView.setVisibility(View.VISIBLE);
				holder.timeLengthView.setVisibility(View.VISIBLE);
				holder.discountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			}

			if (flag) {
				holder.discountView.setText(info.cabin.cabinName);
			}
			holder.airlineNameView.setText(info.shareFlightNo + info.carrier + info.flightNumber);
			holder.airportView.setText(info.priceTag + "-" + info.rank);
			holder.beginTimeView.setText(info.depTime);
			// The arrival time shows in one place only: with a non-zero viaPort it goes to
			// endTimeView and stopView shows "经停"; with zero, endTimeView is blank and stopView
			// gets the time.
			String arrTime = StringUtils.substringRange(info.arrTime, 0, 5);
			holder.endTimeView.setText(info.viaPort != 0 ? arrTime : "");
			// acMemberFlag must be non-null here; only "1" shows the extra label.
			if (info.cabin.acMemberFlag.equals("1")) {
				holder.flyMenView.setVisibility(View.VISIBLE);
			} else {
				holder.flyMenView.setVisibility(View.GONE);
			}

			// With no baggage text the row shows the on-time rate in colour C5, e.g. score 85
			// gives "准点率85%"; otherwise it shows remark and baggage after "实际乘坐".
			if (TextUtils.isEmpty(info.baggage)
					&& TextUtils.isEmpty(info.baggage)) {

				holder.onTimeView.setText("准点率" + info.score + "%");
				holder.onTimeView.setTextColor(context.getResources().getColor(R.color.C5));
			} else {
				holder.onTimeView.setText("实际乘坐" + info.remark + info.baggage);
			}

			// M, L and S map to medium, large and small aircraft labels; N and any other code
			// leave the label empty. fareType must be non-null.
			if (info.fareType.equals("N")) {
				s = "";
			} else if (info.fareType.equals("M")) {
				s = "中型机";
			} else if (info.fareType.equals("L")) {
				s = "大型机";
			} else if (info.fareType.equals("S")) {
				s = "小型机";
			} else {
				s = "";
			}
			holder.planeTypeView.setText(s);
			ArrayList<CabinInfo> cabin = info.cabins;
			int seatNum = 0;
			for (CabinInfo cabinInfo : cabin) {
				if ("A".equals(cabinInfo.seatCount)) {
					seatNum = seatNum + 9;
				} else if (!TextUtils.isEmpty(cabinInfo.seatCount)) {
					seatNum = seatNum + Integer.parseInt(cabinInfo.seatCount);
				}

			}

			// With seats and at least two cabins the second line shows cabin index 1, e.g.
			// "F¥1500" for name F and price 1500.0. Otherwise non-empty, non-"0" cashback with the
			// first acType code shows the cashback, else blank; when no cabin has seats this view
			// is already hidden above.
			if (flag && cabin.size() > 1) {
				CabinInfo info1 = cabin.get(1);
				String price1 = String.valueOf(info1.price);
				String s1 = "";

				if (price1.substring(price1.indexOf(".")).equals(".0"))
					s1 = price1.substring(0, price1.indexOf("."));
				else
					s1 = price1;

				holder.timeLengthView.setText(info1.cabinName + "¥" + s1);
			} else if (!TextUtils.isEmpty(info.cabin.cashback)
					&& !info.cabin.cashback.equals("0")
					&& info.cabin.acType.equals("0003500007")) {
				holder.timeLengthView.setText("可返¥" + info.cabin.cashback);
			} else {
				holder.timeLengthView.setText("");
			}
			holder.stopView.setText(info.viaPort != 0 ? "经停" : arrTime);
			holder.upItemLayout.setSelected(true);

			CustomGridView m_ListView = holder.cabinGrid;
			ImageView mLineImage = holder.lineImage;
			ImageView mImageView = holder.arrowImage;
			// Each row gets its own CabinAdapter2, so the grid always shows this flight's cabins.
			bindCabinList(m_ListView, info);
			m_ListView.setTag("");
			// The row click re-checks seats at click time rather than reusing flag.
			holder.upItemLayout.setOnClickListener(new TicketClickListener(this, info));
		} else {
			// No cabins at all: the same labels are filled except price, cabin grid and member
			// label, and a click only shows the sold-out toast.
			holder.priceSymbolView.setVisibility(View.GONE);
			holder.priceView.setVisibility(View.GONE);
			holder.timeLengthView.setVisibility(View.GONE);
			holder.discountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			holder.discountView.setText("售完");
			holder.airlineNameView.setText(info.shareFlightNo + info.carrier + info.flightNumber);
			holder.airportView.setText(info.priceTag + "-" + info.rank);
			holder.beginTimeView.setText(info.depTime);
			String arrTime = StringUtils.substringRange(info.arrTime, 0, 5);
			holder.endTimeView.setText(info.viaPort != 0 ? arrTime : "");

			String s = "";
			if (info.fareType.equals("N")) {
				s = "";
			} else if (info.fareType.equals("M")) {
				s = "中型机";
			} else if (info.fareType.equals("L")) {
				s = "大型机";
			} else if (info.fareType.equals("S")) {
				s = "小型机";
			} else {
				s = "";
			}
			holder.planeTypeView.setText(s);
			holder.stopView.setText(info.viaPort != 0 ? "经停" : arrTime);
			holder.upItemLayout.setOnClickListener(new SoldOutClickListener(this));
		}

		return convertView;
	}

	/**
	 * Links the cabin adapter to a CabinSelectListener2 for this flight, so a cabin click sets
	 * info.cabin and then calls selectListener.
	 */
	private void bindCabinList(CustomGridView listView, FlightInfo info) {
		CabinAdapter2 adapter = new CabinAdapter2(context, info, condition);
		adapter.setListener(new CabinSelectListener2(this, info));
		listView.populate(adapter);
	}

}
