/*
 * Backs a single-choice brand list. Each row shows a KeyValue's value, with a check box ticked
 * when its key matches the brand passed in. Tapping a row hands that brand to BrandClickListener,
 * which returns it as the activity result. Check boxes are also kept in a map keyed by list
 * position.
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
import cn.com.belvirio.activity.hotel.order.pair.KeyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BrandAdapter extends BaseAdapter {
  public ArrayList<KeyValue> brands = null;
  Activity activity;
  LayoutInflater inflater;
  public KeyValue selectedBrand;
  HashMap<Integer, CheckBox> checkBoxes = new HashMap<Integer, CheckBox>();
  private int selectedIndex = -1;
  private CheckBox currentCheckBox;

  public BrandAdapter(Context ctx, KeyValue currentBrand,
                      ArrayList<KeyValue> data) {
    // The context must be an Activity, because BrandClickListener finishes it; any other Context
    // throws ClassCastException here.
    activity = (Activity) ctx;
    brands = data;
    inflater = (LayoutInflater) ctx
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    if (currentBrand != null) {
      selectedBrand = currentBrand;

    } else
      selectedBrand = null;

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
  public View getView(int position, View view, ViewGroup parent) {
    // A new row is inflated on every call and the recycled view is ignored, so nothing carries
    // over between rows. When selectedBrand is null, the box keeps the layout's default state.
    KeyValue brand = brands.get(position);

    View root = inflater.inflate(R.layout.brand_select_listitem, null);

    currentCheckBox = (CheckBox) root.findViewById(R.id.ck_box);
    ((TextView) root.findViewById(R.id.text)).setText(brand.value);

    if (selectedBrand != null)
      currentCheckBox.setChecked(selectedBrand.key.equals(brand.key));


    root.setOnClickListener(new BrandClickListener(this, brand));

    // Only the first check box built for a position is kept; later rows for the same position do
    // not replace it.
    if (!this.checkBoxes.containsKey(position))
      this.checkBoxes.put(position, currentCheckBox);


    return root;
  }

  /**
   * Sets the stored box for position to value and every other stored box to the opposite. For
   * example, value true leaves only that position checked among the recorded boxes.
   */
  private void setCheckedExclusive(int position, boolean value) {
    Iterator<Map.Entry<Integer, CheckBox>> it = this.checkBoxes.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<Integer, CheckBox> item = it.next();
      if (item.getKey() == position) {
        item.getValue().setChecked(value);
      } else {
        item.getValue().setChecked(!value);
      }
    }
  }
}
