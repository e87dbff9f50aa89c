/*
 * Builds the room-type rows of a hotel screen and runs the booking checks behind them. The
 * constructor reorders the room list so rooms with roomState "0" come first, and getView fills one
 * freshly inflated row per room, picking its labels from string codes and attaching a
 * BookClickListener to the row. Check-in date, check-out date and city come from the host
 * activity's intent through loadQueryCondition, and feed both the weekday test and
 * checkBookingRule. Booking then runs as a chain of AsyncTasks: PriceCheckTask re-fetches the
 * room, MemberCheckTask validates the member, and BindingCheckTask checks hotel-card binding. The
 * three tasks share the progressDialog, intent and roomType fields.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.hotel.BindingHotelMenber;
import cn.com.belvirio.activity.hotel.RoomTypeActivity;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.Campaign;
import cn.com.belvirio.activity.hotel.model.HotelCondition;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.activity.my12580.LoginHome;
import cn.com.belvirio.activity.my12580.MySpaceLogined2;
import cn.com.belvirio.activity.my12580.MySpaceSeniorMenber;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.MemberInfo;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Adapter over a room list that it reorders on construction; the row count, items and ids all come
 * from that reordered list.
 */
public class RoomListAdapter extends BaseAdapter {

    /**
     * Host screen, used for inflating rows, reading resources, reading the launch intent and
     * starting the next screen.
     */
    RoomTypeActivity activity;
    HotelCondition hotelDetail;
    /**
     * Set by loadQueryCondition for request keys 2, 4 and 5; stays null until then.
     */
    HotelSearchCondition inputCondition;
    /**
     * Set by loadQueryCondition only for request key 3.
     */
    NearbyQueryCondition nearbyCondition;
    /**
     * Room consulted by MemberCheckTask and BindingCheckTask for directSale and bindingHotelId;
     * BindingCheckTask also writes binding data into it before passing it on.
     */
    HotelRoomType roomType;
    /**
     * Progress dialog shared by the member and binding tasks: MemberCheckTask creates it, and for
     * direct-sale rooms leaves it open so BindingCheckTask can close it.
     */
    Dialog progressDialog;
    /**
     * Shared launch intent that the booking tasks fill with a target class and extras and then
     * start; branches that skip setClass start it with whatever class it already holds.
     */
    Intent intent;
    /**
     * Filled by loadQueryCondition together with the two dates below.
     */
    String city;
    /**
     * Date text in yyyy-MM-dd form, the pattern used when computeWeekdays and checkBookingRule
     * parse it.
     */
    String checkInDate;
    String checkOutDate;
    /**
     * Same list object the caller passed in, so the caller sees the reordering done by the
     * constructor.
     */
    private List<HotelRoomType> rooms;
    private OnRoomItemListener listener;
    /**
     * Rooms with roomState "0", in their original relative order; filled once by the constructor.
     */
    private ArrayList<HotelRoomType> availableRooms = new ArrayList<HotelRoomType>();
    /**
     * Rooms with any other roomState, in their original relative order.
     */
    private ArrayList<HotelRoomType> soldOutRooms = new ArrayList<HotelRoomType>();
    /**
     * Weekday numbers matched by the last isWeekdayAvailable run; in a run that wraps past Sunday
     * the values above 7 are stored as they are, without mapping back to 1..7.
     */
    ArrayList<Integer> availableDays;
    /**
     * Check-in weekday as 1 (Monday) to 7 (Sunday), set by computeWeekdays.
     */
    Integer startWeekday = null;
    Integer endWeekday = null;
    boolean checked = false;


