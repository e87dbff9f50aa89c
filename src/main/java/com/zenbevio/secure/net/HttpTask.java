/*
 * Runs one signed JSON POST off the main thread and reports the outcome to a PayCallback.
 * onPreExecute may show a progress dialog. doInBackground signs the request, posts it to the
 * server URL plus the transcode's path, and parses the reply through the callback. onPostExecute
 * hides the dialog and chooses onSuccess, onRelogin or onFailure by ret_code. Timeouts and other
 * connection errors become synthetic replies with codes 999997 and 999996.
 */
package com.zenbevio.secure.net;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbevio.secure.constant.TransCode;
import com.zenbevio.secure.util.ConfigManager;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.StringUtils;
import com.zenbevio.secure.widget.LoadingProgressDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 异步请求类
 */
public class HttpTask extends AsyncTask<JSONObject, Object, JSONObject> {

	private PayCallback callback;
	private Context context;
	private LoadingProgressDialog progressDialog = null;
	private String baseUrl;
	private String loadingMessage;

	public HttpTask(Context context, PayCallback callback, String loadingMessage) {
		super();
		this.callback = callback;
		this.context = context;
		// The server URL is read once, when the task is built.
		this.baseUrl = ConfigManager.getInstance().getServerUrl();
		this.loadingMessage = loadingMessage;
	}

	@Override
	protected JSONObject doInBackground(JSONObject... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		HttpTask.this.onSuccess(result);
	}

	@Override
	protected void onPreExecute() {
		// Empty text and "hide" both show no dialog. Any other text is shown, and a failure to
		// show it is ignored, so the request still runs.
		if (StringUtils.isEmpty(loadingMessage)) {
			// 无加载信息时不显示对话框
		} else if ("hide".equals(loadingMessage)) {
			// 隐藏加载信息
			return;
		} else {
			// 使用指定的加载信息
			try {
				showProgress(loadingMessage);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 隐藏等待对话框
	 */
	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 显示等待对话框
	 * 
	 * @param loadingMessage
	 */
	private void showProgress(String loadingMessage) {
		if (progressDialog == null) { // 对话框未初始化
			progressDialog = LoadingProgressDialog.createDialog(context);
			progressDialog.setMessage(loadingMessage);
		}
		progressDialog.show();
	}

	/* 后台异步请求 */
	protected JSONObject requestInBackground(JSONObject... params) {
		// With no usable input the result is null, which onSuccess passes to onFailure.
		if (null == params || params.length < 1 || null == params[0]) {
			return null;
		}
		
		// 对请求参数签名
		JSONObject input = StringUtils.signRequest(params[0], ConfigManager.getInstance().getSignKey());
		
		// The transcode is read from the unsigned input and selects the path. If it is unknown,
		// postRequest returns null, and BaseActivity.parseResponse turns that into null.
		String result = postRequest(input.toString(), JsonUtils.getString(params[0], "transcode"));
		if ("ConnectTimeout".equals(result))
			return JsonUtils.parse("{'ret_code':'999997','ret_msg':'网络连接超时，请检查网络设置！'}");
		if ("CONN_FAIL".equals(result))
			return JsonUtils.parse("{'ret_code':'999996','ret_msg':'连接服务时发生未知错误，请稍后重试！'}");
		JSONObject rtnObject = null;
		try {
			// An exception from the parser is swallowed and leaves null, which is then handled as
			// a failure.
			rtnObject = callback.parseResponse(result);
		} catch (Exception e) {
		}
		return rtnObject;
	}

	/* 请求后执行方法 */
	protected void onSuccess(JSONObject responses) {
		// The dialog is closed before any callback runs. ret_code 0000, 000000 or 000100 counts as
		// success, and 2008 asks for a new login. Anything else, including null, is a failure.
		dismissProgress();
		if (responses == null) {
			callback.onFailure(responses);
		} else if (responses != null && ( "0000".equals(JsonUtils.getString(responses, "ret_code")) || "000000".equals(JsonUtils.getString(responses,"ret_code")) || "000100".equals(JsonUtils.getString(responses, "ret_code")))) {
			callback.onSuccess(responses);
		} else if ("2008".equals(JsonUtils.getString(responses, "ret_code"))) {
			callback.onRelogin(responses);
		} else {
			callback.onFailure(responses);
		}
	}

	/**
	 * 请求服务器
	 * 
	 * @param postStr
	 * @param transCode
	 */
	private String postRequest(String postStr, String transCode) {
		// Returns null without sending anything when there is no body or the transcode is not
		// known to TransCode.
		if (null == postStr || !TransCode.isValid(transCode)) {
			return null;
		}

		HttpClient httpclient = HttpClientFactory.getHttpClient();
		String url = baseUrl + TransCode.getPath(transCode);
		HttpPost httpost = new HttpPost(url);
		httpost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
		try {
			AbstractHttpEntity postentity = new StringEntity(postStr, "UTF-8");
			httpost.setEntity(postentity);
			HttpResponse response = httpclient.execute(httpost);
			HttpEntity entity = response.getEntity();

			// Lines are joined without separators, so a body of "{a" and "b}" on two lines becomes
			// "{ab}".
			BufferedReader in = new BufferedReader(new InputStreamReader(entity.getContent()));
			try {
				String line;
				StringBuffer sb = new StringBuffer();
				while (null != (line = in.readLine()))
					sb.append(line);
				return sb.toString();
			} finally {
				try {
					in.close();
				} catch (Exception closeError) {
				}
			}
		} catch (ConnectTimeoutException e) {
			// Connect and socket timeouts both return ConnectTimeout; any other exception returns
			// CONN_FAIL.
			return "ConnectTimeout";
		} catch (SocketTimeoutException e1) {
			return "ConnectTimeout";
		} catch (Exception e) {
			return "CONN_FAIL";
		}

	}

}
