/*
 * Runs a flight booking screen with two panels: a list of cabins loaded for the chosen flight, and
 * a form for passengers, contact, insurance, itinerary delivery and vouchers. onResume runs
 * FlightCabinLoadTask to fill the cabin list. Picking a cabin starts PriceRefreshTask, whose reply
 * goes to PriceChangeHandler; the handler merges the repriced fields, asks about any price change,
 * then continues through MembershipQueryTask and onFlightSelected to either a login or membership
 * screen or the slide to the form. On the form the book button validates input, builds an
 * OrderJsonBuilder and submits it with OrderSubmitTask, which opens TruePayingActivity on success.
 * The steps share the mutable flight object, the passenger adapter and several static fields, and
 * updateTotalPrice recomputes the shown total whenever passengers, insurance, vouchers or delivery
 * change.
 */
package cn.com.belvirio.activity.fight;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.CrmParams;
import cn.com.belvirio.activity.common.model.DeliveryInfo;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.common.model.RequestConfig;
import cn.com.belvirio.activity.fight.adapter.CabinAdapter;
import cn.com.belvirio.activity.fight.airport.AirportDao;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.api.PataApi;
import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.CabinServiceResult;
import cn.com.belvirio.activity.fight.model.FareGroupRequest;
import cn.com.belvirio.activity.fight.model.FlightDateRequest;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.FlightOrder;
import cn.com.belvirio.activity.fight.model.FlightQuery;
import cn.com.belvirio.activity.fight.model.FlightSearchRequest;
import cn.com.belvirio.activity.fight.model.InsuranceInfo;
import cn.com.belvirio.activity.fight.model.ItemGroup;
import cn.com.belvirio.activity.fight.model.ItineraryInfo;
import cn.com.belvirio.activity.fight.model.OrderJsonBuilder;
import cn.com.belvirio.activity.fight.model.OrderSummary;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.fight.model.TripInfo;
import cn.com.belvirio.activity.my12580.LoginHome;
import cn.com.belvirio.activity.my12580.MySpaceLogined2;
import cn.com.belvirio.activity.my12580.MySpaceSeniorMenber;
import cn.com.belvirio.activity.my12580.PayCoupons;
import cn.com.belvirio.activity.my12580.adapter.LinkmanListAdapter2;
import cn.com.belvirio.activity.my12580.adapter.PassengerSimpleAdapter;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.db.AddressDb;
import cn.com.belvirio.activity.my12580.db.PassengerDb;
import cn.com.belvirio.activity.my12580.model.Account;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.activity.my12580.model.CourierInfo;
import cn.com.belvirio.activity.my12580.model.MemberInfo;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;
import cn.com.belvirio.activity.my12580.model.Voucher;
import cn.com.belvirio.ui.CalendarUtils;
import cn.com.belvirio.ui.CardCustomEdtext;
import cn.com.belvirio.ui.CustomEText;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.PassengerCustomListView;
import cn.com.belvirio.ui.PriceCodeEncoder;
import cn.com.belvirio.utils.LogUtils;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;
import cn.com.belvirio.utils.ValidateUtils;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Implements CabinAdapter.CabinListener, so the cabin list reports a chosen cabin through
 * onCabinSelected and a tap on a cabin's rules through onCabinClick. The cabin panel views, the
 * adapter and the price handler are public static fields. Because they are static they hold the
 * views of whichever instance last ran initViews or onCreate, and keep those references until
 * another instance reassigns them.
 */
@SuppressLint("NewApi")
public class TicketBookBookingActivity extends BaseActivity implements CabinAdapter.CabinListener {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     * REQUEST_EDIT_PASSENGERS is sent by the passenger edit row, REQUEST_PICK_CONTACT by the
     * address-book row, REQUEST_VOUCHER by the voucher row and REQUEST_INSURANCE by both insurance
     * rows.
     */
    public static final int REQUEST_ADD_PASSENGER = 100;//添加乘机人
    public static final int REQUEST_EDIT_PASSENGERS = 101;//编辑乘机人
    /**
     * Static, so the cabin list, the panels and the bottom bar can be reached without an instance.
     * initViews rebinds them on every pass, so code elsewhere sees the views of the latest
     * instance only.
     */
    public static CustomListView cabinListView;  //舱位选择列表
    public static RelativeLayout cabinsContent;  //舱位选择面板
    public static RelativeLayout writeMsgContent; //填写信息面板
    public static RelativeLayout ticketTotalBottom;
    public static CabinAdapter cabinAdapter;
    /**
     * Static copy of the hasActive flag from the activeSP preferences, read in onCreate. When it
     * is true, initViews shows the activity row and sets useVoucher to "1", which makes
     * updateTotalPrice subtract the activity discount.
     */
    private static boolean hasActive;
    public static final int REQUEST_CHOOSE_LINKMAN = 102;
    public static final int REQUEST_PICK_CONTACT = 103; //选择通信录联系人
    public static final int REQUEST_CHOOSE_INSURANCE = 104;
    public static final int REQUEST_ADDRESS = 105; //选择行程单
    public static final int REQUEST_VOUCHER = 106; //选择代金券
    public static final int REQUEST_INSURANCE = 110;
    public static final int REQUEST_RESERVED = 111;
    /**
     * Public code that PriceChangeHandler handles by cancelling the running price refresh,
     * clearing priceMessage and closing messageDialog.
     */
    public static final int MSG_CANCEL_PRICE = 112;
    /**
     * what-code of the message that PriceRefreshTask.onPriceLoaded sends to priceHandler. It
     * equals PriceRefreshTask.PRICE_MESSAGE.
     */
    private static final int MSG_PRICE = 107;
    /**
     * Carries a Bundle with token, verifyNumber and phoneNo. The handler rebuilds the order with
     * these values and submits it again.
     */
    private static final int MSG_VERIFY = 109;
    /**
     * Matched in onActivityResult, where the returned Account replaces linkman and fills both
     * contact inputs.
     */
    private static final int REQUEST_LINKMAN = 200; //选择联系人
    private static final String TAG = TicketBookBookingActivity.class.getSimpleName();
    /**
     * Static. reloadViews sets it to true so that later initViews passes skip
     * passengerListView.refresh(). Because it is static, it stays true for later instances of this
     * activity in the same process.
     */
    private static boolean loaded = false;
    /**
     * Static results of the last one-way price message: the new adult and child prices as strings,
     * each empty when the reply had none, and the cashback amount and flag. The MSG_PRICE branch
     * compares them with adultPriceText, childPriceText and cashbackText to decide whether to ask
     * the user.
     */
    private static String adultPriceChange = "";
    private static String childPriceChange = "";
    private static String cashbackChange = "";
    private static String cashbackFlag = "0";
    /**
     * Set when a repriced adult or child amount parses to 0.0, which selects the reselect-cabin
     * dialog instead of the price-change dialog. It is reset at the start of every handled
     * message.
     */
    private static boolean soldOutFlag = false;
    /**
     * Created in onCreate after initViews. PriceRefreshTask posts its reply here. Being public
     * static, it is also reachable from other classes.
     */
    public static PriceChangeHandler priceHandler = null;
    public static int defaultPassengerLimit = 20;
    TextView punctualityRateView;// 准点率
    TextView unusedLabelView;
    TextView unusedView6;
    TextView unusedView7;
    TextView leaveCityView;// 出发城市
    TextView arriveCityView;// 到达城市
    TextView unusedView2;
    TextView unusedView3;
    TextView leaveTerminalView;// 出发航站楼
    TextView arriveTerminalView2;// 到达航站楼
    TextView arriveTerminalView;
    TextView destinationView;
    String leaveTerminal; // 起飞航站楼
    String arriveTerminal;// 到达航站楼
    String leaveTerminalText;
    String arriveTerminalText;
    TextView leaveTimeView;// 起飞时间
    TextView arriveTimeView;// 降落时间
    TextView unusedView5;
    TextView unusedView4;
    TextView fareView;
    TextView priceView;
    TextView oilView2;
    TextView oilTotalView;
    DecimalFormat priceFormat;
    TextView childPriceView;// 儿童价
    LayoutInflater inflater;
    LinearLayout activeLayout;
    CheckBox activeCheck;
    ImageView activeIcon;
    String activityId;
    String activityName;
    AddressDb passengerApi;
    AirportDao flightApi;
    double cabinPrice;
    View routeView;
    View routeView2;
    /**
     * onActivityResult never leaves both mailAddress and itinerary set. A non-null mailAddress
     * means courier delivery, a non-null itinerary means printing at the airport, and both null
     * means no itinerary. buildBookingCondition and updateTotalPrice choose their branch on
     * exactly this pair.
     */
    Address mailAddress; // 邮寄行程单地址
    ItineraryInfo itinerary; // 自行打印行程单
    RelativeLayout headerLayout;
    ImageView timesIcon;//转机图标
    TextView endorseButton;
    Button bookButton;
    String cabinName;
    TextView childOilView;
    LinearLayout childPriceLayout;
    TextView childFeeView;
    TextView childNoteView;
    LinearLayout childRowLayout;
    TextView adultTicketView;
    TextView childTicketView;
    TextView totalPriceView; // 总价
    TextView totalPriceView1;
    TextView totalNoteView;
    LinearLayout insureLayout; // 乘意险区域
    ImageView insureIcon;
    TextView insureCountView; // 乘意险数量
    LinearLayout insureOnLayout;
    TextView insureEmptyView;
    /**
     * Starts true. The insurance screen's result can turn it off, and so does PriceRefreshTask
     * when no insurance product is found. updateTotalPrice adds insuranceTotal only while this is
     * true and flight.sellerNote is not "0".
     */
    boolean needInsurance = true; // 是否购买乘意险
    /**
     * Price per person and per leg, in whole units. PriceRefreshTask truncates it from the first
     * insurance item's price. It stays 0 until that lookup succeeds.
     */
    public int insurancePrice = 0;// 保险价格
    public TextView saleFeeView;//保险价格
    TextView itineraryView;  // 行程单
    LinearLayout sendAreaLayout; // 快递地址
    TextView sendNameView; // 收件人
    TextView sendAreaView; // 收货区域
    TextView zipView; // 邮编
    TextView sendRootView; // 收货地址
    TextView courierFeeView;//快递费
    TextView activeNameView;
    FeeLabelHolder feeLabelHolder;
    String leaveCityName;      // 出发城市
    String arriveCityName; // 到达城市
    SharedPreferences prefs;
    CustomListView unusedCabinList;
    FlightInfo priceFlight; // 最新舱位查询结果
    StringBuffer priceMessage;
    /**
     * Replaced by each REQUEST_ADDRESS result. updateTotalPrice and buildBookingCondition read
     * courierFee and courierCode from it only while mailAddress is set.
     */
    public CourierInfo courierInfo; // 快递信息
    /**
     * In this class Account.userId holds the contact's name and userName holds the phone number.
     * validateInput replaces this object with the typed values before every order, and the book
     * button and MSG_VERIFY read it right after.
     */
    Account linkman;
    Dialog progressDialog;
    PassengerCustomListView passengerListView;
    private String memberNo = "";
    private String userId;
    private String insureId = ""; // 乘意险产品id
    private String insurancePolicy = "";//保险政策
    /**
     * Insurance lookup result. PriceRefreshTask's background step writes it, and the same task's
     * onPostExecute reads it, so the two always refer to the same refresh.
     */
    private ItemGroup priceResult;
    public SharedPreferences autoWritePrefs;
    Button spareButton;
    Button spareButton2;
    ImageView spareIcon;
    Double spareAmount;
    /**
     * The running price refresh. onCabinSelected and MSG_CANCEL_PRICE cancel it before anything
     * replaces it.
     */
    PriceRefreshTask priceTask;
    LinearLayout cashbackLayout;
    TextView cashbackView1;
    TextView cashbackView;
    LinearLayout seniorLayout;
    TextView seniorView;
    /**
     * Search condition from the intent. outbound supplies the title text and the fromCity lookup.
     * A non-null inbound makes onFlightSelected do nothing after the sold-out check.
     */
    RoundTripQuery queryCondition;
    PassengerSimpleAdapter passengerAdapter;
    private ImageView cardIcon;
    /**
     * The last built order. buildBookingCondition replaces it on every call, and OrderSubmitTask
     * and joinPassengerNames read whichever one is current.
     */
    private OrderJsonBuilder bookingCondition;
    Dialog messageDialog;
    private String contactId;
    CustomEText linkmanNameInput;// 姓名
    CustomEText linkmanPhoneInput;// 手机号
    private CardCustomEdtext cardName;
    private CardCustomEdtext cardId;
    private LinearLayout voucherLayout;
    LinkmanListAdapter2 linkmanAdapter;
    PassengerDb passengerApi2;
    ArrayList<Passenger> passengerResult;
    ArrayList<Passenger> passengerList;
    Voucher spareVoucher;
    View layoutItinerary;
    ScrollView scrollView;
    FlightInfo flight;
    FlightInfo backFlight;
    TextView voucherView;
    String flightCity;
    String spareText;
    TextView departTimeView;
    TextView arrivalTimeView;
    TextView airlinesView;
    TextView jingtingView;
    TextView cabinView;
    TextView refundView;
    private String memberNoUnused = "";
    String flightTitle = "";
    boolean spareFlag = false;
    /**
     * Voucher chosen on PayCoupons. updateTotalPrice subtracts its cardMoney, and
     * buildBookingCondition sends its code as order.creator and attaches the object as extraInfo.
     */
    Voucher selectedVoucher = null;
    String voucherMoney = "";
    ArrayList<Voucher> voucherList = new ArrayList<>();
    private String insureIdUnused = "";
    private String insurancePolicyUnused = "";
    /**
     * "1" while the activity offer applies; initViews sets it when hasActive is true. It becomes
     * "0" once a voucher is chosen. It is sent as bookingCondition.version, and updateTotalPrice
     * subtracts the activity discount only when it is "1".
     */
    String useVoucher = "0";
    String routeLabelA = "";
    String routeLabelB = "";
    /**
     * When true, WebLoadTask shows the route labels in a dialog as soon as they arrive and then
     * clears the flag.
     */
    boolean showDialogOnResult = false; // 是否在查询到中转信息后弹框
    String spareText2 = "";
    String spareText3 = "";
    boolean registeredOk = false;
    Context activityContext = this;
    String adultPriceText = ""; // 成人价
    String childPriceText = ""; // 儿童价
    String cashbackText = "0"; // 返现金额
    private String etType = "1";
    private String pathValue = "1";
    private String pageIndexValue = "0";
    /**
     * "1" lets the user pick itinerary delivery. onResume re-reads it from the PATAINVOCCE
     * preferences that onFlightSelected writes, and every one-way price reply overwrites it.
     */
    private String hasInvoice = "1"; // 是否提供行程单
    private String linkmanSaved = "";
    private String phoneSaved = "";
    String contactName = "";
    String contactPhone = "";
    /**
     * Last successful membership reply, stored by MembershipQueryTask. onFlightSelected compares
     * its res with "Y" when it decides whether to open the membership screen.
     */
    MemberInfo memberInfo = new MemberInfo();
    public boolean comeFromFlightList = false;
    public int refundType = 1;
    // 把通讯录中选中的联系人填入联系人输入框
    private Handler contactHandler = new TicketBookingHandler(this, Looper.getMainLooper());
    /**
     * Payment details shared by every order built on this screen. buildBookingCondition fills its
     * contact fields from linkmanAdapter when that adapter holds exactly one linkman.
     */
    private MemberPayInfo memberCard = new MemberPayInfo();
    /**
     * FlightCabinLoadTask's background step fills this with the route, departure date and time,
     * carrier and flight number of the current flight.
     */
    FlightQuery cabinQuery = new FlightQuery();
    boolean hasCabins = false;

