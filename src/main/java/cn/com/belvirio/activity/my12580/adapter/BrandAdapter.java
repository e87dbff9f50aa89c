/*
 * Lists brand key/value pairs as checkable rows for a picker hosted in an Activity. Each row shows
 * the value and is checked when its key equals the key of selectedBrand. Tapping a row hands the
 * brand to BrandClickListener, which uses the activity field to return the result and close the
 * screen. Each getView call inflates a new row, and checkBoxes keeps the first CheckBox created
 * for each position.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.order.pair.KeyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BrandAdapter extends BaseAdapter {

    public ArrayList<KeyValue> brands = null;
    LayoutInflater inflater = null;
    /**
     * Package-visible so BrandClickListener can set the result on this activity and finish it. The
     * constructor's cast means the context must be an Activity.
     */
    Activity activity;
    public KeyValue selectedBrand;
    HashMap<Integer, CheckBox> checkBoxes = new HashMap<Integer, CheckBox>();
    private int selectedIndex;
    private CheckBox checkBox;

    public BrandAdapter(Context context, KeyValue selectedBrand, ArrayList<KeyValue> brands) {
        this.selectedIndex = -1;
        activity = (Activity) context;
        this.brands = brands;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (selectedBrand != null) {
            this.selectedBrand = selectedBrand;
        } else {
            this.selectedBrand = null;
        }
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final KeyValue brand = brands.get(position);
        convertView = inflater.inflate(R.layout.brand_select_listitem, null);
        checkBox = (CheckBox) convertView.findViewById(R.id.ck_box);
        ((TextView) convertView.findViewById(R.id.text)).setText(brand.value);

        if (selectedBrand != null) {
            // Compares keys with equals, so selectedBrand.key must be non-null. A row whose key is
            // "5" is checked when selectedBrand's key is "5". With no selected brand, the layout's
            // default checked state is kept.
            checkBox.setChecked(selectedBrand.key.equals(brand.key));
        }

        convertView.setOnClickListener(new BrandClickListener(this, brand));

        // Only the first CheckBox seen for a position is stored, so rows inflated later for that
        // position are not recorded.
        if (!checkBoxes.containsKey(position)) {
            checkBoxes.put(position, checkBox);
        }
        return convertView;
    }

    /**
     * Sets the stored box for currenItem to isChecked and every other stored box to the opposite
     * value. Only boxes already recorded in checkBoxes are affected.
     */
    private void setOnlyChecked(int currenItem, boolean isChecked) {
        for (Map.Entry<Integer, CheckBox> entry : checkBoxes.entrySet()) {
            if (entry.getKey() == currenItem) {
                entry.getValue().setChecked(isChecked);
            } else {
                entry.getValue().setChecked(!isChecked);
            }
        }
    }
}
