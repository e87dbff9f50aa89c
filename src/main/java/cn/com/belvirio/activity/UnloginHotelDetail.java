/*
 * Shows one hotel order's details, fetched by the order id from the intent, and offers pay,
 * cancel, review, share and map actions depending on the order's fields. onCreate reads the intent
 * extras, resets a preference flag, finds the views and starts LoadOrderTask. That task fetches
 * the order off the UI thread, stores it in orderDetail and calls bindData, which fills the views
 * and decides which buttons appear. CancelOrderTask sends the displayed order id to
 * HotelApi.cancelOrder and updates the status text on success. Both tasks show and cancel the same
 * loadingDialog field.
 */
package cn.com.belvirio.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.HotelConditionHolder;
import cn.com.belvirio.activity.my12580.adapter.OrderStatusText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * 非会员酒店订单详情
 */
@SuppressLint("NewApi")
public class UnloginHotelDetail extends BaseActivity
{

    /**
     * Shared by LoadOrderTask and CancelOrderTask; each onPreExecute replaces it with a new
     * loading dialog.
     */
    Dialog loadingDialog;

    TitleBar titleBar;

    ScrollView detailScroll;

    TextView orderIdView;

    TextView orderTimesView;

    TextView orderStatusView;

    TextView totalPriceView;

    private TextView shoppingPriceView;

    TextView hotelNameView;

    TextView hotelAddressView;

    TextView roomTypeView;

    TextView facilitiesView;

    TextView payTypeView;

    TextView innerTimeView;

    TextView outerTimeView;

    TextView roomNumberView;

    TextView lastTimeView;

    TextView roomPeopleView;

    TextView linkmanView;

    TextView phoneView;

    TextView backMoneyView;

    /**
     * Stays null until LoadOrderTask finishes; bindData reads it without a null check, so it must
     * only run after a successful load.
     */
    HotelConditionHolder orderDetail;
    private Button reviewButton;

    private LinearLayout gotoHotelLayout;

    String cityName;

    private String starLevel;

    private String hotelId;

    private LinearLayout starLayout;

    private Button cancelButton;

    /**
     * Only assigned when the order status ends with 确认单, so CancelOrderTask checks it for null
     * before hiding it.
     */
    ImageButton messageButton;
    
    private String orderId = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
        setContentView(R.layout.hotle_item_info);

        orderId = getIntent().getStringExtra("orderId");
        starLevel = getIntent().getStringExtra("starlev");
        hotelId = getIntent().getStringExtra("hotelId");
        cityName = getIntent().getStringExtra("hotelCityName");

        titleBar = getTitleBar();
		titleBar.setTitle("酒店订单详情");
        // Resets the review flag to 0 on every creation, so onStart hides the review button only
        // if the flag was set to 1 after this screen was created.
        getSharedPreferences("address", MODE_PRIVATE).edit().putInt(
                "isCommitComment", 0).commit();

