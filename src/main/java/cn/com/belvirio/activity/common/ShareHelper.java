/*
 * Wraps the Umeng share service: share copies a title, text, image and link into the service and
 * opens its panel for the activity. fetchShareInfos is a blocking server call that turns the JSON
 * answer into ShareInfo objects, giving null on an empty answer, a non-zero result code or
 * malformed JSON. The static loading dialog is shared by every caller: showLoading sets it and
 * dismissLoading closes it and clears it, so only one can be tracked at a time.
 */
package cn.com.belvirio.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.ShareInfo;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.api.ServiceUrls;
import cn.com.belvirio.net.HttpUtil;
import cn.com.belvirio.ui.DialogUtils;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享: fetches the share texts from the server and hands one to the Umeng share service.
 */
public class ShareHelper extends ApiConfig {
	/**
	 * Static, so one slot serves every instance and caller; a second showLoading overwrites it.
	 */
	static Dialog loadingDialog;

	final Activity activity;
	private final UMSocialService shareService;

	public ShareHelper(Activity activity) {
		this.activity = activity;
		// Each helper asks the factory for the service under the same "com.umeng.share"
		// descriptor.
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	}

	public UMSocialService getShareService() {
		return shareService;
	}

	/**
	 * All four values are set on the service before the panel opens, so the panel shares them
	 * together.
	 */
	public void share(String title, String content, String imageUrl, String url) {
		shareService.setTitle(title);
		shareService.setShareContent(content);
		shareService.setShareImage(imageUrl);
		shareService.setTargetUrl(url);
		shareService.openShare(activity, false);
	}

	public static int getShareIconRes() {
		return R.drawable.btn_web_share;
	}

	public static void showLoading(Activity activity) {
		// Any dialog already held is replaced without being dismissed.
		loadingDialog = DialogUtils.showSimpleLoadingDialog(activity, null);
	}

	public static void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so a repeated call does nothing more.
		loadingDialog = null;
	}

	/**
	 * 获取分享信息; null when the server gives no answer or an error.
	 */
	public static List<ShareInfo> fetchShareInfos(String shareType, String memberNo, String productId, String cityId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("shareType", shareType);
		params.put("memberNo", memberNo);
		params.put("productId", productId);
		params.put("cityId", cityId);
		// A blocking network call, so it belongs off the main thread.
		String json = HttpUtil.requestTimed(ServiceUrls.SHARE_MSG_URL, params, 1);
		// Covers both a null and an empty answer.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject result = new JSONObject(json);
			// Only a result code of "0" counts as success. A missing resultmsg object throws
			// JSONException, which also ends in null.
			if (!"0".equals(result.getJSONObject("resultmsg").optString("code"))) {
				return null;
			}
			List<ShareInfo> list = new ArrayList<ShareInfo>();
			// A missing shareInfos array throws and gives null; an empty array gives an empty
			// list, not null.
			JSONArray items = result.getJSONArray("shareInfos");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				ShareInfo info = new ShareInfo();
				// optString gives "" for an absent key, so a partial item still yields a
				// ShareInfo.
				info.title = item.optString("title");
				info.content = item.optString("content");
				info.imageUrl = item.optString("imageUrl");
				info.imagePath = item.optString("imagePath");
				info.url = item.optString("url");
				list.add(info);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
