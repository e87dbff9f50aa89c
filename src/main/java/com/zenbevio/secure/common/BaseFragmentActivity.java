/*
 * FragmentActivity counterpart of BaseActivity, with the same registration, exit dialog, response
 * parsing, result delivery and failure rules, but with no request sending or response caching. It
 * shares caller state with BaseActivity. finishWithResult reads BaseActivity.callingPid, which
 * stays 0 until some BaseActivity runs isCallingPidValid. The Handler is read from CacheManager
 * under the pid plus "_Handler".
 */
package com.zenbevio.secure.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.util.ActivityFinisher;
import com.zenbevio.secure.util.ActivityHelper;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.domain.ErrorCode;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.constant.TransCode;
import com.zenbevio.secure.net.PayCallback;

import org.json.JSONObject;

public class BaseFragmentActivity extends FragmentActivity implements PayCallback {

	private static String logTag = "BaseActivity";
	protected ActivityHelper helper = new ActivityHelper();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		// Confirm uses CancelFinishListener, which takes a BaseFragmentActivity. It posts a
		// user-cancel result and then finishes this screen itself.
		exit.setOnClickListener(new CancelFinishListener(this, dialog));
		return dialog;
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
		// This class has no pid field of its own and uses the pid recorded by BaseActivity. If no
		// Handler is cached for that pid, only this screen finishes.
		Handler handler = getHandler(BaseActivity.callingPid);
		if (handler == null) {
			finish();
		} else {
			Message message = new Message();
			// Same what code as BaseActivity.finishWithResult.
			message.what = 0x01020510;
			message.obj = payResult;
			Bundle b = new Bundle();
			b.putInt("CallingPid", BaseActivity.callingPid);
			message.setData(b);
			handler.sendMessage(message);
			ActivityFinisher.finishAll();
		}
	}
	
	@Override
	public void onSuccess(JSONObject responses) {
	}

	/**
	 * Same lookup as BaseActivity.getHandler: for pid 1234 it reads the key "1234_Handler" and
	 * returns null when that key is missing or holds something other than a Handler.
	 */
	protected Handler getHandler(int pid) {
		Object obj = getCache(String.valueOf(pid) + "_Handler");
		if (obj != null && obj instanceof Handler) {
			return (Handler) obj;
		} else {
			return null;
		}
	}
	
	protected Object getCache(String key) {
		return CacheManager.getInstance().getCacheMap().get(key);
	}
	
	@Override
	public void onFailure(JSONObject responses) {
		if (responses == null) {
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
	
}
