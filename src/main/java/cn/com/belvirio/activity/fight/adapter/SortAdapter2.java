/*
 * Lists sort options as rows, each with a label and a check box that is checked and shown only on
 * the row whose text equals the selected string. Every row gets a SortClickListener. A tap updates
 * selected and calls the OnSortSelectListener given to setListener, which must be set before any
 * row is tapped.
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

import java.util.ArrayList;
import java.util.HashMap;

public class SortAdapter2 extends BaseAdapter {

    public ArrayList<String> items = null;
    OnSortSelectListener listener;
    LayoutInflater inflater;
    Context context;
    /**
     * Text of the chosen option. When it is null, no box is touched and each keeps its layout
     * default.
     */
    public String selected;

    /**
     * Records the CheckBox from the first view built for each position; containsKey stops later
     * views of the same row from replacing it.
     */
    HashMap<Integer, CheckBox> checkBoxes = null;

    public SortAdapter2(Context _context, ArrayList<String> _items, String _selected) {
        this.checkBoxes = new HashMap<Integer, CheckBox>();
        this.context = _context;
        this.inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = _items;
        this.selected = _selected;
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

        // A new row is inflated on every call and convertView is not used. No state carries over
        // between rows, so the box only ever needs to be made visible, never hidden.
        View sortItemView = inflater.inflate(R.layout.fight_sort_item, null);

        String sort = items.get(position);
        TextView text = (TextView) sortItemView.findViewById(R.id.tv_sort);
        text.setText(sort);

        CheckBox chkBox = (CheckBox) sortItemView.findViewById(R.id.chk_sort_choose);
        if (selected != null) {
            // Matching is exact string equality with the row text. Example: selected "A" checks
            // and shows row "A", and every other row gets setChecked(false).
            chkBox.setChecked(selected.equals(sort));
            if (selected.equals(sort)) {
                chkBox.setVisibility(View.VISIBLE);
            }
        }
        // 添加点击监听
        sortItemView.setOnClickListener(new SortClickListener(this, sort, position));
        if (!checkBoxes.containsKey(position)) {
            checkBoxes.put(position, chkBox);
        }
        return sortItemView;
    }

    public interface OnSortSelectListener {
        /**
         * Called with the tapped row's position and view after the adapter's selected has already
         * been updated.
         */
        public void onSelect(int position, View sortItemView);
    }

    public void setListener(OnSortSelectListener listener) {
        this.listener = listener;
    }

}
