/*
 * Shows HotelRecord entries by hotelName and marks the row whose name equals the selected record.
 * With multiSelect off, the matching row shows its check box and the other rows hide theirs. With
 * it on, rows are coloured instead: C7 text on B9 for the match and C5 on B1 for the rest. Clicks
 * go through BusinessCircleClickListener to the caller's OnItemClickListener with the row
 * position, and getSelected and setSelected change which record is marked.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelRecord;

import java.util.ArrayList;

public class BusinessCircleAdapter2 extends BaseAdapter {
    /**
     * Stored from the constructor, but row marking below goes by the selected record's hotelName,
     * not by this index.
     */
    private int selectedIndex = -1;
    private boolean multiSelect = false;

    public interface OnItemClickListener {
        void onClick(int position, View v);
    }

    public OnItemClickListener listener;

    private Context context;

    private ArrayList<HotelRecord> circles;
    private HotelRecord selected;

    /**
     * Optional icon backgrounds indexed by row position; the constructor clones the array, so
     * later changes to the caller's array do not show here.
     */
    private int[] backgroundResIds;

    public BusinessCircleAdapter2(Context context, ArrayList<HotelRecord> circles,
                                  int[] backgroundResIds, int selectedIndex, OnItemClickListener listener, HotelRecord selected) {
        this.context = context;
        this.circles = circles;
        if (backgroundResIds != null) {
            this.backgroundResIds = backgroundResIds.clone();
        }
        this.listener = listener;
        this.selected = selected;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return circles.size();
    }


    @Override
    public Object getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row and holder are built on every call, so the holder is never kept in a tag and
        // convertView is not reused.
        convertView = inflater.inflate(R.layout.business_circle_list_item_two, null);
        CircleViewHolder holder = new CircleViewHolder();
        holder.contentText = (TextView) convertView.findViewById(R.id.tv_business_sort_content_two);
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_business_sort_choose_two);
        holder.iconView = (ImageView) convertView
                .findViewById(R.id.img_business_sort_icon_two);
        holder.itemLayout = (RelativeLayout) convertView
                .findViewById(R.id.layout_business_circle_sort_view_item_two);


        HotelRecord circle = circles.get(position);

        holder.contentText.setText(circle.hotelName);

        // When the array is present it needs an entry for every position below getCount, or this
        // lookup throws ArrayIndexOutOfBoundsException.
        if (backgroundResIds != null) {
            holder.iconView.setBackgroundResource(backgroundResIds[position]);
        }

        // selected must be non-null here because its hotelName is read, and matching is by name,
        // so two records with the same hotelName are both marked.
        if (circle.hotelName.equals(selected.hotelName)) {
            if (multiSelect) {
                holder.contentText.setTextColor(context.getResources().getColor(R.color.C7));
                holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.B9));
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
        } else {
            if (multiSelect) {
                holder.contentText.setTextColor(context.getResources().getColor(R.color.C5));
                holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.B1));
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
        }

        // The listener keeps the position, so the callback reports which row was tapped.
        holder.itemLayout.setOnClickListener(new BusinessCircleClickListener(this, position));
        return convertView;
    }

    class CircleViewHolder {
        public TextView contentText;
        public CheckBox checkBox;
        public ImageView iconView;
        public RelativeLayout itemLayout;
    }

    public HotelRecord getSelected() {
        return selected;
    }

    /**
     * Rows already on screen keep their old marking until they are bound again.
     */
    public void setSelected(HotelRecord selected) {
        this.selected = selected;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    /**
     * Like setSelected, this only affects rows bound after the call.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
}
