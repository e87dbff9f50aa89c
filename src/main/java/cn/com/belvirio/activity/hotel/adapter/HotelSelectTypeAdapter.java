/*
 * Lists CityItem search keys with their type text, each row with a delete area. getView reuses
 * convertView when given, fills the key and type, and attaches a HotelSelectTypeDeleteListener for
 * the row's position. That listener removes the key from storage and from the shared hotels list.
 * setHotels swaps the list, and the caller then refreshes the view.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.CityItem;

import java.util.ArrayList;

public class HotelSelectTypeAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * Public and shared with HotelSelectTypeDeleteListener, which removes entries from it
     * directly.
     */
    public ArrayList<CityItem> hotels;

    // constructor
    public HotelSelectTypeAdapter(Context context, ArrayList<CityItem> hotels) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.hotels = hotels;
    }

    @Override
    public int getCount() {
        return hotels.size();
    }

    @Override
    public Object getItem(int position) {
        return hotels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;
        // Only a null convertView is inflated. A recycled row is rebound with the new texts, and
        // its new delete listener replaces the old one.
        if (row == null) {
            row = inflater.inflate(R.layout.hotel_select_listitem, null);
        }

        TextView tv = (TextView) row.findViewById(R.id.tv_hotel_name);
        tv.setText(hotels.get(position).hotelKey);

        // The type line shows CityItem.type; the layout is the same one HotelSelectAdapter uses.
        TextView type = (TextView) row.findViewById(R.id.tv_hotel_type);
        type.setText(hotels.get(position).type);

        // register event
        LinearLayout iv = (LinearLayout) row.findViewById(R.id.img_hotel_name_del);
        iv.setOnClickListener(new HotelSelectTypeDeleteListener(this, position));
        return row;
    }

    public void setHotels(ArrayList<CityItem> hotels) {
        // Replaces the list reference only; rows change once notifyDataSetChanged() runs.
        this.hotels = hotels;
    }
}
