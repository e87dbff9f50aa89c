/*
 * Builds rows for a list of hotels (CommentResult items) shown by OfentHotelActivity. Each row has
 * a name, star level, score, area, wifi and parking icons, a picture loaded in the background and
 * a favorite icon. getView reads the activity's "oftenInputCondition" intent extra for check-in
 * and check-out dates and attaches two click handlers. CollectClickListener on the favorite icon
 * starts CollectTask or CancelCollectTask. CollectClickListener2 on the whole row receives a
 * HotelSearchCondition built for that hotel. Both tasks send the favorite change through
 * HotelApi.updateMemberHotel on a background thread and report the outcome as a toast; mode and
 * arrowMode decide whether the favorite icon shows.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.OfentHotelActivity;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.CommentResult;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class HotelCollectionAdapter extends BaseAdapter {

    /**
     * Package-visible; CollectClickListener reads it for network checks, toasts and resources, and
     * the tasks use it for their toasts.
     */
    OfentHotelActivity activity;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy, so addHotels and outside changes both need a
     * refresh afterwards.
     */
    public ArrayList<CommentResult> hotels;
    /**
     * Only the value 2 shows the favorite icon, and only when mode is not 1; any other value hides
     * it.
     */
    int arrowMode;
    /**
     * A value of 1 hides the favorite icon on every row, whatever arrowMode is.
     */
    private int mode;
    private DisplayImageOptions displayOptions;
    private HotelSearchCondition searchCondition;
    /**
     * Shared Universal Image Loader singleton; the library must be initialized with a
     * configuration before displayImage is called.
     */
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public static final int COLUMN_COUNT = 4;

    /**
     * Leaves every field null; getCount and getView need the other constructor.
     */
    public HotelCollectionAdapter() {
    }

    public HotelCollectionAdapter(OfentHotelActivity activity, ArrayList<CommentResult> hotels, int isSave, int isUpdate) {
        this.activity = activity;
        this.hotels = hotels;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mode = isSave;
        this.arrowMode = isUpdate;


        // Loaded pictures are cached in memory and on disk, so later rows with the same URI reuse
        // them.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.hotel_list_img_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

    }

    public void addHotels(ArrayList<CommentResult> hotels) {
        // Appends to the shared list in place. A null argument throws, and the caller must call
        // notifyDataSetChanged() to show the new rows.
        this.hotels.addAll(hotels);
    }

    public void setArrowMode(int isUpdate) {
        // Same meaning as the constructor's isUpdate: only 2 shows the icon, and the change
        // appears on the next redraw.
        this.arrowMode = isUpdate;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates a new row on every call and ignores convertView, so the wifi and parking
        // visibility below starts from the layout's state each time.
        View row = inflater.inflate(R.layout.hotel_collection_list_listitem, null);
        HotelCollectionViewHolder holder = new HotelCollectionViewHolder();
        holder.image = (ImageView) row.findViewById(R.id.img_hotel_collection_icon);
        holder.name = (TextView) row.findViewById(R.id.tv_hotel_collection_name);
        holder.star = (TextView) row.findViewById(R.id.tv_layout_star);
        holder.score = (TextView) row.findViewById(R.id.tv_layout_score);
        holder.scoreLabel = (TextView) row.findViewById(R.id.tv_layout_score_tv);
        holder.wifiIcon = (ImageView) row.findViewById(R.id.tv_hotel_wifi);
        holder.pIcon = (ImageView) row.findViewById(R.id.tv_hotel_p);
        holder.location = (TextView) row.findViewById(R.id.tv_hotel_location_collection);
        holder.arrow = (ImageView) row.findViewById(R.id.img_collection_arrow);


        row.setTag(holder);

        // Hotels
        CommentResult cLocalData = hotels.get(position);
        holder.name.setText(cLocalData.hotelName);
        holder.star.setText(cLocalData.starLv);
        // An empty commentPoint hides the score label and clears the score text; any other value,
        // null included, takes the else branch.
        if ("".equals(cLocalData.commentPoint)) {
            holder.scoreLabel.setVisibility(View.GONE);
            holder.score.setText("");
        } else {
            holder.scoreLabel.setVisibility(View.VISIBLE);
            holder.score.setText(cLocalData.commentPoint);
        }


        holder.location.setText(cLocalData.businessCircleName);

        // Only the exact string "1" shows the icon; otherwise it stays as inflated. The same rule
        // applies to parking below.
        if ("1".equals(cLocalData.isWifi)) {
            holder.wifiIcon.setVisibility(View.VISIBLE);
        }

        if ("1".equals(cLocalData.isPark)) {
            holder.pIcon.setVisibility(View.VISIBLE);
        }

        // TextUtils.isEmpty covers both null and "", so no load starts for rows without a picture
        // URL.
        if (!TextUtils.isEmpty(cLocalData.imageUrl)) {
            ImageView imageView = holder.image;
            String uri = cLocalData.imageUrl;

            holder.image.setTag(uri);
            imageLoader.displayImage(uri, holder.image, displayOptions);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Example: mode 1 hides the icon whatever arrowMode is. Mode 0 with arrowMode 2 shows it,
        // using collect_icon_on when isUsed is "1" and collect_icon otherwise.
        if (mode == 1) {
            holder.arrow.setVisibility(View.GONE);
        } else {
            if (arrowMode == 2) {
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                holder.arrow.setVisibility(View.GONE);
            }
            if ("1".equals(cLocalData.isUsed)) {
                holder.arrow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.collect_icon_on));
            } else {
                holder.arrow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.collect_icon));
            }
        }
        // click event
        ImageView imageView = holder.arrow;
        // The listener keeps this row's CommentResult and icon view, so a tap can flip both in
        // place.
        imageView.setOnClickListener(new CollectClickListener(this, cLocalData, imageView));
        // Read again from the activity's intent for every row. The extra must be present, or
        // reading its dates below throws.
        searchCondition = (HotelSearchCondition) activity.getIntent().getSerializableExtra("oftenInputCondition");
        // click event
        HotelSearchCondition conditionData = new HotelSearchCondition();
        // Each row gets its own search condition that copies the hotel id, city, name and area,
        // with dates taken from the activity's condition.
        conditionData.hotelId = cLocalData.hotelId;
        conditionData.cityId = cLocalData.cityId;
        conditionData.hotelName = cLocalData.hotelName;
        conditionData.location = cLocalData.businessCircleName;
        conditionData.checkInDate = searchCondition.checkInDate;
        conditionData.checkOutDate = searchCondition.checkOutDate;
        // The whole row is clickable; CollectClickListener2 receives the row's hotel, the icon,
        // the condition and the position.
        row.setOnClickListener(new CollectClickListener2(this, cLocalData, imageView, conditionData, position));
        return row;
    }

    /**
     * Sends a favorite update for one hotel: HotelApi.updateMemberHotel runs on a background
     * thread with "1" as its second argument, and showResult turns the reply into a toast on the
     * UI thread.
     */
    class CollectTask extends AsyncTask<CommentResult, String, CommentResult> {
        CommentResult hotel;
        Dialog dialog;

        @Override
        protected CommentResult doInBackground(CommentResult... params) {
            return updateInBackground(params);
        }

        @Override
        protected void onPostExecute(CommentResult result) {
            showResult(result);
        }

        protected CommentResult updateInBackground(CommentResult... params) {

            hotel = params[0];
            // The reply passes unchanged to onPostExecute. showResult reads its code, status and
            // msg, so it must not be null.
            return HotelApi.updateMemberHotel(hotel.hotelId, "1", "1");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void showResult(CommentResult result) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // If the network is down when the task finishes, only the network message toast is
            // shown, whatever the result.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // Success needs both code and status to equal "0"; any other pair shows the
                // server's msg instead.
                if ("0".equals(result.code)) {
                    if ("0".equals(result.status)) {
                        DialogUtils.showLongToast(activity, "收藏成功！");
                    } else {
                        DialogUtils.showLongToast(activity, result.msg);
                    }
                } else {
                    DialogUtils.showLongToast(activity, result.msg);
                }
                super.onPostExecute(result);
            } else {
                DialogUtils.showLongToast(activity, "请检查网络是否异常！");
            }
        }
    }

    /**
     * Works like CollectTask but sends "0" as the second argument to updateMemberHotel and shows
     * its own success toast. The same code and status rules apply.
     */
    class CancelCollectTask extends AsyncTask<CommentResult, String, CommentResult> {
        CommentResult hotel;
        Dialog dialog;

        @Override
        protected CommentResult doInBackground(CommentResult... params) {
            return updateInBackground(params);
        }

        @Override
        protected void onPostExecute(CommentResult result) {
            showResult(result);
        }

        protected CommentResult updateInBackground(CommentResult... params) {

            hotel = params[0];
            return HotelApi.updateMemberHotel(hotel.hotelId, "0", "1");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void showResult(CommentResult result) {

            if (dialog != null) {
                dialog.dismiss();
            }
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if ("0".equals(result.code)) {
                    if ("0".equals(result.status)) {
                        DialogUtils.showLongToast(activity, "取消收藏成功！");
                    } else {
                        DialogUtils.showLongToast(activity, result.msg);
                    }
                } else {
                    DialogUtils.showLongToast(activity, result.msg);
                }
                super.onPostExecute(result);
            } else {
                DialogUtils.showLongToast(activity, "请检查网络是否异常！");
            }

        }
    }

    /**
     * Stored as the row's tag; its fields match the views looked up in getView.
     */
    private class HotelCollectionViewHolder {
        ImageView image;
        TextView name;
        TextView location;
        TextView star;
        TextView score;
        TextView scoreLabel;
        ImageView wifiIcon;
        ImageView pIcon;
        ImageView arrow;
    }
}
