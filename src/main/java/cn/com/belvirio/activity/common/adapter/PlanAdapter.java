/*
 * Shows a travel plan whose entries are either flights or hotel stays, both carried in BankItem,
 * using one plan_item layout that contains a flight section and a hotel section. getView picks the
 * section from planType, hides the other one and fills the visible one. Hotel rows also get a
 * HotelMapListener on their map area, which opens a map routed from the current location to the
 * hotel. Some BankItem fields are used by both types, such as carrierOrAddress and codeOrHotelId.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.model.BankItem;

import java.util.ArrayList;

public class PlanAdapter extends BaseAdapter {
    /**
     * The constructor overwrites this starting list with its argument, so the adapter reads the
     * caller's list object.
     */
    ArrayList<BankItem> items = new ArrayList<BankItem>();
    /**
     * Used for inflation here, and by HotelMapListener to start the map screen.
     */
    Context context;
    LayoutInflater inflater;

    public PlanAdapter(Context context, ArrayList<BankItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return items == null || (items != null && items.size() == 0) ? 0 : items
                .size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanViewHolder holder;
        // Views of both sections are looked up once per inflated row and cached in the holder tag.
        if (convertView == null) {
            holder = new PlanViewHolder();
            convertView = inflater.inflate(R.layout.plan_item, null);
            holder.ticketTypeLayout = (LinearLayout) convertView.findViewById(R.id.ly_ticket_type);
            holder.jingtingLayout = (LinearLayout) convertView.findViewById(R.id.ly_jingting);
            holder.leaveTime = (TextView) convertView.findViewById(R.id.tv_leave_time);
            holder.goWeek = (TextView) convertView.findViewById(R.id.tv_go_week);
            holder.leaveTimes = (TextView) convertView.findViewById(R.id.tv_leave_times);
            holder.arrivedTimes = (TextView) convertView.findViewById(R.id.tv_arraied_times);
            holder.leaveAirport = (TextView) convertView.findViewById(R.id.tv_leave_airport);
            holder.arrivedAirport = (TextView) convertView.findViewById(R.id.tv_arraied_airport);
            holder.leaveTerminal = (TextView) convertView.findViewById(R.id.tv_leave_terminal);
            holder.arrivedTerminal = (TextView) convertView.findViewById(R.id.tv_arraied_terminal);
            holder.airline = (TextView) convertView.findViewById(R.id.tv_airline);
            holder.airlineNumber = (TextView) convertView.findViewById(R.id.tv_airline_number);
            holder.jingtingTime = (TextView) convertView.findViewById(R.id.tv_jingting_time);
            holder.jingtingAirport = (TextView) convertView.findViewById(R.id.tv_jingting_airprot);
            holder.jingtingStatusIcon = (ImageView) convertView.findViewById(R.id.iv_status_jingting);
            holder.flightType = (TextView) convertView.findViewById(R.id.tv_fight_type);

            holder.hotelTypeLayout = (LinearLayout) convertView.findViewById(R.id.ly_hotel_type);
            holder.checkInTime = (TextView) convertView.findViewById(R.id.tv_check_in_time);
            holder.checkInWeek = (TextView) convertView.findViewById(R.id.tv_check_in_week);
            holder.hotelName = (TextView) convertView.findViewById(R.id.hotel_name);
            holder.hotelAddress = (TextView) convertView.findViewById(R.id.hotel_adress);
            holder.orderTime = (TextView) convertView.findViewById(R.id.tv_hotle_orders_time);
            holder.mapLayout = (LinearLayout) convertView.findViewById(R.id.iv_hotel_map);
            holder.hotelPhone = (TextView) convertView.findViewById(R.id.hotel_tel);

            convertView.setTag(holder);
        } else {
            holder = (PlanViewHolder) convertView.getTag();
        }
        final BankItem hotel = items.get(position);
        // Only planType exactly "1" is drawn as a flight; any other value, including empty, is
        // drawn as a hotel stay, and a null throws. Both sections' visibility is set in each
        // branch because a recycled row may have last shown the other type.
        if (items.get(position).planType.equals("1")) {
            holder.ticketTypeLayout.setVisibility(View.VISIBLE);
            holder.hotelTypeLayout.setVisibility(View.GONE);
            holder.leaveTime.setText(hotel.startDate);
            holder.goWeek.setText(hotel.week);

            holder.leaveTimes.setText(hotel.leaveTime);
            holder.arrivedTimes.setText(hotel.arriveTime);
            holder.leaveAirport.setText(hotel.leaveAirport);
            holder.arrivedAirport.setText(hotel.arriveAirport);
            holder.leaveTerminal.setText(hotel.leaveTerminal);
            holder.arrivedTerminal.setText(hotel.arriveTerminal);
            // The label is carrierOrAddress followed directly by codeOrHotelId, with no separator.
            holder.airline.setText(hotel.carrierOrAddress + hotel.codeOrHotelId);
            holder.airlineNumber.setText(hotel.flightNumber);

            // status
            if (!hotel.stopFlag.equals("1")) {
                holder.jingtingLayout.setVisibility(View.GONE);
                holder.jingtingStatusIcon.setVisibility(View.GONE);
            } else {
                holder.jingtingLayout.setVisibility(View.VISIBLE);
                holder.jingtingStatusIcon.setVisibility(View.VISIBLE);
            }
            // A non-empty planeType is shown in parentheses after the 机型 label, so "320" gives
            // "(机型320)"; an empty one clears the text so a recycled row keeps no old value.
            if (!hotel.planeType.equals("")) {
                holder.flightType.setText("(" + "机型" + hotel.planeType + ")" + "");
            } else {
                holder.flightType.setText("");
            }
        } else {
            holder.ticketTypeLayout.setVisibility(View.GONE);
            holder.hotelTypeLayout.setVisibility(View.VISIBLE);

            holder.checkInTime.setText(hotel.startDate);
            holder.checkInWeek.setText(hotel.week);
            holder.hotelName.setText(hotel.hotelName);
            // For hotel entries, carrierOrAddress is shown as the address and arriveTime fills the
            // order time field.
            holder.hotelAddress.setText(hotel.carrierOrAddress);
            holder.orderTime.setText(hotel.arriveTime);
            if (!hotel.hotelTel.equals("")) {
                holder.hotelPhone.setText(hotel.hotelTel);
            } else {
                holder.hotelPhone.setText("");
            }
            // Only hotel rows get the map listener; it is rebuilt on each bind, so the map opens
            // for the hotel now at this position.
            holder.mapLayout.setOnClickListener(new HotelMapListener(this, hotel));
        }
        return convertView;
    }

    /**
     * Holds fields for both sections, since every row inflates both and shows only one.
     */
    class PlanViewHolder {
        LinearLayout ticketTypeLayout;
        LinearLayout jingtingLayout;
        TextView leaveTime;
        TextView goWeek;
        TextView leaveTimes;
        TextView arrivedTimes;
        TextView leaveAirport;
        TextView arrivedAirport;
        TextView leaveTerminal;
        TextView arrivedTerminal;
        TextView airline;
        TextView airlineNumber;
        TextView jingtingTime;
        TextView jingtingAirport;
        ImageView jingtingStatusIcon;
        TextView flightType;

        LinearLayout hotelTypeLayout;
        TextView checkInTime;
        TextView checkInWeek;
        TextView hotelName;
        TextView hotelAddress;
        TextView orderTime;
        LinearLayout mapLayout;
        TextView hotelPhone;
    }

}
