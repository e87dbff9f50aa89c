/*
 * Shows a full-screen translucent popup that lists a room type's rate plans with a photo, and
 * drives the booking of a chosen plan. bookRoom reads the stay dates and city from the activity's
 * launch intent and checks the stay-length, advance-booking and time-window rules. It then fills
 * the shared bookingIntent and starts BookingCheckTask to query the plan's price again. If the
 * price is unchanged, a logged-out user goes to login; otherwise MemberCheckTask checks the
 * membership level and may start BindMemberTask before a booking, binding or member screen opens
 * from bookingIntent. bookingIntent, selectedRoomType and loadingDialog are fields shared by these
 * steps, so bookRoom must run before either task.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.hotel.adapter.RatePlanAdapter;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.HotelCondition;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.activity.hotel.model.NewHotelRoomType;
import cn.com.belvirio.activity.my12580.LoginHome;
import cn.com.belvirio.activity.my12580.MySpaceLogined2;
import cn.com.belvirio.activity.my12580.MySpaceSeniorMenber;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.MemberInfo;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RoomTypePopup extends PopupWindow implements OnClickListener {
    private View contentView;
    private ImageButton closeButton;
    private CustomListView ratePlanList;
    private RatePlanAdapter ratePlanAdapter;
    private TextView roomTypeText;
    ImageView roomImage;
    LinearLayout rateTopLayout;
    LinearLayout rateBottomLayout;
    List<HotelRoomType> roomTypes;
    RoomTypeActivity activity;
    private HotelCondition hotelCondition;
    private String roomTypeName = "";
    /**
     * cityId, checkInDate and leaveDate start empty and are filled only by loadSearchCondition,
     * and only for request types 2 to 5.
     */
    private String cityId = "";
    private String hotelCode = "";
    String checkInDate = "";
    private String leaveDate = "";
    /**
     * Built fresh by each bookRoom call that passes the rules, then pointed at other screens with
     * setClass by the later async steps, so its booking extras travel to whichever screen opens.
     */
    Intent bookingIntent;
    /**
     * Weekday of check-in and of check-out, from 1 (Monday) to 7 (Sunday), set by
     * computeStayWeekDays and null until it first runs.
     */
    Integer weekStart = null;
    Integer weekEnd = null;
    private boolean assureRequired;
    private boolean assureCard = false;
    /**
     * Stay weekdays that need a guarantee, rebuilt by checkAssureWeeks and sent as the assureWeek
     * extra only when the plan requires a guarantee.
     */
    private ArrayList<Integer> assureWeekDays;
    private NearbyQueryCondition nearbyCondition;
    private HotelSearchCondition inputCondition;
    /**
     * Plan last accepted by bookRoom; MemberCheckTask and BindMemberTask read it, and
     * BindMemberTask writes the card type and name into it.
     */
    private HotelRoomType selectedRoomType;
    Intent intent;
    /**
     * Request type from the launch intent's INTENT_REQUEST_KEY extra, 0 when the extra is absent;
     * it picks which search condition is read.
     */
    int requestType;
    /**
     * Loading dialog shared by MemberCheckTask and BindMemberTask: created in
     * MemberCheckTask.onPreExecute, left open when binding may follow, and replaced by the upgrade
     * prompt on bind code 3.
     */
    Dialog loadingDialog;

    /**
     * roomtypes must hold at least one entry, because initViews reads index 0. If there is more
     * than one entry and the first has no image path, it also reads index 1. The hotel's
     * condition goes into the booking extras as it is.
     */
    public RoomTypePopup(RoomTypeActivity ac, List<HotelRoomType> roomtypes, HotelCondition mHotelCondition,
                         String roomtypename, String hotelCode) {
        super(ac);
        // 获取Service  
        LayoutInflater inflater = (LayoutInflater) ac.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取自定义布局文件的视图  
        contentView = inflater.inflate(R.layout.pop_hotel_rate_plan, null);
        setContentView(contentView);
        // 设置弹出窗体的宽高  
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击  
        setFocusable(true);
        setTouchable(true);
        // Goes through this class's override below, which calls dismiss before passing the flag
        // on.
        setOutsideTouchable(true);
        // 设置动画效果  
        setAnimationStyle(R.style.animationFade);
        // 设置弹出窗体的半透明背景     
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        update();
        activity = ac;
        roomTypes = roomtypes;
        hotelCondition = mHotelCondition;
        roomTypeName = roomtypename;
        this.hotelCode = hotelCode;

        // Must follow the assignments above, because initViews reads activity, roomTypes and
        // roomTypeName.
        initViews();
    }

    public interface OnSelectListener {
        void onSelect(int position, LinearLayout scrollLayout);
    }

    /***
     * 重写：先关闭窗口，再设置外部是否可触摸
     */
    @Override
    public void setOutsideTouchable(boolean touchable) {
        // Dismisses first, then hands the flag to PopupWindow, so the call from the constructor
        // also runs dismiss.
        dismiss();
        super.setOutsideTouchable(touchable);
    }

    private void initViews() {

		/*设置房型名称*/
        roomTypeText = (TextView) contentView.findViewById(R.id.tv_room_type);
        roomTypeText.setText(roomTypeName);

        closeButton = (ImageButton) contentView.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        roomImage = (ImageView) contentView.findViewById(R.id.iv_rate_plan);

		/*设置房价，房价方案*/
        ratePlanList = (CustomListView) contentView.findViewById(R.id.lv_rate_plan);

		/*上层任意部分点击，隐藏房价方案功能*/
        rateTopLayout = (LinearLayout) contentView.findViewById(R.id.ly_rate_top);
        // Each of the top and bottom layouts gets a listener built with this popup, and a click on
        // either goes to that listener.
        rateTopLayout.setOnClickListener(new DismissClickListener(this));

		/*底层任意部分点击，隐藏房价方案功能*/
        rateBottomLayout = (LinearLayout) contentView.findViewById(R.id.ly_rate_bottom);
        rateBottomLayout.setOnClickListener(new DismissClickListener2(this));

		/*设置房价方列表*/
        ratePlanList.setRowClickListener(new DateSelectItemListener(this));
        ratePlanAdapter = new RatePlanAdapter(activity, roomTypes);
        ratePlanList.setAdapter(ratePlanAdapter);

        //加载房间图片
        if (roomTypes.size() == 1) {
            loadRoomImage(roomTypes.get(0).picPath);
        } else if (roomTypes.get(0).picPath != null && !"".equals(roomTypes.get(0).picPath)) {
            loadRoomImage(roomTypes.get(0).picPath);
        } else {
            loadRoomImage(roomTypes.get(1).picPath);
        }
    }

    @Override
    public void onClick(View src) {
        // Only the close button registers this class as its click listener, and any other id falls
        // to default and does nothing.
        switch (src.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: network, sold out (room count exactly "0"), then checkBookingRules,
     * whose non-empty message is shown as a toast and stops the booking. loadSearchCondition must
     * come before the rules because they read checkInDate and leaveDate. On success the plan is
     * recorded, bookingIntent is filled and BookingCheckTask starts; no screen opens until that
     * task finishes.
     */
    void bookRoom(final HotelRoomType room) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogUtils.showToastRes(activity, R.string.network_info);
        } else if ("0".equals(room.roomTypeRoomCount)) {
            DialogUtils.showToastRes(activity, R.string.hotel_is_full);
        } else {
            loadSearchCondition();
            String bookRoomCheckRet = checkBookingRules(room);
            if (!TextUtils.isEmpty(bookRoomCheckRet)) {
                DialogUtils.showLongToast(activity, bookRoomCheckRet);
            } else {
                this.selectedRoomType = room;
                bookingIntent = new Intent();
                bookingIntent.setClass(activity, HotelBooking.class);
                // The hotel name is read from the activity's own tv_hotel_name view, so the
                // activity's layout must contain that view.
                String hotelPlanName = ((TextView) activity.findViewById(R.id.tv_hotel_name)).getText().toString();

                bookingIntent.putExtra("hotelid", room.hotelId);
                // inputCondition is set for request types 2, 4 and 5; otherwise the city comes
                // from the nearby condition that type 3 sets.
                if (inputCondition != null) {
                    bookingIntent.putExtra("cityid", inputCondition.cityId);
                } else {
                    bookingIntent.putExtra("cityid", nearbyCondition.cityId);
                }
                bookingIntent.putExtra("hotelName", hotelPlanName);
                bookingIntent.putExtra("hotelAddress", hotelCondition.address);
                bookingIntent.putExtra("starLev", hotelCondition.starLevel);
                bookingIntent.putExtra("innerDate", checkInDate);
                bookingIntent.putExtra("leaveDate", leaveDate);

                // 担保类型：1 必须担保，2 无需担保
                assureRequired = false;
                // A null or empty isAssure leaves assureRequired false; any other value goes
                // through parseInt, so it must be numeric, and values other than 1 and 2 change
                // nothing.
                if (room.isAssure != null && !room.isAssure.equals("")) {
                    switch (Integer.parseInt(room.isAssure)) {
                        case 1:
                            assureRequired = true;
                            // Fills assureWeekDays with the stay's weekdays found in room.week.
                            checkAssureWeeks(room, assureRequired);
                            break;
                        case 2:
                            assureRequired = false;
                            break;
                        default:
                            break;
                    }
                }

                // The three guarantee extras are added only when the plan requires a guarantee, so
                // otherwise the next screen gets no isAssure extra at all.
                if (assureRequired) {
                    bookingIntent.putExtra("isAssure", assureRequired);
                    bookingIntent.putExtra("isCardAssure", assureCard);
                    bookingIntent.putExtra("assureWeek", assureWeekDays);
                }

                bookingIntent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION", hotelCondition);
                bookingIntent.putExtra("hotelRoomType", room);
                bookingIntent.putExtra("especiallyMark", hotelCondition.especiallyMark);

                // The parameters are positional and read by index in queryRoomType: city, hotel
                // code, check-in, check-out, room type id and rate plan id. cityId comes from
                // loadSearchCondition and hotelCode from the constructor.
                new BookingCheckTask(room).execute(cityId, hotelCode, checkInDate, leaveDate, room.roomTypeId,
                        room.ratePlanId);
            }
        }
    }

    /**
     * Queries the chosen plan again on a background thread and compares its member price with the
     * one the user saw; a progress dialog covers the request.
     */
    class BookingCheckTask extends AsyncTask<String, Void, NewHotelRoomType> {
        final RoomTypePopup popup = RoomTypePopup.this;
        Dialog progressDialog = null;
        HotelRoomType room = null;

        public BookingCheckTask(HotelRoomType room) {
            this.room = room;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = DialogUtils.showLoadingWithText(activity, "加载中...");
        }

        @Override
        protected NewHotelRoomType doInBackground(String... params) {
            return queryRoomType(params);
        }

        protected NewHotelRoomType queryRoomType(String... params) {
            return HotelApi.getRoomTypeListNew(params[0], params[1], params[2], params[3],
                    params[4], params[5]);
        }

        @Override
        protected void onPostExecute(NewHotelRoomType result) {
            onQueryResult(result);
        }

        protected void onQueryResult(NewHotelRoomType payResult) {
            // super.onPostExecute is called here because onPostExecute hands its whole work to
            // this method.
            super.onPostExecute(payResult);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null result means the query failed; the network message is shown and the booking
            // stops.
            if (payResult == null) {
                DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.network_info));
                return;
            } else {
                // Takes the first room of the first room type as the queried plan. An empty list
                // in the response shows the no-result message.
                if (payResult.newRoomTypes == null || payResult.newRoomTypes.isEmpty()
                        || payResult.newRoomTypes.get(0).ratePlans == null
                        || payResult.newRoomTypes.get(0).ratePlans.isEmpty()) {
                    DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.no_result));
                    return;
                }
                HotelRoomType hr = payResult.newRoomTypes.get(0).ratePlans.get(0);
                // 价格发生变化时，提示用户是否继续预定
                if (!hr.memberPrice.equals(room.memberPrice)) {
                    final Dialog dialog = new Dialog(activity, R.style.credit_dialog);
                    dialog.show();
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.x = 0;
                    lp.y = 0;
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    window.setGravity(Gravity.CENTER);
                    window.setContentView(R.layout.dialog_input);
                    TextView titleView = (TextView) window.findViewById(R.id.cusdialog_title);
                    TextView contextView = (TextView) window.findViewById(R.id.cusdialog_context);
                    Button btnSure = (Button) window.findViewById(R.id.btn_sure);
                    Button btnCancle = (Button) window.findViewById(R.id.btn_cancel);
                    titleView.setText("是否继续预定");
                    contextView.setText("该酒店的价格变为:" + hr.memberPrice + "元");
                    // On devices whose brand contains "xiaomi", in any letter case, both buttons
                    // get a different background selector.
                    if (Build.BRAND.toLowerCase().contains("xiaomi")) {
                        btnSure.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
                        btnCancle.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
                    }
                    // The confirm listener gets this task, the dialog and the new plan hr; the
                    // cancel listener gets only the task and the dialog.
                    btnSure.setOnClickListener(new RoomTypeConfirmListener(this, dialog, hr));
                    btnCancle.setOnClickListener(new CancelDialogListener2(this, dialog));

                } else {
                    // With no session the user goes to login, with a break-point extra naming
                    // hotel booking, and bookingIntent still carries all the booking extras.
                    if (BaseActivity.session == null) {
                        bookingIntent.setClass(activity, LoginHome.class);
                        bookingIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
                        activity.startActivity(bookingIntent);
                    } else {
                        // Passes the plan's card company code, which MemberCheckTask compares with
                        // "1".
                        new MemberCheckTask(room.memberCardCompCode).execute();
                    }
                }

            }
        }
    }

    /**
     * Asks whether a hotel-group card is bound for selectedRoomType's hotel group and routes on
     * the result code; it also closes the loading dialog that MemberCheckTask left open.
     */
    class BindMemberTask extends AsyncTask<Void, Void, ApiResult> {
        final RoomTypePopup popup = RoomTypePopup.this;

        @Override
        protected ApiResult doInBackground(Void... params) {
            return queryBindStatus(params);
        }

        @Override
        protected void onPostExecute(ApiResult result) {
            handleBindResult(result);
        }

        protected ApiResult queryBindStatus(Void... params) {
            return MemberApi.isHotelCardBound(selectedRoomType.hotelGroupId, "",
                    "2");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void handleBindResult(ApiResult result) {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // A null result or code "4" shows a toast and finishes the whole activity, not only
            // the popup.
            if (result == null || "4".equals(result.code)) {
                DialogUtils.showLongToast(activity, result == null
                        ? activity.getResources().getString(R.string.network_info) : result.message);
                activity.finish();

            } else if ("0".equals(result.code)) {
                // Code "0" copies the returned card type and name into selectedRoomType and opens
                // the binding screen with the updated plan.
                bookingIntent.setClass(activity, BindingHotelMenber.class);
                selectedRoomType.memberCardType = result.data;
                selectedRoomType.memberCardName = result.extra;
                bookingIntent.putExtra("hotelRoomType", selectedRoomType);
                bookingIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
                activity.startActivity(bookingIntent);
            } else if ("3".equals(result.code)) {
                // Code "3" replaces loadingDialog with a prompt that cannot be cancelled, so a
                // later dismiss on loadingDialog closes that prompt.
                loadingDialog = DialogUtils.showInputDialogNoCancel(activity, "温馨提示", "升级成功会员，才能绑定更多酒店会员卡 ",
                        new MemberTypeClickListener(this));
            } else if ("2".equals(result.code)) {
                // Code "2" opens bookingIntent with the target bookRoom gave it, the HotelBooking
                // screen; code "1" shows the message, and any other code does nothing.
                activity.startActivity(bookingIntent);
            } else if ("1".equals(result.code)) {
                DialogUtils.showLongToast(activity, result.message);
            }
        }
    }

    /**
     * Validates the logged-in user's membership by phone and, on success, stores the status in
     * preferences and picks the next screen. It reads BaseActivity.session, which BookingCheckTask
     * checks before starting it.
     */
    class MemberCheckTask extends AsyncTask<Void, Void, MemberInfo> {
        String memberCode = "";

        @Override
        protected MemberInfo doInBackground(Void... params) {
            return queryMember(params);
        }

        @Override
        protected void onPostExecute(MemberInfo result) {
            handleMemberResult(result);
        }

        public MemberCheckTask(String memberCardCompCode) {
            this.memberCode = memberCardCompCode;
        }

        protected MemberInfo queryMember(Void... params) {
            return MemberApi.validateSubService(BaseActivity.session.memberPhone);
        }

        protected void handleMemberResult(MemberInfo result) {

            // Only when the plan needs binding is the dialog left open here; each later branch
            // either closes it or starts BindMemberTask, which closes it.
            if (!"1".equals(selectedRoomType.needBindMember)) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            // The network is checked again after the request, so when connectivity is gone the
            // result is ignored and the network message is shown.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.network_info));
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return;
            } else {
                if (result == null) {
                    DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.no_result));
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    return;
                }
                if ("1".equals(result.code)) {
                    // A code "1" result with the timeout message shows the slow-network text; any
                    // other code "1" message shows the no-result text.
                    if ("网络超时".equals(result.message)) {
                        DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.network_slow_info));
                    } else {
                        DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.no_result));
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                } else if (result.code.equals("0")) {

                    // Stores availability, fee end date and level under SP_MEM_SP; commit writes
                    // them at once, before the routing below.
                    SharedPreferences sp = activity.getSharedPreferences("SP_MEM_SP", activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("SP_MEM_AVAILABLE", result.res);
                    editor.putString("SP_MEM_FEEREALENDDATE", result.expireDate);
                    editor.putString("SP_MEM_LEVEL", result.subFlag);
                    editor.commit();


                    // Level "2" goes to the member screen when the card company code is "1",
                    // otherwise to binding or booking. Level "1" goes to renewal unless available
                    // is "Y". Any other level, or no login, ends here after the loading dialog
                    // closes.
                    if (RoomTypeActivity
                            .isLogin() && "2".equals(result.subFlag)) {

                        // memberCode holds the plan's memberCardCompCode; "1" sends a level "2"
                        // member to the senior member screen with a MemberInfo2 built from session
                        // fields.
                        if (memberCode.equals("1")) {

                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            MemberInfo2 memberInfo2 = new MemberInfo2();
                            memberInfo2.memberNo = RoomTypeActivity.session.memberNo;
                            memberInfo2.id = RoomTypeActivity.session.memberId;
                            memberInfo2.bindingPhone = RoomTypeActivity.session.memberPhone;
                            memberInfo2.userName = RoomTypeActivity.session.userName;
                            memberInfo2.email = RoomTypeActivity.session.email;
                            bookingIntent.setClass(activity, MySpaceSeniorMenber.class);
                            bookingIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
                            bookingIntent.putExtra("Member", memberInfo2);
                            activity.startActivity(bookingIntent);
                        } else if ("1".equals(selectedRoomType.needBindMember)) {
                            new BindMemberTask().execute();
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            activity.startActivity(bookingIntent);
                        }

                    } else if (RoomTypeActivity.isLogin() && "1".equals(result.subFlag)
                            && !("Y").equals(result.res)) {

                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        MemberInfo2 memberInfo2 = new MemberInfo2();
                        memberInfo2.memberNo = RoomTypeActivity.session.memberNo;
                        memberInfo2.id = RoomTypeActivity.session.memberId;
                        memberInfo2.bindingPhone = RoomTypeActivity.session.memberPhone;
                        memberInfo2.userName = RoomTypeActivity.session.userName;
                        memberInfo2.email = RoomTypeActivity.session.email;
                        bookingIntent.setClass(activity, MySpaceLogined2.class);
                        bookingIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
                        bookingIntent.putExtra("Member", memberInfo2);
                        activity.startActivity(bookingIntent);

                    } else if (RoomTypeActivity.isLogin() && "1".equals(result.subFlag)
                            && "Y".equals(result.res)) {
                        if ("1".equals(selectedRoomType.needBindMember)) {
                            new BindMemberTask().execute();
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            activity.startActivity(bookingIntent);
                        }

                    } else if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                } else if (result.code.equals("-10")) {
                    // Code "-10" means the account is logged in somewhere else; every non-zero,
                    // non-"1" code closes the dialog and stops with a toast.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    DialogUtils.showLongToast(activity, "您的账号已在其他地方登录,请重新登录");
                    return;
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    DialogUtils.showLongToast(activity, "系统异常，请重试");
                    return;
                }

            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            // The task itself is passed to the dialog helper, and the dialog is kept in the shared
            // field so that later branches or BindMemberTask can close it.
            loadingDialog = DialogUtils.showSimpleLoadingDialog(activity, this);
            loadingDialog.show();
        }

    }

    /**
     * Reads the activity's launch intent on each call: types 2, 4 and 5 take a
     * HotelSearchCondition, and type 3 takes a NearbyQueryCondition. Any other type, including the
     * default 0, leaves the dates, city and conditions as they were.
     */
    final void loadSearchCondition() {
        intent = activity.getIntent();
        requestType = intent.getIntExtra("INTENT_REQUEST_KEY", 0);

        switch (requestType) {
            case 2:
                inputCondition = (HotelSearchCondition) intent
                        .getSerializableExtra("InputSubQueryCondition");
                checkInDate = inputCondition.checkInDate;
                leaveDate = inputCondition.checkOutDate;
                cityId = inputCondition.cityId;
                break;
            case 3:
                nearbyCondition = (NearbyQueryCondition) intent
                        .getSerializableExtra("nearbySubQueryCondition");
                checkInDate = nearbyCondition.checkInDate;
                leaveDate = nearbyCondition.checkOutDate;
                cityId = nearbyCondition.cityId;
                break;
            case 4:
                inputCondition = (HotelSearchCondition) intent
                        .getSerializableExtra("InputSubQueryCondition");
                checkInDate = inputCondition.checkInDate;
                leaveDate = inputCondition.checkOutDate;
                cityId = inputCondition.cityId;
                break;
            case 5:
                inputCondition = (HotelSearchCondition) intent
                        .getSerializableExtra("InputSubQueryCondition");
                checkInDate = inputCondition.checkInDate;
                leaveDate = inputCondition.checkOutDate;
                cityId = inputCondition.cityId;
                break;
            default:
                break;
        }
    }

    /**
     * Runs computeStayWeekDays and, when a guarantee is required, lists each stay weekday from
     * check-in to check-out, both included, that appears in room.week.
     */
    private boolean checkAssureWeeks(HotelRoomType room, boolean isAssure) {
        computeStayWeekDays();
        if (isAssure) {
            if (weekStart != null && weekEnd != null) {
                assureWeekDays = new ArrayList<Integer>();
                // Same-week stay: for example, Monday 1 to Thursday 4 checks 1, 2, 3 and 4, the
                // check-out day included.
                if (weekStart < weekEnd) {
                    for (Integer startDate = weekStart; startDate <= weekEnd; startDate++) {
                        isAssure = room.week.contains(startDate.toString()) ? true : false;
                        if (isAssure) {
                            assureWeekDays.add(startDate);
                        }
                    }
                } else {
                    // 跨周时，超过7的天数折回到1-7
                    for (Integer startDate = weekStart; startDate <= weekEnd + 7; startDate++) {
                        // For example, Friday 5 to Tuesday 2 loops from 5 to 9 and checks 5, 6, 7,
                        // 1 and 2. Equal start and end days also land here and loop eight times,
                        // checking the start day twice.
                        Integer weekDay = startDate > 7 ? startDate - 7 : startDate;
                        isAssure = room.week.contains(weekDay.toString()) ? true : false;
                        if (isAssure) {
                            assureWeekDays.add(weekDay);
                        }
                    }

                }
            }
        }
        // Returns the match for the last day checked, or the input flag unchanged when either
        // weekday is null.
        return isAssure;
    }

    /**
     * Returns an empty string when the stay passes, otherwise one message for the first rule
     * broken: minimum stay, maximum stay, then the order-time rule. A limit of zero or less, or a
     * stay of zero days or fewer, skips the length checks; for example, stayInMinDays "3" with a
     * 2-day stay gives the minimum-stay message.
     */
    private String checkBookingRules(HotelRoomType room) {
        String errMessage = "";
        int guestDays = NetworkUtils.getDaysBetween(checkInDate, leaveDate);

        if (!TextUtils.isEmpty(room.stayInMinDays) && guestDays > 0
                && Integer.parseInt(room.stayInMinDays) > 0 && guestDays < Integer.parseInt(room.stayInMinDays)) {
            errMessage = "此房间最少得住" + room.stayInMinDays + "天， " + "您选择的入住天数为"
                    + guestDays + "天";
        } else if (!TextUtils.isEmpty(room.stayInMaxDays) && guestDays > 0
                && Integer.parseInt(room.stayInMaxDays) > 0
                && guestDays > Integer.parseInt(room.stayInMaxDays)) {
            errMessage = "此房间最多只能住" + room.stayInMaxDays + "天， " + "您选择的入住天数为"
                    + guestDays + "天";
        } else {
            // An empty orderTimeType becomes 0, which matches no case and adds no error; 1 checks
            // orderMinDays, 2 checks orderMaxDays and 3 checks the orderMinTime to orderMaxTime
            // window.
            switch (!room.orderTimeType.equals("") ? Integer.parseInt(room.orderTimeType) : 0) {
                case 1:
                    if (!TextUtils.isEmpty(room.orderMinDays)) {
                        int advanceDays = Integer.parseInt(room.orderMinDays);
                        if (advanceDays >= 1) {
                            // The check-in date is shifted by advanceDays, and the error is set
                            // when isDateExpired reports that date as passed. The message keeps
                            // only the text after the first '-', so a yyyy-MM-dd value shows as
                            // MM-dd.
                            String latestBookDate = NetworkUtils.getOffsetDate(checkInDate,
                                    "yyyy-MM-dd", advanceDays);
                            if (NetworkUtils.isDateExpired(latestBookDate,
                                    "yyyy-MM-dd")) {
                                errMessage = "此房间最少得提前" + room.orderMinDays + "天预订,"
                                        + "最迟在"
                                        + latestBookDate
                                        .substring(latestBookDate
                                                .indexOf("-") + 1)
                                        + "日预订";
                            }
                        }
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(room.orderMaxDays)) {
                        int advanceDays = Integer.parseInt(room.orderMaxDays);
                        if (advanceDays >= 1) {
                            String earliestBookDate = NetworkUtils.getOffsetDate(checkInDate,
                                    "yyyy-MM-dd", advanceDays);
                            // The opposite test: here the error is set while the shifted date has
                            // not yet passed.
                            if (!NetworkUtils.isDateExpired(earliestBookDate,
                                    "yyyy-MM-dd")) {
                                errMessage = "此房间最多得提前" + room.orderMaxDays + "天预订,"
                                        + "最早在"
                                        + earliestBookDate
                                        .substring(earliestBookDate
                                                .indexOf("-") + 1)
                                        + "日预订";
                            }
                        }
                    }
                    break;
                case 3:
                    String closeTime = room.orderMaxTime;
                    String openTime = room.orderMinTime;
                    if (!TextUtils.isEmpty(openTime)
                            && !TextUtils.isEmpty(closeTime)) {
                        // An opening time of 0:00 is held as 24:00 for the test below and shown as
                        // 00:00 in the message.
                        if ("0:00".equals(openTime)) {
                            openTime = "24:00";
                        }
                        // This reads as (closing time passed or opening not 24:00) ? opening time
                        // passed : true. So with a midnight opening and a closing time not yet
                        // passed the booking is in range; in every other case it is in range only
                        // once the opening time has passed.
                        boolean isInTime = NetworkUtils.isDateExpired(closeTime, "HH:mm") || !"24:00".equals(openTime)
                                ? NetworkUtils.isDateExpired(openTime, "HH:mm") : true;
                        openTime = "24:00".equals(openTime) ? "00:00" : openTime;
                        if (!isInTime) {
                            errMessage = "此房间必须在" + openTime + "~" + closeTime
                                    + "之间进行预订";
                        }
                    }
                    break;
            }
        }
        return errMessage;
    }

    /**
     * Reads the search condition again, then turns both dates into weekdays 1 (Monday) to 7
     * (Sunday). Calendar numbers Sunday 1 to Saturday 7, so Sunday gives 0 and becomes 7, and
     * Wednesday gives 4 minus 1, that is 3.
     */
    private void computeStayWeekDays() {
        loadSearchCondition();
        Date inDate = StringUtils.parseDate(checkInDate, "yyyy-MM-dd");
        Date outDate = StringUtils.parseDate(leaveDate, "yyyy-MM-dd");
        Calendar inDateCalendar = Calendar.getInstance();
        inDateCalendar.setTime(inDate);
        // 0-6(星期日-星期六)，如：0表示星期日
        weekStart = inDateCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        // 0-6(星期日-星期六)，我们要将其转换为1-7(星期一—星期日)
        weekStart = weekStart == 0 ? 7 : weekStart;
        Calendar outDateCalendar = Calendar.getInstance();
        outDateCalendar.setTime(outDate);
        // 0-6(星期日-星期六)，如：0表示星期日
        weekEnd = outDateCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        // 0-6(星期日-星期六)，我们要将其转换为1-7(星期一—星期日)
        weekEnd = weekEnd == 0 ? 7 : weekEnd;
    }

    /**
     * 下载并显示房间图片
     *
     * @param url 图片路径
     */
    public void loadRoomImage(String url) {
        // -1 is LayoutParams.MATCH_PARENT, so an image with a path fills its parent both ways, and
        // FIT_XY then stretches it.
        int width = -1;
        if (url != null && !url.equals("")) {
            LayoutParams layoutParams = roomImage
                    .getLayoutParams();
            layoutParams.height = width;
            layoutParams.width = width;
            roomImage.setLayoutParams(layoutParams);
            com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
            // showImageForEmptyUri sets the image the loader shows for an empty URI, and
            // cacheOnDisk keeps downloaded images on disk.
            com.nostra13.universalimageloader.core.DisplayImageOptions options =
                    new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                            .showImageForEmptyUri(R.drawable.hotel_list_img_bg)
                            .cacheOnDisk(true)
                            .cacheOnDisk(true)
                            .build();
            // The relative path is appended to a fixed image host, and the loading listener is
            // built with this popup.
            imageLoader.displayImage("http://img.hotelpics.example/" + url, roomImage, options,
                    new AlphaAnimationTask(this));
            roomImage.setScaleType(ScaleType.FIT_XY);
        } else {
            // Without a path, the view wraps its content and shows a bundled default image, and no
            // download starts.
            LayoutParams layoutParams = roomImage
                    .getLayoutParams();
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            roomImage.setLayoutParams(layoutParams);
            roomImage
                    .setImageResource(R.drawable.hotel_roomtype_default_bg);
        }
    }
}