    /**
     * Reads from the intent the selected flight, the return flight for round trips and the query
     * condition. The flight is required, because flight.cabin is dereferenced at once. It then
     * reads the cached contact, activity and member data from SharedPreferences and builds the
     * views. Loading of the flight data is posted only when the network is available.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(this);
        setContentView(R.layout.ticket_book_booking);
        MobclickAgent.onEvent(this, "ticket_booking_page");
        flight = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHT");
        comeFromFlightList = getIntent().getBooleanExtra("comeFromFlightList", false);
        backFlight = (FlightInfo) getIntent().getSerializableExtra("INTENT_KEY_FLIGHTBACK");
        queryCondition = (RoundTripQuery) getIntent().getSerializableExtra("FlightQueryCondition");
        etType = flight.cabin.etType;
        priceFormat = new DecimalFormat("0");
        if (getIntent().hasExtra("registerOk")) {
            registeredOk = true;
        } else {
            registeredOk = false;
        }
        flightApi = new AirportDao(this);
        prefs = getSharedPreferences("COMMON_LINK_PHONE_SP", MODE_PRIVATE);
        linkmanSaved = prefs.getString("COMMON_LINKMAN", "");
        phoneSaved = prefs.getString("COMMON_PHONE", "");
        SharedPreferences activeSP = getSharedPreferences("activeSP", MODE_PRIVATE);
        hasActive = activeSP.getBoolean("hasActive", false);
        activityId = activeSP.getString("Id", "");
        activityName = activeSP.getString("actName", "");
        String savedMemberNo = getSharedPreferences("SP_MEM_SP", MODE_PRIVATE).getString("SP_MEM_MEMNO", "");
        // The session's member number takes priority. The number saved in SP_MEM_SP is used only
        // when there is no session.
        if (session != null) {
            memberNo = session.memberNo;
        } else if (!savedMemberNo.equals("") && session == null) {
            memberNo = savedMemberNo;
        }

        // voucherMoney is read only for a known member. initViews shows the voucher row when it is
        // non-empty and the user is logged in, so this read must come before initViews.
        if (!memberNo.equals("")) {
            voucherMoney = getSharedPreferences("have_voucher", MODE_PRIVATE).getString("voucherMoney", "");
        }

        // initViews needs flight, queryCondition, the saved contact fields and voucherMoney, so
        // this call must stay after all the reads above.
        initViews();
        priceHandler = new PriceChangeHandler();
        // 网络判断
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.book_booking_root).post(new BookingLoadRunnable(this));
        } else {
            DialogUtils.showLongToast(this, "网络不给力,请帮忙检查下您的网络");
        }

        // 成人儿童价
        adultPriceText = new StringBuilder(String.valueOf(priceFormat.format(flight.cabin.price))).toString();
        // Rounded price strings kept as the baseline for later price comparisons. Pattern "0"
        // rounds to whole units, so a child price of 399.6 is saved as "400".
        childPriceText = new StringBuilder(String.valueOf(priceFormat.format(flight.cabin.childPrice))).toString();
        passengerApi2 = new PassengerDb(this);
        passengerApi = new AddressDb(this);
        autoWritePrefs = getSharedPreferences("autoWriteInfo", MODE_PRIVATE);
    }

    //返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the cabin panel leaves the screen. When the intent carried registerOk,
        // FlightQueryListActivity is started first so that the user lands on the flight list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (cabinsContent.getVisibility() == View.VISIBLE) {
                if (registeredOk) {
                    startActivity(new Intent(this, FlightQueryListActivity.class));
                    finish();
                } else {
                    finish();
                }

            } else if (writeMsgContent.getVisibility() == View.VISIBLE) {

                // Back on the form asks before leaving an unconfirmed order. The key event is
                // consumed here.
                Dialog payDialog = new Dialog(this, R.style.credit_dialog);
                payDialog.show();
                Window window = payDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.x = 0;
                params.y = 0;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setGravity(Gravity.CENTER);
                window.setContentView(R.layout.dialog_input);

                TextView titleTextView = (TextView) window
                        .findViewById(R.id.cusdialog_title);
                TextView msgTextView = (TextView) window
                        .findViewById(R.id.cusdialog_context);
                Button sureButton = (Button) window.findViewById(R.id.btn_sure);
                sureButton.setText("确定");
                Button cancelButton = (Button) window.findViewById(R.id.btn_cancel);

                titleTextView.setText("提示");
                msgTextView.setText("订单尚未确认，是否离开该界面？");

                new Build();
                // On devices whose lowercased Build.BRAND contains the given brand string, both
                // dialog buttons get the middle-button background.
                if (Build.BRAND.toLowerCase().contains("xiaomi")) {
                    sureButton.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
                    cancelButton.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
                }

                sureButton.setOnClickListener(new DialogDismissAnimateListener(this, payDialog));
                cancelButton.setOnClickListener(new DialogDismissListener(this, payDialog));
                return true;
            }
        }

        // Other keys, and Back when neither panel is visible, fall through to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds every view and fills it from flight, queryCondition and the cached contact.
     * reloadViews runs it again after repricing, so each step must tolerate a second pass over the
     * same views. It ends by computing the total and choosing which cashback, senior-discount and
     * insurance rows are visible.
     */
    private void initViews() {
        insureLayout = (LinearLayout) findViewById(R.id.ly_boat_idea); // 乘意险
        insureIcon = (ImageView) findViewById(R.id.iv_boat_idea);
        insureCountView = (TextView) findViewById(R.id.tv_boat_idea_cunt);
        insureOnLayout = (LinearLayout) findViewById(R.id.ly_boat_idea_onclick);
        insureEmptyView = (TextView) findViewById(R.id.tv_boat_idea_emputy);
        saleFeeView = (TextView) findViewById(R.id.tv_booking_saleFee);
        voucherView = (TextView) findViewById(R.id.tv_yudingdaijinquan_back);
        voucherLayout = (LinearLayout) findViewById(R.id.LL_yudingdaijinquan_back);
        cardIcon = (ImageView) findViewById(R.id.LL_yudingdaijinquan_back_line);
        scrollView = (ScrollView) findViewById(R.id.sv_ticket_info);
        childPriceLayout = (LinearLayout) findViewById(R.id.ly_child_price);
        refundView = (TextView) findViewById(R.id.tv_tiugai_price);
        cabinListView = (CustomListView) findViewById(R.id.lv_cabin_airline);
        // The voucher row appears only for a logged-in user who has a saved voucherMoney, which
        // onCreate reads before this runs.
        if (isLogin() && !voucherMoney.equals("")) {
            System.out.println("代金券预订----------" + voucherMoney);
            // 代金券
            voucherLayout.setVisibility(View.VISIBLE);
            cardIcon.setVisibility(View.VISIBLE);
        }
        cabinsContent = (RelativeLayout) findViewById(R.id.rl_cabins_content);
        writeMsgContent = (RelativeLayout) findViewById(R.id.rl_write_msg_content);
        ticketTotalBottom = (RelativeLayout) findViewById(R.id.rl_ticket_totle_botton);

        flightTitle = new StringBuilder(String.valueOf(queryCondition.outbound.airline)).append("-")
                .append(queryCondition.outbound.remark).toString();
        getTitleBar().setTitleWithBackAndPhone(flightTitle, new BackButtonClickListener(this), new BookingTelephoneDialogListener(this));

        passengerListView = (PassengerCustomListView) findViewById(R.id.custom_list_aboard);
        passengerListView.setOnPassengerClickListener(new PassengerSelectListener(this));
        passengerListView.setEmptyText(R.string.empty_text_passenger);// 没有内容

        // Only the first pass refreshes the passenger list. reloadViews sets loaded before it
        // calls back into this method.
        if (!loaded) {
            passengerListView.refresh();
        }

        flightCity = PriceCodeEncoder.encode(flight.depDate);

        // 加载联系人信息
        linkmanNameInput = (CustomEText) findViewById(R.id.et_name_linkman);// 联系人
        linkmanPhoneInput = (CustomEText) findViewById(R.id.et_phone_linkman);// 电话
        linkmanPhoneInput.setNumericInput();

        linkmanNameInput.setTitleWidthAndHint("", 0, "请输入姓名");
        linkmanPhoneInput.setTitleWidthAndHint("", 0, "用于接收通知");
        // The name and phone saved by the last onPause come first. For the phone field, a
        // logged-in member's phone is the fallback, and otherwise the field is cleared.
        if (!"".equals(linkmanSaved)) {// 缓存
            linkmanNameInput.setText(linkmanSaved);
        }

        if (!"".equals(phoneSaved)) {
            linkmanPhoneInput.setText(phoneSaved);
        } else if (isLogin()) {
            linkmanPhoneInput.setText(session.memberPhone);
        } else {
            linkmanPhoneInput.setText("");
        }

        departTimeView = (TextView) findViewById(R.id.tv_time);
        arrivalTimeView = (TextView) findViewById(R.id.tv_time_arrived);
        airlinesView = (TextView) findViewById(R.id.tv_airlines);
        jingtingView = (TextView) findViewById(R.id.tv_type_jingting);
        cabinView = (TextView) findViewById(R.id.tv_type_cabin);
        punctualityRateView = (TextView) findViewById(R.id.tv_type_zhundian);

        cabinName = flight.cabin.cabinName;// 舱位
        cabinView.setText(cabinName);
        punctualityRateView.setText("准点率" + flight.score + "%");

        // refundFee "-1" shows only the rules label and "0" shows free refund. Any other value
        // shows a starting fee, so "50" gives 退改费¥50起.
        if ("-1".equals(flight.cabin.refundFee)) {
            refundView.setText("退改签");
        } else if ("0".equals(flight.cabin.refundFee)) {
            refundView.setText("免费退票");
        } else {
            refundView.setText("退改费¥" + flight.cabin.refundFee + "起");// 退改费
        }

        departTimeView.requestFocus();
        departTimeView.setText(CalendarUtils.formatMonthDay(flight.depDate));// 出发时间
        arrivalTimeView.setText(CalendarUtils.formatMonthDay(flight.arrDate));// 到达时间
        airlinesView.setText(new StringBuilder(String.valueOf(flight.shareFlightNo))
                .append(flight.carrier).append(flight.flightNumber).toString());// 航线
        if (flight.viaPort == 1) {
            jingtingView.setText("机型" + flight.planeStyle);
        } else {
            jingtingView.setText("机型" + flight.planeStyle);
        }

        // AirportDao resolves the airport codes to display names for the two city labels.
        leaveCityName = flightApi.getAirportNameByCode(flight.depAirport);
        arriveCityName = flightApi.getAirportNameByCode(flight.arrAirport);
        leaveCityView = (TextView) findViewById(R.id.tv_leave_city);
        arriveCityView = (TextView) findViewById(R.id.tv_arrived_city);
        leaveCityView.setText(leaveCityName);// 出发城市
        arriveCityView.setText(arriveCityName);// 到达城市

        leaveTerminalView = (TextView) findViewById(R.id.tv_leave_terminal);// 出发航站楼
        arriveTerminalView2 = (TextView) findViewById(R.id.tv_arrived_terminal);// 到达航站楼

        // Only T1, T2, T3, A, B and "--" are mapped, with "--" shown as empty text. Any other
        // terminal value leaves the field as it was before, which is null on the first pass.
        if (flight.outerTerminal.equals("T1")) {
            leaveTerminal = "T1";
        } else if (flight.outerTerminal.equals("T2")) {
            leaveTerminal = "T2";
        } else if (flight.outerTerminal.equals("T3")) {
            leaveTerminal = "T3";
        } else if (flight.outerTerminal.equals("--")) {
            leaveTerminal = "";
        } else if (flight.outerTerminal.equals("A")) {
            leaveTerminal = "A";
        } else if (flight.outerTerminal.equals("B")) {
            leaveTerminal = "B";
        }

        if (flight.innerTerminal.equals("T1")) {
            arriveTerminal = "T1";
        } else if (flight.innerTerminal.equals("T2")) {
            arriveTerminal = "T2";
        } else if (flight.innerTerminal.equals("T3")) {
            arriveTerminal = "T3";
        } else if (flight.innerTerminal.equals("--")) {
            arriveTerminal = "";
        } else if (flight.innerTerminal.equals("A")) {
            arriveTerminal = "A";
        } else if (flight.innerTerminal.equals("B")) {
            arriveTerminal = "B";
        }
        leaveTerminalView.setText(leaveTerminal);// 设置出发航站楼
        arriveTerminalView2.setText(arriveTerminal);// 设置到达航站楼

        leaveTimeView = (TextView) findViewById(R.id.tv_leave_time);
        arriveTimeView = (TextView) findViewById(R.id.tv_arrived_time);
        leaveTimeView.setText(flight.depTime);
        // arrTime goes through PriceCodeEncoder.cut with 0 and 5 before display, while depTime is
        // shown unchanged.
        String actual = PriceCodeEncoder.cut(flight.arrTime, 0, 5);
        arriveTimeView.setText(actual);

        totalPriceView1 = (TextView) findViewById(R.id.tv_ticket_totle_price1);
        totalPriceView = (TextView) findViewById(R.id.tv_ticket_totle_price);
        fareView = (TextView) findViewById(R.id.tv_preferential_price);
        priceView = (TextView) findViewById(R.id.tv_ticket_price);
        oilView2 = (TextView) findViewById(R.id.tv_ticket_oil);
        oilTotalView = (TextView) findViewById(R.id.tv_preferential_price2);
        fareView.setText("¥" + priceFormat.format(flight.cabin.price));
        // priceView shows refundRule, oilView2 shows refundRule plus changeRule, and oilTotalView
        // shows all three parts. PriceChangeHandler stores @AIRPORTFEE in refundRule and @FUELTAX
        // in changeRule. With 800, 50 and 60 the labels read ¥800, ¥50, ¥110 and ¥910. These
        // string fields are parsed with Double.parseDouble, so they must hold numbers.
        priceView.setText("¥" + priceFormat.format(Double.parseDouble(flight.refundRule)));
        oilView2.setText("¥" + priceFormat.format(Double.parseDouble(flight.changeRule) + Double.parseDouble(flight.refundRule)));
        parseRate(flight.cabin.discount); // 折扣
        oilTotalView.setText("¥" + priceFormat.format(flight.cabin.price + Double.parseDouble(flight.refundRule)
                + Double.parseDouble(flight.changeRule)));
        childPriceView = (TextView) findViewById(R.id.tv_preferential_price_child);
        childOilView = (TextView) findViewById(R.id.tv_ticket_oil_child);
        // A child price of exactly 0.0 shows "--". validateInput then rejects child passengers for
        // this cabin.
        if (flight.cabin.childPrice == 0.0) {
            childPriceView.setText("--");
        } else {
            childPriceView
                    .setText("¥" + priceFormat.format(flight.cabin.childPrice));
        }
        // sellerCode holds the child @FUELTAX amount from PriceChangeHandler, shown as an add-on
        // to the child fare.
        childOilView.setText("+¥"
                + priceFormat.format(Double.parseDouble(flight.sellerCode)));

        activeNameView = (TextView) findViewById(R.id.tv_yudingdaijinquan_active);
        activeLayout = (LinearLayout) findViewById(R.id.ly_about_active);
        activeCheck = (CheckBox) findViewById(R.id.chk_boat_active);
        activeIcon = (ImageView) findViewById(R.id.iv_vouchera_active);
        // The activity offer switches useVoucher to "1". A later voucher choice in
        // onActivityResult unchecks activeCheck and resets useVoucher to "0".
        if (hasActive) {
            activeLayout.setVisibility(View.VISIBLE);
            activeIcon.setVisibility(View.VISIBLE);
            activeNameView.setText(activityName);
            useVoucher = "1";
        }
        activeCheck.setOnCheckedChangeListener(new CouponCheckedListener(this));

        itineraryView = (TextView) findViewById(R.id.tv_ad_xingcheng);
        sendAreaLayout = (LinearLayout) findViewById(R.id.ly_send_area);
        sendNameView = (TextView) findViewById(R.id.tv_send_name);// 收件人
        sendAreaView = (TextView) findViewById(R.id.tv_send_area);
        zipView = (TextView) findViewById(R.id.tv_address_zip);
        sendRootView = (TextView) findViewById(R.id.tv_send_root);

        courierFeeView = (TextView) findViewById(R.id.tv_booking_courierFee);
        layoutItinerary = findViewById(R.id.layout_xingcheng);
        layoutItinerary.setOnClickListener(new AddItineraryClickListener(this));//行程单
        // hasInvoice starts as "1", so the itinerary row is clickable on the first pass. onResume
        // and the price handler change it afterwards.
        if (hasInvoice.equals("1")) { //行程单是否可点击
            layoutItinerary.setClickable(true);
        } else {
            layoutItinerary.setClickable(false);
        }

        // On the first pass passengerAdapter is still null, so the total and the insurance count
        // show 0.
        if (passengerAdapter != null) {
            updateTotalPrice(passengerAdapter.passengers);
        } else {
            updateTotalPrice((ArrayList<Passenger>) null);
        }
        cardName = (CardCustomEdtext) findViewById(R.id.ext_card_person_name);
        cardId = (CardCustomEdtext) findViewById(R.id.ext_card_person_id);

        bookButton = (Button) findViewById(R.id.btn_booking_ok);

        timesIcon = (ImageView) findViewById(R.id.img_center_times);//转机按钮
        timesIcon.setClickable(false);
        // A non-zero viaPort turns the transfer icon clickable with its active image and posts
        // BookingRunnable to the root view. A zero viaPort keeps the inactive image and no
        // listener.
        if ((flight.viaPort != 0) && !TextUtils.isEmpty(String.valueOf(flight.viaPort))) {
            timesIcon.setClickable(true);
            timesIcon.setBackgroundResource(R.drawable.fight_order_write_icon_jt);//可以点击的转机图片
            findViewById(R.id.book_booking_root).post(new BookingRunnable(this));
            timesIcon.setOnClickListener(new BookingRootClickListener(this));
        } else {
            timesIcon.setBackgroundResource(R.drawable.fight_order_write_icon); //不可以点击的转机图片
            timesIcon.setClickable(false);
        }

        endorseButton = (TextView) findViewById(R.id.bt_child_endorse); // 退改签
        endorseButton.setOnClickListener(new BookingCheckClickListener(this));
        // The total text is normalised with StringUtils.removeZeroFraction, the same step
        // updateTotalPrice applies at its end.
        String totalText = totalPriceView.getText().toString();// 获取总金额
        totalPriceView.setText(StringUtils.removeZeroFraction(totalText));

        cashbackText = flight.cabin.cashback;
        cashbackLayout = (LinearLayout) findViewById(R.id.ly_ticket_back_money1);
        cashbackView1 = (TextView) findViewById(R.id.tv_ticket_back_money1);
        cashbackView = (TextView) findViewById(R.id.tv_ticket_back_money);// 可返多少钱
        seniorLayout = (LinearLayout) findViewById(R.id.ly_ticket_senior);
        seniorView = (TextView) findViewById(R.id.tv_ticket_senior);
        // Cabins whose acType is 0003500008 show the senior row with the cashback amount and hide
        // the cashback row. Other cabins show cashback only to logged-in users, and only when
        // cashback is not "0" and acFlag is "1".
        if ("0003500008".equals(flight.cabin.acType)) {
            seniorLayout.setVisibility(View.VISIBLE);
            seniorView.setText("已优惠¥" + flight.cabin.cashback);
            cashbackLayout.setVisibility(View.GONE);
            cashbackView.setVisibility(View.GONE);
        } else {
            seniorLayout.setVisibility(View.GONE);
            // 是否可返
            if (isLogin() && !flight.cabin.cashback.equals("0")
                    && flight.cabin.acFlag.equals("1")) {
                cashbackLayout.setVisibility(View.VISIBLE);
                cashbackView1.setText("¥" + flight.cabin.cashback);
                cashbackView.setVisibility(View.VISIBLE);
                // The refundable amount starts at 0 here. updateTotalPrice fills it in for acType
                // 0003500007 once the number of adults is known.
                cashbackView.setText("可返0元");
            } else {
                cashbackLayout.setVisibility(View.GONE);
                cashbackView.setVisibility(View.GONE);
            }
        }
        // A sellerNote of "0" hides the insurance row. PriceRefreshTask sets sellerNote to "0"
        // when the insurance lookup returns a failing code.
        if ("0".equals(flight.sellerNote)) {//是否有乘意险
            insureLayout.setVisibility(View.GONE);
            insureIcon.setVisibility(View.GONE);
        } else {
            insureLayout.setVisibility(View.VISIBLE);
            insureIcon.setVisibility(View.VISIBLE);
        }
    }