		ImageButton leftButton = titleBar.getLeftButton();
        leftButton.setImageResource(R.drawable.top_back);
        leftButton.setOnClickListener(new UnloginHotelDetailBackListener(this));
        findViews();
        // findViews must run before the task starts, because the task's callbacks write into the
        // views it finds.
        new LoadOrderTask().execute();

    }

    /**返回UnloginHotelList视图*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back opens UnloginHotelList explicitly and finishes, rather than relying on the back
        // stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent it = new Intent();
            it.setClass(this, UnloginHotelList.class);
            startActivity(it);
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // onStart runs after onCreate, so reviewButton is already found here; a value of 1 hides
        // it even if bindData had shown it.
        int i = getSharedPreferences("address", MODE_PRIVATE).getInt(
                "isCommitComment", 0);
        if (i == 1) {
            reviewButton.setVisibility(View.GONE);
        }

    }

    private void bindData()
    {
        DecimalFormat format = new DecimalFormat("0");

        orderIdView.setText(orderId);

        String tempOrdetTimes = orderDetail.bookingDate;
        // Inserts two spaces at index 10, between a 10-character date prefix and the rest, so
        // bookingDate must be at least 10 characters long.
        StringBuffer sBuffer = new StringBuffer(tempOrdetTimes);
        sBuffer.insert(10, "  ");
        tempOrdetTimes = sBuffer.toString();
        orderTimesView.setText(tempOrdetTimes);

        orderStatusView.setText(OrderStatusText.refundStatusText(orderDetail.orderStatus));

        // Prepaid amounts go through StringUtils.formatMoney. Others are rounded to a whole number
        // by the "0" pattern, e.g. "123.6" is shown as "¥124"; that path needs a numeric string.
        if (orderDetail.payType.endsWith("预付")) {

            totalPriceView.setText("¥" + StringUtils.formatMoney(orderDetail.totalAmount));

        } else {

            totalPriceView.setText("¥" + format.format(Double.parseDouble(orderDetail.totalAmount)));
        }

        if (!orderDetail.shippingPrice.isEmpty()) {
            shoppingPriceView.setText("快递费¥" + orderDetail.shippingPrice);
        } else {
            // Clears any text left in the view when there is no shipping price.
            shoppingPriceView.setText(null);
        }
        hotelNameView.setText(orderDetail.hotelChineseName);
        hotelAddressView.setText(orderDetail.particularAddress);
        roomTypeView.setText(orderDetail.roomChnName);
        facilitiesView.setText(orderDetail.ratePlanName);
        payTypeView.setText(orderDetail.payType);
        innerTimeView.setText(orderDetail.innerDate);
        outerTimeView.setText(orderDetail.leaveDate);
        roomNumberView.setText(orderDetail.roomCount);
        lastTimeView.setText(orderDetail.lastArrivalTime);
        roomPeopleView.setText(orderDetail.customerName);
        linkmanView.setText(orderDetail.contactName);
        phoneView.setText(orderDetail.contactMobile);

        boolean isLogin = isLogin();

        // The return-money line only appears for a logged-in user and only when totalReturnPrice
        // is neither empty nor "0"; otherwise the view keeps its layout visibility.
        if (isLogin) {

            if (!orderDetail.totalReturnPrice.equals("0")
                    && !TextUtils.isEmpty(orderDetail.totalReturnPrice)) {
                backMoneyView.setVisibility(View.VISIBLE);
                backMoneyView.setText("可返¥" + orderDetail.totalReturnPrice);
            }
        }

        gotoHotelLayout.setOnClickListener(new HotelMapClickListener(this));

        // starLevel must be numeric when it is not empty. A value of 0 leaves the stars untouched,
        // and any nonzero value first resets all five stars to the level2 drawable.
        if (!starLevel.equals("")) {

            int startlevel = Integer.parseInt(starLevel);

            if (startlevel != 0) {
                starLayout.findViewById(R.id.img_star1).setBackgroundResource(
                        R.drawable.hotel_icon_start_level2);
                starLayout.findViewById(R.id.img_star2).setBackgroundResource(
                        R.drawable.hotel_icon_start_level2);
                starLayout.findViewById(R.id.img_star3).setBackgroundResource(
                        R.drawable.hotel_icon_start_level2);
                starLayout.findViewById(R.id.img_star4).setBackgroundResource(
                        R.drawable.hotel_icon_start_level2);
                starLayout.findViewById(R.id.img_star5).setBackgroundResource(
                        R.drawable.hotel_icon_start_level2);
                // The first n stars get the level1 drawable, e.g. 3 fills star1 to star3 and
                // leaves star4 and star5 as level2; values outside 1..5 leave all five stars as
                // level2.
                switch (startlevel) {
                    case 1:
                        starLayout.findViewById(R.id.img_star1).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        break;
                    case 2:
                        starLayout.findViewById(R.id.img_star1).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        starLayout.findViewById(R.id.img_star2).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        break;
                    case 3:
                        starLayout.findViewById(R.id.img_star1).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        starLayout.findViewById(R.id.img_star2).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        starLayout.findViewById(R.id.img_star3).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        break;
                    case 4:
                        starLayout.findViewById(R.id.img_star1).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        starLayout.findViewById(R.id.img_star2).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        starLayout.findViewById(R.id.img_star3).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        starLayout.findViewById(R.id.img_star4).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        break;
                    case 5:
                        starLayout.findViewById(R.id.img_star1).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        starLayout.findViewById(R.id.img_star2).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        starLayout.findViewById(R.id.img_star3).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        starLayout.findViewById(R.id.img_star4).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        starLayout.findViewById(R.id.img_star5).setBackgroundResource(
                                R.drawable.hotel_icon_start_level1);
                        break;

                }
            }

        }

        if (orderDetail.isComment.equals("1")) {
            reviewButton.setVisibility(View.VISIBLE);
            reviewButton.setOnClickListener(new HotelCommentClickListener(this));
        }

        // Only a cancelStatus of "1" makes the cancel button usable; any other value hides it and
        // also disables clicks.
        if (orderDetail.cancelStatus.equals("1")) {

            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new HotelDetailTaskClickListener(this));

        } else {
            cancelButton.setVisibility(View.GONE);
            cancelButton.setClickable(false);
            cancelButton.setBackgroundColor(getResources().getColor(R.color.B7));

        }

        // Confirmed orders get a share button in the title bar; this also sets the messageButton
        // field that CancelOrderTask hides later.
        if (orderDetail.orderStatus.endsWith("确认单")) {

            messageButton = titleBar.getRightPhoneButton();
            messageButton.setImageResource(R.drawable.hotel_send_message);
            messageButton.setOnClickListener(new HotelAddressShareListener(this));
        }

        // The pay button appears only for an order that is both new (status ends with 新单) and
        // prepaid.
        if (orderDetail.orderStatus.endsWith("新单") && orderDetail.payType.endsWith("预付")) {

            Button topayButton = (Button) findViewById(R.id.btn_to_pay);
            topayButton.setVisibility(View.VISIBLE);
            topayButton.setOnClickListener(new HotelPayClickListener(this));

        }

    }

    /**
     * 获取视图
     */
    private void findViews()
    {
        detailScroll = (ScrollView) findViewById(R.id.hotel_detail_scrollview);
        orderIdView = (TextView) findViewById(R.id.textView1);
        orderTimesView = (TextView) findViewById(R.id.tv_orders_times);
        orderStatusView = (TextView) findViewById(R.id.tv_hotle_orderStatus);
        totalPriceView = (TextView) findViewById(R.id.tv_hotle_orderTotalPrice);
        shoppingPriceView = (TextView) findViewById(R.id.tv_hotle_shoppingprice);
        hotelNameView = (TextView) findViewById(R.id.tv_hotle_name);
        hotelAddressView = (TextView) findViewById(R.id.tv_hotel_address);
        roomTypeView = (TextView) findViewById(R.id.tv_hotle_roomtype);
        facilitiesView = (TextView) findViewById(R.id.sheshi);
        payTypeView = (TextView) findViewById(R.id.tv_hotle_paytype);
        innerTimeView = (TextView) findViewById(R.id.tv_hotle_innertiem);
        outerTimeView = (TextView) findViewById(R.id.tv_hotle_outertiem);
        roomNumberView = (TextView) findViewById(R.id.tv_hotle_roomnumber);
        lastTimeView = (TextView) findViewById(R.id.tv_hotle_lasttime);
        roomPeopleView = (TextView) findViewById(R.id.tv_room_people);
        linkmanView = (TextView) findViewById(R.id.tv_linkman);
        phoneView = (TextView) findViewById(R.id.tv_phone);

        gotoHotelLayout = (LinearLayout) findViewById(R.id.layout_goto_hotel);
        starLayout = (LinearLayout) findViewById(R.id.layout_star_number);

        cancelButton = (Button) findViewById(R.id.btn_order_cancel);
        backMoneyView = (TextView) findViewById(R.id.tv_hotle_order_back_money);
        reviewButton = (Button) findViewById(R.id.hotel_detail_do_review);
    }

    /**
     * onPreExecute shows the loading dialog on the UI thread, doInBackground fetches the order on
     * a worker thread, and onPostExecute binds the result or reports failure back on the UI
     * thread.
     */
    class LoadOrderTask extends AsyncTask<Void, Integer, HotelConditionHolder>
    {
        final UnloginHotelDetail outer = UnloginHotelDetail.this;

        @Override
        protected HotelConditionHolder doInBackground(Void... params)
        {
            return loadOrderDetail(params);
        }

        @Override
        protected void onPostExecute(HotelConditionHolder result)
        {
            onOrderLoaded(result);
        }

        @Override
        protected void onPreExecute()
        {
            loadingDialog = DialogUtils.showLoadingDialog(UnloginHotelDetail.this, this );
            super.onPreExecute();

        }

        protected HotelConditionHolder loadOrderDetail(Void... params)
        {
            // A null result means the fetch failed; onOrderLoaded turns that into the
            // network-error dialog.
            HotelConditionHolder orderDetail = HotelApi.getOrderDetail(orderId);
            return orderDetail;
        }

        protected void onOrderLoaded(HotelConditionHolder orderDetail)
        {
            // The dialog is cancelled before branching, so it closes on both success and failure.
            loadingDialog.cancel();
            UnloginHotelDetail.this.orderDetail = orderDetail;
            if (UnloginHotelDetail.this.orderDetail != null) {

                // The scroll view is made visible only once data exists, just before bindData
                // fills it.
                detailScroll.setVisibility(View.VISIBLE);
                bindData();

            } else {

                DialogUtils.showInputDialog(UnloginHotelDetail.this, "温馨提示", "获取订单详情失败，请查看网络是否可用！",
                        new HotelDetailCloseListener(this));
            }
        }

    }

    final void sendSms(String phone)
    {
        // The URI has an empty recipient, so the SMS composer opens with no number and with the
        // argument placed in sms_body as the message text.
        Uri uri = Uri.parse("smsto:" + "");
        Intent it = new Intent(android.content.Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", phone);
        startActivity(it);
    }

    class CancelOrderTask extends AsyncTask<Void, Object, Object>
    {

        Dialog resultDialog;

        @Override
        protected Object doInBackground(Void... params)
        {
            return requestCancel(params);
        }

        @Override
        protected void onPostExecute(Object result)
        {
            showCancelResult(( String ) result);
        }

        protected String requestCancel(Void... params)
        {
            // Uses the order id shown in the view, which bindData set from the intent's orderId,
            // so cancelling needs bindData to have run first.
            String orderId = orderIdView.getText().toString().trim();
            String res = HotelApi.cancelOrder(orderId);

            return res;
        }

        protected void showCancelResult(String res)
        {
            // Checks before cancelling because loadingDialog may be unset or may already have been
            // closed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            // "1" and "0" are turned into success and failure messages; any other response string
            // is shown unchanged in the dialog.
            if (res.equals("1")) {
                res = "订单取消成功!";
                if (messageButton != null) {
                    messageButton.setVisibility(View.GONE);
                }

                // On success the cancel and share buttons are hidden and the status text changes
                // locally, without reloading the order.
                cancelButton.setVisibility(View.GONE);
                orderStatusView.setText("已取消");
            }
            else if (res.equals("0")) {
                res = "订单取消失败!";
            }

            resultDialog = DialogUtils.showInputDialog(UnloginHotelDetail.this, "温馨提示", res, new HotelDialogDismissListener(this));

        }

        @Override
        protected void onPreExecute()
        {
            loadingDialog = DialogUtils.showLoadingDialog(UnloginHotelDetail.this, this );

            super.onPreExecute();

        }
    }
}
