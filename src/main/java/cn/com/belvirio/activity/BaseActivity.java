/*
 * Base activity that shares static state across screens: the most recently created activity as a
 * context, a login session rebuilt from the "SP_MEM_SP" preferences, the version name, and
 * per-activity image display options. It also supplies an options menu with home, call and exit
 * actions. Static helpers such as isLogin and showOpenGPSDialog read the static context, so some
 * BaseActivity must have run onCreate before they are called.
 */
package cn.com.belvirio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.my12580.db.LuggageDao;
import cn.com.belvirio.ui.TabTitleBar;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.LogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BaseActivity extends Activity {

	private static final String TAG = BaseActivity.class.getSimpleName();

	/** 会员信息本地缓存 */
	static SharedPreferences sp;

	/**
	 * Overwritten by every onCreate, so it always points at the last created activity, which may
	 * already be finishing.
	 */
	static Context context;
	
	public ImageLoader imageLoader = ImageLoader.getInstance();
	
	public static String deviceId = "";
	public static boolean isUpdated = false;
	public static String currentversion;
	
	public DisplayImageOptions options;
	
	/** 完成的联程返回航班集合 */
	public static ArrayList<FlightInfo> completeBackFlightList;

	/**
	 * Returns "" rather than null when there is no session or no member number, so callers can use
	 * the value directly.
	 */
	public static String getMemberNo() {
		if (session == null) {
			return "";
		} else {
			return session.memberNo == null ? "" : session.memberNo;
		}
	}

	/**
	 * A session is built only when the auto-login flag is true. When the flag is false, any
	 * session assigned earlier stays in place and still counts as logged in. For example, flag
	 * false and session null gives false.
	 */
	public static boolean isLogin() {

		sp = context.getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE);
		boolean isLogin = false;

		isLogin = sp.getBoolean("SP_MEM_ISAUTO_LOGIN", false);

		if (isLogin) {
			// 实例化session
			session = new UserSession(sp.getString("SP_MEM_MEMPHONE", ""),
					sp.getString("SP_MEM_MEMNO", ""),
					sp.getString("SP_MEM_PASSWORD", ""));

			session.available = sp.getString("SP_MEM_AVAILABLE", "");
			// The deposit defaults to "0", while the other fields default to "".
			session.accountDeposit = sp.getString("SP_MEM_ACCOUNT_DEPOSIT", "0");
			session.feeRealEndDate = sp.getString("SP_MEM_FEEREALENDDATE", "");
			session.memberLevel = sp.getString("SP_MEM_LEVEL", "");
			session.type = sp.getString("SP_MEM_TYPE_SP", "");
			session.bindStatus = sp.getString("SP_MEM_BIND_STATUS", "");
		}

		// The result depends on whether session is non-null, not on the flag read above.
		return session != null ? true : false;
	}

	public static UserSession getSession() {
		return session;
	}

	/**
	 * Public and static, so code outside isLogin can replace or clear the shared session.
	 */
	public static UserSession session;

	/**
	 * Creates a new LuggageDao on each call; nothing is cached.
	 */
	protected LuggageDao getLugSer() {
		LuggageDao lugSer = new LuggageDao(this);
		return lugSer;
	}

	/**
	 * Returns null when the current layout has no view with this id.
	 */
	protected TitleBar getTitleBar() {
		TitleBar titleBar = (TitleBar) findViewById(R.id.layout_title_bar);
		return titleBar;
	}

	protected TabTitleBar getTabTitleBar() {
		TabTitleBar tabTitleBar = (TabTitleBar) findViewById(R.id.tab_title_bar);
		return tabTitleBar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		// The version name is looked up only once per process, by the first activity created.
		if (currentversion == null) {
			currentversion = NetworkUtils.getVersionName(this);
		}
		super.onCreate(savedInstanceState);
		// 图片显示选项
		options = new DisplayImageOptions.Builder()
		 .showImageForEmptyUri(R.drawable.hotel_list_img_bg)
		 .cacheInMemory(true)
		 .cacheOnDisk(true)
		 .build();
		
		LogUtils.log(TAG, new Object[] { getClass().getSimpleName() });
	}

	/**
	 * 得到Context实例
	 */
	public static Context getContext() {
		return context != null ? context : null;
	}
	
	/**
	 * Replaces v's layout params with new FILL_PARENT FrameLayout params, so any earlier size or
	 * other margins are lost and only the bottom margin is set.
	 */
	public void setMarginBottom(View v, int distanceBottom) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		lp.setMargins(0, 0, 0, distanceBottom);
		v.setLayoutParams(lp);
		v.invalidate();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// These titles double as keys: onOptionsItemSelected matches them by string equality, so a
		// title change must be made in both places.
		menu.add("主页").setIcon(R.drawable.menu_home);
		menu.add("拨打电话").setIcon(R.drawable.menu_tel);
		menu.add("退出").setIcon(R.drawable.sys_exit);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getTitle().equals("主页")) {
			Intent intent = new Intent(this, MainActivity.class);
			// CLEAR_TOP plus SINGLE_TOP brings an existing MainActivity to the front, reusing it
			// and removing the activities above it.
			intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.startActivity(intent);
			return true;
		} else if (item.getTitle().equals("拨打电话")) {
			final Dialog tel_Dialog = new Dialog(this, R.style.credit_dialog);
			tel_Dialog.show();

			Window window = tel_Dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();

			lp.x = 0;
			lp.y = 0;
			// -2 is the WRAP_CONTENT value, so the dialog is only as wide as its content.
			lp.width = -2;

			window.setAttributes(lp);
			window.setGravity(Gravity.CENTER);
			window.setContentView(R.layout.dialog_input);

			TextView cusdialog_title = (TextView) window
					.findViewById(R.id.cusdialog_title);
			TextView cusdialog_context = (TextView) window
					.findViewById(R.id.cusdialog_context);
			final Button cusdialog_confirm = (Button) window
					.findViewById(R.id.btn_sure);
			final Button cusdialog_cancel = (Button) window
					.findViewById(R.id.btn_cancel);
			cusdialog_title.setText("提示");
			cusdialog_context.setText(
					getResources().getString(R.string.member_tel_tip));

			new Build();
			// On devices whose brand contains "xiaomi", both buttons get the middle-button
			// background instead of the layout default.
			if(Build.BRAND.toLowerCase().contains("xiaomi")){
				cusdialog_confirm.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
				cusdialog_cancel.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
			}
			
			cusdialog_confirm.setOnClickListener(new DialPhoneClickListener(this,cusdialog_confirm, tel_Dialog));
			cusdialog_cancel.setOnClickListener(new BaseDialogCancelListener(this, cusdialog_cancel, tel_Dialog));

			return true;
		} else if (item.getTitle().equals("分享")) {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "分享");
			intent.putExtra(android.content.Intent.EXTRA_TEXT,
					"I would like to share this with you...");
			startActivity(Intent.createChooser(intent, getTitle()));
			return true;
		} else if (item.getTitle().equals("退出")) {
			SharedPreferences settings = null;
			SharedPreferences.Editor editor = null;
			// Exit commits a clear of three hotel query preference files, one after another,
			// before finishing every activity that TravelApplication tracks.
			settings = getSharedPreferences("hotelQuerySelection", Context.MODE_PRIVATE);
			editor = settings.edit();
			editor.clear();
			editor.commit();
			
			settings = getSharedPreferences("hotelQueryCondition", Context.MODE_PRIVATE);
			editor = settings.edit();
			editor.clear();
			editor.commit();
			
			settings = getSharedPreferences("hotelQueryaddress", Context.MODE_PRIVATE);
			editor = settings.edit();
			editor.clear();
			editor.commit();

			TravelApplication.getInstance().finishAll();
			return true;
		}
		// Unmatched titles return false, which leaves the item to default handling.
		return false;
	}
	
	/**
	 * The dialog is attached to the static context, which is the last created activity. If no
	 * onCreate has run yet, that context is null.
	 */
	public static void showOpenGPSDialog(){
		final Dialog gps_Dialog = new Dialog(context, R.style.credit_dialog);
		gps_Dialog.show();

		Window window = gps_Dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();

		lp.x = 0;
		lp.y = 0;
		lp.width = -2;

		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_input);

		TextView cusdialog_title = (TextView) window
				.findViewById(R.id.cusdialog_title);
		TextView cusdialog_context = (TextView) window
				.findViewById(R.id.cusdialog_context);
		Button cusdialog_confirm = (Button) window
				.findViewById(R.id.btn_sure);
		Button cusdialog_cancel = (Button) window
				.findViewById(R.id.btn_cancel);
		cusdialog_title.setText("提示");
		cusdialog_context.setText("定位服务未开启，是否开启？");
		
		// 确定按钮事件
		cusdialog_confirm.setOnTouchListener(new TouchColorListener(cusdialog_confirm));
		cusdialog_confirm.setOnClickListener(new LocationSettingsClickListener(cusdialog_confirm, gps_Dialog));
		
		// 取消按钮事件
		cusdialog_cancel.setOnTouchListener(new TouchHighlightListener(cusdialog_cancel));
		cusdialog_cancel.setOnClickListener(new ButtonDialogCancelListener(cusdialog_cancel, gps_Dialog));
	}
	
}