    /**
     * Reorders rooms as a stable partition: every room whose roomState is "0" moves ahead of all
     * others, and the order within each group is kept. Example: states [1, 0, 1, 0] for rooms A,
     * B, C, D give B, D, A, C. roomState must be non-null on every room, since equals is called on
     * it.
     */
    public RoomListAdapter(RoomTypeActivity activity, List<HotelRoomType> rooms, HotelCondition hotelDetail, OnRoomItemListener listener) {
        this.listener = listener;
        this.rooms = rooms;

        // 判断房间的状态
        for (HotelRoomType room : rooms) {
            // Only the exact string "0" counts as available; any other value, including an empty
            // string, puts the room in the sold-out group.
            if (room.roomState.equals("0")) {
                availableRooms.add(room);
            } else {
                // Sold-out rooms are still listed, below the available ones, and getView greys out
                // rooms whose state is "1".
                soldOutRooms.add(room);
            }// if
        }// for
        // 清空原有数据
        this.rooms.clear();
        // 可销售房间
        if (availableRooms != null) {
            // Copying back into the same list after clear() is why the partitions are kept in
            // separate lists first.
            for (int i = 0; i < availableRooms.size(); i++) {
                this.rooms.add(availableRooms.get(i));
            }// for
        }// if

        // 售完房间
        if (soldOutRooms != null) {
            for (int i = 0; i < soldOutRooms.size(); i++) {
                this.rooms.add(soldOutRooms.get(i));
            }// for
        }// if
        this.activity = activity;
        this.hotelDetail = hotelDetail;
    }


    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return rooms.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * getView
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not consulted, so each row is
        // built from scratch and no state carries over from a recycled view.
        View view;
        RoomViewHolder holder;
        // Passing null as parent inflates the row without parent layout params.
        view = LayoutInflater.from(this.activity).inflate(R.layout.hotel_house_listitem, null);
        holder = new RoomViewHolder();

        holder.typeText = (TextView) view.findViewById(R.id.tv_hotel_house_type);
        holder.bedText = (TextView) view.findViewById(R.id.tv_hotel_bed);
        holder.broadbandText = (TextView) view.findViewById(R.id.tv_hotel_broadband_head);
        holder.priceText = (TextView) view.findViewById(R.id.tv_hotel_memberPrice);
        holder.areaText = (TextView) view.findViewById(R.id.tv_hotel_room_area);
        holder.assureText = (TextView) view.findViewById(R.id.tv_hotel_assure);
        holder.prepayText = (TextView) view.findViewById(R.id.tv_hotel_prepay);
        holder.giftText = (TextView) view.findViewById(R.id.liwu);
        holder.planText = (TextView) view.findViewById(R.id.tv_hotel_house_roomPlanName);
        holder.backPriceText = (TextView) view.findViewById(R.id.tv_hotel_memberPrice_back);
        holder.preBookLayout = (LinearLayout) view.findViewById(R.id.btn_pre_book);
        // The type area is the click target for booking; it stays a local rather than a holder
        // field.
        RelativeLayout typeLayout = (RelativeLayout) view.findViewById(R.id.room_type);
        holder.phoneCostText = (TextView) view.findViewById(R.id.tv_hotel_room_phone_cost);
        holder.cardText = (TextView) view.findViewById(R.id.tv_hotel_nomber_card);

        view.setTag(holder);

        // Built at the end from the room and the warranty flag computed below.
        BookClickListener clickLis;
        // 是否提供担保
        boolean isExistWarranty;

        // 获得房间数据
        HotelRoomType roomInfo = rooms.get(position);

        // Bed type code, parsed as an integer further down.
        String housType = roomInfo.bed;
        String roomArea = roomInfo.roomArea;
        String warranty = roomInfo.isAssure;
        // Payment-type code, compared against a fixed value to show the prepay label.
        String liwu = roomInfo.payType;
        // Guarantee display code, which decides whether the assure label is visible.
        String prepay = roomInfo.guaranteeDisplay;
        String isMemberPrice = roomInfo.memberPriceFlag;

        // roomAvgReturnPrice must be non-null; empty or "0" hides the cash-back label, and any
        // other value shows it with the amount.
        if (roomInfo.roomAvgReturnPrice.equals("") || roomInfo.roomAvgReturnPrice.equals("0")) {
            holder.backPriceText.setVisibility(View.GONE);
        } else {
            holder.backPriceText.setVisibility(View.VISIBLE);
            holder.backPriceText.setText("可返￥" + roomInfo.roomAvgReturnPrice);
        }// if

        // 会员专享
        if ("1".equals(isMemberPrice)) {
            // The same label is reused, so this overrides the cash-back text; the direct-sale
            // branch below can override it again. Example: return price "50", memberPriceFlag "1",
            // directSale "1" end with the direct-sale text, because the last write wins.
            holder.backPriceText.setVisibility(View.VISIBLE);
            holder.backPriceText.setText("会员专享");
        } // if

