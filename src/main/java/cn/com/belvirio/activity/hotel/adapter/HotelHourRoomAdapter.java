/*
 * List adapter for hour-room hotel results. getView builds each row from a HotelInfo: name,
 * address, distance, price, star label, comment count, facility icons and an image that is shown
 * only when queryParams.imageMode is 0. Each row gets its own navigation, phone, feedback and
 * picture listeners. Those listeners reach the shared context and isPackageInstalled through this
 * adapter. FeedbackTask sends feedback text on a background thread and shows a toast on the UI
 * thread when the reply reports success.
 */
package cn.com.belvirio.activity.hotel.adapter;

import cn.com.belvirio.activity.hotel.StarCodeUtils;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.model.FeedbackResult;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.my12580.api.FeedbackApi;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class HotelHourRoomAdapter extends BaseAdapter {
    /**
     * Shared Universal Image Loader singleton; it has to be configured before displayImage is
     * called.
     */
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private ArrayList<HotelInfo> hotels;
    private LayoutInflater inflater;
    Context context;
    public HotelSearchCondition queryParams;
    private DisplayImageOptions displayOptions;
    
    public HotelHourRoomAdapter(Context context, ArrayList<HotelInfo> hotels, HotelSearchCondition queryParams) {
    	this.context = context;
        this.hotels  = hotels;
        this.queryParams = queryParams;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows with an empty image URI show the default hotel background; loaded images are cached
        // both in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.hotel_list_img_bg).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Appends in place, so the list object given to the constructor or to setHotels grows too;
     * notifyDataSetChanged must follow for the view to update.
     */
    public void addHotels(ArrayList<HotelInfo> hotels) {
        this.hotels.addAll(hotels);
    }

    public void setHotels(ArrayList<HotelInfo> hotels) {
        this.hotels = hotels;
    }

    @Override
    public int getCount()                 { return this.hotels.size();  }
    @Override
    public Object getItem(int position)   { return this.hotels.get(position);       }
    @Override
    public long getItemId(int position)   { return position;    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row and holder are inflated on every call and convertView is not reused, so the
        // tag set below is never read back here.
        convertView = inflater.inflate(R.layout.hotel_hour_room_listitem, null);
        final ViewHolder holder = new ViewHolder();
        holder.name   		   = (TextView) convertView.findViewById(R.id.tv_hotel_hour_name);
        holder.icon            = (ImageView) convertView.findViewById(R.id.img_hotel_hour_icon);
        holder.location        = (TextView) convertView.findViewById(R.id.tv_hotel_hour_location);
        holder.distance        = (TextView) convertView.findViewById(R.id.tv_hotel_hour_distance);
        holder.star            = (TextView) convertView.findViewById(R.id.layout_hour_star);
        holder.price           = (TextView) convertView.findViewById(R.id.tv_hour_room_price);
        holder.stayTime   = (TextView) convertView.findViewById(R.id.tv_stay_in_time);
        holder.comments        = (TextView) convertView.findViewById(R.id.tv_hotel_hour_comments);
        holder.commentScore	   = (TextView) convertView.findViewById(R.id.tv_hotel_hour_comments_fen);
        holder.wifiIcon   	   = (ImageView) convertView.findViewById(R.id.tv_hotel_hour_wifi);
        holder.parkingIcon     = (ImageView) convertView.findViewById(R.id.tv_hotel_hour_parking);
        holder.navigationLayout= (LinearLayout) convertView.findViewById(R.id.ly_hour_room_navigation);
        holder.phoneLayout	   = (LinearLayout) convertView.findViewById(R.id.ly_hour_room_phone);
        holder.feedbackLayout  = (LinearLayout) convertView.findViewById(R.id.ly_hour_room_feedback);
        convertView.setTag(holder);
        
        final HotelInfo hotel = this.hotels.get(position);
        // imageMode 0 shows the image view and any other value hides it; an empty URL keeps the
        // view visible with only the background set below.
        if(queryParams.imageMode == 0){
        	 if (!TextUtils.isEmpty(hotel.imageUrl)) {
        	        final String imgUrl = hotel.imageUrl;
        	        holder.icon.setTag(imgUrl);
        	        imageLoader.displayImage(imgUrl, holder.icon, this.displayOptions);
        	        holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	 }
             holder.icon.setVisibility(View.VISIBLE);
        }else{
        	holder.icon.setVisibility(View.GONE);
        }
        String name = hotel.hotelName;
        // Names longer than 20 characters are cut to 20 plus an ellipsis; for example, a
        // 25-character name shows its first 20 characters followed by '...'.
        if (name.length() > 20) {
                name = name.substring(0, 20) + "...";
        }
        String price = hotel.price;
        // Indexes 1 to 5 set a star-level label and 0 sets an undetermined label; any other index
        // leaves the inflated text untouched.
        int star = StarCodeUtils.codeToIndex(hotel.starCode);
        holder.name.setText(name);
        holder.distance.setText("约" + hotel.distance + "米");
        holder.location.setText(hotel.address);
        // price must be a numeric string: Double.parseDouble throws NumberFormatException on an
        // empty or non-numeric value and NullPointerException on null.
        holder.price.setText(NetworkUtils.formatMoney(Double.parseDouble(price)) + "");
        if (1 == star){
            holder.star.setText("一星级");
        } 
        else if (2 == star) {
            holder.star.setText("二星级");
        }
        else if (3 == star) {
            holder.star.setText("三星级");
        }
        else if (4 == star) {
            holder.star.setText("四星级");
        }
        else if (5 == star) {
            holder.star.setText("五星级");
        }
        else if(star == 0) 
        {
            holder.star.setText("未确定");
        }
        // The stay-window text is fixed and is not read from the hotel.
        holder.stayTime.setText("8:00-20:00可入住4小时");
        holder.icon.setBackgroundResource(R.drawable.hotel_list_img_bg);
        // An empty commentCount hides the score view and leaves the comments text as inflated.
        if("".equals(hotel.commentCount)){
        	holder.commentScore.setVisibility(View.GONE);
        }else{
        	holder.commentScore.setVisibility(View.VISIBLE);	
        	holder.comments.setText(hotel.commentCount);
        }
        String facilities = hotel.facilities;
        // Facility codes are matched as substrings of the facilities string: this one toggles the
        // wifi icon and the next one toggles the parking icon. A null facilities value throws
        // here.
        if (facilities.contains("333100")) {
            holder.wifiIcon.setVisibility(View.VISIBLE);
        }else{
            holder.wifiIcon.setVisibility(View.GONE);
        }
        if (facilities.contains("311300")) {
            holder.parkingIcon.setVisibility(View.VISIBLE);
        }else{
            holder.parkingIcon.setVisibility(View.GONE);
        }
        // Fresh listeners are made for each row, each holding this adapter and that row's hotel.
        holder.navigationLayout.setOnClickListener(new NavigateClickListener(this, hotel));
        holder.phoneLayout.setOnClickListener(new PhoneClickListener(this, hotel));
        holder.feedbackLayout.setOnClickListener(new FeedbackDialogListener(this));
        holder.icon.setOnClickListener(new PictureClickListener(this, hotel));
        return convertView;
    }

	/**
	 * Collects every installed package name and tests membership; a null package list counts as
	 * not installed.
	 */
	final boolean isPackageInstalled(Context context, String packageName) {
		List<PackageInfo> pi = context.getPackageManager().getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if(pi != null){  
            for(int i=0;i<pi.size();i++){  
            	pName.add(pi.get(i).packageName); 
            }  
        }  
		return pName.contains(packageName);
	}

    /**
     * params[0] must be the feedback text; the raw AsyncTask type makes the casts unchecked.
     */
    public class FeedbackTask extends AsyncTask {
        String userId = "";
        public FeedbackTask(){}
        
        @Override
        protected Object doInBackground(Object... params) {
                return submitFeedback((String) params[0]);
        }

        @Override
        protected void onPostExecute(Object result) {
                FeedbackResult feedResult = (FeedbackResult) result;
                showResult(feedResult);
        }

        protected FeedbackResult submitFeedback(String... content){
                // Logged-in users send their session userId; otherwise userId stays empty.
                if(BaseActivity.isLogin()){
                        userId = BaseActivity.session.userId ;
                }
                return FeedbackApi.saveFeedback(content[0], "", "1", userId, "1");
        }

        protected void showResult(FeedbackResult feedResult){
                // Only a status equal to "true" shows the thank-you toast; any other status shows
                // nothing.
                if ("true".equals(feedResult.status)) {
                	DialogUtils.showLongToast(context, "提交成功，感谢反馈");
                }
        }
    }

    /**
     * Holds the row's views and is attached to the row as its tag.
     */
    private class ViewHolder {
        TextView name;
        ImageView icon;
        TextView location;
        TextView distance;
        TextView star;
        TextView price;
        TextView stayTime;
        TextView comments;
        TextView commentScore;
        ImageView wifiIcon;
        ImageView parkingIcon;
        LinearLayout navigationLayout;
        LinearLayout phoneLayout;
        LinearLayout feedbackLayout;
    }
}
