/*
 * Runs the "more" screen, a menu of sharing, feedback, help, upgrade check, about and follow
 * links. On creation it reads two new-message flags from the "noticesp" preferences to show badge
 * buttons, then starts DescriptionLoadTask to fill the description text. Taps go through
 * onHomeBtnClickHandlers, which either starts a background task, opens a dialog, or builds an
 * Intent that is started at the end. The share helper and social service exist only after sharing
 * is tapped, and onActivityResult forwards SSO results to that service.
 */
package cn.com.belvirio.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.service.ApiService;
import cn.com.belvirio.activity.common.model.ShareInfo;
import cn.com.belvirio.activity.common.model.VersionInfo;
import cn.com.belvirio.activity.common.jsweb.ActiveDetailsActivity;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.ui.TwoButtonDialog;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.AmountFormatter;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

public class MainMoreActivity extends BaseActivity {
	/** 是否有新消息（通知公告） */
	private boolean hasNewBoard;
	/** 是否有新（系统）消息 */
	private boolean hasNewAct;

	private TextView downloadDes;

	SharedPreferences prefs;

	private Button boardButton;
	private Button actButton;
	private ShareHelper shareHelper = null;
	private UMSocialService socialService = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_more);
		TravelApplication.getInstance().addActivity(this);

		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// The flags are read before initViews because initViews sets badge visibility from them;
		// each defaults to false when absent.
		prefs = getSharedPreferences("noticesp", Activity.MODE_PRIVATE);
		hasNewBoard = prefs.getBoolean("hasNewBoard", false);
		hasNewAct = prefs.getBoolean("hasNewAct", false);

		initViews();
		new DescriptionLoadTask().execute();
	}

	private void initViews() {
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");
		// 初始化图标
		boardButton = (Button) findViewById(R.id.btn_view3);
		actButton = (Button) findViewById(R.id.btn_view4);
		downloadDes = (TextView) findViewById(R.id.download_des);

		// 如果有新消息，则显示
		if (hasNewBoard) {
			boardButton.setVisibility(View.VISIBLE);
		}

		if (hasNewAct) {
			actButton.setVisibility(View.VISIBLE);
		}

		// 后退
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new MainMoreBackListener(this));
	}

	/**
	 * 事件处理，用户反馈，问卷调查等
	 */
	public void onHomeBtnClickHandlers(View v) {
		// intent stays null for cases handled in place, such as sharing, feedback, the update
		// check and the WeChat dialog, so nothing is started for them at the end.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.layout_flight_share:
			// Share info is fetched only when the network is up. The helper and social service are
			// created here so that onActivityResult can later forward SSO callbacks.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				Toast.makeText(this, getResources().getString(R.string.network_info), Toast.LENGTH_SHORT).show();
			} else {
				shareHelper = new ShareHelper(this);
				socialService = shareHelper.getShareService();
				new ShareInfoLoadTask().execute();
			}
			break;
		// 佳作分享
		case R.id.rl_splendid_share:
			intent = new Intent(this, SplendidShareActivity.class);
			break;
		case R.id.ibtn_question:
			intent = new Intent(this, UserFeedBackActivity.class);
			break;
		// 系统消息
		case R.id.layout_flight_message:
			// Opening system messages clears the stored hasNewAct flag with a synchronous commit
			// and hides its badge before the list opens.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("hasNewAct", false);
			editor.commit();
			actButton.setVisibility(View.GONE);
			intent = new Intent(this, ActiveNoticeActivity.class);
			break;

		// 用户反馈
		case R.id.ibtn_user_feedback:
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();

			break;
		// 帮助中心
		case R.id.ibtn_help:
			intent = new Intent(this, HelpActivity.class);
			// HelpActivity loads this URL into its WebView; no title extra is passed, so that
			// screen shows an empty title.
			intent.putExtra("url", "http://help.example/special/help.html");
			break;
		// 检查升级
		case R.id.ibtn_update:
			new UpdateCheckTask().execute();
			break;
		// 关于
		case R.id.ibtn_about:
			intent = new Intent(this, AboutActivity.class);
			break;
		case R.id.btn_attention_sina:
			intent = new Intent(this, ActiveDetailsActivity.class);
			intent.putExtra("webUrl", "http://weibo.com/sampleaccount");
			break;
		case R.id.btn_attention_weixin:
			// The follow dialog is offered only when the WeChat package is installed; otherwise a
			// toast is shown.
			if (AmountFormatter.isAppInstalled(this, "com.tencent.mm")) {
				String content = "";
				ClipboardManager clipboardManager = null;
				clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboardManager.setText(content);
				final TwoButtonDialog copyDialog = new TwoButtonDialog(this, R.style.credit_dialog);

				copyDialog.setTitleText("").setContent("公众号已复制到剪切板，请在微信中直接粘贴搜索").setCancelText("").setSureText("")
						.setCancelListener(new DismissDialogListener(this, copyDialog))
						.setSureListener(new WeChatShareListener(this, copyDialog)).show();
			} else {
				DialogUtils.showLongToast(this, "");
			}
			break;
		default:
			break;
		}
		// An ACTION_SEND intent is wrapped in a chooser titled with this activity's title, and any
		// other intent starts directly.
		if (intent != null) {
			if (Intent.ACTION_SEND.equals(intent.getAction())) {
				startActivity(Intent.createChooser(intent, getTitle()));
			} else {
				startActivity(intent);
			}
		}

	}

	@Override
	public void onNewIntent(Intent intent) {
		// setIntent replaces the stored intent so that later getIntent calls return the newest
		// one.
		super.onNewIntent(intent);
		setIntent(intent);
	}

	/**
	 * Requests version info in the background behind a loading dialog, then picks one of four
	 * outcomes.
	 */
	class UpdateCheckTask extends AsyncTask<Void, Void, VersionInfo> {
		final MainMoreActivity activity = MainMoreActivity.this;
		Dialog progressDialog;

		@Override
		protected VersionInfo doInBackground(Void... params) {
			return ApiService.getAppVersion(getApplicationContext());
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(MainMoreActivity.this, R.id.root_main_more, this);
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(VersionInfo versionInfo) {
			super.onPostExecute(versionInfo);
			if ((progressDialog != null) && (progressDialog.isShowing())) {
				progressDialog.dismiss();
			}
			// The outcomes are checked in this order: null shows no-result, code "1" shows
			// slow-network, hasUpdate with a non-empty download URL opens the update dialog, and
			// anything else reports that the app is current.
			if (versionInfo == null) {
				DialogUtils.showLongToast(MainMoreActivity.this, getResources().getString(R.string.no_result));
			} else if ("1".equals(versionInfo.code)) {
				DialogUtils.showLongToast(MainMoreActivity.this,
						getResources().getString(R.string.network_slow_info));
			} else if (versionInfo != null && versionInfo.hasUpdate && !TextUtils.isEmpty(versionInfo.downloadUrl)) {
				// The dialog is shown first, then its window is configured. The window is centred,
				// sized to its content width, and given the update layout as its content view.
				final Dialog dialog = new Dialog(MainMoreActivity.this, R.style.credit_dialog);
				dialog.show();
				Window win = dialog.getWindow();
				WindowManager.LayoutParams params = win.getAttributes();
				params.x = 0; // 当Gravity=center_vertical时
				params.y = 0; // 当Gravity=center_horizontal时
				params.width = WindowManager.LayoutParams.WRAP_CONTENT;
				win.setAttributes(params);
				win.setGravity(Gravity.CENTER);
				win.setContentView(R.layout.dialog_input_text_left);
				TextView title = (TextView) win.findViewById(R.id.cusdialog_title_text_left);
				TextView content = (TextView) win.findViewById(R.id.cusdialog_context_text_left);

				Button sureBtn = (Button) win.findViewById(R.id.btn_sure_text_left);
				Button cancelBtn = (Button) win.findViewById(R.id.btn_cancel_text_left);
				title.setText("发现新版本，是否更新？");
				content.setText(versionInfo.updateInfo);
				// Both listeners receive the dialog so they can close it, and the confirm listener
				// also receives versionInfo.
				sureBtn.setOnClickListener(new UpdateConfirmListener(this, sureBtn, dialog, versionInfo));
				cancelBtn.setOnClickListener(new UpdateCancelListener(this, cancelBtn, dialog));

			} else {
				DialogUtils.showOptionalInputDialog(MainMoreActivity.this, "", "您的版本已经是最新的！", null);
			}
		}
	}

	/**
	 * 获取说明信息。
	 */
	class DescriptionLoadTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			return ApiService.getRuleContent();
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty result leaves the description text as the layout set it.
			if (result != null && !result.equals("")) {
				result = result.replace("", "\n");
				downloadDes.setText(result);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// socialService stays null until sharing is tapped, so results are forwarded only after
		// that; a request code with no SSO handler is ignored.
		if (socialService != null) {
			UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * 获取分享信息。
	 */
	class ShareInfoLoadTask extends AsyncTask<Void, Void, List<ShareInfo>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Loading is shown and dismissed through static ShareHelper methods rather than
			// through the instance.
			ShareHelper.showLoading(MainMoreActivity.this);
		}

		@Override
		protected List<ShareInfo> doInBackground(Void... params) {
			return ShareHelper.fetchShareInfos("3", "", "", "");
		}

		@Override
		protected void onPostExecute(List<ShareInfo> result) {
			super.onPostExecute(result);
			ShareHelper.dismissLoading();
			// Only the first ShareInfo is used; a null or empty list shows a toast and nothing is
			// shared.
			if (result == null || result.size() == 0) {
				DialogUtils.showLongToast(MainMoreActivity.this, "");
			} else {
				String title = result.get(0).title;
				String content = result.get(0).content;
				String imageUrl = result.get(0).imageUrl;
				String j2Url = result.get(0).url;
				shareHelper.share(title, content, imageUrl, j2Url);
			}
		}
	}

}
