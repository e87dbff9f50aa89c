/*
 * Backs a list of area labels. Each row shows its label and gets a B5 background only when its
 * position equals selectedPosition and its label equals selectedArea. Each getView call builds a
 * new row and gives the row's layout an AddressItemClickListener bound to this adapter and that
 * position. setData replaces the list and both selection keys but requests no redraw, so rows
 * change only after getView runs again, for example after notifyDataSetChanged.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.IndexLabel;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<IndexLabel> areas;
    /**
     * Starts at 0, so until setData is called only row 0 can be highlighted, and only if its label
     * equals the name given to the constructor.
     */
    private int selectedPosition = 0;
    private String selectedArea;
    private LayoutInflater inflater;
    public AreaClickListener listener;

    public interface AreaClickListener {
        void onClick(int position, View view);
    }

    public AddressAdapter(Context context, ArrayList<IndexLabel> data, String selectedAreaName, AreaClickListener listener) {
        this.context = context;
        this.areas = data;
        this.selectedArea = selectedAreaName;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressHolder holder = new AddressHolder();
        convertView = inflater.inflate(R.layout.address_aires_item, null);
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_address_name);
        holder.layout = (LinearLayout) convertView.findViewById(R.id.layout_address_filter_sort_view_item);
        IndexLabel area = areas.get(position);
        holder.nameView.setText(area.label);

        // Both tests must pass: with selectedPosition 2 and selectedArea equal to row 5's label,
        // neither row is highlighted. label must be non-null. Rows that fail keep the layout's own
        // background.
        if(selectedPosition == position && area.label.equals(selectedArea)){
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.B5));
        }
        holder.layout.setOnClickListener(new AddressItemClickListener(this, position));
        return convertView;
    }

    public void setData(ArrayList<IndexLabel> areas, String selectedAreaName, int selectedPosition) {
        this.areas = areas;
        this.selectedArea = selectedAreaName;
        this.selectedPosition = selectedPosition;
    }

    class AddressHolder {
        public TextView nameView;
        public LinearLayout layout;
    }
}
