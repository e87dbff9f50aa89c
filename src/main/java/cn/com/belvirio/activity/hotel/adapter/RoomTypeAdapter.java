/*
 * Lists a hotel's room types. Each row shows the room name, an optional cash-back label and the
 * formatted member price, and rows are reused through RoomTypeViewHolder.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.NewRoomType;
import cn.com.belvirio.ui.AutoCoustomTextView;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.List;

public class RoomTypeAdapter extends BaseAdapter {
    private Context context;
    private List<NewRoomType> rooms;
    /**
     * Holds the most recent bind and is shared by all rows; getView reassigns it before every use.
     */
    RoomTypeViewHolder holder;

    private class RoomTypeViewHolder {
        TextView roomNameView;
        TextView cashBackView;
        AutoCoustomTextView memberPriceView;
    }


    public RoomTypeAdapter(Context context, List<NewRoomType> data) {
        this.context = context;
        this.rooms = data;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_hotel_room_type, null);

            holder = new RoomTypeViewHolder();
            holder.roomNameView = (TextView) view
                    .findViewById(R.id.tv_room_chn_name);
            holder.cashBackView = (TextView) view
                    .findViewById(R.id.tv_cash_back);
            holder.memberPriceView = (AutoCoustomTextView) view
                    .findViewById(R.id.tv_member_price);

            view.setTag(holder);
        } else {
            holder = (RoomTypeViewHolder) view.getTag();
        }
       
        holder.roomNameView.setText(rooms.get(position).roomChnName);
        // Cash back comes from the first rate plan only, so each room needs at least one plan.
        // Empty or "0" hides the label, and "20" shows "可返￥20".
        if (!rooms.get(position).ratePlans.get(0).roomAvgReturnPrice.equals("")&&!rooms.get(position).ratePlans.get(0).roomAvgReturnPrice.equals("0")) {
        	  holder.cashBackView.setVisibility(View.VISIBLE);
            holder.cashBackView.setText("可返￥" + rooms.get(position).ratePlans.get(0).roomAvgReturnPrice);
		}else {
			holder.cashBackView.setVisibility(View.GONE);
		}
      
        // memberPrice is parsed as a double and formatted by NetworkUtils.formatMoney, and the
        // empty string appended turns the result into text. A non-numeric price throws
        // NumberFormatException.
        holder.memberPriceView.setText(NetworkUtils.formatMoney(Double.parseDouble(rooms.get(position).memberPrice))+"");

        return view;
    }


}
