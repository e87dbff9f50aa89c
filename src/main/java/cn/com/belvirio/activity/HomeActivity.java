/*
 * Builds the app's main screen as a fragment tab host with three tabs, each with a hand-built
 * icon-and-label indicator, then turns on Umeng feedback sync and push. initTabs sets up the host
 * and adds the tabs. It registers a listener that calls używajProject on every tab change, and it
 * may jump to a tab chosen by the launching intent's "point" extra. używajProject restyles every
 * indicator by its position, reading icons from the two parallel arrays, so the array order must
 * match the order the tabs are added.
 */
package cn.com.belvirio.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import cn.com.belvirio.activity.my12580.MyCenterFragment;
import android.support.v4.app.FragmentTabHost;
import cn.com.belvirio.utils.BackKeyHandler;

import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;

public class HomeActivity extends BaseActivity {
	/**
	 * Indexed by tab position in używajProject; it holds four entries while three tabs are added,
	 * so only indexes 0 to 2 are ever read.
	 */
	int[] selectedTabIcons = new int[] { R.drawable.tab_home_true,
			R.drawable.tab_manager_true, 
			R.drawable.tab_mycenter_true,	
			R.drawable.tab_mycenter_true
	}; 
	int[] tabIcons       = new int[]   { R.drawable.tab_home,
			R.drawable.tab_manager,
			R.drawable.tab_mycenter,
			R.drawable.tab_mycenter,
	};

	FragmentTabHost tabHost;
	private View tabIndicator;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		initTabs();
	
		// 用户反馈
		 FeedbackAgent agent = new FeedbackAgent(context);
		 agent.sync();
		 agent.openFeedbackPush();
	
		// 启用推送
		PushAgent mPushAgent = PushAgent.getInstance(context);
		mPushAgent.enable();
	}

	private void initTabs() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab; R.id.realtabcontent is the container that the selected
		// tab's fragment is placed in.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// Only the first tab starts with its selected icon, matching the tab the host shows first;
		// the other two start with unselected icons.
		tabIndicator = createTabIndicator("首页", selectedTabIcons[0], Color.parseColor("#394264"));
		tabHost.addTab(tabHost.newTabSpec("mainfragment").setIndicator(tabIndicator), MainFragment.class, null);
		tabIndicator = createTabIndicator("订单", tabIcons[1], Color.parseColor("#cccccc"));
		tabHost.addTab(tabHost.newTabSpec("orderfragment").setIndicator(tabIndicator), OrderFragment.class, null);
		tabIndicator = createTabIndicator("我的",tabIcons[3], Color.parseColor("#cccccc"));
		tabHost.addTab(tabHost.newTabSpec("mycenterfragment").setIndicator(tabIndicator), MyCenterFragment.class, null);
		// The listener is registered before the intent check below, so a tab switched to there
		// also gets restyled.
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				używajProject(tabId);
			}
		});
		// Maps the "point" extra to a starting tab: "ticketorder" and "hotelorder" open the order
		// tab, and "logout" and "login" open the my-center tab; a missing or other value leaves
		// the first tab selected.
		if (getIntent().getStringExtra("point")!= null && getIntent().getStringExtra("point").equals("ticketorder")) {
			tabHost.setCurrentTabByTag("orderfragment");
		}else if(getIntent().getStringExtra("point")!= null &&getIntent().getStringExtra("point").equals("hotelorder")){
			tabHost.setCurrentTabByTag("orderfragment");
		}
		else if(getIntent().getStringExtra("point")!= null &&getIntent().getStringExtra("point").equals("logout")){
			tabHost.setCurrentTabByTag("mycenterfragment");
		}else if(getIntent().getStringExtra("point")!= null &&getIntent().getStringExtra("point").equals("login")){
			tabHost.setCurrentTabByTag("mycenterfragment");
		}
	}

	/**
	 * 创建选项卡指示器：图标在上，文字在下
	 */
	private View createTabIndicator(String title, int iconId, int color) {
		// Width 0 with weight 1 gives each indicator an equal share of the tab bar, e.g. a third
		// each with three tabs.
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1;
		layout.setLayoutParams(layoutParams);
		layout.setGravity(Gravity.CENTER);
		// 1 is LinearLayout.VERTICAL, so children stack in the order they are added below.
		layout.setOrientation(1);
		TextView tv = new TextView(context);
		tv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		
		tv.setText(title);
		tv.setTextColor(color);
		// These tags let używajProject find the text and icon inside each indicator without
		// keeping references to them.
		tv.setTag("BIAOQIANTV");
		ImageView iv = new ImageView(context);
		iv.setImageResource(iconId);
		// The icon is 40 by 40 raw pixels, not scaled for density.
		iv.setLayoutParams(new LinearLayout.LayoutParams(40, 40));
		iv.setTag("BIAOQIANIV");
		layout.addView(iv);
		layout.addView(tv);
		return layout;
	}
	
	/**
	 *  刷新各选项卡指示器的文字颜色和图标
	 *  @param index
	 */
	private void używajProject(String index) {
		// Walks every indicator by position, giving the current tab the highlight color and its
		// icon from selectedTabIcons and all others the plain color and tabIcons; e.g. switching
		// to position 1 sets selectedTabIcons[1] there and tabIcons[0] and tabIcons[2] on the
		// others. The casts assume each indicator was built by createTabIndicator.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			if (i == tabHost.getCurrentTab()) {
			((TextView) (tabHost.getTabWidget().getChildTabViewAt(i)
					.findViewWithTag("BIAOQIANTV")))
					.setTextColor(Color.parseColor("#3489d7"));
			((ImageView) (tabHost.getTabWidget().getChildTabViewAt(i)
					.findViewWithTag("BIAOQIANIV")))
					.setImageResource(cn.com.belvirio.activity.HomeActivity.this.selectedTabIcons[i]);
			} else {
			((TextView) (tabHost.getTabWidget().getChildTabViewAt(i)
					.findViewWithTag("BIAOQIANTV")))
					.setTextColor(Color.parseColor("#333333"));
			((ImageView) (tabHost.getTabWidget().getChildTabViewAt(i)
					.findViewWithTag("BIAOQIANIV")))
					.setImageResource(cn.com.belvirio.activity.HomeActivity.this.tabIcons[i]);
			} 
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back presses go to BackKeyHandler; super.onKeyDown is never called, so the
			// activity's default key handling does not run from this method for any key.
			BackKeyHandler.onBackPressed(this);
			return false;
		}
		return false;
	}

}
