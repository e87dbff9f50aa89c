/*
 * Fills and shows the hotel popup when a hotel marker on the Baidu map is tapped. The marker's
 * z-index serves as the hotel's index in the activity's hotelList, with -1 marking markers that
 * open no popup. The popup's views are filled from that HotelInfo, and new listeners bound to it
 * are set on the picture, close, navigation, phone and feedback views, so later clicks act on the
 * hotel last tapped.
 */
package cn.com.belvirio.activity.hotel;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.utils.NetworkUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final HotelHourRoomListActivity activity;

	MarkerClickListener(HotelHourRoomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker.getZIndex() == -1) {
			// Returning false leaves the tap unhandled, so the map applies its default marker
			// behaviour.
			return false;
		} else {
			activity.showPopup(0, "", true);
			HotelInfo hotel = activity.hotelList.get(marker.getZIndex());

			// With picMode 0 the picture view is shown and, if the hotel has an image URL, loaded
			// into it; any other picMode hides it.
			if (activity.picMode == 0) {
				if (!TextUtils.isEmpty(hotel.imageUrl)) {
					String url = hotel.imageUrl;
					activity.hotelIconImage.setTag(url);
					activity.imageLoader.displayImage(url, activity.hotelIconImage, activity.options);
					activity.hotelIconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				activity.hotelIconImage.setVisibility(View.VISIBLE);
			} else {
				activity.hotelIconImage.setVisibility(View.GONE);
			}
			String tmpName = hotel.hotelName;
			// Names longer than 20 characters are cut to their first 20 plus "...", so a
			// 25-character name becomes 23 characters.
			if (tmpName.length() > 20) {
				tmpName = new StringBuilder(tmpName.substring(0, 20)).append(
						"...").toString();
			}

			String priceStr = hotel.price;
			int starLevel = StarCodeUtils.codeToIndex(hotel.starCode);

			activity.hotelNameText.setText(tmpName);
			activity.distanceText.setText("约" + hotel.distance + "米");
			activity.locationText.setText(hotel.address);
			// The price string must parse as a double, or parseDouble throws
			// NumberFormatException; the value is then formatted by NetworkUtils.formatMoney.
			activity.priceText.setText(new StringBuilder(String.valueOf(NetworkUtils
					.formatMoney(Double.parseDouble(priceStr)))).toString());
			// Star indices 0 to 5 each get a label; any other index leaves the text set for the
			// previous marker.
			if (1 == starLevel) {
				activity.starText.setText("一星级");
			} else if (2 == starLevel) {
				activity.starText.setText("二星级");
			} else if (3 == starLevel) {
				activity.starText.setText("三星级");
			} else if (4 == starLevel) {
				activity.starText.setText("四星级");
			} else if (5 == starLevel) {
				activity.starText.setText("五星级");
			} else if (0 == starLevel) {
				activity.starText.setText("未确定");
			}
			activity.stayTimeText.setText("8:00-20:00可入住4小时");
			activity.hotelIconImage
					.setBackgroundResource(R.drawable.hotel_list_img_bg);
			// An empty comment count hides the score view instead of showing a blank count.
			if ("".equals(hotel.commentCount)) {
				activity.commentScoreText.setVisibility(View.GONE);
			} else {
				activity.commentScoreText.setVisibility(View.VISIBLE);
				activity.commentsText.setText(hotel.commentCount);

			}
			// The wifi and parking icons follow whether the facilities string contains the code
			// tested for each.
			if (hotel.facilities.contains("333100")) {
				activity.wifiImage.setVisibility(View.VISIBLE);
			} else {
				activity.wifiImage.setVisibility(View.GONE);
			}
			if (hotel.facilities.contains("311300")) {
				activity.parkingImage.setVisibility(View.VISIBLE);
			} else {
				activity.parkingImage.setVisibility(View.GONE);
			}

			/**
			 * 实现图片点击放大
			 */
			activity.hotelIconImage
					.setOnClickListener(new PictureClickListener(this, hotel));

			activity.closeImage.setOnClickListener(new DismissAndShowClickListener(this));

			activity.navigationLayout
					.setOnClickListener(new NavigationClickListener(this, hotel));

			activity.phoneLayout.setOnClickListener(new PhoneClickListener(this, hotel));

			activity.feedbackLayout.setOnClickListener(new FeedbackClickListener(this));

			return true;
		}
	}
}
