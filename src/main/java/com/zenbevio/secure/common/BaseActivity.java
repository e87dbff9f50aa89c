/*
 * Base screen for the payment flow. On creation each instance is added to ActivityFinisher, and it
 * serves as the PayCallback for the requests it sends. sendRequest adds the token and device
 * fields to a JSON request and starts an HttpTask, whose result comes back through parseResponse
 * and then onSuccess, onFailure or onRelogin. cacheResponseInfo splits a server response into
 * base, user, trader and bound-card entries in the static cache map, which the static getters read
 * back. Per-caller data (a marker Integer, a PayRequest and a reply Handler) is looked up by pid
 * in CacheManager. isCallingPidValid records that pid in callingPid, which finishWithResult later
 * uses to find the Handler.
 */
package com.zenbevio.secure.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.constant.TransCode;
import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.util.ActivityFinisher;
import com.zenbevio.secure.util.ActivityHelper;
import com.zenbevio.secure.util.DeviceInfo;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.StringUtils;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.BankCardEnum;
import com.zenbevio.secure.domain.ErrorCode;
import com.zenbevio.secure.domain.PayRequest;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.net.HttpTask;
import com.zenbevio.secure.net.PayCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends Activity implements PayCallback {

	private static String logTag = "BaseActivity";
	
	/**
	 * Static store filled by cacheResponseInfo under base_info, user_info, trader_info and
	 * bindcard_info, so every screen sees the last cached response. It is a raw Map, so each
	 * getter checks the value's type before casting and returns null on a mismatch.
	 */
	public static Map cache = new HashMap();
	/**
	 * Pid of the caller that receives the result. It is set only by isCallingPidValid and read by
	 * finishWithResult here and in BaseFragmentActivity. It starts at 0, which isCallingPidValid
	 * treats as invalid.
	 */
	protected static int callingPid = 0;
	protected ActivityHelper helper = new ActivityHelper();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adding the screen here lets ActivityFinisher.finishAll close it together with the others
		// once a result is delivered.
		ActivityFinisher.add(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}
	
	/**
	 * Builds the exit confirmation from the alert_dialog layout. button1 becomes Cancel and only
	 * dismisses the dialog; button2 becomes Confirm and ends the payment with a user-cancel result
	 * through CancelClickListener. The dialog is returned unshown, so the caller must show it.
	 */
	public Dialog createExitDialog(Context context, LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.alert_dialog, (ViewGroup) findViewById(R.id.parentPanel));
		Button cancelbtn = (Button) view.findViewById(R.id.button1);
		Button exit = (Button) view.findViewById(R.id.button2);
		TextView txt_message = (TextView) view.findViewById(R.id.message);
		txt_message.setText("       " + getResources().getString(R.string.exit_title) + "      ");
		cancelbtn.setText(R.string.btn_cancel);
		exit.setText(R.string.btn_sure);
		Dialog dialog = new Dialog(context, R.style.accredit_popupwindow_Dialog);
		dialog.setContentView(view);
		// 取消按钮关闭对话框，确定按钮以用户取消结束支付
		cancelbtn.setOnClickListener(new DismissClickListener2(this, dialog));
		exit.setOnClickListener(new CancelClickListener(this, dialog));
		return dialog;
	}

	/**
	 * Plain alert with a single OK button. CancelListener only cancels the dialog, so closing it
	 * leaves this screen and the payment running.
	 */
	protected Dialog createAlertDialog(Context context, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.sp_alert);
		builder.setTitle(R.string.alert_title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.btn_ok, new CancelListener(this));
		return builder.create();
	}

	@Override
	public JSONObject parseResponse(String response) {
		if (null == response) {
			return null;
		} else {
			return JsonUtils.parse(response);
		}
	}
	
	/**
	 * 带参数返回支付结果，主动关闭
	 * @param payResult
	 */
	public void finishWithResult(PayResult payResult) {
		// Without a Handler for callingPid there is no one to notify, so only this screen
		// finishes. With one, the result is posted as message.obj with the pid in the data Bundle
		// under CallingPid, and then ActivityFinisher.finishAll is called.
		Handler handler = getHandler(callingPid);
		if (handler == null) {
			finish();
		} else {
			Message message = new Message();
			// BaseFragmentActivity.finishWithResult sends the same what code.
			message.what = 0x01020510;
			message.obj = payResult;
			Bundle b = new Bundle();
			b.putInt("CallingPid", callingPid);
			message.setData(b);
			handler.sendMessage(message);
			ActivityFinisher.finishAll();
		}
	}
	
	@Override
	public void onSuccess(JSONObject responses) {
	}

	/**
	 * With no network the request is not sent and only a network error is shown, so no callback
	 * fires. Otherwise the caller's JSON object is changed in place: the cached token, the device
	 * identifiers and the app version are added before HttpTask signs and posts it. A
	 * JSONException while adding fields is only printed, and the request still goes out.
	 */
	public void sendRequest(JSONObject input, String loadingMessage) {
		if (!StringUtils.isNetworkAvailable(this)) {
			StringUtils.showNetworkError(this);
		} else {
			// 填充必须参数
			try {
				input.put("token", getToken());
				input.put("imei_request", DeviceInfo.getInstance(this).getImei());
				input.put("imsi_request", DeviceInfo.getInstance(this).getImsi());
				// Hyphens are removed from the machine id; for example, a-b-c becomes abc.
				input.put("machine_id", DeviceInfo.getInstance(this).getMachineId().replaceAll("-", ""));
				input.put("mac_request", DeviceInfo.getInstance(this).getMac());
				input.put("ver_app", StringUtils.getVersionName(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The task calls back into this activity both to parse the reply and to report the
			// result. An empty loadingMessage or "hide" shows no progress dialog.
			new HttpTask(this, this, loadingMessage).execute(input);
		}
	}
	
	/**
	 * This getter and the three below return null when the key was never cached or holds another
	 * type, so callers must handle null before the first cacheResponseInfo.
	 */
	public static JSONObject getBaseInfo() {
		Object base_info = cache.get("base_info");
		if (base_info instanceof JSONObject) {
			return (JSONObject) base_info;
		} else {
			return null;
		}
	}

	public static JSONObject getUserInfo() {
		Object user_info = cache.get("user_info");
		if (user_info instanceof JSONObject) {
			return (JSONObject) user_info;
		} else {
			return null;
		}
	}

	public static JSONObject getTraderInfo() {
		Object trader_info = cache.get("trader_info");
		if (trader_info instanceof JSONObject) {
			return (JSONObject) trader_info;
		} else {
			return null;
		}
	}

	/**
	 * List of BankCard objects built by cacheResponseInfo, in the order of the server's
	 * resultList.
	 */
	public static List getBindCardInfo() {
		Object bindcard_info = cache.get("bindcard_info");
		if (bindcard_info instanceof List) {
			return (List) bindcard_info;
		} else {
			return null;
		}
	}
	
	/**
	 * sendRequest puts this value into every request it sends.
	 */
	public static String getToken() {
		return JsonUtils.getString(getBaseInfo(), "token");
	}
	
	/**
	 * Returns the Integer cached under the pid's decimal string, or 0 when it is missing or of
	 * another type.
	 */
	protected int getIntCache(int pid) {
		Object obj = getCache(String.valueOf(pid));
		if (obj != null && obj instanceof Integer) {
			return (Integer) obj;
		} else {
			return 0;
		}
	}
	
	/**
	 * callingPid is stored before the check, so finishWithResult targets this pid even when the
	 * check fails. A pid is valid only when it is nonzero and equal to the Integer cached under
	 * its own key; for example, 1234 is valid only if CacheManager maps "1234" to 1234.
	 */
	protected boolean isCallingPidValid(int pid) {
		callingPid = pid;
		if (pid == 0 || pid != getIntCache(pid)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Reads the key made of the pid plus "_PayRequest", for example "1234_PayRequest", and returns
	 * null when it is absent or holds another type.
	 */
	protected PayRequest getPayRequest(int pid) {
		Object obj = getCache(String.valueOf(pid) + "_PayRequest");
		if (obj != null && obj instanceof PayRequest) {
			return (PayRequest) obj;
		} else {
			return null;
		}
	}
	
	/**
	 * Reads the key made of the pid plus "_Handler"; when this returns null, finishWithResult
	 * falls back to a plain finish.
	 */
	protected Handler getHandler(int pid) {
		Object obj = getCache(String.valueOf(pid) + "_Handler");
		if (obj != null && obj instanceof Handler) {
			return (Handler) obj;
		} else {
			return null;
		}
	}
	
    public SharedPreferences getLocalCachePrefs() {
    	return getSharedPreferences("local_cache", MODE_PRIVATE);
	}
    
	/**
	 * Per-caller entries live in CacheManager, apart from the static cache map.
	 */
	public Object getCache(String key) {
		return CacheManager.getInstance().getCacheMap().get(key);
	}

	/**
	 * Copies selected string fields of the response into three new JSON objects and turns
	 * resultList into BankCard objects. If response.get finds no resultList, the JSONException is
	 * printed and nothing is stored, so the earlier entries remain.
	 */
	public void cacheResponseInfo(JSONObject response) {
		try {
			JSONObject base_info = new JSONObject();
			JsonUtils.putString(base_info, "token", JsonUtils.getString(response, "token"));
			
			JSONObject user_info = new JSONObject();
			JsonUtils.putString(user_info, "oid_paybill", JsonUtils.getString(response, "oid_paybill"));			
			JsonUtils.putString(user_info, "user_login", JsonUtils.getString(response, "user_login"));			
			JsonUtils.putString(user_info, "oid_userno", JsonUtils.getString(response, "oid_userno"));
			JsonUtils.putString(user_info, "amt_balance", JsonUtils.getString(response, "amt_balance"));
			JsonUtils.putString(user_info, "name_user", JsonUtils.getString(response, "name_user"));
			
			JSONObject trader_info = new JSONObject();
			JsonUtils.putString(trader_info, "name_goods", JsonUtils.getString(response, "name_goods"));
			JsonUtils.putString(trader_info, "money_order", JsonUtils.getString(response, "money_order"));
			JsonUtils.putString(trader_info, "tele_call", JsonUtils.getString(response, "tele_call"));
			JsonUtils.putString(trader_info, "no_order", JsonUtils.getString(response, "no_order"));
			JsonUtils.putString(trader_info, "info_order", JsonUtils.getString(response, "info_order"));
			JsonUtils.putString(trader_info, "dt_order", JsonUtils.getString(response, "dt_order"));
			JsonUtils.putString(trader_info, "oid_traderno", JsonUtils.getString(response, "oid_traderno"));
			JsonUtils.putString(trader_info, "name_trader", JsonUtils.getString(response, "name_trader"));			
			JsonUtils.putString(trader_info, "count_bind", JsonUtils.getString(response, "count_bind"));
			List<BankCard> bindcard_info = new ArrayList<BankCard>();
			JSONArray resultList = (JSONArray) response.get("resultList");
			for (int i = 0; i < resultList.length(); i++) {
				JSONObject object = (JSONObject) resultList.get(i);
				// Each card keeps both the full number and the short form from
				// StringUtils.getShortCardNo. The bank name is looked up from the bank code, and
				// the id is the card's index in resultList, starting at 0.
				BankCard card = new BankCard();
				card.setCard_type(object.optString("cardtype"));
				card.setBank_code(object.optString("bankcode"));
				card.setCard_no(object.optString("cardno"));
				String cardno = object.optString("cardno");
				String cardno_init =  StringUtils.getShortCardNo(cardno);
				card.setCard_no_short(cardno_init);
				card.setBind_phone(object.optString("bind_mob"));
				card.setBank_name(BankCardEnum.getNameByCode(object.optString("bankcode")));
				card.setAgreementno(object.optString("agreementno"));
				card.setId(i);
				
				bindcard_info.add(card);
			}

			// All four puts come after parsing has finished, so this call never leaves the cache
			// with a mix of old and new entries.
			cache.put("base_info", base_info);
			cache.put("user_info", user_info);
			cache.put("trader_info", trader_info);
			cache.put("bindcard_info", bindcard_info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(JSONObject responses) {
		// A null response ends the flow with a system-exception result; this covers no usable
		// input, an unknown transcode and an unparsable reply. Only two codes end the payment with
		// a connection-exception result: 999996, and 999997 unless the transcode is the bank-card
		// payment one. For example, a timeout during bank-card payment leaves the screen open.
		// This method does nothing for any other code.
		if (responses == null) {
			// finish closes this screen first; finishWithResult then either finishes it again or
			// posts the result and calls ActivityFinisher.finishAll.
			finish();
			finishWithResult(new PayResult(ErrorCode.SYSTEM_EXCEPTION));
		} else {
			String ret_code = JsonUtils.getString(responses, "ret_code");
			if ((!TransCode.TRANS_BANKCARD_PAY.code.equals(JsonUtils.getString(responses,"transcode")) && "999997".equals(ret_code)) || "999996".equals(ret_code)) {
				finish();
				finishWithResult(new PayResult(ErrorCode.CONN_EXCPTION));
				return;
			}
		}
	}

	@Override
	public void onRelogin(JSONObject responses) {
	}
	
	/**
	 * Returns densityDpi from the resources' display metrics, for example 480 on an xxhdpi screen.
	 */
	public int getScreenDensity() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		int density = dm.densityDpi;
		return density;
	}
	
	public void hideKeyboard() {
		// Nothing is done when no view has focus, because the window token is taken from the
		// focused view.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