    // 取得乘机人列表和默认联系人
    public void loadPassengersAndLinkman() {
        // Loads the default ticket passengers from PassengerDb, using the member id, or an empty
        // id when nobody is logged in. It also loads the default contact. When a passenger list
        // already exists the new passengers are appended to it; otherwise they create the adapter.
        // Any exception is printed and ignored, so whatever loaded before the exception stays in
        // place.
        String memberId = isLogin() ? session.memberNo : "";

        try {
            passengerResult = PassengerDb.listTicketDefaults(memberId);
            if (!passengerResult.isEmpty()) {
                if (passengerList == null) {
                    passengerList = passengerResult;
                    passengerAdapter = new PassengerSimpleAdapter(this, passengerList);
                    passengerListView.setPassengerAdapter(passengerAdapter);
                } else {
                    passengerList.addAll(passengerResult);
                    passengerListView.refresh();
                }

                updateTotalPrice(passengerList);
            }
            Passenger defaultLinkman = PassengerDb.findLinkmanDefault();
            if (defaultLinkman != null) {

                // The contact's name comes from lastName when that is set, and from name
                // otherwise. The telephone becomes the phone.
                if (defaultLinkman.lastName.equals("")) {
                    linkman = new Account();
                    linkman.userId = defaultLinkman.name;
                    linkman.userName = defaultLinkman.telephone;
                } else {
                    linkman = new Account();
                    linkman.userId = defaultLinkman.lastName;
                    linkman.userName = defaultLinkman.telephone;
                }
                // An empty LinkmanListAdapter2 is created if none exists yet.
                // buildBookingCondition copies a contact from it only when it holds exactly one
                // entry.
                if (linkmanAdapter == null) {
                    linkmanAdapter = new LinkmanListAdapter2(this);
                }

                linkmanNameInput.setText(linkman.userId);
                linkmanPhoneInput.setText(linkman.userName);
                updateTotalPrice(passengerList);
            }
            updateTotalPrice(passengerList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 计算总价
    public void updateTotalPrice(ArrayList<Passenger> passengers) {
        // Outbound price per person: an adult pays cabin price + refundRule + changeRule, and a
        // child pays childPrice + sellerCode. For example 800 + 50 + 60 = 910 and 400 + 0 = 400,
        // so two adults and one child come to 2220 before insurance, discounts and the courier
        // fee.
        double adultPrice = flight.cabin.price + Double.parseDouble(flight.refundRule) + Double.parseDouble(flight.changeRule);
        double childPrice = flight.cabin.childPrice + Double.parseDouble(flight.sellerCode);
        // A null list skips everything below and shows 0 for both the insurance count and the
        // total.
        if (passengers != null) {
            double totalFare = 0.0;
            // The child price row is hidden first and shown again as soon as a non-adult passenger
            // appears. Any type other than the adult code is priced as a child.
            childPriceLayout.setVisibility(View.GONE);
            for (Passenger passenger : passengers) {
                totalFare += "0002300001".equals(passenger.type) ? adultPrice : childPrice;
                if (!"0002300001".equals(passenger.type)) {
                    childPriceLayout.setVisibility(View.VISIBLE);
                }
            }
            // 活动减免：参加活动时按乘意险价格扣减
            double activityDiscount;
            // The activity discount is computed exactly like insuranceTotal below: insurancePrice
            // times passengers, doubled for round trips. For example 20 × 2 × 3 = 120. It is
            // subtracted whenever useVoucher is "1".
            if (passengers.size() != 0 && useVoucher.equals("1")) {
                if (backFlight != null) {
                    activityDiscount = insurancePrice * 2 * passengers.size();
                } else {
                    activityDiscount = insurancePrice * passengers.size();
                }
            } else {
                activityDiscount = 0.0;
            }
            double insuranceTotal;
            if (passengers.size() != 0) {
                if (backFlight != null) {
                    insuranceTotal = insurancePrice * 2 * passengers.size();
                } else {
                    insuranceTotal = insurancePrice * passengers.size();
                }
            } else {
                insuranceTotal = 0.0;
            }

            // countPassengers walks passengerAdapter.passengers, so these counts need the adapter
            // to exist.
            int adultSize = countPassengers(passengers, "0002300001");// 成人数量
            int childSize = countPassengers(passengers, "0002300002"); // 儿童数量
            String adultText = new StringBuilder(String.valueOf(adultSize)).append("成人*").append(adultPrice).toString();
            // For a round trip each passenger also pays the return leg, priced from backFlight
            // with the same formula, so a 910 + 880 adult counts 1790.
            if (backFlight != null) {
                // 往返
                double backAdultBase = backFlight.cabin.price + Double.parseDouble(backFlight.refundRule);
                double backAdultPrice = Double.parseDouble(backFlight.changeRule) + backAdultBase;
                double backChildBase = backFlight.cabin.childPrice;
                double backChildPrice = Double.parseDouble(backFlight.sellerCode) + backChildBase;
                for (Passenger p : passengers) {
                    totalFare += "0002300001".equals(p.type) ? backAdultPrice : backChildPrice;
                }
                String roundTripText = new StringBuilder(String.valueOf(adultSize)).append("成人*").append(adultPrice + backAdultPrice).toString();
                if (childSize > 0) {
                    new StringBuilder(String.valueOf(roundTripText)).append("+").append(childSize).append("儿童*")
                            .append(childPrice + backChildPrice).toString();
                }
            } else if (childSize > 0) {
                new StringBuilder(String.valueOf(adultText)).append("+").append(childSize).append("儿童*")
                        .append(childPrice).toString();
            }
            // 邮寄行程单的快递费
            double courierFee = 0.0;
            // The courier fee counts only for mailed itineraries, where mailAddress is set and
            // itinerary is null. Its string value is parsed from courierInfo.
            if (mailAddress != null && itinerary == null) {
                courierFee = Double.valueOf(courierInfo.courierFee);
            }
            // The double is written straight into the label. A 50 voucher on 2220 with no discount
            // or courier fee shows "2170.0" before the final formatting.
            if (selectedVoucher != null) {
                if (!selectedVoucher.cardMoney.equals("")
                        && !selectedVoucher.cardMoney.equals("0.0")) {
                    totalPriceView.setText("" + (totalFare - Double.parseDouble(selectedVoucher.cardMoney) - activityDiscount + courierFee));
                }
            } else {
                totalPriceView.setText("" + (totalFare - activityDiscount + courierFee));
            }
            // With insurance the total is rewritten to include insuranceTotal. For one way with
            // three passengers at 20, 2220 + 60 = 2280. The count shown is passengers times legs.
            if (needInsurance && !"0".equals(flight.sellerNote)) {// 购买乘意险时加上保险费用
                if (backFlight != null) {
                    insureCountView.setText(String.valueOf(passengers.size() * 2));
                } else {
                    insureCountView.setText(String.valueOf(passengers.size()));
                }
                if (selectedVoucher != null && !selectedVoucher.cardMoney.equals("")) {
                    totalPriceView.setText("" + (courierFee + (totalFare + insuranceTotal - Double.parseDouble(selectedVoucher.cardMoney) - activityDiscount)));
                } else {
                    totalPriceView.setText("" + (courierFee + (totalFare + insuranceTotal - activityDiscount)));
                }
            }
            // The label holds text such as "2280.0", which is passed through
            // StringUtils.removeZeroFraction. OrderSubmitTask submits this displayed text as the
            // order total, so a change to this formatting also changes what is sent.
            String totalText = totalPriceView.getText().toString();
            totalPriceView.setText(StringUtils.removeZeroFraction(totalText));

            // For acType 0003500007 the refundable amount is the cashback per adult times the
            // number of adults. A cashback of 30 with two adults passes 60.0 to
            // NetworkUtils.formatMoney.
            if (isLogin() && "0003500007".equals(flight.cabin.acType)
                    && !flight.cabin.cashback.equals("0") && flight.cabin.acFlag.equals("1")) {
                cashbackView.setVisibility(View.VISIBLE);
                Double cashback = Double.valueOf(flight.cabin.cashback);
                cashbackView1.setText("¥" + NetworkUtils.formatMoney(cashback.doubleValue()));
                cashbackView.setText("可返" + NetworkUtils.formatMoney(cashback.doubleValue() * adultSize) + "元");
            }
            return;
        }
        // 没有乘机人
        insureCountView.setText("0");
        totalPriceView.setText("0");
    }

    /**
     * Counts the passengers whose type equals passengerType by walking
     * passengerAdapter.passengers, so the adapter must be non-null whenever this is called.
     */
    private int countPassengers(ArrayList<Passenger> passengers, String passengerType) {//计算成人和儿童人数
        int counter = 0;

        for (Passenger passenger : passengerAdapter.passengers) {
            if (passengerType.equals(passenger.type)) { // 0002300001 成人  0002300002 儿童
                counter++;
            }
        }

        return counter;
    }

    /**
     * Opens ChoosePassengerActivity with the outbound seat count, the return seat count for round
     * trips, and a copy of the current passengers. The edited list comes back as
     * REQUEST_EDIT_PASSENGERS.
     */
    public void onPassengerBtnClickedHandler(View view) {
        switch (view.getId()) {
            case R.id.ly_edit_passenger: {// 跳转到选择乘机人界面
                Intent intent = new Intent(this, ChoosePassengerActivity.class);
                intent.putExtra("flightPS", flight.cabin.seatCount);
                if (backFlight != null) {
                    intent.putExtra("flightBackPS", backFlight.cabin.seatCount);
                }
                intent.putExtra("INTENT_KEY_PASSENGERINFOLINKEDLIST", getPassengerList());
                startActivityForResult(intent, REQUEST_EDIT_PASSENGERS);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns a new LinkedList holding the adapter's passengers, or an empty list when there is no
     * adapter or it holds no passengers. As a side effect passengerList is pointed at the
     * adapter's list.
     */
    final LinkedList<Passenger> getPassengerList() {// 取得乘机人列表
        LinkedList<Passenger> list = new LinkedList<>();

        if (passengerAdapter != null) {
            passengerList = passengerAdapter.passengers;
            if (passengerList != null && passengerList.size() != 0) {
                for (Passenger p : passengerList) {
                    list.add(p);
                }
                return list;
            }
        }

        return list;
    }

    /**
     * Handles the insurance rows, the refund-rules row, the address-book picker and the voucher
     * row. Each insurance row opens BaoXianActivity with the passenger count ("1" when there is no
     * adapter), the current choice, the per-person price and the policy text. The choice comes
     * back as REQUEST_INSURANCE.
     */
    public void onLinkmanBtnClickedHandler(View view) {
        switch (view.getId()) {
            case R.id.ly_boat_idea: { // 保险
                MobclickAgent.onEvent(this, "ticket_booking_buy_insure");
                Intent intent = new Intent(this, BaoXianActivity.class);
                String insureMultiple = "1";
                if (passengerAdapter != null) {
                    if (passengerAdapter.passengers != null) {
                        insureMultiple = String.valueOf(passengerList.size());
                    }
                } else {
                    insureMultiple = "1";
                }
                intent.putExtra("insureCunt", insureMultiple);
                intent.putExtra("needBaoxian", needInsurance);
                intent.putExtra("saleFee", insurancePrice);
                intent.putExtra("insurancePolicy", insurancePolicy);
                startActivityForResult(intent, REQUEST_INSURANCE);
                break;
            }
            case R.id.rl_below_money_iv: { // 退改签
                // refundType 3 makes showRefundDialog prefix the title for acType 0003500008
                // cabins. Type 1 shows the plain adult rules.
                if ("0003500008".equals(flight.cabin.acType)) {
                    refundType = 3;
                } else {
                    refundType = 1;
                }
                new RefundRuleTask().execute(new String[]{flight.cabin.code});
                break;
            }
            case R.id.ly_choose_linkman1: { // 选择通讯录
                MobclickAgent.onEvent(this, "ticket_booking_address_book");
                // Clears the previous pick so that the picker result starts from empty name and
                // phone values.
                contactName = "";
                contactPhone = "";
                // ACTION_PICK on the contacts content URI. The chosen contact's URI comes back
                // under REQUEST_PICK_CONTACT.
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setData(Uri.parse("content://com.android.contacts/contacts"));
                startActivityForResult(intent, REQUEST_PICK_CONTACT);
                break;
            }
            case R.id.ly_boat_idea_onclick: { // 保险
                MobclickAgent.onEvent(this, "ticket_booking_buy_insure");
                Intent intent = new Intent(this, BaoXianActivity.class);
                intent.putExtra("insureCunt", passengerAdapter != null && passengerAdapter.passengers != null
                        ? String.valueOf(passengerList.size()) : "1");
                intent.putExtra("needBaoxian", needInsurance);
                intent.putExtra("saleFee", insurancePrice);
                intent.putExtra("insurancePolicy", insurancePolicy);
                startActivityForResult(intent, REQUEST_INSURANCE);
                break;
            }
            case R.id.LL_yudingdaijinquan_back: { // 代金券
                MobclickAgent.onEvent(this, "ticket_booking_coupons");
                Intent intent = new Intent(this, PayCoupons.class);
                // The current voucher is passed along so that PayCoupons receives the existing
                // selection.
                intent.putExtra("INTENT_KEY_COUPONS_TYPE", selectedVoucher);
                startActivityForResult(intent, REQUEST_VOUCHER);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Book button handler. It validates the form, enforces the passenger limits, disables the
     * button against repeated taps and submits the order. onResume and most failed submissions
     * enable the button again.
     */
    public void onBtnClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_booking_ok:
                if (validateInput()) {
                    // At most 9 passengers go in one order. Seat counts are then checked for each
                    // leg, with "A" read as 9. For example, seatCount "3" with 4 passengers shows
                    // 舱位不足 and stops. Any other non-numeric count would make Integer.parseInt
                    // throw.
                    if (9 < passengerList.size()) {
                        DialogUtils.showInputDialog(activityContext, "温馨提示",
                                "一个订单最多支持9个乘机人", null);
                        break;
                    }
                    // 舱位不足时不允许预订
                    if (Integer.parseInt(flight.cabin.seatCount.equals("A") ? "9" : flight.cabin.seatCount) < passengerList.size()) {
                        DialogUtils.showInputDialog(activityContext, "温馨提示", "舱位不足", null);
                        break;
                    }
                    // 返程舱位不足
                    if (backFlight != null && Integer.parseInt(backFlight.cabin.seatCount.equals("A") ? "9" : backFlight.cabin.seatCount) < passengerList.size()) {
                        DialogUtils.showInputDialog(activityContext, "温馨提示", "舱位不足", null);
                        break;
                    }

                    if (bookButton.isEnabled()) {
                        bookButton.setEnabled(false); // 禁用按钮
                    }

                    // buildBookingCondition runs first, and then the contact fields are
                    // overwritten from linkman, which validateInput has just rebuilt from the
                    // form.
                    bookingCondition = buildBookingCondition();
                    bookingCondition.order.paymentInfo.linkUser = linkman.userId;
                    bookingCondition.order.priceInfo.orderCustomer = linkman.userId;
                    bookingCondition.order.paymentInfo.mobilePhone = linkman.userName;
                    bookingCondition.order.priceInfo.orderTel = linkman.userName;
                    bookingCondition.order.paymentInfo.passCode = "";

                    new OrderSubmitTask().execute(); // 提交订单
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks, in this order: passengers, empty name, empty phone, name format, rare characters,
     * mobile format, the courier address's area code, then the child rules. Only the first failure
     * is shown, in a dialog. On success it rebuilds linkman from the form and copies the phone
     * onto every passenger.
     */
    private boolean validateInput() { // 验证姓名，电话，乘机人
        boolean valid = false;
        if (validatePassengers()) {
            String linkmanName = linkmanNameInput.getText().toString();
            String linkmanPhone = linkmanPhoneInput.getText().toString();

            boolean nameFlag = ValidateUtils.isValidName(linkmanName);
            boolean validatePhone = ValidateUtils.isValidMobile(linkmanPhone);

            if (linkmanName.equals("")) {
                DialogUtils.showInputDialog(activityContext, "温馨提示", "请添加联系人", null);
            } else if (linkmanPhone.equals("")) {
                DialogUtils.showInputDialog(activityContext, "温馨提示", "请添加联系电话", null);
            } else if (!nameFlag) {
                linkmanNameInput.requestFocus();
                DialogUtils.showInputDialog(activityContext, "温馨提示", "姓名格式错误", null);
            } else if (ValidateUtils.checkRareChars(linkmanName) != "") {
                DialogUtils.showInputDialog(activityContext, "温馨提示", ValidateUtils.checkRareChars(linkmanName), null);
            } else if (!validatePhone) {
                linkmanPhoneInput.requestFocus();
                DialogUtils.showInputDialog(activityContext, "温馨提示", "请输入正确的手机号码", null);
            } else if (mailAddress != null && itinerary == null
                    && "".equals(mailAddress.demarcationCode)) {
                // 地址验证
                DialogUtils.showInputDialog(activityContext, "温馨提示",
                        "行程单地址存在问题，请重新新建", null);
            } else {
                // linkman now holds the typed name and phone. The book button and MSG_VERIFY read
                // it right after this method returns true.
                linkman = new Account();
                linkman.userId = linkmanName;
                linkman.userName = linkmanPhone;

                // Every passenger gets the contact phone as telephone, so the submitted passengers
                // share one number.
                if (linkman != null && passengerAdapter != null
                        && passengerAdapter.passengers != null) {
                    for (int i = 0; i < passengerAdapter.passengers.size(); i++) {
                        passengerAdapter.passengers.get(i).telephone = linkman.userName;
                    }
                }

                // 特价票或无儿童价时不允许儿童乘机人
                if (flight.cabin.isSpecial == 1 || (backFlight != null && backFlight.cabin.isSpecial == 1) || flight.cabin.childPrice == 0.0) {
                    // For a special fare on either leg, or for a cabin whose child price is 0.0,
                    // the first non-adult passenger stops validation. It gets the sold-out message
                    // when the child price is 0.0 and the special-fare message otherwise.
                    for (Passenger p : passengerAdapter.passengers) {
                        if ("0002300001".equals(p.type)) {
                            continue;
                        }
                        if (flight.cabin.childPrice == 0.0) {
                            DialogUtils.showInputDialog(activityContext,
                                    "温馨提示", "该舱位儿童票已经售完,请选择其他航班或舱位!", null);
                            return valid;
                        }
                        DialogUtils.showInputDialog(activityContext,
                                "温馨提示", "特价票暂不支持儿童乘机人", null);
                        return valid;
                    }
                }

                valid = true;
            }
        }
        return valid;
    }

    /**
     * Requires at least one adult and at most two children per adult. One adult with three
     * children fails because 1 × 2 < 3, while two adults with four children pass. Children alone
     * get a message of their own. A missing or empty adapter shows the choose-passengers prompt.
     */
    private boolean validatePassengers() {// 验证乘机人
        boolean valid = false;
        if (passengerAdapter != null && passengerAdapter.passengers.size() != 0) {
            String adultName = null;

            // 判断成人和儿童数量
            int childSize = 0;
            int adultSize = 0;

            for (Passenger p : passengerAdapter.passengers) {
                if ("0002300001".equals(p.type)) {
                    adultSize++;
                    adultName = p.name;
                    String credentialType = p.credentialType;        // 证件类型
                    String credentialNo = p.credentialNo;          // 证件号码
                    continue;
                }
                childSize++;
            }
            // Each child's guardianName is set to the last adult in list order, or to empty text
            // when there is no adult. The adult check below still rejects that second case.
            for (Passenger c : passengerAdapter.passengers) {
                if (!"0002300001".equals(c.type)) {
                    c.guardianName = adultName == null ? "" : adultName;// 陪同成人姓名
                }
            }
            if (adultSize == 0 && childSize > 0) {
                DialogUtils.showInputDialog(activityContext, "温馨提示",
                        "儿童不能单独订票，需有成人陪伴", null);
                return valid;
            }
            if (adultSize == 0) {
                DialogUtils.showInputDialog(activityContext, "温馨提示", "请选择乘机人", null);
                return valid;
            }
            if (adultSize * 2 < childSize) {
                DialogUtils.showInputDialog(activityContext, "温馨提示",
                        "一个成人最多可带两个儿童", null);
                return valid;
            }
            return true;
        }
        DialogUtils.showInputDialog(activityContext, "温馨提示", "请选择乘机人", null);
        return valid;
    }

    /**
     * Creates a new OrderJsonBuilder on every call and stores it in bookingCondition, replacing
     * any earlier one. linkman must already be set, because its phone is read for the insurance
     * contact, and passengerAdapter must exist.
     */
    private OrderJsonBuilder buildBookingCondition() {
        bookingCondition = new OrderJsonBuilder();

        // Copies the contact into memberCard only when linkmanAdapter holds exactly one linkman.
        // confirmCode receives that contact's phone as well.
        if (linkmanAdapter != null && linkmanAdapter.linkmen.size() == 1) {// 只选了一个联系人
            memberCard.linkUser = linkmanAdapter.linkmen.get(0).userId;
            memberCard.mobilePhone = linkmanAdapter.linkmen.get(0).userName;
            memberCard.confirmCode = linkmanAdapter.linkmen.get(0).userName;
        }

        // The FlightOrder is built from the current flight and the adapter's passengers.
        // memberCard is reused as its payment info, so values set on it in earlier calls carry
        // over.
        FlightOrder order = new FlightOrder(flight, passengerAdapter.passengers, new CrmParams());
        order.paymentInfo = memberCard;
        // The voucher code travels as order.creator.
        if (selectedVoucher != null) {
            order.creator = selectedVoucher.code;
        }
        bookingCondition.order = order;
        // 会员登录后填充会员号
        if (isLogin()) {
            order.paymentInfo.memberId = session.memberNo;
        }

        // 乘意险参数
        order.insuranceInfo = new InsuranceInfo(flight);
        order.insuranceInfo.insuranceTel = linkman.userName;
        // With insurance, the amount is the passenger count and insuranceCode carries the
        // per-person price as text. For example three passengers at 20 give amount "3" and code
        // "20". Without insurance the amount and number are "0".
        if (needInsurance) {
            order.passengerInfoList = passengerAdapter.passengers;
            order.insuranceInfo.insuranceAmount = String.valueOf(passengerAdapter.passengers.size());
            order.insuranceInfo.insuranceNum = "1";
            order.insuranceInfo.insuranceTypeId = insureId;
            order.insuranceInfo.insuranceCode = String.valueOf(insurancePrice);
        } else {
            order.insuranceInfo.insuranceAmount = "0";
            order.passengerInfoList = passengerAdapter.passengers;
            order.insuranceInfo.insuranceNum = "0";
        }

        // 行程单配送
        DeliveryInfo deliveryInfo = new DeliveryInfo();
        // deliveryType follows the mailAddress and itinerary pair described at those fields. For
        // courier delivery, the province, city and town ids and the street are joined with no
        // separators.
        if (mailAddress == null && itinerary == null) {
            // 不需要行程单
            deliveryInfo.deliveryType = "0000200005";
        } else if (mailAddress != null && itinerary == null) {
            // 快递
            deliveryInfo.deliveryType = "0000200007";
            // 地址合并到一个字段
            deliveryInfo.address = new StringBuilder(
                    String.valueOf(mailAddress.provinceId)).append(
                    mailAddress.cityId).append(mailAddress.townId).append(
                    mailAddress.address).toString();

            deliveryInfo.zipCode = mailAddress.zipCode;
            deliveryInfo.receiveUser = mailAddress.recipients;
            deliveryInfo.userPhone = mailAddress.recipientsTel;
            deliveryInfo.courierCode = courierInfo.courierCode;
            deliveryInfo.courierFee = courierInfo.courierFee;
            deliveryInfo.areacode = mailAddress.demarcationCode;
        } else {
            // 机场自行打印
            deliveryInfo.deliveryType = "0000200006";
            deliveryInfo.airportPrintCity = itinerary.cityCode;
            deliveryInfo.airportPrintAddr = itinerary.prnAddr;
            deliveryInfo.airportPrintTelephone = itinerary.telephone;
        }
        order.contactInfo = deliveryInfo;
        // useVoucher travels as version and the activity id as remark.
        bookingCondition.version = useVoucher;
        bookingCondition.remark = activityId;// 活动id
        // fromCity is looked up by the outbound condition's airline value through flightApi.
        bookingCondition.order.fromCity = flightApi.getCityCodeByShortName(queryCondition.outbound.airline);
        // The selected voucher object itself is attached. For members its cellphone is then set to
        // the session phone, which also changes selectedVoucher because both refer to the same
        // object.
        bookingCondition.order.extraInfo = selectedVoucher;// 下单使用的代金券
        if (isLogin() && bookingCondition.order.extraInfo != null) {
            bookingCondition.order.extraInfo.cellphone = session.memberPhone;
        }

        return bookingCondition;
    }

    /**
     * Handles results only when resultCode is -1 (Activity.RESULT_OK). Cancelled screens leave
     * every field unchanged. Passenger results replace the list and the adapter and recompute the
     * total. The contact, address, voucher and insurance results update their views and, except
     * for the contact, the total.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 乘机人，行程单地址等
        super.onActivityResult(requestCode, resultCode, data);
        if (-1 == resultCode) {
            if (requestCode == REQUEST_ADD_PASSENGER) {
                // 添加一个乘客
                passengerList = null;
                // The list is replaced, not extended: after this step only the returned passenger
                // is on the order.
                Passenger passenger = (Passenger) data.getSerializableExtra("PASSENGERINFO");

                // The contact name is prefilled from the passenger, lastName first and then name,
                // but only while the field is blank.
                if ("".equals(linkmanNameInput.getText().trim())) {
                    // 未填写联系人时使用乘机人姓名
                    if ("".equals(passenger.lastName)) {
                        linkmanNameInput.setText(passenger.name);
                    } else {
                        linkmanNameInput.setText(passenger.lastName);
                    }
                }
                passengerList = new ArrayList<>();
                passengerList.add(passenger);
                passengerAdapter = new PassengerSimpleAdapter(this, passengerList);
                passengerListView.setPassengerAdapter(passengerAdapter);
                updateTotalPrice(passengerAdapter.passengers);
            } else if (requestCode == REQUEST_EDIT_PASSENGERS) {// 编辑乘机人页面返回
                passengerList = null;
                // The returned passenger list replaces the old one. get(0) below expects at least
                // one passenger.
                passengerList = (ArrayList<Passenger>) data
                        .getSerializableExtra("INTENT_KEY_PASSENGERINFOLINKEDLIST");

                Passenger passenger = passengerList.get(0);
                if ("".equals(linkmanNameInput.getText().trim())) {
                    // 未填写联系人时使用乘机人姓名
                    if ("".equals(passenger.lastName)) {
                        linkmanNameInput.setText(passenger.name);
                    } else {
                        linkmanNameInput.setText(passenger.lastName);
                    }
                }
                passengerAdapter = new PassengerSimpleAdapter(this, passengerList);
                passengerListView.setPassengerAdapter(passengerAdapter);
                updateTotalPrice(passengerAdapter.passengers);
                // Shows a warning once for each child passenger when this cabin has no child
                // price. validateInput blocks booking in that case.
                if (flight.cabin.childPrice == 0.0) {
                    for (Passenger p : passengerAdapter.passengers) {
                        if (!"0002300001".equals(p.type) && flight.cabin.childPrice == 0.0) {
                            DialogUtils.showInputDialog(activityContext,
                                    "温馨提示", "该舱位儿童票已经售完,请选择其他航班或舱位!", null);
                        }
                    }
                }

            } else if (requestCode == REQUEST_LINKMAN) {// 选择联系人
                linkman = (Account) data.getSerializableExtra("INTENT_KEY_LINKMAN");
                linkmanAdapter = new LinkmanListAdapter2(this);
                if (linkman != null) {
                    linkmanNameInput.setText(linkman.userId);
                    linkmanPhoneInput.setText(linkman.userName);
                }
            } else if (requestCode == REQUEST_PICK_CONTACT) {//选择通讯录
                // Reads display_name and _id of the picked contact, then every phone row for that
                // id with spaces removed. The last phone read is the one kept. Afterwards
                // contactHandler, on the main looper, gets message 0.
                Uri contentUri = data.getData();
                System.out.println("contentUri:" + contentUri);
                Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
                while (cursor.moveToNext()) {
                    contactName = cursor.getString(cursor.getColumnIndex("display_name"));// 获取名字
                    contactId = cursor.getString(cursor.getColumnIndex("_id"));
                    System.out.println("name:name:" + contactName);
                    System.out.println("contactId:" + contactId);
                    Cursor phones = getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null, "contact_id = ?", new String[]{contactId}, null);
                    while (phones.moveToNext()) {// 获取电话
                        contactPhone = phones.getString(phones.getColumnIndex("data1")).replace(" ", "");
                        System.out.println("phone:" + contactPhone);
                    }
                    phones.close();
                }
                cursor.close();
                contactHandler.sendEmptyMessage(0);
                // Returns early, so the trailing super.onActivityResult further down is not
                // reached for this case.
                return;
            } else {
                // Applies the chosen itinerary option and shows or hides the courier rows to
                // match. Changing delivery can add or drop the courier fee, so the total is
                // recomputed at the end.
                if (requestCode == REQUEST_ADDRESS) {// 选择行程单
                    Address address = (Address) data.getSerializableExtra("INTENT_KEY_ADDRESS");
                    ItineraryInfo info = (ItineraryInfo) data.getSerializableExtra("INTENT_KEY_ITINERARY");
                    courierInfo = (CourierInfo) data.getSerializableExtra("courierInfo"); // 快递费用
                    // No address and no print info means no itinerary. Both fields are cleared so
                    // that buildBookingCondition picks the no-itinerary type.
                    if (address == null && info == null) { // 不需要行程单
                        mailAddress = null;
                        itinerary = null;
                        itineraryView.setText("不需要行程单");
                        itineraryView.setVisibility(View.VISIBLE);
                        sendAreaLayout.setVisibility(View.GONE);
                        sendNameView.setVisibility(View.GONE);
                        sendAreaView.setVisibility(View.GONE);
                        sendRootView.setVisibility(View.GONE);
                        courierFeeView.setVisibility(View.GONE);
                    } else if (address != null && info == null) { // 快递
                        mailAddress = address;
                        itinerary = null;
                        itineraryView.setText("邮寄行程单");
                        itineraryView.setVisibility(View.VISIBLE);
                        sendAreaLayout.setVisibility(View.VISIBLE);
                        sendNameView.setVisibility(View.VISIBLE);
                        sendAreaView.setVisibility(View.VISIBLE);
                        sendRootView.setVisibility(View.VISIBLE);
                        courierFeeView.setVisibility(View.VISIBLE);

                        sendNameView.setText(new StringBuilder(String.valueOf(mailAddress.recipients)).append(" ")
                                .append(mailAddress.recipientsTel).toString());
                        sendAreaView.setText(new StringBuilder(String.valueOf(mailAddress.provinceId))
                                .append(mailAddress.cityId).append(mailAddress.townId).append(" ")
                                .append(mailAddress.zipCode).toString());
                        sendRootView.setText(mailAddress.address);
                        courierFeeView.setText("快递费:" + courierInfo.courierFee + "元");
                    } else { // 自助打印行程单
                        itinerary = info;
                        mailAddress = null;
                        itineraryView.setText("在机场自行打印行程单");
                        itineraryView.setVisibility(View.VISIBLE);
                        sendAreaLayout.setVisibility(View.VISIBLE);
                        sendNameView.setVisibility(View.VISIBLE);
                        sendAreaView.setVisibility(View.GONE);
                        sendRootView.setVisibility(View.VISIBLE);
                        sendNameView.setText("服务时间：" + itinerary.startTime + "-" + itinerary.endTime);
                        sendRootView.setText(itinerary.prnAddr);
                        courierFeeView.setVisibility(View.GONE);
                    }
                    if (passengerAdapter != null) {
                        if (passengerAdapter.passengers != null) {
                            updateTotalPrice(passengerAdapter.passengers);
                        }
                    } else {
                        updateTotalPrice((ArrayList<Passenger>) null);
                    }
                } else if (requestCode == REQUEST_VOUCHER) {// 选择代金券
                    // A null voucher, or one whose cardMoney is 不选择, clears the choice. A real
                    // voucher unchecks the activity box and sets useVoucher to "0", so the voucher
                    // and the activity discount are never applied together.
                    selectedVoucher = (Voucher) data.getSerializableExtra("INTENT_KEY_VOUCHER");
                    if (data.getSerializableExtra("INTENT_KEY_VOUCHER") != null
                            && !selectedVoucher.cardMoney.equals("不选择")) {
                        voucherView.setText("已选¥" + selectedVoucher.cardMoney + "代金券");
                        activeCheck.setChecked(false);
                        useVoucher = "0";
                        if (passengerAdapter != null) {
                            updateTotalPrice(passengerAdapter.passengers);
                        } else {
                            updateTotalPrice(passengerList);
                        }
                    } else {
                        selectedVoucher = null;
                        voucherView.setText(null);
                        voucherView.setHint("不使用代金券");
                        if (passengerAdapter != null) {
                            updateTotalPrice(passengerAdapter.passengers);
                        } else {
                            updateTotalPrice(passengerList);
                        }
                    }
                } else if (requestCode == REQUEST_INSURANCE) {//乘意险
                    // needBaoxian defaults to true when the extra is missing.
                    needInsurance = data.getBooleanExtra("needBaoxian", true);
                    // The insurance count shows the passenger count, "1" when there is no adapter,
                    // or "0" when the insurance is declined.
                    String count = "1";
                    if (passengerAdapter != null) {
                        if (passengerAdapter.passengers != null) {
                            count = String.valueOf(passengerList.size());
                        }
                    } else {
                        count = "1";
                    }
                    if (needInsurance) {
                        insureCountView.setText(count);
                        insureOnLayout.setVisibility(View.VISIBLE);
                        insureEmptyView.setVisibility(View.GONE);
                    } else {
                        insureCountView.setText("0");
                        insureOnLayout.setVisibility(View.GONE);
                        insureEmptyView.setVisibility(View.VISIBLE);
                    }
                    if (passengerAdapter != null) {
                        if (passengerAdapter.passengers != null) {
                            updateTotalPrice(passengerAdapter.passengers);
                        }
                    } else {
                        updateTotalPrice((ArrayList<Passenger>) null);
                    }
                } else if (requestCode == 11111) {
                    comeFromFlightList = data.getBooleanExtra("comeFromFlightList", false);
                    if (comeFromFlightList) {
                        cabinsContent.setVisibility(View.GONE); // 隐藏舱位列表
                        writeMsgContent.setVisibility(View.VISIBLE); // 显示表单
                        ticketTotalBottom.setVisibility(View.VISIBLE); // 显示底部
                    } else {
                        cabinsContent.setVisibility(View.VISIBLE);// 显示舱位列表
                        writeMsgContent.setVisibility(View.GONE); // 隐藏表单
                        ticketTotalBottom.setVisibility(View.GONE);// 隐藏底部
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Saves the contact name and phone to COMMON_LINK_PHONE_SP for the next visit, and onCreate
     * reads them back. A name that is empty or contains a digit is stored as empty. The phone is
     * stored exactly as typed.
     */
    @Override
    protected void onPause() {
        // 使用统计
        MobclickAgent.onPause(this);
        SharedPreferences.Editor writer = prefs.edit();
        String s = linkmanNameInput.getText().trim();
        if ("".endsWith(s) || StringUtils.containsDigit(s)) {
            writer.putString("COMMON_LINKMAN", "");
        } else {
            writer.putString("COMMON_LINKMAN", linkmanNameInput.getText().trim());
        }
        writer.putString("COMMON_PHONE", linkmanPhoneInput.getText().trim());
        writer.commit();

        super.onPause();
    }

    /**
     * Enables the book button again, then applies the PATAINVOCCE flag written by onFlightSelected
     * to the itinerary row. When no itinerary is offered, any chosen delivery is cleared. The
     * cabin list is reloaded on every resume.
     */
    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        if (!bookButton.isEnabled()) {
            bookButton.setEnabled(true);
        }
        hasInvoice = getSharedPreferences("PATAINVOCCE", MODE_PRIVATE).getString("hasInvocce", "");
        if (!hasInvoice.equals("1")) {
            itineraryView.setText("不提供行程单");
            itineraryView.setTextColor(Color.GRAY);
            layoutItinerary.setClickable(false);
            sendAreaLayout.setVisibility(View.GONE);
            sendNameView.setVisibility(View.GONE);
            sendAreaView.setVisibility(View.GONE);
            sendRootView.setVisibility(View.GONE);
            courierFeeView.setVisibility(View.GONE);
            itinerary = null;
            mailAddress = null;
        } else {
            if (itinerary == null && mailAddress == null) {
                itineraryView.setText("不需要行程单");
                itineraryView.setTextColor(Color.GRAY);
            } else if (itinerary == null && mailAddress != null) {
                itineraryView.setText("邮寄行程单");
                itineraryView.setTextColor(getResources().getColor(R.color.C6));
            } else {
                itineraryView.setText("在机场自行打印行程单");
                itineraryView.setTextColor(getResources().getColor(R.color.C6));
            }
            layoutItinerary.setClickable(true);
        }
        // execute runs onPreExecute synchronously on this thread, so progressDialog already holds
        // the task's new loading dialog when the next line runs.
        new FlightCabinLoadTask().execute();
        progressDialog.cancel();
        super.onResume();
    }

    /**
     * Joins the submitted passengers' names with commas, using lastName when name is empty. Names
     * "A" and "" (with lastName "B") give "A,B". Returns empty text for a null or empty list.
     * bookingCondition must already be built.
     */
    private String joinPassengerNames() {
        ArrayList<Passenger> list = bookingCondition.order.passengerInfoList;
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).name.equals("")) {
                sb.append(list.get(i).lastName);
            } else {
                sb.append(list.get(i).name);
            }
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Turns a discount into a fraction. Values below 10 are divided by 10, values above 10 by 100,
     * and exactly 10 gives 1. Both "8.5" and "85" give 0.85. A non-numeric string makes new Double
     * throw NumberFormatException.
     */
    private Double parseRate(String rate) {
        double deciphering = 1;
        double discountRate = new Double(rate);
        if (discountRate < 10) {
            deciphering = discountRate / 10.0;
        } else if (discountRate > 10) {
            deciphering = discountRate / 100.0;
        }
        return deciphering;
    }

    /**
     * Runs initViews again with loaded set, so the passenger list is not refreshed a second time,
     * then recomputes the total from the adapter's passengers, or shows 0 without an adapter.
     */
    final void reloadViews() {
        loaded = true;
        initViews();
        if (passengerAdapter != null) {
            updateTotalPrice(passengerAdapter.passengers);
        } else {
            updateTotalPrice((ArrayList<Passenger>) null);
        }
    }

    /**
     * Builds a FareGroupRequest for the flight and runs PataApi.queryPata. PriceRefreshTask calls
     * it from its background thread.
     */
    private RequestConfig fetchPriceRequest(FlightInfo flightInfo) {
        FareGroupRequest fareRequest = new FareGroupRequest(flightInfo);
        return PataApi.queryPata(fareRequest);
    }

    // 选择舱位后刷新价格
    @Override
    public void onCabinSelected(CabinInfo cabin) {
        // Takes the flight from the cabin query and puts the chosen cabin on it. From here on
        // flight and priceFlight are the same object, so later repricing changes both. The rounded
        // adult and child price strings saved here become the baseline that PriceChangeHandler
        // compares against.
        flight = priceFlight;
        FlightInfo newFlight = flight;
        flight.cabin = cabin;
        adultPriceText = new StringBuilder(
                String.valueOf(priceFormat.format(newFlight.cabin.price)))
                .toString(); // 成人价格
        childPriceText = new StringBuilder(
                String.valueOf(priceFormat.format(newFlight.cabin.childPrice)))
                .toString(); // 儿童价格
        cashbackText = newFlight.cabin.cashback; // 返现
        flight = newFlight;
        flight.cabin.policyId = newFlight.cabin.policyId;
        flight.cabin.pid = newFlight.cabin.pid;
        flight.cabin.childPolicyId = newFlight.cabin.childPolicyId;
        flight.cabin.etType = newFlight.cabin.etType;
        flight.cabin.isAutoEtdz = newFlight.cabin.isAutoEtdz;

        // The insurance, senior and cashback rows are re-decided with the same rules as initViews,
        // but for the new cabin.
        if ("0".equals(flight.sellerNote)) {//是否有乘意险
            insureLayout.setVisibility(View.GONE);
            insureIcon.setVisibility(View.GONE);
        } else {
            insureLayout.setVisibility(View.VISIBLE);
            insureIcon.setVisibility(View.VISIBLE);
        }

        if ("0003500008".equals(flight.cabin.acType)) {
            seniorLayout.setVisibility(View.VISIBLE);
            seniorView.setText("已优惠¥" + flight.cabin.cashback);
            cashbackLayout.setVisibility(View.GONE);
            cashbackView.setVisibility(View.GONE);
        } else {
            seniorLayout.setVisibility(View.GONE);
            // 是否可返
            if (isLogin() && !flight.cabin.cashback.equals("0")
                    && flight.cabin.acFlag.equals("1")) {
                cashbackLayout.setVisibility(View.VISIBLE);
                cashbackView1.setText("¥" + flight.cabin.cashback);
                cashbackView.setVisibility(View.VISIBLE);
            } else {
                cashbackLayout.setVisibility(View.GONE);
                cashbackView.setVisibility(View.GONE);
            }
        }

        DecimalFormat format = new DecimalFormat("0");
        fareView.setText("¥" + format.format(flight.cabin.price));
        priceView.setText("¥" + format.format(Double.parseDouble(flight.refundRule)));
        oilView2.setText("¥" + format.format(Double.parseDouble(flight.changeRule)));

        parseRate(flight.cabin.discount);
        oilView2.setText("¥" + format.format(Double.parseDouble(flight.changeRule)
                + Double.parseDouble(flight.refundRule)));
        oilTotalView.setText("¥" + format.format(flight.cabin.price
                + Double.parseDouble(flight.refundRule)
                + Double.parseDouble(flight.changeRule)));
        cabinName = flight.cabin.cabinName; // 舱位
        cabinView.setText(cabinName);

        // Here an empty or "0" refundFee shows the plain label. "30" shows 退改费¥30起.
        if (!"".equals(flight.cabin.refundFee) && !"0".equals(flight.cabin.refundFee)) {
            refundView.setText("退改费¥" + flight.cabin.refundFee + "起");
        } else {
            refundView.setText("退改费");
        }

        if (flight.cabin.childPrice == 0.0) {
            childPriceView.setText("--");
        } else {
            childPriceView.setText("¥" + format.format(flight.cabin.childPrice));
        }
        childOilView.setText("+¥" + format.format(Double.parseDouble(flight.sellerCode)));

        // Without an adapter the total is simply 0. With an adapter whose list is null, the old
        // total text stays.
        if (passengerAdapter != null) {
            if (passengerAdapter.passengers != null) {
                updateTotalPrice(passengerAdapter.passengers);
            }
        } else {
            totalPriceView.setText("0");
        }
        String totalMoney = totalPriceView.getText().toString();
        totalPriceView.setText(StringUtils.removeZeroFraction(totalMoney));
        // 重新获取最新价格
        if (priceTask != null) {
            priceTask.cancel(true);
        }
        if (priceMessage != null) {
            priceMessage.delete(0, priceMessage.toString().length());
        }
        if (messageDialog != null) {
            messageDialog.cancel();
        }
        LogUtils.log(TAG, new Object[]{"取消对话框----------------"});
        priceTask = new PriceRefreshTask();
        priceTask.execute(flight, backFlight);
    }

    @Override
    public void onCabinClick(CabinInfo cabin, View view) {
        // Opens the rules of the tapped cabin, not of the current one, through RefundRuleTask.
        // refundType is chosen by that cabin's acType, as in the refund row handler.
        MobclickAgent.onEvent(this, "ticket_booking_tuigaiqian");
        if ("0003500008".equals(cabin.acType)) {
            refundType = 3;
        } else {
            refundType = 1;
        }
        new RefundRuleTask().execute(new String[]{cabin.code});
    }

    /**
     * Last step before the form. A seat count of "0" stops with a toast.
     */
    final void onFlightSelected(FlightInfo selectedFlight) {
        if (!TextUtils.isEmpty(selectedFlight.cabin.seatCount) && selectedFlight.cabin.seatCount.equals("0")) {// 舱位已售空
            DialogUtils.showLongToast(this, "舱位已售空，请选择其他舱位");
        } else if (queryCondition.inbound == null) {
            // Only one-way searches (queryCondition.inbound is null) go further. The cabin's
            // hasInvoice is saved here for onResume to read.
            getSharedPreferences("PATAINVOCCE", MODE_PRIVATE).edit().putString(
                    "hasInvocce", selectedFlight.cabin.hasInvoice).commit();

            // Users who are not logged in go to LoginHome. Logged-in level "1" members whose
            // membership res is not "Y" go to MySpaceLogined2. Level "2" members on an acType
            // 0003500008 cabin go to MySpaceSeniorMenber. Everyone else slides to the form.
            if (!isLogin()) {
                // 跳转到登录页面
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Intent intent = new Intent(this, LoginHome.class);
                intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
                intent.putExtra("INTENT_KEY_FLIGHT", selectedFlight);
                intent.putExtra("FlightQueryCondition", queryCondition);
                // Each redirect clears BaseActivity.completeBackFlightList and waits for request
                // code 11111, which onActivityResult handles.
                BaseActivity.completeBackFlightList = null;
                startActivityForResult(intent, 11111);
            } else if (isLogin() && !"Y".equals(memberInfo.res) && "1".equals(session.memberLevel)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                MemberInfo2 member = new MemberInfo2();
                member.id = session.memberId;
                member.bindingPhone = session.memberPhone;
                member.serviceRes = session.available;
                member.expireDate = session.feeRealEndDate;
                Intent intent = new Intent(this, MySpaceLogined2.class);
                intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
                intent.putExtra("INTENT_KEY_FLIGHT", selectedFlight);
                intent.putExtra("FlightQueryCondition", queryCondition);
                intent.putExtra("Member", member);
                BaseActivity.completeBackFlightList = null;
                startActivityForResult(intent, 11111);
            } else if ("2".equals(session.memberLevel) && "0003500008".equals(selectedFlight.cabin.acType)) {
                //2为高级会员
                MemberInfo2 member = new MemberInfo2();
                member.id = session.memberId;
                member.bindingPhone = session.memberPhone;
                member.serviceRes = session.available;
                member.expireDate = session.feeRealEndDate;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Intent intent = new Intent(this, MySpaceSeniorMenber.class);
                intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
                intent.putExtra("INTENT_KEY_FLIGHT", selectedFlight);
                intent.putExtra("FlightQueryCondition", queryCondition);
                intent.putExtra("Member", member);
                BaseActivity.completeBackFlightList = null;
                startActivityForResult(intent, 11111);
            } else {
                slideView(cabinsContent, 0.0F, -1.0F, 1);
                slideView(writeMsgContent, 1.0F, 0.0F, 1);
                slideView(ticketTotalBottom, 1.0F, 0.0F, 1);
            }
        }
    }

    // 舱位列表与填写表单之间的切换动画
    public void slideView(View view, float startY, float endY, int count) {
        // Animates the view over 800 ms between startY and endY, measured as fractions of its own
        // height, so 1.0 to 0.0 slides it up from one height below.
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, startY, Animation.RELATIVE_TO_SELF, endY);
        translateAnimation.setDuration(800L);
        view.setAnimation(translateAnimation);
        view.getAnimation().start();
        // The panel visibilities switch at once, not when the animation ends. count 1 shows the
        // form and the bottom bar; any other value shows the cabin list.
        if (count == 1) {
            cabinsContent.setVisibility(View.GONE);
            writeMsgContent.setVisibility(View.VISIBLE);
            ticketTotalBottom.setVisibility(View.VISIBLE);
        } else {
            cabinsContent.setVisibility(View.VISIBLE);
            writeMsgContent.setVisibility(View.GONE);
            ticketTotalBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 显示退改签说明
     */
    public void showRefundDialog(int type, CabinServiceResult ruleResult) {
        // type 1 shows the adult rules and type 2 the child fields (refundRMKChd,
        // endorsementRMKChd, signRMKChd). Any other type shows the adult rules with a prefixed
        // title; refundType 3 lands in that last branch.
        Dialog dialog;
        if (type == 1) {
            dialog = DialogUtils.showOutsiteTicketDialog(activityContext, ruleResult.title, ruleResult.refundRule, ruleResult.changeRule, ruleResult.endorseRule, null);
        } else if (type == 2) {
            dialog = DialogUtils.showOutsiteTicketDialog(activityContext, ruleResult.title, ruleResult.refundRMKChd, ruleResult.endorsementRMKChd, ruleResult.signRMKChd, null);
        } else {
            dialog = DialogUtils.showOutsiteTicketDialog(activityContext, "(如退改，需返还优惠)" + ruleResult.title, ruleResult.refundRule, ruleResult.changeRule, ruleResult.endorseRule, null);
        }
        dialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity comes back with a new intent, its comeFromFlightList extra is stored
        // and picks the form (true) or the cabin list (false).
        super.onNewIntent(intent);
        comeFromFlightList = intent.getBooleanExtra("comeFromFlightList", false);
        if (comeFromFlightList) {
            cabinsContent.setVisibility(View.GONE); // 隐藏舱位列表
            writeMsgContent.setVisibility(View.VISIBLE); // 显示表单
            ticketTotalBottom.setVisibility(View.VISIBLE); // 显示底部
        } else {
            cabinsContent.setVisibility(View.VISIBLE);// 显示舱位列表
            writeMsgContent.setVisibility(View.GONE); // 隐藏表单
            ticketTotalBottom.setVisibility(View.GONE);// 隐藏底部
        }
    }

    // 查询会员信息
    class MembershipQueryTask extends AsyncTask<Void, Void, MemberInfo> {

        /**
         * Checks the logged-in member's subscription in the background through
         * MemberApi.validateSubService with the session phone. The result is handled on the main
         * thread in onMembershipResult.
         */
        @Override
        protected MemberInfo doInBackground(Void... params) {
            return queryMembership(params);
        }

        @Override
        protected void onPostExecute(MemberInfo result) {
            onMembershipResult(result);
        }

        protected MemberInfo queryMembership(Void... params) {
            return MemberApi.validateSubService(TicketBookBookingActivity.session.memberPhone);
        }

        /**
         * Closes the progress dialog, then reports a missing network, a null reply, code "1" (with
         * a separate text for a timeout message), code "-10" or any other failing code in a toast.
         * Only code "0" continues the booking.
         */
        protected void onMembershipResult(MemberInfo result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (!NetworkUtils.isNetworkAvailable(TicketBookBookingActivity.this)) {
                DialogUtils.showLongToast(TicketBookBookingActivity.this,
                        getResources().getString(R.string.network_info));
            } else if (result == null) {
                DialogUtils.showLongToast(TicketBookBookingActivity.this,
                        getResources().getString(R.string.no_result));
            } else if ("1".equals(result.code)) {
                if ("网络超时".equals(result.message)) {
                    DialogUtils.showLongToast(TicketBookBookingActivity.this,
                            getResources().getString(R.string.network_slow_info));
                } else {
                    DialogUtils.showLongToast(TicketBookBookingActivity.this,
                            getResources().getString(R.string.no_result));
                }
            } else if (result.code.equals("0")) {
                // Stores the reply and copies expiry, availability and level into the session and
                // SP_MEM_SP. onFlightSelected, called next, reads memberInfo.res and
                // session.memberLevel.
                memberInfo = result;
                TicketBookBookingActivity.session.feeRealEndDate = result.expireDate;
                TicketBookBookingActivity.session.available = result.res;
                TicketBookBookingActivity.session.memberLevel = result.subFlag;

                SharedPreferences.Editor editor = getSharedPreferences("SP_MEM_SP", MODE_PRIVATE).edit();
                editor.putString("SP_MEM_AVAILABLE", result.res);
                editor.putString("SP_MEM_FEEREALENDDATE", result.expireDate);
                editor.putString("SP_MEM_LEVEL", result.subFlag);
                editor.commit();
                onFlightSelected(flight);
            } else if (result.code.equals("-10")) {
                // 账号在其他地方登录
                DialogUtils.showLongToast(TicketBookBookingActivity.this,
                        "您的账号已在其他地方登录,请重新登录");
            } else {
                DialogUtils.showLongToast(TicketBookBookingActivity.this,
                        getResources().getString(R.string.no_result));
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            // Reuses a progress dialog that is already showing instead of stacking a second one.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = DialogUtils.showLoadingDialog(TicketBookBookingActivity.this, this);
                progressDialog.show();
            }
        }
    }

    /**
     * 根据指定航班查询舱位信息
     */
    class FlightCabinLoadTask extends AsyncTask<Void, Void, FlightInfo> {
        final TicketBookBookingActivity activity = TicketBookBookingActivity.this;

        @Override
        protected FlightInfo doInBackground(Void... params) {
            return fetchCabins(params);
        }

        @Override
        protected void onPostExecute(FlightInfo flightInfo) {
            onCabinsLoaded(flightInfo);
        }

        /**
         * Fills cabinQuery from the current flight's cities, date, time, carrier and flight
         * number, then queries the special cabins through FlightApi2.
         */
        protected FlightInfo fetchCabins(Void... params) {
            FlightSearchRequest searchRequest = new FlightSearchRequest(
                    flight.fromCityCode, flight.toCityCode, flight.depDate, null, flight.depTime);
            cabinQuery.departure = searchRequest;
            cabinQuery.carrier = flight.carrier;// 航空公司代码
            cabinQuery.flightNo = flight.flightNumber;
            return FlightApi2.querySpecialCabins(cabinQuery);
        }

        /**
         * A null reply, seatClass "1" and seatClass "2" each show a message whose listener
         * receives this task. For "2" the message text comes from transferCode.
         */
        protected void onCabinsLoaded(FlightInfo flightInfo) {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            if (flightInfo == null) {
                DialogUtils.showInputDialog(TicketBookBookingActivity.this, "提示",
                        getResources().getString(R.string.no_result), new ClosePageListenerA(this));
            } else if ("1".equals(flightInfo.seatClass)) {
                DialogUtils.showInputDialog(TicketBookBookingActivity.this, "提示",
                        getResources().getString(R.string.network_slow_info), new ClosePageListenerB(this));
            } else if ("2".equals(flightInfo.seatClass)) {
                DialogUtils.showInputDialog(TicketBookBookingActivity.this, "提示",
                        flightInfo.transferCode, new ClosePageListenerC(this));
            } else {
                // Otherwise the reply becomes priceFlight and backs a new CabinAdapter, with this
                // activity registered for cabin events. onCabinSelected later takes this object as
                // the current flight.
                priceFlight = flightInfo;
                hasCabins = true;
                cabinAdapter = new CabinAdapter(TicketBookBookingActivity.this, priceFlight, priceFlight.cabin, hasCabins);
                cabinAdapter.setOnCabinClickListener(TicketBookBookingActivity.this);
                cabinListView.setAdapter(cabinAdapter);
                cabinsContent.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            // progressDialog is replaced with this task's dialog, which onCabinsLoaded cancels.
            progressDialog = DialogUtils.showLoadingDialog(TicketBookBookingActivity.this, this);
            progressDialog.show();
        }
    }

    /**
     * 获取退改签数据
     */
    class RefundRuleTask extends AsyncTask<String, Void, CabinServiceResult> {

        @Override
        protected CabinServiceResult doInBackground(String... params) {
            return fetchRefundRule(params);
        }

        @Override
        protected void onPostExecute(CabinServiceResult ruleResult) {
            onRuleLoaded(ruleResult);
        }

        /**
         * Asks for the service rules of flight.carrier and the cabin code passed as the only
         * argument.
         */
        protected CabinServiceResult fetchRefundRule(String... params) {
            return FlightApi2.queryCabinService(flight.carrier, params[0]);
        }

        /**
         * A null result only closes the progress dialog. Code "0" uses the server's rules, "1"
         * fills them from the current cabin's remarks, and "2" shows the dialog with a fixed
         * title. Any other code shows nothing. An empty title becomes 暂无舱位服务.
         */
        protected void onRuleLoaded(CabinServiceResult ruleResult) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            if (ruleResult != null) {
                if (ruleResult.code.equalsIgnoreCase("0")) {
                    if ("".equals(ruleResult.title)) {
                        ruleResult.title = "暂无舱位服务";
                    }
                    showRefundDialog(refundType, ruleResult);
                } else if (ruleResult.code.equalsIgnoreCase("1")) {// 使用舱位自带的退改签规则
                    if ("".equals(ruleResult.title)) {
                        ruleResult.title = "暂无舱位服务";
                    }
                    String refundText = flight.cabin.refundRmk;
                    String changeText = flight.cabin.endorsementRmk;
                    String endorseText = flight.cabin.signRmk;
                    // Empty remarks default to 不得退票, 不得改期 and 不得签转. The child fields are then
                    // filled from these same adult texts, so type 2 shows the same rules.
                    if (refundText.equals("")) {
                        refundText = "不得退票";
                    }
                    if (changeText.equals("")) {
                        changeText = "不得改期";
                    }
                    if (endorseText.equals("")) {
                        endorseText = "不得签转";
                    }
                    ruleResult.refundRule = refundText;
                    ruleResult.changeRule = changeText;
                    ruleResult.endorseRule = endorseText;
                    String refundAlt = flight.cabin.childRefundRmk;
                    String changeAlt = flight.cabin.childEndorsementRmk;
                    String endorseAlt = flight.cabin.childSignRmk;
                    String backRefundText = refundText.equals("") ? "不得退票" : refundText;
                    String backChangeText = changeText.equals("") ? "不得改期" : changeText;
                    String backEndorseText = endorseText.equals("") ? "不得签转" : endorseText;
                    ruleResult.refundRMKChd = backRefundText;
                    ruleResult.endorsementRMKChd = backChangeText;
                    ruleResult.signRMKChd = backEndorseText;
                    showRefundDialog(refundType, ruleResult);
                } else if (ruleResult.code.equalsIgnoreCase("2")) {
                    ruleResult.title = "暂无舱位服务";
                    showRefundDialog(refundType, ruleResult);
                }
                super.onPostExecute(ruleResult);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = DialogUtils.showLoadingDialog(TicketBookBookingActivity.this, this);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    // 查询中转说明
    class WebLoadTask extends AsyncTask<FlightDateRequest, Void, TripInfo> {

        Dialog loadingDialog;

        @Override
        protected TripInfo doInBackground(FlightDateRequest... params) {
            return fetchStops(params);
        }

        @Override
        protected void onPostExecute(TripInfo result) {
            onStopsLoaded(result);
        }

        /**
         * Looks up the stop details for the request passed as the only argument.
         */
        protected TripInfo fetchStops(FlightDateRequest... params) {
            return FlightApi2.queryFlightStops(params[0]);
        }

        /**
         * Needs at least two entries in result.items and uses the second one. A null result, or a
         * label of "1", leaves the route labels as they were.
         */
        protected void onStopsLoaded(TripInfo result) {
            super.onPostExecute(result);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // routeLabelA joins PriceCodeEncoder.cut(..., 10, 15) of the third and the second
            // text. Each part is used only when its text is longer than 15 characters and is empty
            // otherwise, so two short texts give "-". routeLabelB is the first text.
            if (result != null && !"1".equals(result.label)) {
                String subtitle = result.items.get(1).secondText;
                String code = result.items.get(1).thirdText;
                String codeText = code.length() > 15 ? PriceCodeEncoder.cut(code, 10, 15) : "";
                String subtitleText = subtitle.length() > 15 ? PriceCodeEncoder.cut(subtitle, 10, 15) : "";
                routeLabelA = new StringBuilder(String.valueOf(codeText)).append("-").append(subtitleText).toString();
                routeLabelB = result.items.get(1).firstText;
                if (showDialogOnResult) {
                    DialogUtils.showInputDialog(activityContext, routeLabelA, routeLabelB, null);
                    showDialogOnResult = false;
                }
            }
        }

        @Override
        protected void onPreExecute() {
            loadingDialog = DialogUtils.showLoadingDialog(TicketBookBookingActivity.this, this);
            loadingDialog.show();
            super.onPreExecute();
        }
    }

    // 价格变化处理程序
    public final class PriceChangeHandler extends Handler {
        final TicketBookBookingActivity activity = TicketBookBookingActivity.this;

        /**
         * Runs on the main thread, because onCreate creates the handler there. For a one-way reply
         * (arg1 0) it first merges the reply into flight and builds priceMessage, then msg.what
         * selects the action.
         */
        @Override
        @SuppressLint("ResourceAsColor")
        public void handleMessage(Message msg) {
            // priceMessage and soldOutFlag are reset for every message. adultPriceChange,
            // childPriceChange and the cashback values are static, so when arg1 is not 0 they keep
            // the values from an earlier message.
            priceMessage = new StringBuffer();
            soldOutFlag = false;
            if (msg.arg1 == 0) {
                RequestConfig obj = (RequestConfig) msg.obj;
                // etType falls back to the cabin's own etType when the reply's host is empty.
                if ("".equals(obj.getHost())) {
                    etType = flight.cabin.etType;
                } else {
                    etType = obj.getHost();
                }

                // A non-empty getSessionId makes the handler show getToken() in a dialog and stop,
                // so nothing below is applied for this message.
                if (!obj.getSessionId().equals("")) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    messageDialog = DialogUtils.showInputDialog(TicketBookBookingActivity.this, "提示", obj.getToken(),
                            new DialogDismissAndNotifyListener(this));
                    return;
                }
                // path and pageIndex are kept from the reply.
                pathValue = obj.getPath();
                pageIndexValue = obj.getPageIndex();
                // The reply's hasInvocce value decides the itinerary row. "1" resets the label to
                // 不需要行程单 and keeps the row clickable.
                hasInvoice = obj.getExtras().get("hasInvocce");
                if (hasInvoice.equals("1")) {
                    itineraryView.setText("不需要行程单");
                    layoutItinerary.setClickable(true);
                } else {
                    itineraryView.setText("不提供行程单");
                    layoutItinerary.setClickable(false);
                    sendAreaLayout.setVisibility(View.GONE);
                    sendNameView.setVisibility(View.GONE);
                    sendAreaView.setVisibility(View.GONE);
                    sendRootView.setVisibility(View.GONE);
                    courierFeeView.setVisibility(View.GONE);
                }

                // Header values overwrite the route and cabin codes, extras the cabin flags,
                // params the adult amounts, queries the child amounts and forms the infant
                // amounts. Each key is applied only when it is present.
                if (obj.getHeaders().get("CARRIER") != null) {
                    flight.carrier = obj.getHeaders().get("CARRIER");
                }
                if (obj.getHeaders().get("FLIGHTNO") != null) {
                    flight.flightNumber = obj.getHeaders().get("FLIGHTNO");
                }
                if (obj.getHeaders().get("DATE") != null) {
                    flight.depDate = obj.getHeaders().get("DATE");
                }
                if (obj.getHeaders().get("FROM") != null) {
                    flight.depAirport = obj.getHeaders().get("FROM");
                }
                if (obj.getHeaders().get("ARRIVE") != null) {
                    flight.arrAirport = obj.getHeaders().get("ARRIVE");
                }
                if (obj.getHeaders().get("ADTCABIN") != null) {
                    flight.cabin.code = obj.getHeaders().get("ADTCABIN");
                }
                if (obj.getHeaders().get("CHDCABIN") != null) {
                    flight.cabin.childCabinCode = obj.getHeaders().get("CHDCABIN");
                }
                if (obj.getExtras().get("rate") != null) {
                    flight.cabin.discount = obj.getExtras().get("rate");
                }
                if (obj.getExtras().get("chdPolicyId") != null) {
                    flight.cabin.childPolicyId = obj.getExtras().get("chdPolicyId");
                }
                if (obj.getExtras().get("etType") != null) {
                    flight.cabin.etType = obj.getExtras().get("etType");
                }
                if (obj.getExtras().get("isAutoEtdz") != null) {
                    flight.cabin.isAutoEtdz = obj.getExtras().get("isAutoEtdz");
                }
                if (obj.getExtras().get("isNeedChangePnr") != null) {
                    flight.cabin.isNeedChangePnr = obj.getExtras().get("isNeedChangePnr");
                }
                if (obj.getExtras().get("hasInvocce") != null) {
                    flight.cabin.hasInvoice = obj.getExtras().get("hasInvocce");
                }
                if (obj.getExtras().get("fitSendType") != null) {
                    flight.cabin.fitSendType = obj.getExtras().get("fitSendType");
                }
                if (obj.getParams().get("@AMOUNT") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的成人票面价格：" + flight.cabin.fare});
                    flight.cabin.fare = obj.getParams().get("@AMOUNT");
                    LogUtils.log(TAG, new Object[]{"变化后的成人票面价格：" + flight.cabin.fare});
                }
                // @AIRPORTFEE goes into refundRule and @FUELTAX into changeRule. These are the two
                // fields that initViews and updateTotalPrice add to the adult price.
                if (obj.getParams().get("@AIRPORTFEE") != null) {
                    flight.refundRule = obj.getParams().get("@AIRPORTFEE");
                }
                if (obj.getParams().get("@FUELTAX") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的成人燃油税：" + flight.changeRule});
                    flight.changeRule = obj.getParams().get("@FUELTAX");
                    DecimalFormat format = new DecimalFormat("0");
                    oilView2.setText("¥"
                            + format.format(Double.parseDouble(flight.changeRule) + Double.parseDouble(flight.refundRule)));
                    // reloadViews redraws everything from the fields as updated so far in this
                    // message. Keys handled further down are applied to flight after this redraw.
                    reloadViews();
                    LogUtils.log(TAG, new Object[]{"变化后的成人燃油税：" + flight.changeRule});
                }
                // terminalTktSalesAmount replaces the adult cabin price, which the totals use.
                if (obj.getParams().get("terminalTktSalesAmount") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的成人价格：" + flight.cabin.price});
                    flight.cabin.price = Double.parseDouble(obj.getParams().get("terminalTktSalesAmount"));
                    LogUtils.log(TAG, new Object[]{"变化后的成人价格：" + flight.cabin.price});
                }
                if (obj.getParams().get("DISTPROFITAMOUNT") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的成人渠道价格：" + flight.cabin.adultDistBalance});
                    flight.cabin.adultDistBalance = Double.parseDouble(obj.getParams().get("DISTPROFITAMOUNT"));
                    LogUtils.log(TAG, new Object[]{"变化后的成人渠道价格：" + flight.cabin.adultDistBalance});
                }
                if (obj.getParams().get("TERMINALTKTBALANCEAMOUNT") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的成人渠道价格：" + flight.cabin.adultDistBalance});
                    flight.cabin.adultBalanceAmount = Double.parseDouble(obj.getParams().get("TERMINALTKTBALANCEAMOUNT"));
                    LogUtils.log(TAG, new Object[]{"变化后的成人渠道价格：" + flight.cabin.adultDistBalance});
                }
                // Child values come from getQueries; @FUELTAX there replaces sellerCode, the child
                // add-on, and redraws the views in the same way.
                if (obj.getQueries().get("@AMOUNT") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的儿童票面价格：" + flight.cabin.childTicketPrice});
                    flight.cabin.childTicketPrice = obj.getQueries().get("@AMOUNT");
                    LogUtils.log(TAG, new Object[]{"变化后的儿童票面价格：" + flight.cabin.childTicketPrice});
                }
                if (obj.getQueries().get("@FUELTAX") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的儿童燃油税：" + flight.sellerCode});
                    flight.sellerCode = obj.getQueries().get("@FUELTAX");
                    DecimalFormat format = new DecimalFormat("0");
                    childOilView.setText("+¥" + format.format(Double.parseDouble(flight.sellerCode)));
                    reloadViews();
                    LogUtils.log(TAG, new Object[]{"变化后的儿童燃油税：" + flight.sellerCode});
                }
                if (obj.getQueries().get("terminalTktSalesAmount") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的儿童价格：" + flight.cabin.price});
                    flight.cabin.childPrice = Double.parseDouble(obj.getQueries().get("terminalTktSalesAmount"));
                    LogUtils.log(TAG, new Object[]{"变化后的儿童人价格：" + flight.cabin.childPrice});
                }
                if (obj.getQueries().get("TERMINALTKTBALANCEAMOUNT") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的儿童价格：" + flight.cabin.childPrice});
                    flight.cabin.childBalanceAmount = obj.getQueries().get("TERMINALTKTBALANCEAMOUNT");
                    LogUtils.log(TAG, new Object[]{"变化后的儿童价格：" + flight.cabin.childPrice});
                }
                if (obj.getQueries().get("distProfitAmount") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的儿童渠道价格：" + flight.cabin.childDistBalance});
                    flight.cabin.childDistBalance = Double.parseDouble(obj.getQueries().get("distProfitAmount"));
                    LogUtils.log(TAG, new Object[]{"变化后的儿童渠道价格：" + flight.cabin.childDistBalance});
                }
                // Infant values come from getForms and are stored on the cabin.
                if (obj.getForms().get("@AMOUNT") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的婴儿票面价格：" + flight.cabin.infantTicketPrice});
                    flight.cabin.infantTicketPrice = obj.getForms().get("@AMOUNT");
                    LogUtils.log(TAG, new Object[]{"变化后的婴儿票面价格：" + flight.cabin.infantTicketPrice});
                }
                if (obj.getForms().get("terminalTktSalesAmount") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的婴儿价格：" + flight.cabin.infantPrice});
                    flight.cabin.infantPrice = Double.valueOf(obj.getForms().get("terminalTktSalesAmount"));
                    LogUtils.log(TAG, new Object[]{"变化后的婴儿价格：" + flight.cabin.infantPrice});
                }
                if (obj.getForms().get("DISTPROFITAMOUNT") != null) {
                    LogUtils.log(TAG, new Object[]{"目前的婴儿渠道价格：" + flight.cabin.infantDistBalance});
                    flight.cabin.infantDistBalance = Double.valueOf(obj.getForms().get("DISTPROFITAMOUNT"));
                    LogUtils.log(TAG, new Object[]{"变化后的婴儿渠道价格：" + flight.cabin.infantDistBalance});
                }
                // Only when isCancelable is true, and the reply is for the current flight number,
                // are the balance amounts taken as new prices.
                if (!obj.isCancelable()) { // 没有变价
                    LogUtils.log(TAG, new Object[]{"成人儿童价格未变动"});
                } else if (flight != null
                        && flight.flightNumber.equals(obj.getHeaders().get("FLIGHTNO"))) {
                    adultPriceChange = obj.getParams().get("TERMINALTKTBALANCEAMOUNT") == null ? ""
                            : obj.getParams().get("TERMINALTKTBALANCEAMOUNT");
                    // A new amount of 0.0 marks the cabin sold out. Otherwise the amount replaces
                    // the price, and when its rounded form differs from the saved text a line is
                    // added to priceMessage. For example "820.0" rounds to "820", which differs
                    // from "800".
                    if (adultPriceChange != null && !"".equals(adultPriceChange)) {
                        if (Double.parseDouble(adultPriceChange) == 0.0) {
                            soldOutFlag = true;
                        } else {
                            flight.cabin.price = Double.parseDouble(adultPriceChange);
                            if (!adultPriceChange.equals("")
                                    && !new StringBuilder(String.valueOf(priceFormat.format(Double.valueOf(adultPriceChange))))
                                    .toString().equals(adultPriceText)) {
                                priceMessage.append("机票价格变更为￥" + adultPriceChange + "，是否继续预定");
                            }
                        }
                    }

                    // The child amount follows the same rule, compared with childPriceText.
                    childPriceChange = obj.getQueries().get("TERMINALTKTBALANCEAMOUNT") == null ? ""
                            : obj.getQueries().get("TERMINALTKTBALANCEAMOUNT");
                    if (childPriceChange != null && !"".equals(childPriceChange)) {
                        if (Double.parseDouble(childPriceChange) == 0.0) {
                            soldOutFlag = true;
                        } else {
                            flight.cabin.childPrice = Double.parseDouble(childPriceChange);
                            if (!childPriceChange.equals("")
                                    && !new StringBuilder(String.valueOf(priceFormat.format(Double.valueOf(childPriceChange))))
                                    .toString().equals(childPriceText)) {
                                priceMessage.append("儿童价已变更为￥" + childPriceChange + ",\n");
                            }
                        }
                    }
                }

                // Per the field comments, sortOrder carries the cashback amount and cacheMode its
                // flag. For acType 0003500007 with flag "1", a changed amount adds a line and
                // replaces the cabin's cashback.
                cashbackChange = obj.getSortOrder();// 返现金额
                cashbackFlag = obj.getCacheMode();// 返现标志
                if ("0003500007".equals(flight.cabin.acType)
                        && !cashbackChange.equals(cashbackText)
                        && cashbackFlag.equals("1")) {
                    priceMessage.append("返现金额已变更为￥" + cashbackChange + ",\n");
                    flight.cabin.cashback = cashbackChange;
                } else {
                    LogUtils.log(TAG, new Object[]{"返现金额未变动"});
                }
            }

            // MSG_PRICE continues or asks. MSG_VERIFY resubmits with verification data.
            // MSG_CANCEL_PRICE stops a refresh.
            switch (msg.what) {
                case MSG_PRICE:
                    LogUtils.log(TAG, new Object[]{"变化后的成人价格：" + adultPriceChange});
                    LogUtils.log(TAG, new Object[]{"目前的成人价格：" + adultPriceText});
                    LogUtils.log(TAG, new Object[]{"变化后的儿童价格：" + childPriceChange});
                    LogUtils.log(TAG, new Object[]{"目前的儿童价格：" + childPriceText});
                    LogUtils.log(TAG, new Object[]{"变化后的返现：" + cashbackChange});
                    LogUtils.log(TAG, new Object[]{"目前的返现：" + cashbackText});
                    // No new adult or child amount means nothing to confirm. Logged-in users go
                    // through MembershipQueryTask, and everyone else goes straight to
                    // onFlightSelected.
                    if (adultPriceChange.equals("") && childPriceChange.equals("")) {
                        if (isLogin()) {
                            new MembershipQueryTask().execute();
                            break;
                        }
                        onFlightSelected(flight);
                        break;
                    }
                    // A blank priceMessage continues in the same way and also redraws the views
                    // with the merged prices.
                    if ("".equals(priceMessage.toString().trim())) {
                        if (isLogin()) {
                            new MembershipQueryTask().execute();
                        } else {
                            onFlightSelected(flight);
                        }
                        reloadViews();
                        break;
                    }
                    // Also continues when both amounts equal the saved texts and the cashback is
                    // non-zero, unchanged and flagged "1".
                    if (!adultPriceChange.equals("")
                            && adultPriceChange.equals(adultPriceText)
                            && !childPriceChange.equals("")
                            && childPriceChange.equals(childPriceText)
                            && !cashbackText.equals("0")
                            && cashbackChange.equals(cashbackText)
                            && cashbackFlag.equals("1")) {
                        if (isLogin()) {
                            new MembershipQueryTask().execute();
                            break;
                        }
                        onFlightSelected(flight);
                        break;
                    }
                    // Otherwise, unless sold out, the price-change dialog offers to continue
                    // (LoginOrderListener) or to close. A sold-out reply shows a reselect dialog
                    // with RefreshDialogListener.
                    if (messageDialog != null && messageDialog.isShowing()) {
                        messageDialog.dismiss();
                    }
                    if (!soldOutFlag) { // 票价变更
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        messageDialog = DialogUtils.showTwoButtonDialog(TicketBookBookingActivity.this,
                                "价格变化", priceMessage.toString(), "确定", "取消",
                                new LoginOrderListener(this), new DialogDismissOnlyListener(this));
                        break;
                    }
                    // 无座位
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    messageDialog = DialogUtils.showInputDialog(TicketBookBookingActivity.this, "温馨提示",
                            "舱位发生变化，请重新选择!", new RefreshDialogListener(this));
                    break;
                // Needs linkman from an earlier validateInput. It rebuilds the order, adds the
                // token, verification number and bank phone from the Bundle, and submits again.
                case MSG_VERIFY: {
                    Bundle data = msg.getData();
                    if (data != null) {
                        buildBookingCondition();
                        bookingCondition.order.paymentInfo.linkUser = linkman.userId;// 联系人
                        bookingCondition.order.paymentInfo.mobilePhone = linkman.userName;
                        bookingCondition.order.paymentInfo.token = data.getString("token");
                        bookingCondition.order.paymentInfo.validationCode = data.getString("verifyNumber");
                        bookingCondition.order.paymentInfo.bankTel = data.getString("phoneNo");
                        new OrderSubmitTask().execute();
                    }
                    break;
                }
                // priceMessage is non-null here because every message assigns it at the top of
                // handleMessage.
                case MSG_CANCEL_PRICE: {
                    if (priceTask != null) {
                        priceTask.cancel(true);
                    }
                    priceMessage.delete(0, priceMessage.toString().length());
                    if (messageDialog != null) {
                        messageDialog.cancel();
                    }
                    LogUtils.log(TAG, new Object[]{"取消对话框----------------"});
                    break;
                }
                default:
                    break;
            }
        }
    }

    // 刷新价格任务，同时查询乘意险
    class PriceRefreshTask extends AsyncTask<FlightInfo, Void, RequestConfig> {
        /**
         * Same value as MSG_PRICE.
         */
        private static final int PRICE_MESSAGE = 107;

        @Override
        protected RequestConfig doInBackground(FlightInfo... params) {
            return fetchPrice(params);
        }

        @Override
        protected void onPostExecute(RequestConfig result) {
            onPriceLoaded(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            // The dialog shown here is stored in progressDialog, and the handler dismisses it
            // before it shows a price dialog.
            progressDialog = DialogUtils.showLoadingWithText(TicketBookBookingActivity.this, "获取最新价格...");
            super.onPreExecute();
        }

        /**
         * Applies the insurance lookup first. Code "0" with at least one item sets insurancePrice
         * (truncated, so "20.8" becomes 20), insureId and the policy text, and shows the price.
         * Any other result hides the insurance rows and turns needInsurance off.
         */
        protected void onPriceLoaded(RequestConfig result) {
            super.onPostExecute(result);
            // A non-null reply whose code is neither "0" nor "1" also sets sellerNote to "0", so
            // the insurance row stays hidden when views are redrawn.
            if (priceResult != null && !"1".equals(priceResult.code)) {
                if ("0".equals(priceResult.code) && priceResult.items != null
                        && priceResult.items.size() >= 1) {
                    insurancePrice = Integer.valueOf((int) Double.parseDouble(priceResult.items.get(0).price));
                    insureId = priceResult.items.get(0).id;
                    insurancePolicy = priceResult.items.get(0).policy;
                    saleFeeView.setText(String.valueOf(insurancePrice));
                } else {
                    insureLayout.setVisibility(View.GONE);
                    insureIcon.setVisibility(View.GONE);
                    flight.sellerNote = "0";
                    needInsurance = false;
                }
            } else {
                insureLayout.setVisibility(View.GONE);
                insureIcon.setVisibility(View.GONE);
                needInsurance = false;
            }

            // Then the price reply: a null reply or contentType "1" shows an alert, and the
            // booking flow stops there.
            if (result == null) {
                DialogUtils.showTitledAlert(TicketBookBookingActivity.this, "温馨提示",
                        "价格更新失败，服务器又偷懒了，努力解决中");
            } else if ("1".equals(result.contentType)) {
                DialogUtils.showTitledAlert(TicketBookBookingActivity.this, "温馨提示",
                        "网络不给力,价格更新失败 ");
            } else if (result != null && !"".equals(result)) {
                // Otherwise the reply goes to priceHandler as MSG_PRICE with arg1 0 for one way
                // and 1 for round trips, so only one-way replies are merged into flight.
                Message message = new Message();
                message.what = MSG_PRICE;
                message.obj = result;
                if (backFlight != null) {
                    message.obj = result;
                    message.arg1 = 1;
                } else {
                    message.obj = result;
                    message.arg1 = 0;
                }
                priceHandler.sendMessage(message);
            }
        }

        /**
         * Runs in the background: first the insurance lookup by carrier, then the fare query for
         * params[0], the outbound flight.
         */
        protected RequestConfig fetchPrice(FlightInfo... params) {
            priceResult = FlightApi2.queryInsurance(flight.carrier);
            return fetchPriceRequest(params[0]);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * 提交订单
     */
    class OrderSubmitTask extends AsyncTask<Void, Void, OrderSummary> {
        final TicketBookBookingActivity activity = TicketBookBookingActivity.this;
        Dialog loadingDialog;

        @Override
        protected OrderSummary doInBackground(Void... params) {
            return buildOrder(params);
        }

        @Override
        protected void onPostExecute(OrderSummary flightBookResult) {
            onOrderSubmitted(flightBookResult);
        }

        /**
         * A card expiry written as "MM/yy" is turned around to "yy-MM", so "08/27" becomes
         * "27-08". effectCardTime must be non-null.
         */
        protected OrderSummary buildOrder(Void... params) {
            // 有效期格式由 MM/yy 转为 yy-MM
            if (bookingCondition.order.paymentInfo.effectCardTime.contains("/")) {
                String[] effectCardTimeArray = bookingCondition.order.paymentInfo.effectCardTime.split("/");
                bookingCondition.order.paymentInfo.effectCardTime = new StringBuilder(
                        String.valueOf(effectCardTimeArray[1])).append("-")
                        .append(effectCardTimeArray[0]).toString();
            }
            // The member number and the displayed total text are set last, so the server receives
            // the total exactly as it is shown.
            bookingCondition.order.memberCardNo = memberNo;
            bookingCondition.order.totalPrice = totalPriceView.getText().toString();
            return FlightApi2.createOrder(bookingCondition);
        }

        /**
         * The outcome is read from the reply's fields. A null reply or flightNo "1" shows a call
         * dialog and enables booking again. flightNo ET100005 shows the sold-out message with the
         * button left disabled. hasRefund "false" shows the server's text from fromCity. An
         * orderStatus other than "0"/"0.0" counts as created. Anything else leaves the button
         * unclickable.
         */
        protected void onOrderSubmitted(OrderSummary flightBookResult) {
            loadingDialog.dismiss();
            if (flightBookResult == null) {
                messageDialog = DialogUtils.showCallDialog(activityContext, "温馨提示",
                        "服务器又偷懒了,努力解决中,您可以稍后再试或者立即拨打12580预订",
                        new DismissDialogListener(this));
                bookButton.setEnabled(true);
            } else if ("1".equals(flightBookResult.flightNo)) {
                messageDialog = DialogUtils.showCallDialog(activityContext, "温馨提示",
                        "网络不给力,您可以稍后再试或者立即拨打12580预订",
                        new DismissDialogListener(this));
                bookButton.setEnabled(true);
            } else if (!flightBookResult.flightNo.equals("") && "ET100005".equals(flightBookResult.flightNo)) {
                // 舱位已售空
                messageDialog = DialogUtils.showInputDialog(TicketBookBookingActivity.this, "提示",
                        "该舱位已售空，请选其他舱位或航班！", new DismissDialogListener(this));
            } else if (flightBookResult != null && flightBookResult.hasRefund.equals("false")) {
                if ("".equals(flightBookResult.fromCity)) {
                    messageDialog = DialogUtils.showCallDialog(activityContext, "温馨提示",
                            "服务器又偷懒了,努力解决中,您可以稍后再试或者立即拨打12580预订",
                            new DismissDialogListener(this));
                } else if ("001".equals(flightBookResult.flightNo)) {
                    messageDialog = DialogUtils.showInputDialog(activityContext, "温馨提示",
                            flightBookResult.fromCity, new DismissDialogListener(this));
                } else {
                    messageDialog = DialogUtils.showCallDialog(activityContext, "温馨提示",
                            flightBookResult.fromCity, new DismissDialogListener(this));
                }
                bookButton.setEnabled(true);
            } else if (!flightBookResult.orderStatus.equals("0")
                    && !flightBookResult.orderStatus.equals("0.0")) {
                // On success the route and departure are saved to the ordersuss preferences.
                // TruePayingActivity receives the result with orderStatus replaced by the
                // displayed total, plus the voucher amount, the passenger names, a round-trip
                // marker and the full order.
                SharedPreferences.Editor editor = getSharedPreferences("ordersuss", MODE_PRIVATE).edit();
                AirportDao airportDao = new AirportDao(activityContext);
                String leaveCity = airportDao.getCityShortNameByAirportId(flight.fromCityCode);
                String arriveCity = airportDao.getCityShortNameByAirportId(flight.toCityCode);
                editor.putString("leavecity", leaveCity);
                editor.putString("arrivecity", arriveCity);
                editor.putString("keycode", flight.depAirport);
                editor.putString("arrkeycode", flight.arrAirport);
                editor.putString("leaveTime",
                        new StringBuilder(String.valueOf(flight.depDate)).append("  ")
                                .append(flight.depTime).toString());
                editor.commit();

                Intent intent = new Intent(TicketBookBookingActivity.this, TruePayingActivity.class);
                flightBookResult.orderStatus = totalPriceView.getText().toString();
                intent.putExtra("TicketBookResult", flightBookResult);
                if (selectedVoucher != null) {
                    intent.putExtra("voucherInfo", selectedVoucher.cardMoney);
                } else {
                    intent.putExtra("voucherInfo", "");
                }
                intent.putExtra("ORDERPRICE", flightBookResult.orderStatus);
                intent.putExtra("NAME", joinPassengerNames());
                if (backFlight != null) {
                    intent.putExtra("isback", "往返");
                } else {
                    intent.putExtra("isback", "");
                }
                intent.putExtra("bookingCondition", bookingCondition);
                startActivity(intent);
            } else {
                messageDialog = DialogUtils.showCallDialog(activityContext, "温馨提示",
                        "服务器又偷懒了,努力解决中,您可以稍后再试或者立即拨打12580预订",
                        new OpenMyTicketsListener(this));
                // In this fall-through case the button is made unclickable and given its pressed
                // background, and the dialog's listener receives this task.
                bookButton.setClickable(false);
                bookButton.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.ticket_flight_bot_btn_h));
            }
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute assigns loadingDialog, which onOrderSubmitted dismisses first.
            loadingDialog = DialogUtils.showLoadingDialog(TicketBookBookingActivity.this, this);
        }
    }

    /**
     * Pairs a title TextView with a content TextView. The activity's feeLabelHolder field has this
     * type.
     */
    final class FeeLabelHolder {
        TextView titleView;
        TextView contentView;
    }
}
