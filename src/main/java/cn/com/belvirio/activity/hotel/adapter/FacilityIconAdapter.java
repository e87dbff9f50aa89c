/*
 * Builds list rows that pair a small icon with a facility label for each ThreeStringBean. The
 * constructor fills a map from facility code strings to drawable ids once, and getView looks up
 * each item's second string in that map and shows its third string as text beside it. Items whose
 * code has no entry still get a row, just with no icon drawn. The adapter holds the caller's list
 * itself rather than a copy, so changes to that list appear on the next getCount or getView.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.ThreeStringBean;
import cn.com.belvirio.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FacilityIconAdapter extends BaseAdapter {
	/**
	 * Backing list from the constructor; getCount, getItem and getView all index it directly, so
	 * it must be non-null before the adapter is attached.
	 */
	ArrayList<ThreeStringBean> items = null;
	Context context = null;
	// ------设施代码和图标---------
	Map<String, Integer> iconResIds = new HashMap<String, Integer>();

	public FacilityIconAdapter(ArrayList<ThreeStringBean> fs, Context context) {
		items = fs;
		this.context = context;

		// ------加载设施代码和图标---------
		iconResIds.put("311100", R.drawable.hotel_details_311100);
		iconResIds.put("311200", R.drawable.hotel_details_311200);
		iconResIds.put("311300", R.drawable.hotel_details_311300);
		iconResIds.put("311400", R.drawable.hotel_details_311400);
		iconResIds.put("311500", R.drawable.hotel_details_311500);
		iconResIds.put("311600", R.drawable.hotel_details_311600);
		iconResIds.put("311700", R.drawable.hotel_details_311700);
		iconResIds.put("311800", R.drawable.hotel_details_311800);
		iconResIds.put("311900", R.drawable.hotel_details_311900);
		iconResIds.put("312000", R.drawable.hotel_details_312000);
		iconResIds.put("312200", R.drawable.hotel_details_312200);
		iconResIds.put("312400", R.drawable.hotel_details_312400);
		iconResIds.put("312500", R.drawable.hotel_details_312500);
		iconResIds.put("312600", R.drawable.hotel_details_312600);
		iconResIds.put("312700", R.drawable.hotel_details_312700);
		iconResIds.put("313100", R.drawable.hotel_details_313100);
		iconResIds.put("313200", R.drawable.hotel_details_313200);
		iconResIds.put("313800", R.drawable.hotel_details_313800);
		iconResIds.put("313900", R.drawable.hotel_details_313900);
		iconResIds.put("314000", R.drawable.hotel_details_314000);
		iconResIds.put("314100", R.drawable.hotel_details_314100);
		iconResIds.put("321100", R.drawable.hotel_details_321100);
		iconResIds.put("321200", R.drawable.hotel_details_321200);
		iconResIds.put("321300", R.drawable.hotel_details_321300);
		iconResIds.put("321400", R.drawable.hotel_details_321400);
		iconResIds.put("321500", R.drawable.hotel_details_321500);
		iconResIds.put("321600", R.drawable.hotel_details_321600);
		iconResIds.put("321700", R.drawable.hotel_details_321700);
		iconResIds.put("321800", R.drawable.hotel_details_321800);
		iconResIds.put("322000", R.drawable.hotel_details_322000);
		iconResIds.put("322100", R.drawable.hotel_details_322100);
		iconResIds.put("322200", R.drawable.hotel_details_322200);
		iconResIds.put("322300", R.drawable.hotel_details_322300);
		iconResIds.put("331300", R.drawable.hotel_details_331300);
		iconResIds.put("331400", R.drawable.hotel_details_331400);
		iconResIds.put("331700", R.drawable.hotel_details_331700);
		iconResIds.put("331800", R.drawable.hotel_details_331800);
		iconResIds.put("331900", R.drawable.hotel_details_331900);
		iconResIds.put("332000", R.drawable.hotel_details_332000);
		iconResIds.put("332100", R.drawable.hotel_details_332100);
		iconResIds.put("332200", R.drawable.hotel_details_332200);
		iconResIds.put("332300", R.drawable.hotel_details_332300);
		iconResIds.put("332500", R.drawable.hotel_details_332500);
		iconResIds.put("332700", R.drawable.hotel_details_332700);
		iconResIds.put("332800", R.drawable.hotel_details_332800);
		iconResIds.put("332900", R.drawable.hotel_details_332900);
		iconResIds.put("333100", R.drawable.hotel_details_333100);
		iconResIds.put("333200", R.drawable.hotel_details_333200);
		iconResIds.put("333300", R.drawable.hotel_details_333300);
		iconResIds.put("333500", R.drawable.hotel_details_333500);
		iconResIds.put("333600", R.drawable.hotel_details_333600);
		iconResIds.put("333700", R.drawable.hotel_details_333700);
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
		// Position doubles as the id, so ids stay stable only while the list order doesn't change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is built on every call and convertView is not reused, so nothing from a
		// previously shown item can carry over; a LinearLayout defaults to horizontal, placing the
		// icon left of the text.
		LinearLayout ll = new LinearLayout(context);

		ImageView iv = new ImageView(context);

		// The icon is fixed at 18dp square, converted to pixels for the screen density, so its
		// size does not follow the drawable's own dimensions.
		iv.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(context, 18f), DensityUtils.dpToPx(context, 18f)));

		// The null check covers codes missing from the map; passing a null Integer on to
		// getDrawable would throw when unboxed. A code such as "399999" therefore gets a row with
		// text only.
		if (iconResIds.get(items.get(position).second) != null) {
			iv.setBackgroundDrawable(context.getResources().getDrawable(iconResIds.get(items.get(position).second)));
		}
		TextView tv = new TextView(context);

		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The 10 is raw pixels, not dp, so the gap between icon and label changes with screen
		// density.
		layoutParams2.setMargins(10, 0, 0, 0);

		tv.setLayoutParams(layoutParams2);
		// The third string is the label shown next to the icon.
		tv.setText(items.get(position).third);

		ll.addView(iv);

		ll.addView(tv);

		return ll;

	}

}
