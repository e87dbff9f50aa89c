/*
 * Base FragmentActivity that finds title bars, builds image options, and provides a shared menu
 * with home, call and exit. onCreate stores each new instance in the static currentContext.
 * getAppContext and showLocationDialog therefore act on the most recently created activity, even
 * one that has since been destroyed. Exit clears three hotel query preference files and then asks
 * TravelApplication to finish all activities.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.my12580.db.LuggageDao;
import cn.com.belvirio.ui.TabTitleBar;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FragmentBaseActivity extends FragmentActivity {
	public DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	static SharedPreferences preferences;

	/**
	 * A new LuggageDao is created on every call and belongs to the caller.
	 */
	protected LuggageDao newHelper() {
		return new LuggageDao(this);
	}

	/**
	 * Returns null when the current layout has no view with that id.
	 */
	protected TitleBar getTitleBar() {
		TitleBar tb = (TitleBar) findViewById(R.id.layout_title_bar);
		return tb;
	}

	protected TabTitleBar getTabTitleBar() {
		TabTitleBar ttb = (TabTitleBar) findViewById(R.id.tab_title_bar);
		return ttb;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the static already points here while the base class
		// restores state.
		currentContext = this;
		super.onCreate(savedInstanceState);
		// Empty image URIs show the hotel placeholder; loaded images are cached in memory and on
		// disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.hotel_list_img_bg)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	static Context currentContext;

	/**
	 * Hands back currentContext unchanged, which is null until the first onCreate.
	 */
	public static Context getAppContext() {
		return (currentContext != null) ? currentContext : null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Items are told apart by title text in onOptionsItemSelected, so a renamed item must be
		// renamed there too.
		menu.add("主页").setIcon(R.drawable.menu_home);
		menu.add("拨打电话").setIcon(R.drawable.menu_tel);

		menu.add("退出").setIcon(R.drawable.sys_exit);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getTitle().equals("主页")) {
			Intent intent = new Intent(this, MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses the MainActivity already in the stack and finishes
			// the activities above it, instead of starting a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
			startActivity(intent);
			return true;
		}
		// 拨打电话
		if (item.getTitle().equals("拨打电话")) {
			// The dialog is shown before its window is sized and given content, then centered at
			// wrap-content width.
			final Dialog dialog = new Dialog(this, R.style.credit_dialog);
			dialog.show();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.x = 0;
			lp.y = 0;
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.CENTER);
			window.setContentView(R.layout.dialog_input);

			TextView title = (TextView) window.findViewById(R.id.cusdialog_title);
			TextView context = (TextView) window.findViewById(R.id.cusdialog_context);

			Button btn_sure = (Button) window.findViewById(R.id.btn_sure);
			Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);

			title.setText("提示");
			context.setText(getResources().getString(R.string.member_tel_tip));
			btn_sure.setOnTouchListener(new ActivityButtonTouchListener(this, btn_sure));
			btn_sure.setOnClickListener(new CallPhoneClickListener(this, btn_sure, dialog));
			btn_cancel.setOnTouchListener(new ButtonTouchColorListener(this, btn_cancel));
			btn_cancel.setOnClickListener(new DismissDialogClickListener(this, btn_cancel, dialog));

			return true;
		}
		// 点击分享的逻辑
		if (item.getTitle().equals("分享")) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			intent.putExtra(Intent.EXTRA_TEXT, "I would like to share this with you...");
			startActivity(Intent.createChooser(intent, getTitle()));
			return true;
		}
		if (item.getTitle().equals("退出")) {
			// Each file is committed synchronously, so the query state is gone before finishAll
			// runs.
			SharedPreferences.Editor editorsave = this.getSharedPreferences("hotelQuerySelection",
					MODE_PRIVATE).edit();

			editorsave.clear();
			editorsave.commit();

			SharedPreferences.Editor editorsave1 = this.getSharedPreferences(
					"hotelQueryCondition", MODE_PRIVATE).edit();
			editorsave1.clear();
			editorsave1.commit();

			SharedPreferences.Editor editorsave2 = this.getSharedPreferences("hotelQueryaddress", MODE_PRIVATE)
					.edit();
			editorsave2.clear();
			editorsave2.commit();

			TravelApplication.getInstance().finishAll();
			return true;
		}
		// Unmatched items return false and go on to other handlers.
		return false;
	}

	public static ArrayList<FlightInfo> flightItems;
	public static String searchText = "";
	public static boolean alertShown = false;

	/**
	 * Builds the same dialog layout as the call prompt, on the latest activity from getAppContext,
	 * so some activity's onCreate must have run first.
	 */
	public static void showLocationDialog() {
		final Dialog dialog = new Dialog(FragmentBaseActivity.getAppContext(), R.style.credit_dialog);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_input);

		TextView title = (TextView) window.findViewById(R.id.cusdialog_title);
		TextView context = (TextView) window.findViewById(R.id.cusdialog_context);

		Button btn_sure = (Button) window.findViewById(R.id.btn_sure);
		Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);

		title.setText("提示");
		context.setText("定位服务未开启，是否开启？");
		btn_sure.setOnTouchListener(new SingleButtonTouchListener(btn_sure));
		btn_sure.setOnClickListener(new LocationSettingsClickListener2(btn_sure, dialog));

		btn_cancel.setOnTouchListener(new ButtonTouchListener(btn_cancel));
		btn_cancel.setOnClickListener(new DismissClickListener(btn_cancel, dialog));
	}

	/**
	 * Evaluated once at class initialization, not per activity.
	 */
	public static String channel = NetworkUtils.getChannel(FragmentBaseActivity.getAppContext());

}