        // Shows the gift label when at least one campaign has non-empty content, start date and
        // end date; campaigns missing any of these are skipped, and those three fields must be
        // non-null.
        if (roomInfo.campaigns != null) {
            String message = "";
            ArrayList<Campaign> gifts = roomInfo.campaigns;
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < gifts.size(); j++) {
                Campaign campaign = gifts.get(j);
                if (!campaign.content.equals("") && !campaign.startDate.equals("") && !campaign.endDate.equals("")) {
                    holder.giftText.setVisibility(View.VISIBLE);
                    // Each qualifying campaign adds one segment of the form start-to-end, content,
                    // ending with a semicolon.
                    message = "从" + campaign.startDate + "到" + campaign.endDate + "," + campaign.content + ";";
                    sb.append(message);
                }//if
            }// for
            if (sb.length() != 0) {
                // Drops only the final separator, so two campaigns produce "segment1;segment2"
                // with no trailing semicolon.
                int index = sb.lastIndexOf(";");
                sb.deleteCharAt(index);
            }// if
        }//if

        holder.typeText.setText(roomInfo.roomChnName);

		/* 床型 */
        int bedType = 0;
        // A null or empty bed code keeps 0, which falls to default and leaves the bed label unset;
        // a non-numeric code makes parseInt throw NumberFormatException.
        if (housType != null && !housType.equals("")) {
            // Codes 1, 2 and 3 map to large bed, twin beds, or large/twin; any other number sets
            // no text.
            bedType = Integer.parseInt(housType);
        }//if
        switch (bedType) {
            case 1:
                holder.bedText.setText(" | 大床");
                break;
            case 2:
                holder.bedText.setText(" | 双床");
                break;
            case 3:
                holder.bedText.setText(" | 大/双");
                break;
            default:
                break;
        }// switch

		/* 宽带 */
        int broadband = 0;
        // A null or empty broadband code becomes 0, which here shows the no-broadband text rather
        // than leaving the label blank.
        if (roomInfo.broadband != null && !roomInfo.broadband.equals("")) {
            broadband = Integer.parseInt(roomInfo.broadband);
        }//if
        // Codes 0 to 3 are no, free, paid broadband and free wifi; other numbers set nothing.
        switch (broadband) {
            case 0:
                holder.broadbandText.setText(" | 无宽带");
                break;
            case 1:
                holder.broadbandText.setText(" | 免费宽带");
                break;
            case 2:
                holder.broadbandText.setText(" | 收费宽带");
                break;
            case 3:
                holder.broadbandText.setText(" | 免费wifi");
                break;
            default:
                break;
        }// switch

        // 价格
        holder.priceText.setText(String.valueOf(NetworkUtils
                .formatMoney(Double.parseDouble(roomInfo.memberPrice))));

        // 入住方式
        holder.planText.setText(roomInfo.ratePlanName);

        // 面积
        holder.areaText.setText(roomArea + "平米");

		/* 是否担保 */
        isExistWarranty = false;
        // Only warranty code 1 marks the room as guaranteed; code 2, other numbers and an empty
        // value leave the flag false, and non-numeric text throws.
        if (warranty != null && !warranty.equals("")) {
            switch (Integer.parseInt(warranty)) {
                case 1:
                    isExistWarranty = true;
                    // Checks the stay's weekdays against room.week; this reloads the intent extras
                    // and recomputes weekdays for every such row.
                    if (isWeekdayAvailable(roomInfo, true)) {
                        // Only the text is set here; whether the label is visible is decided by
                        // the prepay code below.
                        holder.assureText.setText("担保");
                    }//
                    break;
                case 2:
                    isExistWarranty = false;
                    break;
                default:
                    isExistWarranty = false;
                    break;
            }//switch
        }// if

        // Code 1 shows the assure label and code 2 hides it; any other code keeps the layout's
        // visibility.
        if (prepay != null && !prepay.equals("")) {
            switch (Integer.parseInt(prepay)) {
                case 1: {
                    holder.assureText.setVisibility(View.VISIBLE);
                }//
                break;
                case 2: {
                    holder.assureText.setVisibility(View.GONE);
                }//
                break;
                default:
                    break;
            }//switch
        }//if

        // Constant-first equals, so a null payType simply does not match.
        if ("302000".equals(liwu)) {
            holder.prepayText.setVisibility(View.VISIBLE);
        }//if

        // 手机话费
        if ("1".equals(roomInfo.phoneCostFlag)) {
            // The text is set in both branches, and only visibility follows the flag.
            holder.phoneCostText.setText(roomInfo.phoneCostText);
            holder.phoneCostText.setVisibility(View.VISIBLE);
        } else {
            holder.phoneCostText.setText(roomInfo.phoneCostText);
            holder.phoneCostText.setVisibility(View.GONE);
        }// if

        // State "1" recolours the cash-back label and the booking button with colour B7; other
        // sold-out states keep the normal colours.
        if (roomInfo.roomState.equals("1")) {
            holder.backPriceText.setTextColor(activity.getResources().getColor(R.color.B7));
            holder.preBookLayout.setBackgroundColor(activity.getResources().getColor(R.color.B7));
        } // if

        // 是否显示酒店直销
        if ("1".equals(roomInfo.directSale)) {
            // Shows the card label and overrides the cash-back label with the direct-sale text
            // whatever was set above.
            holder.cardText.setVisibility(View.VISIBLE);
            holder.backPriceText.setVisibility(View.VISIBLE);
            holder.backPriceText.setText("酒店直销");
        } else {
            holder.cardText.setVisibility(View.GONE);
        } // if

        // Created per row so the listener carries this room and its warranty flag.
        clickLis = new BookClickListener(this, roomInfo, isExistWarranty);

        typeLayout.setOnClickListener(clickLis);
        return view;
    }


    /**
     * 取出携带的intent参数
     */
    final void loadQueryCondition() {
        // Reads the host activity's own launch intent, so the result follows whatever the activity
        // was started with.
        Intent intent = activity.getIntent();

        // Request key 0 (absent) or an unlisted value leaves the city, dates and condition fields
        // as they were.
        int previousQueryCondition = intent.getIntExtra("INTENT_REQUEST_KEY", 0);

        switch (previousQueryCondition) {
            case 2:
                // If the extra is absent the cast yields null and the next line throws
                // NullPointerException; the request key and the extra have to be set together.
                inputCondition = (HotelSearchCondition) intent.getSerializableExtra("InputSubQueryCondition");
                checkInDate = inputCondition.checkInDate;
                checkOutDate = inputCondition.checkOutDate;
                city = inputCondition.cityName;
                break;
            case 3:
                // Nearby searches carry their dates and city in a separate condition object under
                // a different key.
                nearbyCondition = (NearbyQueryCondition) intent.getSerializableExtra("nearbySubQueryCondition");
                checkInDate = nearbyCondition.checkInDate;
                checkOutDate = nearbyCondition.checkOutDate;
                city = nearbyCondition.cityName;
                break;
            case 4:
                inputCondition = (HotelSearchCondition) intent.getSerializableExtra("InputSubQueryCondition");
                checkInDate = inputCondition.checkInDate;
                checkOutDate = inputCondition.checkOutDate;
                city = inputCondition.cityName;
                break;
            case 5:
                inputCondition = (HotelSearchCondition) intent.getSerializableExtra("InputSubQueryCondition");
                checkInDate = inputCondition.checkInDate;
                checkOutDate = inputCondition.checkOutDate;
                city = inputCondition.cityName;
                break;
            default:
                break;
        }//switch
    }//

	/* --------------- 判断入店日期是否有房 -------------- */

    /**
     * 判断入住期间的星期是否在房间的可用星期内,可用的星期存入availableDays
     *
     * @param room          房间数据
     * @param cancellateSet 是否进行判断
     * @return
     */
    private boolean isWeekdayAvailable(HotelRoomType room, boolean cancellateSet) {
        // With cancellateSet false the method returns false at once; with true, true is returned
        // only if the weekday loop never ran, that is when a weekday is null.
        boolean exist = cancellateSet;
        // 计算入店日期,离店日期对应的星期
        computeWeekdays();
        if (!cancellateSet || startWeekday == null || endWeekday == null) {
            return exist;
        }

        // Rebuilt on every full run, so it holds only the matches from the latest call.
        availableDays = new ArrayList<Integer>();

        // Same-weekday stays, such as Wednesday to Wednesday, take the wrapping branch and scan
        // eight days, 3 to 10.
        if (startWeekday < endWeekday) {
            // 起始星期在结束星期之前
            for (Integer i = startWeekday; i <= endWeekday; i++) {
                // exist is overwritten each pass, so the returned value reflects only the last
                // weekday scanned, the check-out weekday. Example: Monday (1) to Wednesday (3)
                // with week "1,2" gives availableDays [1, 2] but returns false.
                exist = room.week.contains(i.toString());
                if (exist) {
                    availableDays.add(i);
                }
            }
        } else {
            // 起始星期不在结束星期之前,跨周
            for (Integer i = startWeekday; i <= endWeekday + 7; i++) {
                // 映射恢复
                Integer temp = i > 7 ? i - 7 : i;
                // Example: Saturday (6) to Tuesday (2) scans i = 6..9, testing weekdays 6, 7, 1,
                // 2.
                exist = room.week.contains(temp.toString());
                if (exist) {
                    // The unmapped i is stored, so the example above can add 8 and 9 rather than 1
                    // and 2.
                    availableDays.add(i);
                }
            }// for
        }
        return exist;
    }


    /**
     * <p> 选择入住日期的时候的规则</p>
     *
     * @param roomInfo
     * @return 不符合规则时的提示,符合时为空串
     */
    final String checkBookingRule(HotelRoomType roomInfo) {
        // Returns the first failing rule's message, checked in order: minimum stay, maximum stay,
        // then the order-time rule; an empty string means the booking passes.
        int defaultRoomNumber = 0, bookDays;

        String message = "";
        // The night count comes from the dates set by loadQueryCondition, so those fields must be
        // loaded before this is called.
        bookDays = NetworkUtils.getDaysBetween(checkInDate, checkOutDate);
        // The minimum-stay rule is skipped when stayInMinDays is empty or zero or below, or when
        // the stay is not positive. Example: min "2" with a 1-night stay returns the minimum-stay
        // message.
        if ((!TextUtils.isEmpty(roomInfo.stayInMinDays) && bookDays > 0) && (Integer.parseInt(roomInfo.stayInMinDays) > 0)) {
            //居住时间小于房间默认的最短居住时间
            if (bookDays < Integer.parseInt(roomInfo.stayInMinDays)) {
                message = "此房间最少得住" + roomInfo.stayInMinDays + "天， 您选择的入住天数为" + bookDays
                        + "天";
                return message;
            }
        }
        // Same guards for the maximum. Example: max "7" with a 10-night stay returns the
        // maximum-stay message.
        if ((!TextUtils.isEmpty(roomInfo.stayInMaxDays) && bookDays > 0) && (Integer.parseInt(roomInfo.stayInMaxDays) > 0)) {
            //居住时间大于当前房间默认可居住的最长日期
            if (bookDays > Integer.parseInt(roomInfo.stayInMaxDays)) {
                message = "此房间最多只能住" + roomInfo.stayInMaxDays + "天， 您选择的入住天数为" + bookDays
                        + "天";
                return message;
            }
        }//if

        //房间预定规则为空时不做限制
        if (!roomInfo.orderTimeType.equals("")) {
            // orderTimeType must be non-null; 1 selects the advance-minimum rule, 2 the
            // advance-maximum rule, 3 the time window, and other numbers pass.
            defaultRoomNumber = Integer.parseInt(roomInfo.orderTimeType);
        } else {
            return message;
        }//if

        // Starts true so rules that break early leave no failure.
        boolean flagValidate = true;

        switch (defaultRoomNumber) {
            case 1:
                //最小
                if (TextUtils.isEmpty(roomInfo.orderMinDays)) break;
                if (Integer.parseInt(roomInfo.orderMinDays) < 1) break;

                //最迟可预订的日期
                String tAvailable = NetworkUtils.getOffsetDate(checkInDate, "yyyy-MM-dd", Integer.parseInt(roomInfo.orderMinDays));
                // The check-in date is shifted by minAdvanceDays and tested with isDateExpired, and
                // a true result fails the rule. An empty value or one below 1 skips the rule.
                flagValidate = NetworkUtils.isDateExpired(tAvailable, "yyyy-MM-dd");

                String backDate;
                if (flagValidate) {
                    // Keeps the text after the first hyphen, so a yyyy-MM-dd date is shown as
                    // MM-dd.
                    backDate = tAvailable.substring(tAvailable.indexOf("-") + 1);
                    message = "此房间最少得提前" + roomInfo.orderMinDays + "天预订,最迟在" + backDate + "日预订";
                    return message;
                }//if

                break;
            case 2:
                //最大
                if (TextUtils.isEmpty(roomInfo.orderMaxDays)) break;
                if (Integer.parseInt(roomInfo.orderMaxDays) < 1) break;

                tAvailable = NetworkUtils.getOffsetDate(checkInDate, "yyyy-MM-dd", Integer.parseInt(roomInfo.orderMaxDays));
                flagValidate = NetworkUtils.isDateExpired(tAvailable, "yyyy-MM-dd");

                // The maximum rule uses the opposite test. It fails when isDateExpired reports false
                // for the shifted date.
                if (!flagValidate) {
                    // Same MM-dd trimming as the minimum rule.
                    backDate = tAvailable.substring(tAvailable.indexOf("-") + 1);
                    message = "此房间最多得提前" + roomInfo.orderMaxDays + "天预订,最早在" + backDate + "日预订";
                    return message;
                }//if
                break;
            case 3:
                //截止时间

                String endLimit = roomInfo.orderMaxTime;
                String beginLimit = roomInfo.orderMinTime;

                // Both limits must be non-empty; otherwise the time window is skipped and the
                // empty message is returned.
                if (!TextUtils.isEmpty(beginLimit) && !TextUtils.isEmpty(endLimit)) {
                    // A start of "0:00" is treated as "24:00". When isDateExpired is false for the
                    // end time and the start was midnight, the check passes without testing the
                    // start. Otherwise the start time decides. "24:00" is shown as "00:00" in the
                    // message.
                    if ("0:00".equals(beginLimit)) {
                        beginLimit = "24:00";
                    }//if

                    flagValidate = NetworkUtils.isDateExpired(endLimit, "HH:mm");
                    if (flagValidate || !"24:00".equals(beginLimit)) {
                        flagValidate = NetworkUtils.isDateExpired(beginLimit, "HH:mm");
                    } else {
                        flagValidate = true;
                    }
                    if ("24:00".equals(beginLimit)) {
                        beginLimit = "00:00";
                    }
                    if (!flagValidate) {
                        message = "此房间必须在" + beginLimit + "~" + endLimit + "之间进行预订";
                        return message;
                    }//if
                }//if
                break;
            default:
                break;

        }// switch
        return message;
    }


    /**
     * <p> Computing start or the end date of the weekdays</p>
     */
    private void computeWeekdays() {
        loadQueryCondition();
        // Both dates are parsed with the same yyyy-MM-dd pattern that checkBookingRule passes to
        // the date helpers.
        Date startDate = StringUtils.parseDate(checkInDate, "yyyy-MM-dd");
        Date endDate = StringUtils.parseDate(checkOutDate, "yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(startDate);
		/* 周日为0,但是本需求中周日为7 */
        startWeekday = c.get(Calendar.DAY_OF_WEEK) - 1;
        // Calendar gives Sunday 1 to Saturday 7, so subtracting 1 yields Monday 1 to Saturday 6
        // and Sunday 0, which is remapped to 7. Example: a Sunday gives 1 - 1 = 0, stored as 7.
        startWeekday = startWeekday == 0 ? 7 : startWeekday;
        c.setTime(endDate);
        // Uses the same Calendar instance, now set to the check-out date.
        endWeekday = c.get(Calendar.DAY_OF_WEEK) - 1;
        endWeekday = endWeekday == 0 ? 7 : endWeekday;
    }


    /**
     * <p>点击预定,校验房间价格,价格不同时给予预定的提示</p>
     */
    class PriceCheckTask extends AsyncTask<String, Integer, HotelRoomType> {
        /**
         * Explicit handle on the enclosing adapter for helpers built with this task.
         */
        final RoomListAdapter adapter = RoomListAdapter.this;

        Dialog dialog = null;

        HotelRoomType room = null;

        /**
         * The room whose price was shown in the row, compared against the freshly fetched one.
         */
        public PriceCheckTask(HotelRoomType room) {
            this.room = room;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is owned by this task and closed first thing in onPostExecute.
            dialog = DialogUtils.showLoadingWithText(activity, "加载中...");
        }

        @Override
        protected HotelRoomType doInBackground(String... params) {

            // Expects six query strings in params and uses the first room of the returned list, so
            // that list must not be empty.
            return HotelApi.getRoomTypes(params[0],
                    params[1], params[2], params[3], params[4], params[5]).get(0);//返回一个房间
        }

        @Override
        protected void onPostExecute(HotelRoomType result) {
            super.onPostExecute(result);

            // Closed before any branch so that neither the price dialog nor the next screen
            // appears over it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }//if

            // 网络数据返回为空
            if (result == null) {
                DialogUtils.showLongToast(activity, activity
                        .getResources().getString(R.string.network_info));
                // 房间价格起了变化
            } else if (!result.memberPrice.equals(room.memberPrice)) {
                // 弹出提示框
                Dialog alertDialog = new Dialog(activity,
                        R.style.credit_dialog);
                // The window's layout and content are set after show(), from the window the dialog
                // returns.
                alertDialog.show();
                Window window = alertDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.x = 0;
                params.y = 0;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setGravity(Gravity.CENTER);
                window.setContentView(R.layout.dialog_input);
                TextView cusDialogTital = (TextView) window
                        .findViewById(R.id.cusdialog_title);
                TextView cusDialogContext = (TextView) window
                        .findViewById(R.id.cusdialog_context);
                Button btnConfirm = (Button) window.findViewById(R.id.btn_sure);
                Button btnCancel = (Button) window
                        .findViewById(R.id.btn_cancel);

                cusDialogTital.setText("是否继续预定");
                cusDialogContext.setText("该酒店的价格变为:" + result.memberPrice + "元");
                // 小米手机使用单独的按钮背景
                Build mBuild = new Build();
                String mManufacturer = mBuild.BRAND;
                if (mManufacturer.toLowerCase().contains("xiaomi")) {
                    btnConfirm.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
                    btnCancel.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
                }// if

                // Both listeners get this task and the dialog; the confirm listener also gets the
                // fetched room so booking can continue at the new price.
                btnConfirm.setOnClickListener(new BookConfirmClickListener(this, alertDialog, result));
                btnCancel.setOnClickListener(new DialogCancelClickListener(this, alertDialog));
            } else {

				/* 未登录 */
                if (BaseActivity.session == null) {
                    intent.setClass(activity, LoginHome.class);
                    intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");// 设置断点
                    activity.startActivity(intent);
                } else {// 已登录
                    // The room's memberPriceFlag becomes the pending action, which decides the
                    // senior-member branch in MemberCheckTask.
                    new MemberCheckTask(this.room.memberPriceFlag).execute();// 1-会员价
                }// if
            }// if
        }//onPostExecute

    }//PriceCheckTask


    /**
     * <p> 判断 会员是否有效,是否升级 </p>
     */
    class MemberCheckTask extends AsyncTask<Void, Integer, MemberInfo> {

        /**
         * Compared with "1" in the senior-member branch; it must be non-null there because equals
         * is called on it.
         */
        String pendingAction = "";

        public MemberCheckTask(String pendingAction) {
            this.pendingAction = pendingAction;
        }

        protected MemberInfo doInBackground(Void... v) {
            // Requires a logged-in session, which PriceCheckTask ensures before starting this
            // task.
            return MemberApi.validateSubService(BaseActivity.session.memCard);
        }

        @Override
        protected void onPostExecute(MemberInfo result) {

            // 判断是否是酒店直销，如果不是直接关闭对话框
            if (!"1".equals(roomType.directSale)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }// if
            }// if

            // Connectivity is checked before the result, so with no network the no-network toast
            // wins even if a result came back.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                // 无网络连接
                DialogUtils.showLongToast(activity, activity
                        .getResources().getString(R.string.network_info));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }// if
            } else if (result == null) {
                // 未获取到数据
                DialogUtils.showLongToast(activity, activity
                        .getResources().getString(R.string.no_result));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }// if
            } else if ("1".equals(result.code)) {
                // 请求失败
                if ("网络超时".equals(result.message)) {
                    DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.network_slow_info));
                } else {
                    DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.no_result));
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }// if
            } else if (result.code.equals("0")) {

                // Stores validity, expiry date and member level under fixed keys; commit writes
                // them synchronously before any branch below reads state or starts a screen.
                SharedPreferences.Editor editor = activity.getSharedPreferences(
                        "SP_MEM_SP", Context.MODE_PRIVATE).edit();
                editor.putString("SP_MEM_AVAILABLE",
                        result.res);
                editor.putString("SP_MEM_FEEREALENDDATE",
                        result.expireDate);
                editor.putString("SP_MEM_LEVEL",
                        result.subFlag);
                editor.commit();

                // 成功
                if (RoomTypeActivity.isLogin()
                        && "2".equals(result.subFlag)) {// 高级会员

                    // 获取传递进来的type
                    if (pendingAction.equals("1")) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }// if
                        MemberInfo2 member = new MemberInfo2();
                        member.userName = RoomTypeActivity.session.userName;
                        member.memberNo = RoomTypeActivity.session.memCard;
                        member.bindingPhone = RoomTypeActivity.session.memberPhone;
                        member.email = RoomTypeActivity.session.email;
                        member.level = RoomTypeActivity.session.memberLevel;
                        // The member fields are copied from the session so the next screen
                        // receives them as the Member extra.
                        intent.setClass(activity,
                                MySpaceSeniorMenber.class);
                        intent.putExtra(
                                "INTENT_KEY_BREAK_POINT",
                                "BREAK_POINT_HOTEL_BOOKING");// 设置断点
                        intent.putExtra("Member", member);
                        activity.startActivity(intent);
                    } else {
                        // 判断是否是酒店直销房间
                        if ("1".equals(roomType.directSale)) {
                            // 先检测会员是否被绑定过
                            new BindingCheckTask().execute();

                        } else {

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }// if
                            activity.startActivity(intent);
                        }// if


                    }//if

                } else if (RoomTypeActivity.isLogin()
                        && "1".equals(result.subFlag) && !"Y".equals(result.res)) {// 普通会员,非有效期
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }// if
                    MemberInfo2 member = new MemberInfo2();

                    member.userName = RoomTypeActivity.session.userName;
                    member.memberNo = RoomTypeActivity.session.memCard;
                    member.bindingPhone = RoomTypeActivity.session.memberPhone;
                    member.email = RoomTypeActivity.session.email;
                    member.level = RoomTypeActivity.session.memberLevel;
                    intent.setClass(activity, MySpaceLogined2.class);
                    intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");// 设置断点
                    intent.putExtra("Member", member);
                    activity.startActivity(intent);

                } else if (RoomTypeActivity.isLogin() && "1".equals(result.subFlag) && "Y".equals(result.res)) {
                    // 先检测会员是否被绑定过
                    if ("1".equals(roomType.directSale)) {
                        new BindingCheckTask().execute();
                    } else {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }// if
                        activity.startActivity(intent);
                    }

                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }// if
                }// if

			 /* 账号在其他地方登录 */
            } else if (result.code.equals("-10")) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }// if
                DialogUtils.showLongToast(activity, "您的账号已在其他地方登录,请重新登录");
            } else {// 系统异常
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }// if
                DialogUtils.showLongToast(activity, "系统异常，请重试");
            }

        }//onPostExecute


        @Override
        protected void onCancelled() {
            super.onCancelled();
        }


        @Override
        protected void onPreExecute() {
            // The dialog is stored in the shared field so later branches and BindingCheckTask can
            // close it; this task is passed to the helper along with the activity.
            progressDialog = DialogUtils.showSimpleLoadingDialog(activity, this);
            progressDialog.show();
        }

    }// end class

    /**
     * 校验会员和是否绑定
     */
    class BindingCheckTask extends AsyncTask<Void, Integer, ApiResult> {
        final RoomListAdapter adapter = RoomListAdapter.this;
        @Override
        protected ApiResult doInBackground(Void... v) {
            // Queries binding for the hotel of the current roomType, with the two other arguments
            // fixed.
            return MemberApi.isHotelCardBound(roomType.bindingHotelId, "", "2");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ApiResult result) {

            // Closes the dialog left open by MemberCheckTask for direct-sale rooms.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null result or code "4" falls to the else branch, which shows the server message
            // if there is one and closes the host activity.
            if (result != null && !"4".equals(result.code)) {
                // 0 - 需要绑定会员
                if ("0".equals(result.code)) {
                    intent.setClass(activity, BindingHotelMenber.class);
                    // Binding data and extra are copied into roomType before it is sent to the
                    // binding screen as an extra.
                    roomType.bindData = result.data;
                    roomType.bindExtra = result.extra;

                    intent.putExtra("hotelRoomType", roomType);
                    intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");// 设置断点
                    activity.startActivity(intent);

                } else if ("3".equals(result.code)) {
                    // Replaces the shared dialog field with a prompt that has no cancel button;
                    // its click listener receives this task.
                    progressDialog = DialogUtils.showInputDialogNoCancel(activity, "温馨提示", "升级成功会员，才能绑定更多酒店会员卡 ",
                            new MemberTypeClickListener(this));
                } else if ("2".equals(result.code)) {
                    // Code "2" skips binding and starts the prepared booking intent as is.
                    activity.startActivity(intent);
                } else if ("1".equals(result.code)) {
                    // Code "1" only shows the server message and stays on the screen.
                    DialogUtils.showLongToast(activity, result.message);
                }
            } else {
                if (result != null) {
                    DialogUtils.showLongToast(activity, result.message);
                }
                activity.finish();

            }
        }
    }

    public interface OnRoomItemListener {
        /**
         * 房间item点击回调接口
         *
         * @param position 点击的位置
         * @param layout   点击绘制的layout
         */
        void onItemView(int position, LinearLayout layout);
    }


    /**
     * Holds the row's views after lookup; getView stores it as the row's tag.
     */
    private class RoomViewHolder {

        TextView broadbandText;
        TextView priceText;
        TextView areaText;
        TextView assureText;
        TextView prepayText;
        TextView giftText;
        TextView phoneCostText;
        LinearLayout preBookLayout;
        TextView typeText;
        TextView bedText;
        TextView planText;
        TextView backPriceText;
        TextView cardText;
    }

}// end class
