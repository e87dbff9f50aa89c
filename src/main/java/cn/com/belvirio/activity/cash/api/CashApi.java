/*
 * Calls member-account endpoints for balance, withdrawal requests, withdrawal and recharge
 * history, verification codes, the bank list, deduction payment, withdrawal rules and rule text.
 * Each method fills a parameter map, several of them with the phone number from
 * BaseActivity.session, calls HttpUtil.requestTimed and maps the JSON reply onto model objects.
 * Several methods continue only when rsCode is 0000. The two history queries pass each entry to
 * parseWithdraw or parseRecharge, which return null for incomplete entries so those entries are
 * dropped. getErrorMessage turns service error codes into display text.
 */
package cn.com.belvirio.activity.cash.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.cash.model.CashBackRecord;
import cn.com.belvirio.activity.cash.model.CashWithdrawRecord;
import cn.com.belvirio.activity.cash.model.CashInfo;
import cn.com.belvirio.activity.cash.model.ItemListResult;
import cn.com.belvirio.activity.cash.model.MemberTxRule;
import cn.com.belvirio.activity.cash.model.SimpleResult;
import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashApi extends ApiConfig {

	private static final String TAG = CashApi.class.getSimpleName();
	/**
	 * Shared by all callers; it stays empty until getErrorMessage first runs, and that method
	 * fills it on every call.
	 */
	public static HashMap<String, String> errorMessages = new HashMap<String, String>();

	// 获取现金账户余额
	public static CashInfo queryDeposit() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Reads the phone number from the shared session, so the session and its memberPhone must
		// be set before this call.
		params.put("account_phone", BaseActivity.session.memberPhone);
		String str = HttpUtil.requestTimed("http://api.service.example:8060/api/member/account/queryDeposit?", params, 1);
		CashInfo result = null;
		if (!TextUtils.isEmpty(str)) {
			try {
				JSONObject jsonObj = new JSONObject(str);
				result = new CashInfo();
				// getString throws when any of the four keys is missing, which turns the whole
				// result into null. rsCode is stored without being compared, so callers must check
				// code themselves.
				result.code = jsonObj.getString("rsCode");
				JSONObject contentObj = jsonObj.getJSONObject("rsContent");
				result.setAccountId(contentObj.getString("account_id"));
				result.setAccountState(contentObj.getString("account_state"));
				result.setAccountDeposit(contentObj.getString("account_deposit"));
			} catch (JSONException e) {
				result = null;
			}
		}
		return result;
	}

	// 申请提现
	public static SimpleResult addWithdraw(String bank_code, String bankcard_num, String bankcard_user, String tx_amt, String account_phone, String check_code) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("bank_code", bank_code);
		params.put("bankcard_num", bankcard_num);
		params.put("tx_amt", tx_amt);
		params.put("bankcard_user", bankcard_user);
		params.put("account_phone", account_phone);
		params.put("check_code", check_code);
		String str = HttpUtil.requestTimed("http://api.service.example:8060/api/member/account/addTiXian?", params, 1);
		// Null only for an empty reply. If parsing fails after the SimpleResult is created, it is
		// returned with whatever was read before the failure; for example, code and msg are set
		// but data is not when rsContent is missing.
		SimpleResult result = null;
		if (!TextUtils.isEmpty(str)) {
			try {
				JSONObject jsonObj = new JSONObject(str);
				result = new SimpleResult();
				result.code = jsonObj.getString("rsCode");
				result.msg = jsonObj.getString("rsMsg");
				JSONObject object2 = jsonObj.getJSONObject("rsContent");
				// data carries the tx_serial of the new withdrawal.
				result.data = object2.getString("tx_serial");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	// 查询提现记录
	public static ArrayList<CashWithdrawRecord> queryWithdrawRecords() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Asks for page 1 with a page size of 1000 in a single request; no further pages are
		// requested.
		params.put("page_size", "1000");
		params.put("page_no", "1");
		params.put("account_phone", BaseActivity.session.memberPhone);

		String str = HttpUtil.requestTimed("http://api.service.example:8060/api/member/account/queryTiXianRecord?", params, 1);
		// Returns null for an empty reply, an rsCode other than 0000 or malformed JSON. On success
		// it returns a list, which is empty when record_list is absent or is not an array.
		ArrayList<CashWithdrawRecord> result = null;
		if (!TextUtils.isEmpty(str)) {
			ArrayList<CashWithdrawRecord> records = new ArrayList<CashWithdrawRecord>();
			try {
				JSONObject jsonObj = new JSONObject(str);
				String rsCode = jsonObj.getString("rsCode");
				if (rsCode.equals("0000")) {
					JSONObject contentObj = jsonObj.getJSONObject("rsContent");
					JSONArray array = null;
					if (isJsonArray(contentObj, "record_list")) {
						array = contentObj.getJSONArray("record_list");
					}
					if (array != null) {
						if (array.length() != 0) {
							for (int i = 0; i < array.length(); i++) {
								// getJSONObject throws for an entry that is not an object, which
								// makes the whole result null. Entries that parseWithdraw rejects
								// are skipped individually instead.
								CashWithdrawRecord record = parseWithdraw(array.getJSONObject(i));
								if (record != null) {
									records.add(record);
								}
							}
						}
					}
					result = records;
				}
			} catch (JSONException e) {
				result = null;
			}
		}
		return result;
	}

	// 查询充值记录
	public static ItemListResult queryRechargeRecords() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page_size", "1000");
		params.put("page_no", "1");
		params.put("account_phone", BaseActivity.session.memberPhone);

		String str = HttpUtil.requestTimed("http://api.service.example:8060/api/member/account/queryRecharge?", params, 1);
		ItemListResult result = null;
		if (!TextUtils.isEmpty(str)) {
			ItemListResult listResult = new ItemListResult();
			ArrayList<CashBackRecord> rechargeList = new ArrayList<CashBackRecord>();
			try {
				JSONObject jsonObj = new JSONObject(str);
				// code is set before the check, but listResult is returned only under 0000, so a
				// returned result's code is always 0000 and failures come back as null.
				listResult.code = jsonObj.getString("rsCode");
				String rsCode = jsonObj.getString("rsCode");
				if (rsCode.equals("0000")) {
					JSONObject contentObj = jsonObj.getJSONObject("rsContent");
					JSONArray array = null;
					if (isJsonArray(contentObj, "record_list")) {
						array = contentObj.getJSONArray("record_list");
					}
					if (array != null) {
						if (array.length() != 0) {
							for (int i = 0; i < array.length(); i++) {
								CashBackRecord record = parseRecharge(array.getJSONObject(i));
								if (record != null) {
									rechargeList.add(record);
								}
							}
						}
					}
					// records is set even when no entries were parsed, so a successful result
					// holds a list that may be empty, never null.
					listResult.records = rechargeList;
					result = listResult;
				}
			} catch (JSONException e) {
				result = null;
			}
		}
		return result;
	}

	// 发送验证码
	public static String sendVerifyCode(String receiver) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("receiver", receiver);
		String resultstr = HttpUtil.requestTimed("http://api.service.example:8060/api/member/account/sendMessage?", params, 1);
		JSONObject resultobject = null;
		// Returns the value of res, or an empty string when the reply lacks res or is not valid
		// JSON.
		String resultcode = "";
		try {
			resultobject = new JSONObject(resultstr);
			if (resultobject.has("res")) {
				resultcode = resultobject.optString("res");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultcode;
	}

	/**
	 * 解析提现详情
	 */
	public static CashWithdrawRecord parseWithdraw(JSONObject obj) {
		// All twelve keys are read with getString, so a single missing key makes the whole record
		// null, and queryWithdrawRecords then drops it.
		CashWithdrawRecord result = new CashWithdrawRecord();
		try {
			result.accountName = obj.getString("accountName");
			result.accountPhone = obj.getString("account_phone");
			result.depositUsable = obj.getString("despoitUsable");
			result.fSerialNo = obj.getString("fSerialNo");
			result.txAmt = obj.getString("tx_amt");
			result.txBankCardNo = obj.getString("tx_bankCardNo");
			result.txBankName = obj.getString("tx_bankName");
			result.txMemo = obj.getString("tx_memo");
			result.txSerial = obj.getString("tx_serial");
			result.txState = obj.getString("tx_state");
			result.txStateUpTime = obj.getString("tx_stateUpTime");
			result.txTime = obj.getString("tx_time");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static CashBackRecord parseRecharge(JSONObject obj) {
		// All ten keys are required, as in parseWithdraw; one missing key returns null and
		// queryRechargeRecords skips the entry.
		CashBackRecord result = new CashBackRecord();
		try {
			result.accountPhone = obj.getString("accountPhone");
			result.orderId = obj.getString("f_orderId");
			result.orderType = obj.getString("f_orderType");
			result.rechargeAccount = obj.getString("recharge_account");
			result.rechargeAmt = obj.getString("recharge_amt");
			result.rechargeSerial = obj.getString("recharge_serial");
			result.rechargeState = obj.getString("recharge_state");
			result.rechargeTime = obj.getString("recharge_time");
			result.rechargeType = obj.getString("recharge_type");
			result.rechargeRemark = obj.getString("recharge_remark");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	//查询银行列表
	public static ArrayList<RoomItem> queryBankList() {
		// Always returns a list, never null. It stays empty when rsCode is not 0000 or when the
		// reply fails to parse at the start, and keeps any banks added before a later parse
		// failure.
		ArrayList<RoomItem> result = new ArrayList<RoomItem>();
		HashMap<String, String> params = new HashMap<String, String>();
		String str = HttpUtil.requestTimed("http://api.service.example:8060/api/member/account/queryBankList?", params, 1);

		try {
			JSONObject jsonObj = new JSONObject(str);
			String rsCode = jsonObj.optString("rsCode");
			if (rsCode.equals("0000")) {
				JSONArray array = jsonObj.optJSONArray("rsContent");
				for (int i = 0; i < array.length(); i++) {
					JSONObject bankObj = array.getJSONObject(i);
					// Each bank is stored in a RoomItem: bank_name in id, bank_code in roomTypeId
					// and pic_path in value.
					RoomItem item = new RoomItem();
					item.id = bankObj.optString("bank_name");
					item.roomTypeId = bankObj.optString("bank_code");
					item.value = bankObj.optString("pic_path");
					result.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	//抵扣订单支付
	public static String cashBackPay(String orderId, String orderFee,String memberPhone, String bizId, String payType,String orderType) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId);
		params.put("orderFee", orderFee);
		params.put("memberPhone", memberPhone);
		params.put("bizId", bizId);
		params.put("payType", payType);
		params.put("orderType", orderType);
		String str = HttpUtil.requestTimed("http://api.service.example:8060/api/pay/cashBackPay?", params, 1);
		String errorMsg = "";
		// A reply equal to the fixed timeout text gives the connection-timeout message. Any other
		// reply starts from the generic payment-failure message.
		if (str.equals("网络超时"))
			errorMsg = "链接网络超时";
		else {
			errorMsg = "支付失败，请稍后再试！";
			try {
				JSONObject jsonObj = new JSONObject(str);
				// Only a present retCode changes the message: 0 means success, 2 insufficient
				// balance, 3 an order error and 4 already paid. Any other code, a missing retCode
				// or unparsable JSON keeps the generic failure text. For example, retCode 4
				// returns the already-paid message.
				if (jsonObj.has("retCode")) {
					if (jsonObj.optString("retCode").equals("0"))
						errorMsg = "支付成功";
					else if (jsonObj.optString("retCode").equals("2"))
						errorMsg = "账户余额不足";
					else if (jsonObj.optString("retCode").equals("3"))
						errorMsg = "订单错误，请稍后重试！";
					else if (jsonObj.optString("retCode").equals("4"))
						errorMsg = "订单已支付，请勿重复支付！";
					else
						errorMsg = "支付失败，请稍后再试！";
				}
			} catch (JSONException e) {
			}
		}
		// The outcome is reported only as this display text, not as a code.
		return errorMsg;
	}

	/**
	 * Refills the shared map on every call, then looks the code up. For example, 5005 returns the
	 * insufficient-cash-balance text, and an unlisted code returns null.
	 */
	public static String getErrorMessage(String errorCode) {
		errorMessages.put("1001", "访问接口未知异常");
		errorMessages.put("1002", "接口地址不存在");
		errorMessages.put("2001", "手机号已被使用");
		errorMessages.put("5001", "账户已存在");
		errorMessages.put("5002", "提现申请失败");
		errorMessages.put("5003", "账户不存在");
		errorMessages.put("5004", "账户更新失败");
		errorMessages.put("5005", "现金账户余额不足");
		errorMessages.put("5008", "提现金额小于手续费");
		errorMessages.put("9001", "验证码错误");
		errorMessages.put("9002", "请求报文非法");
		errorMessages.put("9003", "请求参数错误");
		errorMessages.put("9100", "红包发放失败");
		errorMessages.put("9999", "系统错误");
		return errorMessages.get(errorCode);
	}

	/**
	 * 查询提现费率
	 */
	public static MemberTxRule queryTxRule() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ruleType", "1");
		params.put("phone", BaseActivity.session.memberPhone);

		String str = HttpUtil.requestTimed("http://api.service.example:8060/api/member/account/queryTxRule?", params, 1);
		// Returns an empty MemberTxRule when rsCode is not 0000, and null only when the reply is
		// not valid JSON or lacks rsContent. The four fields use optString, so absent keys become
		// empty strings.
		MemberTxRule content = new MemberTxRule();
		try {
			JSONObject jsonObject = new JSONObject(str);
			String rsCode = jsonObject.optString("rsCode");
			if (rsCode.equals("0000")) {
				JSONObject jsonObject2 = jsonObject.getJSONObject("rsContent");
				content.txLimitAmt = jsonObject2.optString("tx_limitAmt");
				content.txFee = jsonObject2.optString("tx_fee");
				content.ruleContent = jsonObject2.optString("ruleContent");
				content.type = jsonObject2.optString("type");
			}
		} catch (JSONException e) {
			content = null;
		}
		return content;
	}

	/**
	 * 查询规则描述
	 */
	public static MemberTxRule queryRuleContent(String sourceId) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sourceId", sourceId);
		String str = HttpUtil.requestTimed("http://api.service.example:8060/api/member/queryRuleContent?", params, 1);
		// Follows the same pattern as queryTxRule but reads only ruleContent, taken from the
		// queryRuleRes object.
		MemberTxRule content = new MemberTxRule();
		try {
			JSONObject jsonObject = new JSONObject(str);
			String rsCode = jsonObject.optString("rsCode");
			if (rsCode.equals("0000")) {
				JSONObject jsonObject2 = jsonObject.getJSONObject("queryRuleRes");
				content.ruleContent = jsonObject2.optString("ruleContent");
			}
		} catch (JSONException e) {
			content = null;
		}
		return content;
	}
}
