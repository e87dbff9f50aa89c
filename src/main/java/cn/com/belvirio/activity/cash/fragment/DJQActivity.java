/*
 * Shows a voucher screen with a title bar and back button above a fragment tab host of three tabs,
 * backed by UnusedFragment, UsedFragment and ExpiredFragment. Each tab indicator is a centered
 * label plus a thin right-hand divider, sized from the screen width. Tab changes are handed to
 * CouponTabChangeListener.
 */
package cn.com.belvirio.activity.cash.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.FragmentBaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.TitleBar;

public class DJQActivity extends FragmentBaseActivity implements View.OnClickListener {

	FragmentTabHost tabHost;
	private View indicatorView;
	private RelativeLayout container;
	private int screenWidth;
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daijinquan);
		// This must be set before initTabs, because createTabIndicator builds its views from this
		// field.
		context = this;
		// 标题设置
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("代金券");
		ImageButton titleBarLeftView = titleBar.getLeftButton();
		titleBarLeftView.setImageResource(R.drawable.top_back);
		titleBarLeftView.setOnClickListener(new BackClickListener(this));
		initTabs();
	}
	private void initTabs() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// Only the first tab gets the distinct text color, marking it as the tab shown first; the
		// index argument decides whether the divider shows.
		indicatorView = createTabIndicator("未使用", 1,"#0271bb"); 
		tabHost.addTab(tabHost.newTabSpec("weishiyong").setIndicator(indicatorView), UnusedFragment.class, null);
		indicatorView = createTabIndicator("已使用", 2,"#333333");
		tabHost.addTab(tabHost.newTabSpec("yishiyong").setIndicator(indicatorView), UsedFragment.class, null);
		indicatorView = createTabIndicator("已过期", 3,"#333333");
		tabHost.addTab(tabHost.newTabSpec("yiguoyong").setIndicator(indicatorView), ExpiredFragment.class, null);
		tabHost.setOnTabChangedListener(new CouponTabChangeListener(this));
	}
	private View createTabIndicator(String title, int index, String color) {
		// The screen width is read again on each call and stored in screenWidth; container is
		// overwritten the same way, so it holds only the last indicator built.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		container = new RelativeLayout(context);

		// 选项卡标题
		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		TextView tv = new TextView(context);
		tv.setText(title);
		tv.setTextSize(15);
		// Scales 24 px from a 720 px-wide baseline, e.g. a 1080 px-wide screen gives 24 * 1.5 =
		// 36; the same value pads the label above and below and sets the divider's height.
		final int offset = (int) (1 * 24 * (screenWidth / 720.0));
		tv.setPadding(0, offset, 0, offset);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.parseColor(color));
		tv.setTag("biaoti");
		container.addView(tv, textViewParams);

		// 分割线
		View view = new View(context);
		RelativeLayout.LayoutParams lineViewParams = new RelativeLayout.LayoutParams(1,offset);
		lineViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lineViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
		view.setBackgroundColor(Color.parseColor("#d4d4d4"));
		container.addView(view, lineViewParams);

		// Indexes 1 and 2 keep the divider; index 3, the last tab, hides it so nothing trails the
		// final tab.
		if (index == 1 || index == 2) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
		return container;
	}
	@Override
	public void onClick(View v) {
	}
	

}
