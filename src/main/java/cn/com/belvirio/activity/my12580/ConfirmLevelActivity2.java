/*
 * Confirms a membership purchase and drives its payment. onCreate stores the booking context
 * passed in the Intent (flight data, hotel data and the breakPoint tag), initViews shows the
 * member order, and onStart fills the two-entry payment list. The confirm button starts one of two
 * AsyncTask chains, chosen by the adapter's static selection. The bank-card path runs
 * BookingOrderTask and then AlipayTask, which keeps the server response in bookingOrder and hands
 * a PayOrder to MobileSecurePayer together with the PayResultHandler; the other path runs
 * PayOrderTask and payByAlipay. navigateAfterPay builds the success-page Intent from bookingOrder
 * and the stored context, according to breakPoint.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.TruePayingActivity;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.PayOrderInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.my12580.adapter.RenewalProductAdapter;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.BookingOrder2;
import cn.com.belvirio.activity.my12580.model.ListEntry;
import cn.com.belvirio.activity.my12580.model.PayOrderResp;
import cn.com.belvirio.pay.BaseHelper;
import cn.com.belvirio.pay.MobileSecurePayer;
import cn.com.belvirio.pay.PayOrder;
import cn.com.belvirio.pay.Rsa;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class ConfirmLevelActivity2 extends BaseActivity {

    TitleBar titleBar;
    TextView usernameView, payTypeView, serviceView, payTitleView;
    /**
     * Member order read from the "Order" extra in initViews. Its phone, payWay, product name,
     * price, orderNo and memberCardNo feed the views and both order requests, so a missing extra
     * makes initViews fail with a NullPointerException.
     */
    BookingOrder2 memberOrder;
    CustomListView payListView;
    /**
     * Rebuilt on every onStart and handed to RenewalProductAdapter. The adapter's static
     * selectedProduct, not this list, later decides which order task the confirm button starts.
     */
    ArrayList<ListEntry> payTypes = new ArrayList<ListEntry>();
    /**
     * Holds an empty string when the extra is absent, which sends navigateAfterPay to its final
     * default branch.
     */
    String breakPoint;       //记录从哪个断点过来的
    // 调用微信接口的IWXAPI对象
    IWXAPI wxApi;

    // 机票打包预定时需要用到的数据
    FlightInfo flightOrder, flightBackOrder;
    /**
     * The flight fields are forwarded only by the BREAK_POINT_TICKET_BOOKING branch of
     * navigateAfterPay.
     */
    RoundTripQuery flightQueryCondition;
    // 支付订单返回结果
    PayOrderResp bookingOrder;
	/**
	 * Hotel booking context copied from the Intent in onCreate and forwarded unchanged only by the
	 * BREAK_POINT_HOTEL_BOOKING branch. starLevel defaults to 0 and both assure flags default to
	 * false when their extras are absent.
	 */
	private String hotelName;
	private String hotelId;
	private String cityId;
	private int starLevel;
	private String innerDate;
	private String leaveDate;
	private String hotelAddress;
	private String specialMark;
	private HotelRoomType hotelRoomType;
	private boolean isAssure;
	private boolean isCardAssure;
	/**
	 * Given to each MobileSecurePayer.pay call, along with the argument 1 and this activity.
	 */
	private Handler handler = new PayResultHandler(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comfirmlevel2);
        // 添加Activity
        TravelApplication.getInstance().addActivity(this);
        
        // 接收页面传递过来的Intent，内含会员支付所需要的数据
        Intent intent = this.getIntent();
        // 初始化断点值
        breakPoint = intent.getExtras() != null && intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT") ? intent.getExtras().getString("INTENT_KEY_BREAK_POINT") : "";
        // All booking context is captured once here. Missing serializable or string extras leave
        // the fields null, and those nulls are still put into the success Intent unchanged.
        flightOrder = (FlightInfo) this.getIntent().getSerializableExtra("INTENT_KEY_FLIGHT");
        flightBackOrder = (FlightInfo) this.getIntent().getSerializableExtra("INTENT_KEY_FLIGHTBACK");
        flightQueryCondition = (RoundTripQuery) this.getIntent().getSerializableExtra("FlightQueryCondition");
		hotelName = intent.getStringExtra("hotelName");
		hotelId = intent.getStringExtra("hotelid");
		cityId = intent.getStringExtra("cityid");
		starLevel = intent.getIntExtra("starLev", 0);
		innerDate = intent.getStringExtra("innerDate");
		leaveDate = intent.getStringExtra("leaveDate");
		hotelAddress = intent.getStringExtra("hotelAddress");
		specialMark = intent.getStringExtra("especiallyMark");
		hotelRoomType = (HotelRoomType) intent.getSerializableExtra("hotelRoomType");
		isAssure = intent.getBooleanExtra("isAssure", false);
		isCardAssure = intent.getBooleanExtra("isCardAssure", false);
		// initViews must follow setContentView because it looks views up by id. The WeChat API
		// object created afterwards is used only by payByWeChat.
		initViews();
        // 利用微信Api初始化一个实例
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initViews() {
        // 接收会员订单
        memberOrder = (BookingOrder2) getIntent().getSerializableExtra("Order");
        // 初始化标题栏
        titleBar = getTitleBar();
        titleBar.setTitle("开通会员权限");
        // 标题栏返回按钮
        ImageButton lb = titleBar.getLeftButton();
        lb.setImageResource(R.drawable.top_back);
        // 返回效果
        lb.setOnClickListener(new FinishConfirmLevel2Listener(this));

        usernameView = (TextView) findViewById(R.id.ex_input_username);
        payTypeView = (TextView) findViewById(R.id.ex_input_paytype);
        serviceView = (TextView) findViewById(R.id.ex_member_service);
        usernameView.setText(memberOrder.phone);
        // Any payWay other than "1", including an empty string, shows the post-paid label; a null
        // payWay would throw here.
        payTypeView.setText(memberOrder.payWay.equals("1") ? "先付费会员" : "后付费会员");
        serviceView.setText(memberOrder.product.name);

        payTitleView = (TextView) findViewById(R.id.member_pay_title);
        payTitleView.setText("支付中心");
        payListView = (CustomListView) findViewById(R.id.member_pay_listview);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ListEntry listEntry1 = new ListEntry();
        ListEntry listEntry2 = new ListEntry();
        listEntry1.name = "银行卡快捷支付";
        listEntry1.id = "yinhangka";
        listEntry2.name = "微信支付(暂未开通)";
        listEntry2.id = "weixin";
        // Clearing first keeps the list at exactly two entries when onStart runs again on the same
        // activity instance.
        payTypes.clear();
        payTypes.add(listEntry1);
        payTypes.add(listEntry2);

        // A fresh adapter is set on each start. The selection read by ConfirmLevel2_BtnOnClick is
        // the static RenewalProductAdapter.selectedProduct, not a field of this activity.
        RenewalProductAdapter adapter = new RenewalProductAdapter(this, payTypes);
        payListView.setAdapter(adapter);
    }

    /**
     * 支付完成后跳转到支付成功页面
     */
    void navigateAfterPay(String breakPoint) {
        // Picks the success-page Intent by comparing breakPoint against four tags using
        // constant-first equals, which tolerates null. Every branch reads orderId, transAmount and
        // registTime from bookingOrder, so this must run after AlipayTask has stored a response.
        // The ticket and hotel branches finish this activity; the others leave it on the back
        // stack.
        if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
            Intent intent = new Intent(this, MenberPaySuccessfulActivity.class);
            intent.putExtra("INTENT_KEY_FLIGHT", flightOrder);
            intent.putExtra("INTENT_KEY_FLIGHTBACK", flightBackOrder);
            intent.putExtra("FlightQueryCondition", flightQueryCondition);
            intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
            // 传递信息: 订单ID, 已支付金额, 支付时间
            intent.putExtra("order_id", bookingOrder.orderId);
            intent.putExtra("trans_amount", bookingOrder.transAmount);
            intent.putExtra("order_date", bookingOrder.registTime);
			startActivity(intent);
			this.finish();
		} else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
			Intent mIntent = new Intent(this, MenberPaySuccessfulActivity.class);
			mIntent.putExtra("hotelName", hotelName);
			mIntent.putExtra("hotelid", hotelId);
			mIntent.putExtra("cityid", cityId);
			mIntent.putExtra("starLev", starLevel);
			mIntent.putExtra("innerDate", innerDate);
			mIntent.putExtra("leaveDate", leaveDate);
			mIntent.putExtra("hotelAddress", hotelAddress);
			mIntent.putExtra("hotelRoomType", hotelRoomType);
			mIntent.putExtra("especiallyMark", specialMark);
            // 传递信息: 订单ID, 已支付金额, 支付时间
            mIntent.putExtra("order_id", bookingOrder.orderId);
            mIntent.putExtra("trans_amount", bookingOrder.transAmount);
            mIntent.putExtra("order_date", bookingOrder.registTime);
            // The assure flags are forwarded only when isAssure is true, so with isAssure false,
            // isCardAssure is not sent even if it was set.
            if (isAssure) {
				mIntent.putExtra("isAssure", isAssure);
				mIntent.putExtra("isCardAssure", isCardAssure);
			}
			mIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
			startActivity(mIntent);
			this.finish();
		} else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)) {
			Intent mIntent = new Intent(this, MenberPaySuccessfulActivity.class);
            mIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
            // 传递信息: 订单ID, 已支付金额, 支付时间
            mIntent.putExtra("order_id", bookingOrder.orderId);
            mIntent.putExtra("trans_amount", bookingOrder.transAmount);
            mIntent.putExtra("order_date", bookingOrder.registTime);
			startActivity(mIntent);
		} else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint)) {
			Intent mIntent = new Intent(this, MenberPaySuccessfulActivity.class);
            // 传递信息: 订单ID, 已支付金额, 支付时间
            mIntent.putExtra("order_id", bookingOrder.orderId);
            mIntent.putExtra("trans_amount", bookingOrder.transAmount);
            mIntent.putExtra("order_date", bookingOrder.registTime);
			mIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED");
			startActivity(mIntent);
		} else {
            // Any other value, including the empty default, lands here; this is the only branch
            // that also passes the whole response object under PayOrder_Resp.
            Intent intent = new Intent(this, MenberPaySuccessfulActivity.class);

            // 传递信息: 订单ID, 已支付金额, 支付时间
            intent.putExtra("order_id", bookingOrder.orderId);
            intent.putExtra("trans_amount", bookingOrder.transAmount);
            intent.putExtra("order_date", bookingOrder.registTime);

            // 传递支付订单返回结果
            intent.putExtra("PayOrder_Resp", bookingOrder);

            startActivity(intent);
		}
	}

    /**
     * 页面控件点击事件
     */
    public void ConfirmLevel2_BtnOnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirmlevel2:
                // Assumes a payment type has been selected. "yinhangka" (the bank-card entry built
                // in onStart) starts the bank-card order chain, and any other id, such as
                // "weixin", requests a member pay order through PayOrderTask.
                if (RenewalProductAdapter.selectedProduct.id.equals("yinhangka")) {
                    new BookingOrderTask().execute();
                } else {
                    new PayOrderTask().execute();
                }
                break;
        }
    }

    /**
     * 根据下单结果调起支付
     */
    private void payByAlipay(PayOrderResp data) {
        // 创建PayOrder对象，并初始化其属性
        PayOrder p = new PayOrder();
        // Builds the payment order from the server's lianlianPayParams, taking the amount from
        // transAmount and the signature from the response-level sign; nothing is signed locally on
        // this path.
        p.setNo_order(data.lianlianPayParams.noOrder); // 订单号
        p.setDt_order(data.lianlianPayParams.dtOrder); // 下单日期时间
        p.setBusi_partner(data.lianlianPayParams.busiPartner); // 商户类型
        p.setOid_partner(data.lianlianPayParams.oidPartner); // 商户号
        p.setMoney_order(data.transAmount); // 交易金额
        p.setInfo_order(data.lianlianPayParams.infoOrder); // 订单描述
        p.setName_goods(data.lianlianPayParams.nameGoods); // 商品名称
        p.setNotify_url(data.lianlianPayParams.notifyUrl); // 服务器异步通知页面路径
        p.setSign_type(data.lianlianPayParams.signType); // 签名方式
        // validOrder must be a decimal integer string; a non-numeric or null value makes
        // Integer.valueOf throw NumberFormatException.
        p.setValid_order(Integer.valueOf(data.lianlianPayParams.validOrder)); // 订单最晚付款日期（min）
        p.setTele_call("00000"); // 客服电话
        p.setSign(data.sign); // 签名

        String content = BaseHelper.toJSONString(p); // 生成JSON格式的订单数据包
        Log.i(TruePayingActivity.class.getSimpleName(), new StringBuilder().append("RQF_PAY").append(":{").append(content).append("}").toString());

        // 接受返回结果
        boolean result = new MobileSecurePayer().pay(content, handler, 1, this);

        // pay receives the JSON content, the activity's handler, the argument 1 and this activity.
        // Its boolean return is only logged, not acted on.
        Log.i(TruePayingActivity.class.getSimpleName(), String.valueOf(result));
    }

    /**
     * Fills a WeChat PayReq from the response's wxPayParams, using the response-level sign. It
     * sends the request only when the installed WeChat client reports an API level at or above the
     * fixed threshold; otherwise it returns without telling the user.
     */
    private void payByWeChat(PayOrderResp data) {
        PayReq req = new PayReq();
        req.appId = data.wxPayParams.appId; // 应用ID
        req.partnerId = data.wxPayParams.partnerId; // 商户号
        req.prepayId = data.wxPayParams.prepayId; // 预支付交易会话ID
        req.nonceStr = data.wxPayParams.nonceStr; // 随机字符串
        req.timeStamp = data.wxPayParams.timeStamp; // 时间戳
        req.packageValue = data.wxPayParams.packageValue; // 扩展字段
        req.sign = data.sign; // 签名

        // 微信客户端是否支持支付接口
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;

        if (isPaySupported) {
            wxApi.sendReq(req);
        }
    }

    /**
     * 请求会员支付订单
     */
    class PayOrderTask extends AsyncTask<Void, Integer, PayOrderResp> {
        /**
         * Created in onPreExecute and dismissed in handlePayOrder on the UI thread, once the
         * response has arrived.
         */
        Dialog progressDialog;

        protected PayOrderResp requestPayOrder(Void... params) {
            // Converts the decimal price string to whole hundredths. For example, "19.99" times
            // 100 is 1998.9999999999998, and Math.round yields 1999, where truncation would give
            // 1998. A non-numeric price throws NumberFormatException on the background thread.
            String total = String.valueOf(Math.round(Double.valueOf(memberOrder.product.price) * 100));
            return MemberApi.registOrder(memberOrder.orderNo, total, memberOrder.product.name, getMemberNo(), "lianlian", "member", "");
        }

        protected void handlePayOrder(PayOrderResp result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Both a null response and a retCode other than "0" end in a toast; only retCode "0"
            // goes on to payByAlipay.
            if (result == null) {
                DialogUtils.showLongToast(ConfirmLevelActivity2.this, "貌似没有反应，请重试！");
            } else if (!result.retCode.equals("0")) {
                DialogUtils.showLongToast(ConfirmLevelActivity2.this, result.retMsg);
            } else {
                payByAlipay(result);
            }
        }

        @Override
        protected PayOrderResp doInBackground(Void... params) {
            return requestPayOrder(params);
        }

        @Override
        protected void onPostExecute(PayOrderResp result) {
            handlePayOrder(result);        // 处理返回结果
        }

        @Override
        protected void onPreExecute() {
            progressDialog = DialogUtils.showLoadingDialog(ConfirmLevelActivity2.this, this);
        }

    }

    /**
     * 银行卡快捷支付下单
     */
    public class BookingOrderTask extends AsyncTask<Void, Integer, PayOrderResp> {
        /**
         * First step of the bank-card path. It places the product order and passes any non-null
         * response to AlipayTask without checking retCode; that check happens in handleAlipayOrder
         * through the cardNo field.
         */
        Dialog progressDialog;

        @Override
        protected PayOrderResp doInBackground(Void... params) {
            return requestBookingOrder(params);
        }

        @Override
        protected void onPostExecute(PayOrderResp result) {
            handleBookingOrder(result);
        }

        protected PayOrderResp requestBookingOrder(Void... params) {
            // Sends the price in hundredths, computed the same way as in PayOrderTask ("30"
            // becomes "3000"), with the selected payment id, which is "yinhangka" whenever the
            // confirm button started this task.
            return MemberApi.payProductOrder(memberOrder.orderNo, String.valueOf(Math.round(Double.valueOf(memberOrder.product.price) * 100)), RenewalProductAdapter.selectedProduct.id, memberOrder.memberCardNo, memberOrder.product.name);
        }

        protected void handleBookingOrder(PayOrderResp result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null response shows a dialog here, where the other tasks use a toast.
            if (result == null) {
                DialogUtils.showInputDialogNoCancel(ConfirmLevelActivity2.this, "提示", "服务器异常！请稍后再试", null);
            } else {
                // The response goes to a second task, whose background step stores it in
                // bookingOrder before building the pay order.
                new AlipayTask().execute(result);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = DialogUtils.showLoadingDialog(ConfirmLevelActivity2.this, this);
        }
    }

    /**
     * 组装支付订单并调起支付
     */
    class AlipayTask extends AsyncTask<PayOrderResp, Integer, PayOrderInfo> {
        /**
         * Second step of the bank-card path. It copies the order response into a PayOrderInfo and
         * then, on the UI thread, turns it into a PayOrder for MobileSecurePayer.
         */
        Dialog progressDialog; // 进度条

        @Override
        protected PayOrderInfo doInBackground(PayOrderResp... params) {
            return buildAlipayOrder(params);    // 封装支付异步结果
        }

        @Override
        protected void onPostExecute(PayOrderInfo result) {
            handleAlipayOrder(result);     // 处理支付异步结果返回
        }

        protected PayOrderInfo buildAlipayOrder(PayOrderResp... params) {
            // Stores the response in the activity field that navigateAfterPay later reads; this
            // write happens on the background thread.
            bookingOrder = params[0];

            // The PayOrderInfo fields serve as carriers, not by their names: notifyUrl holds
            // transAmount, returnUrl traceId, sign dtTime, charset resultInfo, extra nameGoods,
            // version tpNoticeUrl, timestamp validTime, remark the server sign, tradeNo retMsg and
            // cardNo retCode. handleAlipayOrder reads them with the same mapping, so the two
            // methods must change together.
            PayOrderInfo payOrderInfo = new PayOrderInfo();
            payOrderInfo.orderId = bookingOrder.orderId;
            payOrderInfo.notifyUrl = bookingOrder.transAmount;
            payOrderInfo.returnUrl = bookingOrder.traceId;
            payOrderInfo.sign = bookingOrder.dtTime;
            payOrderInfo.charset = bookingOrder.resultInfo;
            payOrderInfo.extra = bookingOrder.nameGoods;
            payOrderInfo.version = bookingOrder.tpNoticeUrl;
            payOrderInfo.timestamp = bookingOrder.validTime;
            payOrderInfo.remark = bookingOrder.sign;
            payOrderInfo.tradeNo = bookingOrder.retMsg;
            payOrderInfo.cardNo = bookingOrder.retCode;
            return payOrderInfo;
        }

        protected void handleAlipayOrder(PayOrderInfo result) {
            if (null != progressDialog) {
                progressDialog.cancel();
            }
            if (result == null) {
                DialogUtils.showLongToast(ConfirmLevelActivity2.this, "貌似没有反应，请重试！");
            } else if (result.autoConfirm.equals("false")) {
                DialogUtils.showLongToast(ConfirmLevelActivity2.this, "系统繁忙，请重新尝试！");
            } else if (!result.cardNo.equals("0")) {
                DialogUtils.showLongToast(ConfirmLevelActivity2.this, result.tradeNo);
            } else {
                // The transAmount string from the response is passed through unchanged.
                String money = result.notifyUrl;

                PayOrder p = new PayOrder();
                // The order number is the response's traceId and the order time is its dtTime;
                // orderId is not used here.
                p.setNo_order(result.returnUrl); // 订单号
                p.setDt_order(result.sign); // 下单日期时间
                p.setBusi_partner("101001"); // 商户类型
                p.setOid_partner("YOUR_OID_PARTNER"); // 商户号
                p.setMoney_order(money); // 交易金额
                // Joins orderId and resultInfo with "&", so "A1" and "ok" give "A1&ok".
                p.setInfo_order(new StringBuilder().append(result.orderId).append("&").append(result.charset).toString()); // 订单描述
                p.setName_goods(result.extra); // 商品名称
                p.setNotify_url(result.version); // 服务器异步通知页面路径
                p.setSign_type("RSA"); // 签名方式
                // validTime must parse as an integer, or NumberFormatException is thrown on the UI
                // thread.
                p.setValid_order(Integer.valueOf(result.timestamp)); // 订单最晚付款日期（min）

                // The sorted parameter string is built before tele_call is set, so the service
                // phone is not part of it. The string is only logged and passed to the local
                // signing call.
                String orginOrder = BaseHelper.sortParam(p);
                p.setTele_call("00000"); // 客服电话
                Log.i(TruePayingActivity.class.getSimpleName(), "content:{" + orginOrder + "}");
                // 本地签名结果未被使用，订单使用服务端返回的签名
                Rsa.sign(orginOrder, // 待签名订单信息
                        "YOUR_RSA_PRIVATE_KEY");
                // The signature sent is the server's sign, carried in remark.
                p.setSign(result.remark);
                String content = BaseHelper.toJSONString(p); // 生成JSON格式的订单数据包
                Log.i(TruePayingActivity.class.getSimpleName(), new StringBuilder().append("RQF_PAY").append(":{").append(content).append("}").toString());

                // 接受返回结果
                boolean result2 = new MobileSecurePayer().pay(content, handler, 1, ConfirmLevelActivity2.this);
                // As in payByAlipay, the boolean from pay is only logged.
                Log.i(TruePayingActivity.class.getSimpleName(), String.valueOf(result2));
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = DialogUtils.showLoadingDialog(ConfirmLevelActivity2.this, this);
            // show is called explicitly on the dialog from showLoadingDialog, which the other two
            // tasks do not do.
            progressDialog.show();
        }

    }

}
