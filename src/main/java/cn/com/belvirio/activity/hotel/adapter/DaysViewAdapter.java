/*
 * Supplies rows for a list of text labels and marks the selected row with a check image when
 * highlighting is off. Each getView call inflates a new row, sets the label, chooses the check
 * image's visibility from selectedPosition and the highlighted flag, and sends container clicks
 * through a DaysViewClickListener. That listener passes the row position to the public listener.
 * Callers change the selection through the setters, and rows follow on the next redraw.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

import java.util.ArrayList;

public class DaysViewAdapter extends BaseAdapter {

    private ArrayList<String> items;
    private int[] icons;

    private Context context;

    /**
     * DaysViewClickListener reads this field at click time, so it must be non-null before any row
     * is tapped, and replacing it also affects rows already on screen.
     */
    public OnDaysItemClickListener listener;

    /**
     * Index of the checked row. With highlighting off, any value outside 0..getCount()-1 leaves
     * every row unchecked.
     */
    private int selectedPosition;

    // -1 by default
    private int defaultIndex = -1;

    /**
     * When true, getView leaves every row's check image as the layout inflates it.
     */
    private boolean highlighted = false;

    public DaysViewAdapter(Context context, ArrayList<String> items, int[] icons,
                           int defaultIndex, OnDaysItemClickListener listener,
                           int selectedPosition) {
        this.context = context;
        this.items = items;
        if (icons != null) {
            this.icons = icons.clone();
        }
        this.listener = listener;
        this.selectedPosition = selectedPosition;
        this.defaultIndex = defaultIndex;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so each row is a new inflation and carries nothing over from an
        // earlier row.
        View row = inflater.inflate(R.layout.hotel_days_view_list_item, null);
        DaysViewHolder holder = new DaysViewHolder();
        holder.label = (TextView) row.findViewById(R.id.tv_days_sort_content);
        holder.checkBox = (ImageView) row.findViewById(R.id.chk_days_sort_choose);
        holder.container = (RelativeLayout) row
                .findViewById(R.id.layout_hotel_days_sort_view_item);

        String label = items.get(position);
        holder.label.setText(label);
        // default value
        if (position == selectedPosition && highlighted) {
            // do nothing
        } else if (position == selectedPosition && !highlighted) {
            // Example: with selectedPosition 1 and highlighting off, row 1 shows the check image,
            // and rows 0 and 2 have it set to GONE.
            holder.checkBox.setVisibility(View.VISIBLE);
        } else if (position != selectedPosition && highlighted) {
            // do nothing
        } else if (position != selectedPosition && !highlighted) {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The listener captures this adapter and the position, and looks up the callback only when
        // the row is clicked.
        holder.container.setOnClickListener(new DaysViewClickListener(this, position));
        return row;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Takes effect for rows built after the change; call notifyDataSetChanged() to restyle the
        // rows already visible.
        this.selectedPosition = selectedPosition;
    }

    public boolean getHighlighted() {
        return this.highlighted;
    }

    public void setHighlighted(boolean value) {
        this.highlighted = value;
    }

    public interface OnDaysItemClickListener {
        /**
         * Receives the clicked row's index and the container view that was tapped.
         */
        public void onClick(int position, View position_view);
    }

    class DaysViewHolder {
        /**
         * Filled on each getView call and not attached to the row.
         */
        public TextView label;
        public ImageView checkBox;
        public RelativeLayout container;
    }


}
