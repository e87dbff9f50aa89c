/*
 * Binds HotelInfo entries to inflated hotel list rows, filling name, photo, location or distance,
 * star level, type and theme tags, price, cash-back, score and facility icons. The hotel list and
 * search condition are public fields that hold the caller's own objects. appendHotels adds to that
 * same list for paging but does not notify the view itself. Whether photos show depends on
 * searchCondition.searchType, and whether distance or area text shows depends on the displayMode
 * given to the constructor.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.StarCodeUtils;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.hotel.order.pair.CodeText;
import cn.com.belvirio.activity.hotel.order.pair.NamedValue;
import cn.com.belvirio.utils.DensityUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HotelListAdapter extends BaseAdapter {
	public static final String REQUEST_KEY = "INTENT_REQUEST_KEY";
	public ArrayList<HotelInfo> hotels;
	public static final int DEFAULT_LIST_TYPE = 2;
	public HotelSearchCondition searchCondition;
	private Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * A value of 0 shows the distance to the hotel; any other value shows the business circle and
	 * area text instead.
	 */
	private int displayMode = 1;

	public HotelListAdapter(Context context, ArrayList<HotelInfo> hotels, HotelSearchCondition searchCondition, int displayMode) {
		this.context = context;
		this.hotels = hotels;
		this.searchCondition = searchCondition;
		this.displayMode = displayMode;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Images are cached in memory and on disk, and an empty URI shows the list placeholder
		// drawable.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.hotel_list_img_bg).cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * Adds into the list passed to the constructor, so the caller's list grows as well.
	 */
	public void appendHotels(ArrayList<HotelInfo> hotels) {
		this.hotels.addAll(hotels);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row is inflated anew rather than recycled, so every view state set below has to be
		// set again on each call.
		convertView = inflater.inflate(R.layout.hotel_list_listitem, null);
		// Only the first row gets 53dp of top padding and a 151dp minimum height; the other rows
		// keep the layout's own padding.
		if (position == 0) {
			convertView.setPadding(convertView.getPaddingLeft(), DensityUtils.dpToPx(context, 53f), convertView.getPaddingRight(), 0);
			convertView.setMinimumHeight(DensityUtils.dpToPx(context, 151f));
		}

		ViewHolder holder = new ViewHolder();
		holder.name = (TextView) convertView.findViewById(R.id.tv_hotel_name);
		// 酒店图片
		holder.icon = (ImageView) convertView.findViewById(R.id.img_hotel_icon);
		holder.location = (TextView) convertView.findViewById(R.id.tv_hotel_location);
		holder.distance = (TextView) convertView.findViewById(R.id.tv_hotel_distance);
		// 酒店星级
		holder.starRating = (TextView) convertView.findViewById(R.id.layout_star);
		// 酒店价格
		holder.price = (TextView) convertView.findViewById(R.id.tv_hotel_price);
		holder.text = (TextView) convertView.findViewById(R.id.tv_text);
		holder.moneyBack = (TextView) convertView.findViewById(R.id.tv_money_back);
		holder.theme = (TextView) convertView.findViewById(R.id.tv_hotel_theme);

		holder.comments = (TextView) convertView.findViewById(R.id.tv_hotel_list_comments);

		holder.commentsScore = (TextView) convertView.findViewById(R.id.tv_hotel_list_comments_fen);
		holder.wifiIcon = (ImageView) convertView.findViewById(R.id.tv_hotel_list_wifi);
		holder.parkingIcon = (ImageView) convertView.findViewById(R.id.tv_hotel_list_parking);

		holder.phoneCost = (TextView) convertView.findViewById(R.id.tv_hotel_phone_cost);
		convertView.setTag(holder);

		cn.com.belvirio.activity.hotel.model.HotelInfo h = hotels.get(position);
		// searchType 0 shows the hotel photo and any other type hides the image view; the URL is
		// stored as the view's tag and then read back from it for the loader.
		if (searchCondition.searchType == 0) {
			if (!TextUtils.isEmpty(h.imageUrl)) {
				holder.icon.setTag(h.imageUrl);
				imageLoader.displayImage(holder.icon.getTag().toString(), holder.icon, displayOptions);
				holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			holder.icon.setVisibility(View.GONE);
		}

		String name = h.hotelName;
		// Names longer than 20 characters are cut to 20 and get "..." appended, so a 25-character
		// name becomes 23 characters.
		if (name.length() > 20) {
			name = new StringBuilder(String.valueOf(name.substring(0, 20))).append("...").toString();
		}

		extractArea(h.address);

		String price = h.price;
		String distance = h.distance;
		// The star code becomes an index; the label chain below handles 0 to 5, and any other
		// value leaves the star text as inflated.
		int star = StarCodeUtils.codeToIndex(h.starCode);
		holder.name.setText(name);

		// Type and theme lookup tables are rebuilt on every getView call; a code is shown only if
		// it appears in one of them.
		ArrayList<NamedValue> nameVals = new ArrayList<NamedValue>();
		nameVals.add(new NamedValue("342900", "客栈"));
		nameVals.add(new NamedValue("343100", "别墅"));
		nameVals.add(new NamedValue("343300", "招待所"));
		nameVals.add(new NamedValue("343400", "公寓型"));
		nameVals.add(new NamedValue("343500", "商务型"));
		nameVals.add(new NamedValue("343600", "农家乐"));
		nameVals.add(new NamedValue("343700", "四合院"));
		nameVals.add(new NamedValue("343800", "会议型"));
		nameVals.add(new NamedValue("343801", "经济型"));
		nameVals.add(new NamedValue("343802", "豪华型"));
		nameVals.add(new NamedValue("343900", "顶级豪华"));
		nameVals.add(new NamedValue("344000", "家庭旅馆"));
		nameVals.add(new NamedValue("344100", "青年旅社"));
		nameVals.add(new NamedValue("344200", "精品酒店"));
		nameVals.add(new NamedValue("344201", "休闲度假"));
		nameVals.add(new NamedValue("344300", "主题酒店"));

		ArrayList<CodeText> codeTexts = new ArrayList<CodeText>();
		codeTexts.add(new CodeText("344400", "情侣酒店"));
		codeTexts.add(new CodeText("344500", "园林庭院"));
		codeTexts.add(new CodeText("344600", "海景主题"));
		codeTexts.add(new CodeText("344700", "温泉酒店"));
		codeTexts.add(new CodeText("344800", "聚会做饭"));
		codeTexts.add(new CodeText("344900", "时尚浪漫"));
		codeTexts.add(new CodeText("345000", "培训学习"));
		codeTexts.add(new CodeText("345100", "亲子出游"));
		codeTexts.add(new CodeText("345200", "艺术主题"));
		codeTexts.add(new CodeText("345300", "夜店主题"));
		codeTexts.add(new CodeText("345400", "游乐园周边"));
		codeTexts.add(new CodeText("345500", "高尔夫酒店"));
		codeTexts.add(new CodeText("345600", "滑雪"));
		// Both patterns pick out comma-separated tokens, e.g. "343500,344200,343801" yields
		// "343500", then "344200", then "343801".
		Pattern pType = Pattern.compile("([^,]+)");
		Pattern pTheme = Pattern.compile("([^,]+)");
		Matcher matcherType = pType.matcher(h.hotelStyle);
		Matcher matcherTheme = pTheme.matcher(h.hotelTheme);
		List<String> typeCodes = new ArrayList<String>();
		List<String> themeCodes = new ArrayList<String>();

		// Only the first two tokens are kept: each loop breaks once its list holds two, so in the
		// example above "343801" is never looked at.
		while (matcherType.find()) {
			typeCodes.add(matcherType.group());
			if (typeCodes.size() > 1) {
				break;
			}
		}
		while (matcherTheme.find()) {
			themeCodes.add(matcherTheme.group());
			if (themeCodes.size() > 1) {
				break;
			}
		}

		StringBuffer desBuffer = new StringBuffer();
		// Output order follows the lookup lists, not the hotel's own code order: type labels each
		// followed by a space, then theme labels with no separator. Type codes "344200,343500"
		// produce the label for 343500 first, then the one for 344200.
		for (NamedValue namedValue : nameVals) {
			for (String code : typeCodes) {
				if (code.equals(namedValue.name)) {
					desBuffer.append(namedValue.value + " ");
				}
			}
		}
		for (CodeText namedValue : codeTexts) {
			for (String code : themeCodes) {
				if (code.equals(namedValue.code)) {
					desBuffer.append(namedValue.text);
				}
			}
		}
		holder.theme.setText(desBuffer.toString());
		if (displayMode == 0) {
			// 展示距离
			holder.distance.setVisibility(View.VISIBLE);
			holder.location.setVisibility(View.GONE);
			holder.distance.setText("距酒店" + distance + "米");
			// A distance of exactly "0" hides the distance text and falls back to the business
			// circle and area text, the same as the other display modes.
			if (distance.equals("0")) {
				holder.distance.setVisibility(View.GONE);
				holder.location.setVisibility(View.VISIBLE);
				holder.location.setText(h.businessCircleName + " " + h.areaName);
			}
		} else {
			holder.distance.setVisibility(View.GONE);
			holder.location.setVisibility(View.VISIBLE);
			holder.location.setText(h.businessCircleName + " " + h.areaName);
		}
		// An empty price leaves the price text from the layout in place.
		if (!price.equals("")) {
			holder.price.setText(price);
		}
		holder.moneyBack.setVisibility(View.VISIBLE);
		holder.text.setVisibility(View.VISIBLE);

		if (1 == star) {
			holder.starRating.setText("一星级");
		} else if (2 == star) {
			holder.starRating.setText("二星级");
		} else if (3 == star) {
			holder.starRating.setText("三星级");
		} else if (4 == star) {
			holder.starRating.setText("四星级");
		} else if (5 == star) {
			holder.starRating.setText("五星级");
		} else if (star == 0) {
			holder.starRating.setText("未确定");
		}

		// Cash-back text is set only when the value is neither empty nor "0"; otherwise it is
		// cleared, and both views stay visible because they were made visible just above.
		if (!h.cashBack.equals("") && !h.cashBack.equals("0")) {
			holder.moneyBack.setVisibility(View.VISIBLE);
			holder.text.setVisibility(View.VISIBLE);
			holder.moneyBack.setText("可返￥" + h.cashBack);
		} else {
			holder.moneyBack.setText("");
		}
		// The placeholder background sits under any photo the loader draws.
		holder.icon.setBackgroundResource(R.drawable.hotel_list_img_bg);
		// 展示评价
		if ("".equals(h.commentScore)) {
			holder.commentsScore.setVisibility(View.GONE);
		} else {
			holder.commentsScore.setVisibility(View.VISIBLE);
			String coments = h.commentScore;
			DecimalFormat format = new DecimalFormat("0.0");
			coments = format.format(Double.parseDouble(coments));
			holder.comments.setText(coments);
		}
		// Code 333100 in facilities shows the wifi icon and 311300 shows the parking icon; both
		// codes are also keys in FacilityIconAdapter's icon map.
		if (h.facilities.contains("333100")) {
			holder.wifiIcon.setVisibility(View.VISIBLE);
		} else {
			holder.wifiIcon.setVisibility(View.GONE);
		}
		if (h.facilities.contains("311300")) {
			holder.parkingIcon.setVisibility(View.VISIBLE);
		} else {
			holder.parkingIcon.setVisibility(View.GONE);
		}

		if ("1".equals(h.acFlag)) {
			holder.phoneCost.setText(h.acName);
			holder.phoneCost.setVisibility(View.GONE);
		} else {
			holder.phoneCost.setText(h.acName);
			holder.phoneCost.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView name, theme, distance, location, starRating, price, moneyBack, text, phoneCost;
		ImageView icon, wifiIcon, parkingIcon;
		TextView comments;
		TextView commentsScore;
	}

	/**
	 * 提取酒店的位置信息
	 * @param address
	 */
	@SuppressLint("NewApi")
	private String extractArea(String address) {

		// Joins the address up to and including the first "区", a space, then either the text
		// inside the first full-width parentheses or everything after "区". "A区B路（C）" gives "A区 C".
		// With no "区", indexOf returns -1, so the else branch appends the whole address after the
		// space.
		StringBuffer buffer = new StringBuffer();
		if (!address.isEmpty() && address.contains("区")) {
			buffer.append(address.substring(0, address.indexOf("区") + 1));
		}
		if (!address.isEmpty() && address.contains("（") && address.contains("）")) {
			buffer.append(" " + address.substring(address.indexOf("（") + 1, address.indexOf("）")));
		} else {
			buffer.append(" " + address.substring(address.indexOf("区") + 1, address.length()));
		}
		return buffer.toString();
	}

}
