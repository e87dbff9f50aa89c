/*
 * Shows a three-column table of member rights, one RightsItem per row, with level, discount and
 * integral values. The constructor puts a header item at the top of the list it is given, and
 * getView builds each row from the item at that position.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.RightsItem;

import java.util.ArrayList;

public class MemberRightsAdapter extends BaseAdapter {
    ArrayList<RightsItem> rights;
    Activity activity;

    public MemberRightsAdapter(Activity activity, ArrayList<RightsItem> rights) {
        // Inserts the header item at index 0 of the caller's own list. The list grows by one, so a
        // second adapter built on the same list adds a second header.
        rights.add(0, new RightsItem("会员等级", "会员折扣", "会员积分", "", "", "", ""));
        this.activity = activity;
        this.rights = rights;
    }

    @Override
    public int getCount() {
        return rights.size();
    }

    @Override
    public Object getItem(int position) {
        return rights.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view and holder are built on every call; convertView is ignored.
        HotelPriceViewHolder holder = new HotelPriceViewHolder();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.hotel_menber_rights_item, null);

        view.setTag(holder);
        holder.nameText = (TextView) view.findViewById(R.id.table_level);
        holder.priceText = (TextView) view.findViewById(R.id.table_discount);
        holder.dateText = (TextView) view.findViewById(R.id.table_Integral);

        // Read back from the tag set above, so myHolder is the same object as holder.
        HotelPriceViewHolder myHolder = (HotelPriceViewHolder) view.getTag();
        RightsItem item = rights.get(position);
        myHolder.nameText.setText(item.level);
        myHolder.priceText.setText(item.discount);
        // Only the level, discount and integral fields of the item are displayed.
        myHolder.dateText.setText(item.integral);

        return view;
    }
}
