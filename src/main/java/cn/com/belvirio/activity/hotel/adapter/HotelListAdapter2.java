/*
 * Binds hotel search results into list rows: name, price, distance, a five-star rating and a
 * picture loaded by URL. getView reuses rows through HotelViewHolder and maps the hotel's star
 * code to a count through StarCodeUtils, leaving setStarLevel to paint the stars. It tags each
 * ImageView with its picture URL so HotelImageCallback can fill it in when loading finishes.
 * addHotels appends further results to the same list the constructor received.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.annotation.SuppressLint;
import cn.com.belvirio.activity.hotel.StarCodeUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.utils.BitmapLoader;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class HotelListAdapter2 extends BaseAdapter {

	private Context context;
	public ArrayList<HotelInfo> hotels;
	private LayoutInflater inflater;
	NearbyQueryCondition searchCondition;
	public static final String INTENT_REQUEST_KEY = "INTENT_REQUEST_KEY";

	public static final int DEFAULT_COUNT = 3;

	private class HotelViewHolder {
		TextView nameView;
		ImageView image;
		TextView locationView;
		TextView distanceView;
		LinearLayout starLayout;
		TextView priceView;
	}

	public HotelListAdapter2(Context context, ArrayList<HotelInfo> data,
			NearbyQueryCondition searchCondition) {
		this.context = context;
		hotels = data;
		this.searchCondition = searchCondition;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Sets no fields, so hotels and inflater stay null; the adapter needs the three-argument
	 * constructor before it can list anything.
	 */
	public HotelListAdapter2() {
	}

	/**
	 * Null is ignored; otherwise the items go onto the end of the list passed to the constructor.
	 * Observers are not notified here.
	 */
	public void addHotels(ArrayList<HotelInfo> hotels) {
		if (hotels != null) {
			this.hotels.addAll(hotels);
		}
	}

	@Override
	public int getCount() {
		return hotels.size();
	}

	@Override
	public Object getItem(int position) {
		return hotels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("WrongViewCast")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HotelViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.hotel_list_listitem, null);
			holder = new HotelViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.tv_hotel_name);
			holder.image = (ImageView) view.findViewById(R.id.img_hotel_icon);
			holder.locationView = (TextView) view
					.findViewById(R.id.tv_hotel_location);
			// The location line is hidden once when the row is built, though its text is still set
			// on every bind below.
			holder.locationView.setVisibility(View.GONE);
			holder.distanceView = (TextView) view
					.findViewById(R.id.tv_hotel_distance);
			holder.starLayout = (LinearLayout) view
					.findViewById(R.id.layout_star);
			holder.priceView = (TextView) view.findViewById(R.id.tv_hotel_price);
			view.setTag(holder);
		} else
			holder = (HotelViewHolder) view.getTag();

		HotelInfo hotelItem = hotels.get(position);
		String locationString1 = hotelItem.hotelName;
		String locationString3 = locationString1;
		// Names over 20 characters are cut to their first 20 plus "...", so a 25-character name
		// becomes 23 characters.
		if (locationString1.length() > 20) {
			locationString3 = locationString1.substring(0, 20) + "...";
		}
		String locationString2 = hotelItem.businessCircleName;

		int starIndex = 0;
		String price = hotelItem.price;
		// An index of 0 resets all five stars to level2, so no stars are drawn for this hotel.
		starIndex = StarCodeUtils.codeToIndex(hotelItem.starCode);

		holder.nameView.setText(locationString3);
		holder.locationView.setText(formatLocation(hotelItem.address,
				hotelItem.businessCircleName));
		holder.priceView.setText(price);
		holder.distanceView.setVisibility(View.VISIBLE);
		// The distance is shown as received inside the fixed text; a distance of 350 gives
		// "距离当前位置350米".
		holder.distanceView.setText("距离当前位置" + hotelItem.distance + "米");

		// setStarLevel repaints all five stars on every call, so a recycled row never keeps the
		// stars of the hotel it showed before.
		if (starIndex != 0) {
			setStarLevel(holder, starIndex);
			holder.priceView.setText(price);
		} else {
			setStarLevel(holder, 0);
		}

		// The placeholder and a null tag are set before any load. This way a recycled row drops
		// the previous hotel's picture, and that hotel's late callback finds no matching tag.
		holder.image.setBackgroundResource(R.drawable.hotel_list_img_bg);
		holder.image.setTag(null);

		if (!TextUtils.isEmpty(hotelItem.imageUrl)) {

			String iconUrl = "http://img.hotelapp.example/" + hotelItem.imageUrl;
		
			// The tag must equal the exact URL string passed to loadBitmap, because
			// HotelImageCallback looks the view up with findViewWithTag(url).
			holder.image.setTag(iconUrl);

			Bitmap icon = null;
			SoftReference<Drawable> softReference = null;
			icon = BitmapLoader.loadBitmap(iconUrl, true,
					new HotelImageCallback(this, parent));

			// A non-null return is drawn at once; otherwise the placeholder stays until the
			// callback finds this view by its tag.
			if (null != icon) {
				Drawable dr = new BitmapDrawable(icon);
				softReference = new SoftReference<Drawable>(dr);
				holder.image
						.setBackgroundDrawable(softReference.get());
				System.gc();
			} else {
				holder.image.setBackgroundResource(R.drawable.hotel_list_img_bg);
			}
		}
		return view;
	}

	/**
	 * Paints all five stars with the level2 drawable, then switches the first staticlevel of them
	 * to level1. For example, 3 gives three level1 stars followed by two level2 ones. Any value
	 * outside 1 to 5 leaves all five at level2.
	 */
	private void setStarLevel(HotelViewHolder holder, int staticlevel) {
		holder.starLayout.findViewById(R.id.img_star1).setBackgroundResource(
				R.drawable.hotel_icon_start_level2);
		holder.starLayout.findViewById(R.id.img_star2).setBackgroundResource(
				R.drawable.hotel_icon_start_level2);
		holder.starLayout.findViewById(R.id.img_star3).setBackgroundResource(
				R.drawable.hotel_icon_start_level2);
		holder.starLayout.findViewById(R.id.img_star4).setBackgroundResource(
				R.drawable.hotel_icon_start_level2);
		holder.starLayout.findViewById(R.id.img_star5).setBackgroundResource(
				R.drawable.hotel_icon_start_level2);
		switch (staticlevel) {
		case 1:
			holder.starLayout.findViewById(R.id.img_star1).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			break;
		case 2:
			holder.starLayout.findViewById(R.id.img_star1).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			holder.starLayout.findViewById(R.id.img_star2).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			break;
		case 3:
			holder.starLayout.findViewById(R.id.img_star1).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			holder.starLayout.findViewById(R.id.img_star2).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			holder.starLayout.findViewById(R.id.img_star3).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			break;
		case 4:
			holder.starLayout.findViewById(R.id.img_star1).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			holder.starLayout.findViewById(R.id.img_star2).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			holder.starLayout.findViewById(R.id.img_star3).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			holder.starLayout.findViewById(R.id.img_star4).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			break;
		case 5:
			holder.starLayout.findViewById(R.id.img_star1).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			holder.starLayout.findViewById(R.id.img_star2).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			holder.starLayout.findViewById(R.id.img_star3).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			holder.starLayout.findViewById(R.id.img_star4).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			holder.starLayout.findViewById(R.id.img_star5).setBackgroundResource(
					R.drawable.hotel_icon_start_level1);
			break;
		}
	}

	@SuppressLint("NewApi")
	private String formatLocation(String location, String district) {
		if (!location.isEmpty() && location.contains("区"))
			location = location.substring(0,
					(location.indexOf("区") + "区".length()));
		else if (!location.isEmpty() && location.contains("（")
				&& location.contains("）"))

			location = location.substring(location.indexOf("（") + 1,
					location.indexOf("）"));

		return location + " " + district;
	}
}
