/*
 * Runs the pay screen: it shows the amount, loads the payment channels the server offers,
 * registers the order and hands it to the chosen channel's SDK or screen. PayTypeTask fills the
 * list and preselects payTypeFlag. IpFetchTask then feeds the device address to SubmitOrderTask,
 * which registers the order through MemberApi and, on retCode "0", stores order data and
 * dispatches on payTypeFlag. Booking context read from the launching Intent is written to the
 * shared "address" preferences by handlerPay or routeToBankChooser, chosen by breakPoint, before
 * the next screen opens. The pay receiver must be created before it is registered in onCreate, and
 * it is released in onDestroy.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.wxapi.WXPayEntryActivity;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.FlightOrderDetail;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.my12580.adapter.PayTypeAdapter;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.beans.AlipayParams;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.activity.my12580.model.LianlianPayParams;
import cn.com.belvirio.activity.my12580.model.PayCheckRequest;
import cn.com.belvirio.activity.my12580.model.PayOrderResp;
import cn.com.belvirio.activity.my12580.model.PayType;
import cn.com.belvirio.activity.my12580.model.PayTypeList;
import cn.com.belvirio.activity.my12580.model.WxPayParams;
import cn.com.belvirio.cache.ApiUtils;
import cn.com.belvirio.pay.BaseHelper;
import cn.com.belvirio.pay.MobileSecurePayer;
import cn.com.belvirio.pay.PayOrder;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.LogUtils;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

import com.payeco.android.plugin.PayecoPluginLoadingActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class PayCenterActivity extends BaseActivity {
	TextView moneyView;
	private Button nextButton;
	private ListView payListView;
	PayOrderResp payOrderResp;
	Dialog alertDialog;
	private PayTypeAdapter payItemAdapter;
	ContactInfo payModel;
	private RelativeLayout titleLayout;
	private TextView memberRemindView;
	/**
	 * Channel codes kept in payTypeFlag; codes 3, 4 and 5 are used as bare literals, and
	 * payTypeName and the dispatch switch in SubmitOrderTask must agree on all five.
	 */
	private static final int TYPE_LIANLIAN = 1;
	private static final int TYPE_WXPAY = 2;
	/**
	 * Stays -1 until PayTypeTask preselects a channel or the list click listener changes it; -1
	 * maps to an empty channel name and matches no case in the dispatch switch, so nothing is
	 * launched.
	 */
	int payTypeFlag = -1;
	public static int lastPayType = -1;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private BroadcastReceiver payReceiver;
	/**
	 * Given to the Payeco plugin as its "Broadcast" extra and used in the receiver's filter, so
	 * the plugin's result broadcast reaches payReceiver.
	 */
	private static final String PAY_BROADCAST_ACTION = "com.merchant.demo.broadcast";
	private PayType payWay;
	private Dialog loadingDialog;
	FlightInfo flightGo;
	FlightInfo flightBack;
	/**
	 * Selects which booking context handlerPay and routeToBankChooser persist; it stays empty when
	 * the Intent has no such extra, which sends both methods to their default branch.
	 */
	String breakPoint;
	private String emptyText = "";
	// ----------------酒店参数---------------------
	private String hotelName = "";
	private String hotelOrderRoomType = "";
	private String roomNum = "";
	private String hotelTime = "";
	private String passengerName = "";
	public String flightNo = "";
	public String leaveCity = "";
	public String arriveCity = "";
	public String flightTime = "";
	/**
	 * Overwritten by the server's retryNum after each submit; "0" or "" means a retCode "2" reply
	 * ends in the rebook dialog instead of a delayed query.
	 */
	public String holdStatus = "0";
	/**
	 * Delay in milliseconds for startBreakTimer, parsed with Long.valueOf; the server's
	 * retryInterval replaces it, so a non-numeric value makes the schedule call throw
	 * NumberFormatException.
	 */
	public String timeoutMillis = "3000";

    private String cityId;
    private String hotelId;
    private int starLevel;
    private String innerDate;
	private String leaveDate;
	private String hotelAddress;
	private HotelRoomType hotelRoomType;
	private String especiallyMark;
	private boolean isAssure;
	private boolean isCardAssure;

	// 机票查询条件
	RoundTripQuery flightQueryCondition;
	// 酒店常住查询条件
	HotelSearchCondition oftenInputCondition;
	HotelSearchCondition hotelDetailCondition;

	/**
	 * 支付超时定时器
	 */
	Timer timer;
	TimerTask timerTask;


	/**
	 * Result handlers built around this activity: handler serves the Alipay thread, and payHandler
	 * is passed to MobileSecurePayer for the lianlian channel.
	 */
	Handler handler = new AliPayResultHandler(PayCenterActivity.this);
	private Handler payHandler = new PayResultHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_center_layout);
		TravelApplication.getInstance().addActivity(PayCenterActivity.this);
		TitleBar title = getTitleBar();
		title.setTitle("支付中心");

		// The receiver must exist before registerPayReceiver runs, because registration passes the
		// payReceiver field.
		createPayReceiver();
		registerPayReceiver();

		// Same preferences file that saveObject and SubmitOrderTask write, so every stored value
		// lands in one store under plain keys.
		prefs = getSharedPreferences("address", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		TravelApplication.getInstance().addActivity(PayCenterActivity.this);
		Intent inten = getIntent();

		// 断点类型
		breakPoint = "";
		// getExtras() is null when the Intent carries no extras, so the key lookup is guarded.
		if (null != inten.getExtras()
				&& inten.getExtras().containsKey("INTENT_KEY_BREAK_POINT")) {
			breakPoint = inten.getExtras().getString("INTENT_KEY_BREAK_POINT");
		}

		// The flight extras are null when the screen is opened from a non-flight flow; they are
		// only serialized later in the ticket branches.
		flightGo = (FlightInfo) getIntent().getSerializableExtra(
				"INTENT_KEY_FLIGHT");
		flightBack = (FlightInfo) getIntent().getSerializableExtra(
				"INTENT_KEY_FLIGHTBACK");
		flightQueryCondition = (RoundTripQuery) getIntent()
				.getSerializableExtra("FlightQueryCondition");

		hotelName = inten.getStringExtra("hotelName");
		hotelOrderRoomType = inten.getStringExtra("hotelOrderRoomType");
		roomNum = inten.getStringExtra("roomNum");
		hotelTime = inten.getStringExtra("hotelTime");
		hotelId = inten.getStringExtra("hotelid");
		cityId = inten.getStringExtra("cityid");
		passengerName = inten.getStringExtra("NAME");
		// Defaults to 0 when the launcher sent no star level.
		starLevel = inten.getIntExtra("starLev",0);
		innerDate = inten.getStringExtra("innerDate");
		leaveDate = inten.getStringExtra("leaveDate");
		hotelAddress = inten.getStringExtra("hotelAddress");
		especiallyMark = inten.getStringExtra("especiallyMark");
		hotelRoomType = (HotelRoomType) inten.getSerializableExtra("hotelRoomType");
		isAssure = inten.getBooleanExtra("isAssure", false);
		isCardAssure = inten.getBooleanExtra("isCardAssure", false);

		// 这是支付的信息
		if (inten.hasExtra("PayModel")) {
			payModel = (ContactInfo) inten.getSerializableExtra("PayModel");
		}

		leaveCity = inten.getStringExtra("leavecity");
		arriveCity = inten.getStringExtra("arrivecity");
		flightNo = inten.getStringExtra("flightNo");
		flightTime = inten.getStringExtra("flightTime");

		// 酒店常住查询条件
		oftenInputCondition = (HotelSearchCondition) inten
				.getSerializableExtra("oftenInputCondition");
		// 酒店详情查询条件
		hotelDetailCondition = (HotelSearchCondition) inten
				.getSerializableExtra("hotelDetailInputCondition");
		ImageButton leftBtn = title.getLeftButton();
		leftBtn.setImageResource(R.drawable.top_back);
		leftBtn.setOnClickListener(new PayCenterFinishListener(this));

		// Views are bound first because PayTypeTask's result and showPayAmount write into them.
		bindViews();
		// Loads channels asynchronously; until it finishes payTypeFlag is still -1.
		new PayTypeTask().execute();
		showPayAmount();
		payListView.setOnItemClickListener(new PayTypeItemClickListener(this));
		nextButton.setOnClickListener(new PayCenterSubmitListener(this));
	}

	/**
	 * 绑定视图
	 */
	private void bindViews() {
		payListView = (ListView) findViewById(R.id.pay_listview);
		moneyView = (TextView) findViewById(R.id.tv_pay_money);
		nextButton = (Button) findViewById(R.id.btn_next);
		memberRemindView = (TextView) findViewById(R.id.member_pay_remind);
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
	}

	/**
	 * 订单价格显示
	 */
	private void showPayAmount() {
		// contactMobile carries the order amount. For "ticket" it is in fen and divided by 100, so
		// "12345" shows as 123.45; other districts hold yuan. The trailing ".0" is stripped, so
		// "150" becomes 150.0 and then "150".
		if (payModel != null) {
			String total = payModel.contactMobile;
			if (payModel.district.equals("ticket")) {
				total = new StringBuilder(String.valueOf(Double.valueOf(total) / 100)).toString();
            }
			moneyView.setText(("" + Double.valueOf(total)).replaceAll("\\.0$", ""));
		}
	}

	/**
	 * 支付方式编号转换为接口使用的支付方式名称
	 */
	private String payTypeName(int payTypeFlag) {
		// Any code outside 1 to 5, including the initial -1, yields an empty name.
		String payName = "";
		switch (payTypeFlag) {
		case TYPE_LIANLIAN:
			payName = "lianlian";
			break;
		case TYPE_WXPAY:
			payName = "wxpay";
			break;
		case 3:
			payName = "aliapppay";
			break;
		case 4:
			payName = "12580pay";
			break;
		case 5:
			payName = "dnaapppay";
			break;
		}
		return payName;
	}

	// ----------定时器开始----------
	public void startBreakTimer() {
		// A daemon Timer runs PayQueryTimerTask once after timeoutMillis; each call creates a new
		// Timer and task.
		timerTask = new PayQueryTimerTask(this);
		timer = new Timer(true);
		if (timer != null) {
			timer.schedule(timerTask, Long.valueOf(timeoutMillis));
		}
	}

	/**
	 * 将"key=value"形式的字符串按分隔符拆分并转换成JSONObject
	 */
	public static JSONObject parseQueryString(String queryData, String split) {
		// Braces are removed and the text split on split, a regular expression as String.split
		// requires. Each key runs to the first "=" and the value is everything after it, so
		// "{a=1;b=x=y}" with ";" gives a="1" and b="x=y". A later duplicate key replaces an
		// earlier one. A piece without "=" throws inside substring; the exception is caught and
		// the pairs parsed so far are returned.
		JSONObject params = new JSONObject();
		try {
			String[] keyValues = queryData.replace("{", "").replace("}", "").split(split);
            for (int i = 0; i < keyValues.length; i++) {
                String[] keyValue = keyValues[i].split("=");
                params.put(keyValue[0], keyValues[i].substring(keyValue[0].length() + 1));
            }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return params;
	}

    private void launchAliPay(PayOrderResp payOrderResp) {

    	// The order string is built on the calling thread; AlipayThread then runs the payment off
    	// the UI thread and reports back through handler.
    	final String orderInfo = buildAliPayParams(payOrderResp);

    	Thread payThread = new AlipayThread(this, orderInfo);
    	payThread.start();
    }

	/**
	 * Builds key="value" pairs joined by "&". notify_url and sign are URL-encoded, and total_fee
	 * comes from transAmount in the response, not from alipayParams.
	 */
	private String buildAliPayParams(PayOrderResp payOrderResp) {
		AlipayParams alipayData=payOrderResp.alipayParams;
		StringBuilder stringBuilder = new StringBuilder();
    	stringBuilder.append("partner=\"");
    	stringBuilder.append(alipayData.partner);//合作伙伴id

    	stringBuilder.append("\"&out_trade_no=\"");
    	stringBuilder.append(alipayData.outTradeNo);//订单号

    	stringBuilder.append("\"&subject=\"");
    	stringBuilder.append(alipayData.subject);//商品名称

    	stringBuilder.append("\"&body=\"");
    	stringBuilder.append(alipayData.body);//商品详情

    	stringBuilder.append("\"&total_fee=\"");
    	stringBuilder.append(payOrderResp.transAmount);//订单金额

    	stringBuilder.append("\"&notify_url=\"");
    	stringBuilder.append(URLEncoder.encode(alipayData.notifyUrl));//回调地址

    	stringBuilder.append("\"&service=\"");
    	stringBuilder.append(alipayData.service);//接口名称

    	stringBuilder.append("\"&_input_charset=\"");
    	stringBuilder.append("utf-8");//字符编码

    	stringBuilder.append("\"&payment_type=\"");
    	stringBuilder.append(alipayData.paymentType);

    	stringBuilder.append("\"&seller_id=\"");
    	stringBuilder.append(alipayData.sellerId);

    	stringBuilder.append("\"&it_b_pay=\"");
    	stringBuilder.append(alipayData.itBPay);

    	stringBuilder.append("\"&sign=\"");
    	// Writes the encoded sign back into payOrderResp, so the response object holds the encoded
    	// form from here on.
    	payOrderResp.sign=URLEncoder.encode(payOrderResp.sign);
    	stringBuilder.append(payOrderResp.sign);

    	stringBuilder.append("\"&sign_type=\"");
    	stringBuilder.append(alipayData.signType);

    	stringBuilder.append("\"");
    	LogUtils.logDebug("Ali===>>",new String(stringBuilder));
    	return new String(stringBuilder);
	}

    private void launchWxPay(PayOrderResp payOrderResp) {
        WxPayParams wxParams = payOrderResp.wxPayParams;
        // 判断微信版本是否支持付款API
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // The app id is registered with the SDK and also committed under "appid" in the shared
        // preferences file.
        api.registerApp(wxParams.appId);
        prefsEditor.putString("appid", wxParams.appId).commit();
        // The installed client's API level must be at least the fixed minimum shown; the
        // installation check comes first so a missing client gets its own message.
        boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
        if (!api.isWXAppInstalled()) {
            DialogUtils.showLongToast(this, "未检测到微信客户端，请安装微信！");
        } else if (!isPaySupported) {
            // 当前微信版本不支持微信支付
            DialogUtils
                    .showLongToast(this, "检测到当前微信版本不支持微信支付，请安装高版本微信！");
        } else {
            PayReq req = new PayReq();
            // 应用的appId
            req.appId = wxParams.appId;
            // 商户ID
            req.partnerId = wxParams.partnerId;
            // 预支付单ID
            req.prepayId = wxParams.prepayId;
            // 随机串
            req.nonceStr = wxParams.nonceStr;
            // 时间戳
            req.timeStamp = wxParams.timeStamp;
            // 扩展字段
            req.packageValue = wxParams.packageValue;
            // 签名
            req.sign = payOrderResp.sign;

            // The SDK hands the payment result to the app's wxapi entry activity, not back to this
            // method.
            api.sendReq(req);

            DialogUtils.showLongToast(this, "正在唤起微信支付，请稍后...");
        }
    }

    private void launchLianlianPay(PayOrderResp payOrderResp) {
        PayOrder order = new PayOrder();
        LianlianPayParams params=payOrderResp.lianlianPayParams;
        // Copies the server-signed fields unchanged into the order; the amount is the response's
        // transAmount.
        order.setNo_order(params.noOrder);
        order.setDt_order(params.dtOrder);
        order.setBusi_partner(params.busiPartner);
        order.setOid_partner(params.oidPartner);
        order.setMoney_order(payOrderResp.transAmount);
        order.setInfo_order(params.infoOrder);
        order.setName_goods(params.nameGoods);
        order.setNotify_url(params.notifyUrl);
        order.setSign_type(params.signType);
        // validOrder must be a decimal integer string, otherwise Integer.valueOf throws
        // NumberFormatException.
        order.setValid_order(Integer.valueOf(params.validOrder));
        order.setTele_call("12580");
        order.setSign(payOrderResp.sign);
        // The order is serialized to JSON for MobileSecurePayer, whose result arrives at
        // payHandler tagged TYPE_LIANLIAN.
        String json = BaseHelper.toJSONString(order);
        Log.i("TruePayingActivity", "RQF_PAY:{"+json+"}");
        MobileSecurePayer vPay = new MobileSecurePayer();
        vPay.pay(json, payHandler, TYPE_LIANLIAN, PayCenterActivity.this);

    }

    /**
     * 12580 支付
     */
	private void launch12580Pay(PayOrderResp payOrderResp) {
		// This channel has no SDK; the response and its payMsg go to the bank chooser screen.
		routeToBankChooser(breakPoint, payOrderResp,payOrderResp.payMsg);
	}

	private void launchPayecoPlugin(PayOrderResp payOrderResp) {

        // rawMsg must be a JSON object; if it fails to parse, the exception is logged and no
        // plugin screen starts.
        String RetParams = payOrderResp.payMsg.rawMsg;

        Log.i("json", payOrderResp.payMsg.rawMsg);
        try {
            JSONObject json = new JSONObject(RetParams);

            // 删除返回码与返回信息
            json.remove("RetCode");
            json.remove("RetMsg");

            String upPayReq = json.toString();
            Log.i("test", "请求易联支付插件，参数：" + upPayReq);
            Intent intent = new Intent(PayCenterActivity.this,
                    PayecoPluginLoadingActivity.class);
            intent.putExtra("upPay.Req", upPayReq);
            // The plugin posts its result with this action, which payReceiver is registered for.
            intent.putExtra("Broadcast", PAY_BROADCAST_ACTION);
            intent.putExtra("Environment", "00");
            startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * 获取本机IP后提交订单
	 */
	class IpFetchTask extends AsyncTask<Void, Void, String> {
        @Override
		protected void onPreExecute() {
        }

		@Override
		protected String doInBackground(Void... params) {
			return ApiUtils.getLocalIpAddress();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null address is replaced with the loopback address, so SubmitOrderTask always gets
			// a value in params[0].
			if(result==null)
			      result="127.0.0.1";
			new SubmitOrderTask().execute(result);
		}
	}

	/**
	 * 查询机票订单的状态。
	 *
	 */
	class FlightOrderTask extends AsyncTask<Void, Void, FlightOrderDetail> {
		@Override
		protected FlightOrderDetail doInBackground(Void... params) {
			// Called with payModel.contactName after a failed ticket submit; onPostExecute only
			// calls super, so the returned detail is not read in this class.
			return FlightApi2.queryInvalidOrderNotice(payModel.contactName);
		}

		@Override
		protected void onPostExecute(FlightOrderDetail result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

    /**
	 * 提交订单，获取支付订单信息
	 */
	class SubmitOrderTask extends AsyncTask<String, Void, PayOrderResp> {
		final PayCenterActivity activity = PayCenterActivity.this;
		@Override
		protected void onPreExecute() {
			// Kept in the activity field so every branch of onPostExecute, including the
			// price-change dialog path, can dismiss it.
			loadingDialog = DialogUtils
					.showLoadingDialog(PayCenterActivity.this,this);
		}

		@Override
		protected PayOrderResp doInBackground(String... params) {
			String tmpAmount;
			SharedPreferences prefs = getSharedPreferences("address", MODE_PRIVATE);
			// Converts the amount to fen per district: member rounds yuan times 100, so "99.9"
			// becomes "9990"; hotel goes through the StringUtils helpers; tickets and any other
			// district already hold fen and pass unchanged. bizid and the display fields for the
			// later screens are committed at the same time.
			if (payModel.district.equals("member")) {
			    tmpAmount = String.valueOf(Math.round(Double.valueOf(payModel.contactMobile) * 100));
				prefs.edit().putString("bizid", "member").commit();
			} else if (payModel.district.equals("hotel")) {
				tmpAmount = StringUtils.yuanToFen(""
						+ StringUtils.parseFloatSafe(payModel.contactMobile));
				prefs.edit().putString("bizid", "hotel").commit();
				prefs.edit().putString("hotelName", hotelName).commit();
				prefs.edit().putString("hotelOrderRoomType", hotelOrderRoomType)
						.commit();
				prefs.edit().putString("roomNum", roomNum).commit();
				prefs.edit().putString("hotelTime", hotelTime).commit();
			} else {
				tmpAmount = payModel.contactMobile;
				prefs.edit().putString("leavecity", leaveCity).commit();
				prefs.edit().putString("arrivecity", arriveCity).commit();
				prefs.edit().putString("flightNo", flightNo).commit();
				prefs.edit().putString("flightTime", flightTime).commit();
				prefs.edit().putString("bizid", "ticket").commit();
			}
			// params[0] is the address from IpFetchTask; the channel name comes from payTypeFlag,
			// so the flag must be set before submitting.
			return MemberApi.registOrder(payModel.contactName, tmpAmount, payModel.province,getMemberNo(),
					payTypeName(payTypeFlag), payModel.district, params[0]);
		}

		@Override
		protected void onPostExecute(PayOrderResp result) {
			// Network availability is checked first, so a result is discarded when the connection
			// dropped before the reply was handled.
			if (!NetworkUtils.isNetworkAvailable(PayCenterActivity.this)) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				DialogUtils.showLongToast(PayCenterActivity.this,
						getResources().getString(R.string.network_info));
			} else if (result == null) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				DialogUtils.showLongToast(PayCenterActivity.this,
						getResources().getString(R.string.no_result));
			} else if ("6".equals(result.retCode) && "网络超时".equals(result.retMsg)) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				DialogUtils.showLongToast(PayCenterActivity.this,
						getResources().getString(R.string.network_slow_info));
			} else {
				// The retry settings from the reply replace the defaults before any branch, so
				// startBreakTimer uses the server's interval.
				holdStatus = result.retryNum;
				timeoutMillis = result.retryInterval;
				// retCode "0" is success. "1", "4", "ET100012", "ET100009" and "ET100010" lead to
				// the rebook dialog, "3" to the price-change dialog, "2" to a delayed query or
				// rebook, and any other code to a toast of retMsg.
				if (!result.retCode.equals("0")) {
					if (!"1".equals(result.retCode) && !"4".equals(result.retCode)
							&& !"ET100012".equals(result.retCode)
							&& !"ET100009".equals(result.retCode)
							&& !"ET100010".equals(result.retCode)) {
						if ("3".equals(result.retCode)) {
							// 订单价格变化
							if (loadingDialog != null && loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
							// The new price is stored in fen by rounding newFee times 100, so
							// "88.5" becomes "8850", before the user is asked to accept it.
							payModel.contactMobile = String.valueOf(Math.round(Double
									.valueOf(result.newFee) * 100));
							String msg = "订单价格变化为\u00a5" + result.newFee
									+ "确认是否接受继续支付？";
							alertDialog = DialogUtils.showTwoButtonDialog(
									PayCenterActivity.this, "变价提示", msg, "继续",
									"取消", new PriceSelectListener(this, result),
									new PayDialogCancelListener(this));
						} else if ("2".equals(result.retCode)) {
							if (!holdStatus.equals("0") && !holdStatus.equals("")) {
								// The loading dialog stays open while the timer waits to query the
								// order again.
								startBreakTimer();
							} else {
								if (loadingDialog != null && loadingDialog.isShowing()) {
									loadingDialog.dismiss();
								}
								String msg;
								if ("ticket".equals(payModel.district)) {
									msg = "您选择的舱位无法正常支付，请重新预订";
									// Ticket failures also start FlightOrderTask alongside the
									// dialog.
									new FlightOrderTask().execute();
								} else {
									msg = "hotel".equals(payModel.district)
											? "您选择的房型无法正常支付，请重新预订"
											: "您选择的会员类型无法正常支付，请重新预订";
								}
								alertDialog = DialogUtils.showOptionalInputDialog(
										PayCenterActivity.this, "温馨提示", msg,
										new PayResultNavigateListener(this));
							}
						} else if (!result.retCode.equals("0") && result.retCode.equals("5")) {
							if (loadingDialog != null && loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
							DialogUtils.showLongToast(PayCenterActivity.this, result.retMsg);
						} else {
							if (loadingDialog != null && loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
							DialogUtils.showLongToast(PayCenterActivity.this, result.retMsg);
						}
					} else {
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						String msg;
						if ("ticket".equals(payModel.district)) {
							msg = "您选择的舱位无法正常支付，请重新预订";
							new FlightOrderTask().execute();
						} else {
							msg = "hotel".equals(payModel.district)
									? "您选择的房型无法正常支付，请重新预订"
									: "您选择的会员类型无法正常支付，请重新预订";
						}
						alertDialog = DialogUtils.showOptionalInputDialog(
								PayCenterActivity.this, "温馨提示", msg,
								new PayDialogTicketListener(this));
					}
				} else {
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					// The successful response is kept in a field because handlerPay and
					// routeToBankChooser read its orderId, transAmount and effTime later.
					payOrderResp = result;
					prefsEditor.putString("order_id", payOrderResp.orderId);
					prefsEditor.putString("trans_amount",
							payOrderResp.transAmount);
					if (!TextUtils.isEmpty(payOrderResp.registTime)) {
					    // Expects at least 16 characters in the form YYYYMMDDhhmmss and turns it
					    // into YYYY-MM-DD hh:mm:ss; a shorter string makes insert throw
					    // StringIndexOutOfBoundsException.
					    String registTime = new StringBuffer(payOrderResp.registTime).insert(4,"-").insert(7,"-").insert(10, " ").insert(13, ":").insert(16, ":").toString();
					    prefsEditor.putString("registTime", registTime);
					}
					prefsEditor.putString("order_date", payOrderResp.effTime);
					// Order data is committed before any channel starts, so later screens can read
					// it from the shared file.
					prefsEditor.commit();

					// Dispatches on the flag whose name was sent to the server; a flag of -1 or
					// any other unlisted value launches nothing.
					switch (payTypeFlag) {
					case TYPE_LIANLIAN:// 联联支付
						launchLianlianPay(result);
						break;
					case TYPE_WXPAY:// 微信支付
						launchWxPay(result);
						break;
					case 3://支付宝支付
					    launchAliPay(result);
					    break;
					case 4:
						launch12580Pay(result);
						break;
					case 5:
					    launchPayecoPlugin(result);
					    break;
					}
				}
			}
		}
	}

	/**
	 * 获取可用的支付方式
	 */
	class PayTypeTask extends AsyncTask<Void, Void, PayTypeList> {
		Dialog progressDialog;
		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(
	                PayCenterActivity.this, this);
		}

		@Override
		protected PayTypeList doInBackground(Void... params) {
			return MemberApi.getPayType(payModel.district, payModel.contactName);
		}

		@Override
		protected void onPostExecute(PayTypeList result) {
		    // The progress dialog is dismissed before any branch, so every outcome closes it.
		    if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
			if (!NetworkUtils.isNetworkAvailable(PayCenterActivity.this)) {
				DialogUtils
						.showLongToast(
								PayCenterActivity.this,
								PayCenterActivity.this
										.getResources()
										.getString(R.string.network_info));
			} else if (result == null) {
				DialogUtils
						.showLongToast(
								PayCenterActivity.this,
								PayCenterActivity.this
										.getResources()
										.getString(R.string.no_result));
			} else if ("1".equals(result.code)
					&& "网络超时".equals(result.msg)) {
				DialogUtils
						.showLongToast(PayCenterActivity.this,
								PayCenterActivity.this
										.getResources()
										.getString(
												R.string.network_slow_info));
			} else if (!result.code.equals("0")) {
				DialogUtils.showLongToast(
						PayCenterActivity.this,
						PayCenterActivity.this
								.getResources()
								.getString(R.string.no_result));
			} else if (result.payList != null) {
				payItemAdapter = new PayTypeAdapter(
						PayCenterActivity.this, result.payList);
				payListView.setAdapter(payItemAdapter);
				titleLayout.setVisibility(View.VISIBLE);
				if (result.payList.size() >= 1)
				{
					// 默认选中payway为1的支付方式，没有则选第一个
					PayType paywayPayType = new PayType();
					boolean ispay = false;
					// The loop does not stop at a match, so the last entry with recentFlag "1"
					// wins; with no match the first entry is used.
					for(PayType p:result.payList)
					{
						if("1".equals(p.recentFlag))
						{
							ispay = true;
							paywayPayType = p;
						}

					}
					if(!ispay)
					{

						paywayPayType = result.payList.get(0);

					}
					// Names are matched case-insensitively and the flag is persisted under
					// "payTypeFlag"; an unrecognised name leaves payTypeFlag at -1.
					if (paywayPayType.payType.equalsIgnoreCase("wxpay")) {
						payTypeFlag = TYPE_WXPAY;
						prefsEditor.putInt("payTypeFlag",payTypeFlag).commit();
						return;
					}
					if (paywayPayType.payType.equalsIgnoreCase("lianlian")) {
						payTypeFlag = TYPE_LIANLIAN;
						prefsEditor.putInt("payTypeFlag",payTypeFlag).commit();
						return;
					}
					if (paywayPayType.payType.equalsIgnoreCase("aliapppay")) {
						payTypeFlag = 3;
						prefsEditor.putInt("payTypeFlag",payTypeFlag).commit();
						return;
					}
					if (paywayPayType.payType.equalsIgnoreCase("12580pay")) {
					    payTypeFlag = 4;
						prefsEditor.putInt("payTypeFlag",payTypeFlag).commit();
						return;
					}
					if (paywayPayType.payType.equalsIgnoreCase("dnaapppay")) {
					    payTypeFlag = 5;
						prefsEditor.putInt("payTypeFlag",payTypeFlag).commit();
					}
					// Returning here keeps a filled list visible; only an empty list reaches the
					// lines that hide it.
					return;
				}
				memberRemindView.setVisibility(View.VISIBLE);
				titleLayout.setVisibility(View.GONE);
				payListView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 供支付结果处理类调用
	 */
	static void handlePayResult(PayCenterActivity activity, String breakPoint) {
		// Static entry point so result handler classes holding the activity can reach the private
		// handlerPay.
		activity.handlerPay(breakPoint);
	}

	/**
	 * 支付后返回结果的处理
	 *
	 * @param breakPoint 断点标识
	 */
	private void handlerPay(String breakPoint) {
		// Every branch commits order_id, trans_amount, order_date and name from payOrderResp, plus
		// the context its flow needs, then opens WXPayEntryActivity and finishes. payOrderResp
		// must already be set by a successful submit. The default branch writes no
		// INTENT_KEY_BREAK_POINT, so any value already in the file remains.
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(this, WXPayEntryActivity.class);
			// ----购票进来保存值
			saveObject("INTENT_KEY_FLIGHT", flightGo);
			saveObject("INTENT_KEY_FLIGHTBACK", flightBack);
			saveObject("FlightQueryCondition", flightQueryCondition);
			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_TICKET_BOOKING");
			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_TICKET_BOOKING");
            prefsEditor.putString("order_id", payOrderResp.orderId);
            prefsEditor.putString("trans_amount", payOrderResp.transAmount);
            prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.commit();
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(this, WXPayEntryActivity.class);
			// ---保存酒店信息
			prefsEditor.putString("hotelName", hotelName);
			prefsEditor.putString("hotelid", hotelId);
			prefsEditor.putString("cityid", cityId);
            prefsEditor.putInt("starLev", starLevel);
            prefsEditor.putString("innerDate", innerDate);
            prefsEditor.putString("leaveDate", leaveDate);
            prefsEditor.putString("hotelAddress", hotelAddress);
            saveObject("hotelRoomType", hotelRoomType);
            prefsEditor.putString("especiallyMark", especiallyMark);
			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_BOOKING");
			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			// The guarantee flags are written only when isAssure is true, so otherwise values from
			// an earlier booking stay in the file.
			if(isAssure){//保存担保信息
                prefsEditor.putBoolean("isAssure", isAssure);
                prefsEditor.putBoolean("isCardAssure", isCardAssure);
            }
			prefsEditor.commit();
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(this, WXPayEntryActivity.class);

			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_MYCENTER_BOOKING");
			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.commit();
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_GET_CASH".equals(breakPoint)) {
			Intent intent = new Intent(this, WXPayEntryActivity.class);

			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_GET_CASH");
			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.commit();
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint)) {
			Intent intent = new Intent(this, WXPayEntryActivity.class);
			// ---保存酒店常住查询条件
			saveObject("oftenInputCondition", oftenInputCondition);

			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_OFTEN_USED");
			prefsEditor.commit();
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_HOTEL_DETAIL".equals(breakPoint)) {
			Intent intent = new Intent(this, WXPayEntryActivity.class);
			// ---保存酒店详情查询条件
			saveObject("hotelDetailInputCondition", hotelDetailCondition);

			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_DETAIL");
			prefsEditor.commit();
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_NET_FLOW".equals(breakPoint)) {
			Intent intent = new Intent(this, WXPayEntryActivity.class);
			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_NET_FLOW");
			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.commit();
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(this, WXPayEntryActivity.class);
			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.commit();
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Persists the same per-flow context as handlerPay, then opens PayCenterChosesBankActivity
	 * with transAmount, the payMsg request and payModel as extras. Stored values come from the
	 * payOrderResp field and extras from result; launch12580Pay passes the same object for both.
	 * The MYCENTER, GET_CASH and NET_FLOW branches do not call finish(), so this activity stays on
	 * the back stack.
	 */
	private void routeToBankChooser(String breakPoint, PayOrderResp result ,PayCheckRequest payOrderInfo){
		if ("BREAK_POINT_TICKET_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(this, PayCenterChosesBankActivity.class);
			// ----购票进来保存值
			saveObject("INTENT_KEY_FLIGHT", flightGo);
			saveObject("INTENT_KEY_FLIGHTBACK", flightBack);
			saveObject("FlightQueryCondition", flightQueryCondition);
			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_TICKET_BOOKING");
			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_TICKET_BOOKING");
            prefsEditor.putString("order_id", payOrderResp.orderId);
            prefsEditor.putString("trans_amount", payOrderResp.transAmount);
            prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.commit();
			intent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_TICKET_BOOKING");
			intent.putExtra("transAmount", result.transAmount);
			intent.putExtra("GetPayOrderResp", payOrderInfo);
			intent.putExtra("payModel", payModel);
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_HOTEL_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(this, PayCenterChosesBankActivity.class);
			// ---保存酒店信息
			prefsEditor.putString("hotelName", hotelName);
			prefsEditor.putString("hotelid", hotelId);
			prefsEditor.putString("cityid", cityId);
            prefsEditor.putInt("starLev", starLevel);
            prefsEditor.putString("innerDate", innerDate);
            prefsEditor.putString("leaveDate", leaveDate);
            prefsEditor.putString("hotelAddress", hotelAddress);
            saveObject("hotelRoomType", hotelRoomType);
            prefsEditor.putString("especiallyMark", especiallyMark);
			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_BOOKING");
			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			if(isAssure){//保存担保信息
                prefsEditor.putBoolean("isAssure", isAssure);
                prefsEditor.putBoolean("isCardAssure", isCardAssure);
            }
			prefsEditor.commit();
			intent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_BOOKING");
			intent.putExtra("transAmount", result.transAmount);
			intent.putExtra("GetPayOrderResp", payOrderInfo);
			intent.putExtra("payModel", payModel);
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_MYCENTER_BOOKING".equals(breakPoint)) {
			Intent intent = new Intent(this, PayCenterChosesBankActivity.class);

			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_MYCENTER_BOOKING");
			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.commit();
			intent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_MYCENTER_BOOKING");
			intent.putExtra("transAmount", result.transAmount);
			intent.putExtra("GetPayOrderResp", payOrderInfo);
			intent.putExtra("payModel", payModel);
			startActivity(intent);
		} else if ("BREAK_POINT_GET_CASH".equals(breakPoint)) {
			Intent intent = new Intent(this, PayCenterChosesBankActivity.class);

			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_GET_CASH");
			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.commit();
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_GET_CASH");
			intent.putExtra("transAmount", result.transAmount);
			intent.putExtra("GetPayOrderResp", payOrderInfo);
			intent.putExtra("payModel", payModel);
			startActivity(intent);
		} else if ("BREAK_POINT_HOTEL_OFTEN_USED".equals(breakPoint)) {
			Intent intent = new Intent(this, PayCenterChosesBankActivity.class);
			// ---保存酒店常住查询条件
			saveObject("oftenInputCondition", oftenInputCondition);

			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_OFTEN_USED");
			prefsEditor.commit();

			intent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_OFTEN_USED");
			intent.putExtra("transAmount", result.transAmount);
			intent.putExtra("GetPayOrderResp", payOrderInfo);
			intent.putExtra("payModel", payModel);
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_HOTEL_DETAIL".equals(breakPoint)) {
			Intent intent = new Intent(this, PayCenterChosesBankActivity.class);
			// ---保存酒店详情查询条件
			saveObject("hotelDetailInputCondition", hotelDetailCondition);

			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_DETAIL");
			prefsEditor.commit();

			intent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_DETAIL");
			intent.putExtra("transAmount", result.transAmount);
			intent.putExtra("GetPayOrderResp", payOrderInfo);
			intent.putExtra("payModel", payModel);
			startActivity(intent);
			finish();
		} else if ("BREAK_POINT_NET_FLOW".equals(breakPoint)) {
			Intent intent = new Intent(this, PayCenterChosesBankActivity.class);
			prefsEditor.putString("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_MYCENTER_BOOKING");
			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.commit();

			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_NET_FLOW");
			intent.putExtra("transAmount", result.transAmount);
			intent.putExtra("GetPayOrderResp", payOrderInfo);
			intent.putExtra("payModel", payModel);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, PayCenterChosesBankActivity.class);
			prefsEditor.putString("order_id", payOrderResp.orderId);
			prefsEditor.putString("trans_amount", payOrderResp.transAmount);
			prefsEditor.putString("order_date", payOrderResp.effTime);
		    prefsEditor.putString("name", passengerName);
			prefsEditor.commit();
			intent.putExtra("transAmount", result.transAmount);
			intent.putExtra("GetPayOrderResp", payOrderInfo);
			intent.putExtra("payModel", payModel);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * 保存对象(单个对象)：序列化后以Base64字符串存入SharedPreferences
	 *
	 * @param str 对象的标识
	 * @param object 要存储的对象
	 */
	public void saveObject(String str, Object object) {
		// Uses the same "address" file as prefsEditor but commits through its own editor, so the
		// value is stored immediately.
		SharedPreferences sp = PayCenterActivity.this.getSharedPreferences( "address", MODE_PRIVATE);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream;
		try {
			objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			// The object must be Serializable; otherwise writeObject throws
			// NotSerializableException, it is caught and nothing is stored. A null object still
			// writes an encoded null reference under the key.
			objectOutputStream.writeObject(object);
			// Stored as Base64 text because preferences hold strings; reading it back means
			// decoding Base64 and using ObjectInputStream.
			String string64 = new String(Base64.encodeBase64(byteArrayOutputStream.toByteArray()));

			SharedPreferences.Editor editor = sp.edit();
			editor.putString(str, string64);
			editor.commit();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		Log.i("ok", "存储成功");
	}

	/**
	 * 注册一个监听易联支付的Receiver
	 */
	private void registerPayReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(PAY_BROADCAST_ACTION); // 只有持有相同的action的接受者才能接收此广播
		// The category is added to the filter so the broadcast is matched.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		registerReceiver(payReceiver, filter);
	}

	/**
	 * 取消监听易联支付的Receiver
	 */
	private void unregisterPayReceiver() {
		if (payReceiver != null) {
			// The field is cleared after unregistering so a repeated call skips
			// unregisterReceiver, which throws IllegalArgumentException for a receiver that is no
			// longer registered.
			unregisterReceiver(payReceiver);
			payReceiver = null;
		}
	}

	/**
	 * 创建广播接收器
	 */
	private void createPayReceiver() {
		payReceiver = new UpPayReceiver(this);
	}

	@Override
	protected void onDestroy() {
		// Releases the receiver registered in onCreate before the base class tears the activity
		// down.
		unregisterPayReceiver();
		super.onDestroy();
	}

}
