/*
 * Shows marketing activities as rows with a heading, a subheading and a picture loaded by
 * Universal Image Loader, and opens an activity's detail page when its row is tapped. Views are
 * recycled via MarketingViewHolder in the row tag. One DisplayImageOptions, built in the
 * constructor, caches images in memory and on disk and shows a fixed placeholder drawable when the
 * URL is empty.
 */
package cn.com.belvirio.activity.common.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.ActiveItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ActiveMarketingAdapter extends BaseAdapter {
	ArrayList<ActiveItem> items = new ArrayList<ActiveItem>();
	Activity context;
	LayoutInflater inflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public ActiveMarketingAdapter(Activity context, ArrayList<ActiveItem> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.hotel_list_img_bg).cacheInMemory(true).cacheOnDisk(true).build();
	}

	@Override
	public int getCount() {
		// A null list and an empty list both yield zero rows, so the list may be passed as null.
		return items == null || items.size() == 0 ? 0 : items.size();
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
		MarketingViewHolder holder;
		if (convertView == null) {
			holder = new MarketingViewHolder();
			convertView = inflater.inflate(R.layout.main_marketing_active_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.home_tv_before_heading);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.home_tv_before_sub_heading);
			holder.pictureImage = (ImageView) convertView.findViewById(R.id.home_iv_before_pic);
			convertView.setTag(holder);
		} else {
			holder = (MarketingViewHolder) convertView.getTag();
		}

		ActiveItem item = items.get(position);
		holder.titleText.setText(item.heading);
		holder.subtitleText.setText(item.subhead);
		// Each branch resets the picture's tag and image, so a recycled row never keeps the
		// picture of the item it showed before. A null URL makes the loader show the empty-URI
		// placeholder.
		if (!TextUtils.isEmpty(item.picUrl)) {
			ImageView imageView = holder.pictureImage;
			String imageUrl = item.picUrl;
			holder.pictureImage.setTag(imageUrl);
			imageLoader.displayImage(imageUrl, holder.pictureImage, options);
			holder.pictureImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			holder.pictureImage.setTag(null);
			imageLoader.displayImage(null, holder.pictureImage, options);
		}

		// The listener is rebound on every call, so the click opens this position's current item.
		convertView.setOnClickListener(new ActiveMarketingClickListener(this, item));

		return convertView;
	}

	class MarketingViewHolder {
		TextView titleText;
		TextView subtitleText;
		ImageView pictureImage;
	}

}
