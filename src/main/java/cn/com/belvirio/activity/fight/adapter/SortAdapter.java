/*
 * Lists airlines by name, inflating a new row per position. The row whose name equals
 * selected.name has its check box checked and made visible. Each row's click goes to
 * SortItemClickListener, which replaces selected and calls the SortClickListener. getView keeps
 * only the first check box it sees for each position in checkBoxes, even though rows are rebuilt
 * on every call.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.model.Airline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SortAdapter extends BaseAdapter {

    public ArrayList<Airline> items = null;

    Context context;
    LayoutInflater inflater;

    public Airline selected = null;
    SortClickListener listener;

    HashMap<Integer,CheckBox> checkBoxes = new HashMap<Integer,CheckBox>();

    public SortAdapter(Context context, ArrayList<Airline> items, Airline selected)
    {
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items.size();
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
        View layout = inflater.inflate(R.layout.fight_sort_item, null);

        Airline item = items.get(position);

        TextView tv = (TextView)layout.findViewById(R.id.tv_sort);
        tv.setText(item.name);

        CheckBox checkBox = (CheckBox)layout.findViewById(R.id.chk_sort_choose);
        if(selected!=null)
        {
            // Names are compared, not objects, so every airline sharing the selected name shows
            // checked. A null selected leaves every box as the layout sets it.
            checkBox.setChecked(item.name.equals(selected.name));
            if (item.name.equals(selected.name)) {
                checkBox.setVisibility(View.VISIBLE);
            }
        }

        layout.setOnClickListener(new SortItemClickListener(this,item, position));

        // A later rebuild of the same position does not replace the stored box, so the map keeps
        // the first view made for each position.
        if(!checkBoxes.containsKey(position))
        {
            checkBoxes.put(position, checkBox);
        }

        return layout;
    }

    /**
     * Sets the stored box at index to checked and every other stored box to the opposite, so true
     * leaves exactly that one checked and false inverts it.
     */
    private void updateCheckBoxes(int index, boolean checked) {
        for (Map.Entry<Integer,CheckBox> entry : checkBoxes.entrySet()) {
            if (entry.getKey() == index) {
                entry.getValue().setChecked(checked);
            } else {
                entry.getValue().setChecked(!checked);
            }
        }
    }

    public void setOnSortClickListener(SortClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked row position and view after selected has been updated.
     */
    public interface SortClickListener {
        void onItemClick(int pos, View view);
    }


}
