/*
 * Lists name pairs as rows with a check box and returns the tapped pair to the calling activity.
 * Each row shows the pair's first string, and its box is checked when that string equals the first
 * string of selectedBrand. Tapping a row hands the pair to BrandClickListener2, which sets it as
 * the activity result and finishes the activity. getView also records the first CheckBox it builds
 * for each position in checkBoxes.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.order.pair.TextPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BrandAdapter2 extends BaseAdapter {

    public ArrayList<TextPair> brands = null;

    LayoutInflater inflater;
    public TextPair selectedBrand;
    Activity activity;
    private CheckBox checkBox;
    HashMap<Integer, CheckBox> checkBoxes = new HashMap<Integer, CheckBox>();

    public BrandAdapter2(Context context, ArrayList<TextPair> brands,
                         TextPair selectedBrand) {
        // The cast throws ClassCastException for a context that is not an Activity, and the click
        // listener needs this Activity to set the result and finish.
        this.activity = (Activity) context;

        this.brands = brands;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (selectedBrand != null) {
            this.selectedBrand = selectedBrand;
        } else
            this.selectedBrand = null;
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
        final TextPair brand = brands.get(position);

        // A new row is inflated on every call and convertView is not reused, so no check state
        // from an earlier row can carry over into this one.
        convertView = inflater.inflate(R.layout.brand_select_listitem, null);
        checkBox = (CheckBox) convertView.findViewById(R.id.ck_box);
        TextView titleText = (TextView) convertView.findViewById(R.id.text);
        titleText.setText(brand.first);
        if (selectedBrand != null) {
            boolean state = selectedBrand.first.equals(brand.first);
            checkBox.setChecked(state);
        }
        convertView.setOnClickListener(new BrandClickListener2(this, brand));
        // Only the first box built for a position is kept, and later rebinds of the same position
        // leave the stored box unchanged.
        if (!checkBoxes.containsKey(position)) {
            checkBoxes.put(position, checkBox);
        }
        return convertView;

    }

    private void updateCheckedState(int position, boolean checked) {
        // Gives the stored box at position the given state and every other stored box the opposite
        // one; for example, position 2 with checked true leaves box 2 checked and boxes 0 and 1
        // unchecked.
        for (Iterator<Map.Entry<Integer, CheckBox>> it = checkBoxes.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, CheckBox> entry = it.next();
            if (entry.getKey() == position) {
                entry.getValue().setChecked(checked);
            } else {
                entry.getValue().setChecked(!checked);
            }
        }
    }
}
