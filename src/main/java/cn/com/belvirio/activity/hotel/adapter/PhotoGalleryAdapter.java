/*
 * Supplies gallery pages for a list of HotelDetail photos, each showing an "n/total" counter, a
 * caption taken from roomType and an image loaded through the shared image loader. The image path
 * is checkIn appended to a fixed base URL. When checkIn is empty, the placeholder background is
 * shown instead of loading anything.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelDetail;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class PhotoGalleryAdapter extends BaseAdapter {

	Context context;

	// 保存图片
	ArrayList<HotelDetail> items = new ArrayList<HotelDetail>();

	LayoutInflater inflater;
	
	HotelDetail defaultItem;
	
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	
	private DisplayImageOptions displayOptions;
	
	public PhotoGalleryAdapter(Context context,
			ArrayList<HotelDetail> items,HotelDetail defaultItem) {

		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.defaultItem = defaultItem;
		// Only disk caching is switched on here, and an empty URI shows the hotel placeholder.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.hotel_img_bg).cacheOnDisk(true).build();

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

		// Each page is inflated anew and convertView is ignored, so the text and image views start
		// empty on every call.
		View view = inflater.inflate(R.layout.gallery_item, null);
		
		TextView text_index = (TextView) view.findViewById(R.id.text_index);
		
		ImageView imgv = (ImageView) view.findViewById(R.id.imgitem);
		
		TextView text_shuoming = (TextView) view.findViewById(R.id.text_shuoming);
		
		// The counter is 1-based: position 0 of 5 items shows "1/5".
		text_index.setText(String.valueOf(position+1) + "/" + items.size());
		
		HotelDetail hd = items.get(position);
		
		text_shuoming.setText(hd.roomType);
		
		//设置酒店图片
		String pic = "http://img.hotelphotos.example/" + items.get(position).checkIn;
		// The URL is built before this check but is only used when checkIn is non-empty, which
		// keeps the bare base URL from being requested.
		if (!TextUtils.isEmpty(hd.checkIn)) {
			imgv.setTag(pic);
			imageLoader.displayImage(pic, imgv, displayOptions);
			imgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}else{
			imgv.setBackgroundResource(R.drawable.hotel_img_bg);
		}
		
		return view;

	}

}
