/*
 * Supplies 90 dp square hotel images for an AbsListView, one per HotelDetail. Each image is loaded
 * from a URL built from that hotel's checkIn field, through the shared Universal Image Loader
 * instance. Every getView call creates a new ImageView rather than reusing the recycled view. It
 * gives the view a fade-in animation and a placeholder background, then hands it to the loader.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelDetail;
import cn.com.belvirio.utils.DensityUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class HotelImageAdapter extends BaseAdapter {
	private Context context;
	ImageView imageView;
	ArrayList<HotelDetail> hotels;
	private DisplayImageOptions displayOptions;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	public HotelImageAdapter(Context ctx) {
		context = ctx;
	}

	public HotelImageAdapter(Context context,
			ArrayList<HotelDetail> hotels) {
		this.hotels = hotels;
		this.context = context;
		// Shows the placeholder drawable when the image URI is empty, and keeps downloaded images
		// in the disk cache.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.hotel_list_img_bg)
				.cacheOnDisk(true).build();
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

	@Override
	public View getView(int position, View view, ViewGroup viewGrp) {
		// The imageView field is overwritten on every call, so it only ever refers to the most
		// recently created view.
		imageView = new ImageView(context);
		imageView.setLayoutParams(new AbsListView.LayoutParams(DensityUtils.dpToPx(context, 90.0F), DensityUtils.dpToPx(context, 90.0F)));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Animation animation = AnimationUtils
				.loadAnimation(context, R.anim.my_alpha_action_in);
		imageView.setAnimation(animation);
		String imgURL = "http://img.hotelpics.example/" + hotels.get(position).checkIn;
		imageView.setBackgroundResource(R.drawable.hotel_list_img_bg);
		imageView.setTag(imgURL);
		imageLoader.displayImage(imgURL, imageView, displayOptions);
		return imageView;
	}
}
