/*
 * Lists the signed-in member's hotels in two tabs, each backed by an AutoRefreshableListView, and
 * lets the user toggle an animated edit mode. onCreate stores the search condition in a static
 * field, builds the title bar and listeners, then posts a login check: with no session or user id
 * it opens LoginHome, otherwise it starts CollectHotelTask. Both tasks call
 * HotelApi.getMemberHotels with the user id and a type string, "1" for PermanentHotelTask and "2"
 * for CollectHotelTask, and bind the result on the UI thread. PermanentHotelTask fills
 * collectListView through oftenAdapter, keeping only items whose isUsed is "1". CollectHotelTask
 * fills permanentListView through collectAdapter. The page counters and the static
 * AutoRefreshableListView.isLoading flag decide whether a result builds a new adapter or is
 * appended.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.HotelCollectionAdapter;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.api.HotelListResult;
import cn.com.belvirio.activity.hotel.model.CommentResult;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.my12580.LoginHome;
import cn.com.belvirio.ui.AutoRefreshableListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TabTitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 常用酒店
 */
public class OfentHotelActivity extends BaseActivity {
	/**
	 * These are static. oftenCondition is replaced on every onCreate and outlives this instance;
	 * oftenAdapter is replaced on every first-page load in PermanentHotelTask and cleared in
	 * onDestroy.
	 */
	public static HotelSearchCondition oftenCondition;

	public static HotelCollectionAdapter oftenAdapter = null;
	TabTitleBar titleBar;
	ImageButton backButton;
	Button tabLeftButton;
	Button tabRightButton;
	Button editButton;
	AutoRefreshableListView permanentListView;
	AutoRefreshableListView collectListView;
	TextView permanentWarnView;
	TextView collectWarnView;
	RelativeLayout permanentLayout;
	RelativeLayout collectLayout;
	HotelCollectionAdapter collectAdapter;
	/**
	 * onClick compares this label to choose the direction of the toggle, so it must hold one of
	 * the two strings it is set to.
	 */
	public String editLabel = "编辑";
	/**
	 * Passed to the adapter that PermanentHotelTask builds for its first page: 2 while editing, 1
	 * otherwise.
	 */
	public int listMode = 1;
	/**
	 * Never changed after its initial 1, so CollectHotelTask always shows its dialog and always
	 * builds a new collectAdapter.
	 */
	private Integer permanentPage = 1;
	Integer collectPage = 1;
	/**
	 * Set to "0" by the right tab and by each successful PermanentHotelTask result.
	 */
	String status = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.often_used_hotel_home);
		MobclickAgent.onEventBegin(this, "hotel_often_page");
		// Null when the extra is absent; the static field is replaced here on each onCreate.
		oftenCondition = (HotelSearchCondition) getIntent().getSerializableExtra("oftenInputCondition");
		initViews();
		// Posted so the login check and first load run after onCreate returns; without a session
		// or user id, LoginHome opens with a break-point extra and no load starts.
		findViewById(R.id.root_often_hotel_main).post(new Runnable() {
			public void run() {
				if (BaseActivity.session != null) {
					if (BaseActivity.session.userId == null) {
						startActivity(new Intent(OfentHotelActivity.this, LoginHome.class).putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED"));
					} else {
						(new CollectHotelTask()).execute((Void[]) null);
					}
				} else {
					startActivity(new Intent(OfentHotelActivity.this, LoginHome.class).putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED"));
				}
			}
		});

	}

	private void initViews() {
		titleBar = getTabTitleBar();
		backButton = titleBar.getLeftTab();
		tabLeftButton = titleBar.getTitleTab1();
		tabRightButton = titleBar.getTitleTab2();
		// The edit button stays hidden until PermanentHotelTask finds at least one item whose
		// isUsed is "1".
		editButton = titleBar.peekRightOftenTab();
		editButton.setText(editLabel);
		titleBar.hideRightOftenTab();

		permanentLayout = (RelativeLayout) findViewById(R.id.hotel_permanent_linerlayout);
		collectLayout = (RelativeLayout) findViewById(R.id.hotel_collect_linerlayout);
		permanentListView = (AutoRefreshableListView) findViewById(R.id.lv_hotel_permanent_list);
		collectListView = (AutoRefreshableListView) findViewById(R.id.lv_hotel_collect_list);
		permanentWarnView = (TextView) findViewById(R.id.tv_warn_permanent);
		collectWarnView = (TextView) findViewById(R.id.tv_warn_collect);
		editButton.setOnClickListener(new OnClickListener() {
			Animation listModeAnim1;
			Animation listModeAnim2;

			public void onClick(View v) {
				// The label doubles as the mode flag: "编辑" enters edit mode (listMode 2, label
				// switched), any other label leaves it.
				if (editLabel.equals("编辑")) {
					listMode = 2;
					titleBar.showRightOftenTab();
					editLabel = "完成";
					listModeAnim1 = AnimationUtils.loadAnimation(OfentHotelActivity.this, R.anim.custom_animation_edit_show);// 显示底部布局文件
					listModeAnim2 = AnimationUtils.loadAnimation(OfentHotelActivity.this, R.anim.custom_animation_list_out);// 隐藏列表文件

					listModeAnim1.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							collectLayout.setVisibility(View.VISIBLE);

							// The show animation runs on collectListView; when it starts,
							// collectLayout is made visible and given the same animation.
							collectLayout.setAnimation(listModeAnim1);

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// At the end of the show animation the list inside collectLayout is
							// hidden and the layout stays.
							collectListView.setVisibility(View.GONE);
						}
					});
					collectListView.startAnimation(listModeAnim1);
					permanentListView.startAnimation(listModeAnim2);
				} else {
					listMode = 1;
					// Hiding and then showing leaves the right tab visible after edit mode ends.
					titleBar.hideRightOftenTab();
					titleBar.showRightOftenTab();
					editLabel = "编辑";
					listModeAnim1 = AnimationUtils.loadAnimation(OfentHotelActivity.this, R.anim.custom_animation_list_show);// 显示列表文件
					listModeAnim2 = AnimationUtils.loadAnimation(OfentHotelActivity.this, R.anim.custom_animation_edit_hide);// 隐藏底部布局文件
					collectListView.startAnimation(listModeAnim1);
					listModeAnim2.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							collectLayout.setVisibility(View.GONE);
						}
					});
					// The list is made visible before collectLayout starts its hide animation, and
					// the layout is set GONE when that animation ends.
					collectListView.setVisibility(View.VISIBLE);
					collectLayout.startAnimation(listModeAnim2);
				}
				editButton.setText(editLabel);
			}
		});
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		tabLeftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap re-checks the static session; a missing session or user id opens
				// LoginHome and loads nothing.
				if (BaseActivity.session == null || BaseActivity.session.userId == null) {
					startActivity(new Intent(OfentHotelActivity.this, LoginHome.class).putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED"));
					return;
				}
				permanentLayout.setVisibility(View.VISIBLE);
				collectLayout.setVisibility(View.GONE);
				permanentListView.setDividerHeight(0);
				// This tab shows permanentLayout, but PermanentHotelTask writes its results into
				// collectListView.
				new PermanentHotelTask().execute();
			}
		});
		tabRightButton.setOnClickListener(new OnClickListener() {
			Animation collectAnim1;
			Animation collectAnim2;

			@Override
			public void onClick(View v) {
				if (BaseActivity.session == null || BaseActivity.session.userId == null) {
					startActivity(new Intent(OfentHotelActivity.this, LoginHome.class).putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED"));
					return;
				}
				permanentLayout.setVisibility(View.GONE);
				collectLayout.setVisibility(View.VISIBLE);
				permanentListView.setDividerHeight(0);
				// collectPage goes back to 1 before the load, so a page-one result builds a new
				// adapter.
				status = "0";
				collectPage = 1;
				collectAnim1 = AnimationUtils.loadAnimation(OfentHotelActivity.this, R.anim.list_show);// 显示底部布局文件
				collectAnim2 = AnimationUtils.loadAnimation(OfentHotelActivity.this, R.anim.list_hide);// 隐藏列表文件

				collectAnim1.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						collectListView.setVisibility(View.VISIBLE);
						collectListView.setAnimation(collectAnim1);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						collectListView.setVisibility(View.GONE);
					}
				});
				// Only collectAnim2 is started here, and the reload begins at the same time, not
				// after the animation ends.
				collectListView.startAnimation(collectAnim2);
				new CollectHotelTask().execute();
			}
		});
	}

	/**
	 * Fetches member hotels of type "1" and shows those with isUsed "1" in collectListView through
	 * the static oftenAdapter; it also controls the warning text and the right tab.
	 */
	class PermanentHotelTask extends AsyncTask<Void, Void, HotelListResult> {

		Dialog loadingDialog;

		@Override
		protected HotelListResult doInBackground(Void... params) {
			return fetchPermanent(params);
		}

		@Override
		protected void onPostExecute(HotelListResult result) {
			showPermanent(result);
		}

		protected HotelListResult fetchPermanent(Void... params) {
			return  HotelApi.getMemberHotels(session.userId, "1");
		}

		@Override
		protected void onPreExecute() {
			// Clears the shared static flag before each request; it is set true again only when a
			// page comes back with no items and a footer exists.
			AutoRefreshableListView.isLoading = false;
			// The dialog appears only when collectPage is 1; otherwise loadingDialog stays null
			// and showPermanent skips the dismiss.
			if (collectPage == 1) {
				loadingDialog = DialogUtils.showLoadingDialog(OfentHotelActivity.this, this);
			}
			super.onPreExecute();
		}

		protected void showPermanent(HotelListResult result) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// The network check runs after the request, so when offline a toast is shown and any
			// result is dropped.
			if (!NetworkUtils.isNetworkAvailable(OfentHotelActivity.this)) {
				DialogUtils.showLongToast(OfentHotelActivity.this, "请检查网络是否异常！");
				return;
			}

			if (result == null) {
				return;
			}
			if ("0".equals(result.status)) {
				status = "0";
				// A non-null but empty item list shows the warning, hides the list and the right
				// tab; a null item list goes on to the footer check below.
				if (result.items != null && result.items.size() < 1) {
					collectWarnView.setVisibility(View.VISIBLE);
					collectListView.setVisibility(View.GONE);
					titleBar.hideRightOftenTab();
					return;
				}
				if (result == null || result.items == null || result.items.size() == 0) {
					if (collectListView.footerView != null) {
						collectListView.footerView.setHintText("没有更多数据");
						AutoRefreshableListView.isLoading = true;
					}
					return;
				}
				ArrayList<CommentResult> commentList = new ArrayList<CommentResult>();
				// Keeps only items whose isUsed is "1"; three items marked "1", "0", "1" give two
				// rows, and if none match the list is handled as empty.
				for (CommentResult item : result.items) {
					if ("1".equals(item.isUsed)) {
						commentList.add(item);
					}
				}
				if (commentList.size() < 1)
				{
					collectWarnView.setVisibility(View.VISIBLE);
					collectListView.setVisibility(View.GONE);
					titleBar.hideRightOftenTab();
					return;
				} else {
					titleBar.showRightOftenTab();
				}

				// On page 1 the static oftenAdapter is replaced with one built with type 2 and the
				// current listMode; later pages append to it.
				if (collectPage == 1) {
					oftenAdapter = new HotelCollectionAdapter(OfentHotelActivity.this, commentList, 2, listMode);
					collectListView.setAdapter(oftenAdapter);

				} else {
					oftenAdapter.addHotels(commentList);
					oftenAdapter.notifyDataSetChanged();
				}
			} else {
				DialogUtils.showLongToast(OfentHotelActivity.this, result.message);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Fetches member hotels of type "2" into permanentListView through collectAdapter, with no
	 * isUsed filter and no change to the right tab.
	 */
	class CollectHotelTask extends AsyncTask<Void, Void, HotelListResult> {

		Dialog loadingDialog;

		@Override
		protected HotelListResult doInBackground(Void... params) {
			return fetchCollect(params);
		}

		@Override
		protected void onPostExecute(HotelListResult result) {
			showCollect(result);
		}

		protected HotelListResult fetchCollect(Void... params) {
			return  HotelApi.getMemberHotels(session.userId, "2");
		}

		@Override
		protected void onPreExecute() {
			AutoRefreshableListView.isLoading = false;
			if (permanentPage == 1) {
				loadingDialog = DialogUtils.showLoadingDialog(OfentHotelActivity.this, this);
			}
			super.onPreExecute();
		}

		protected void showCollect(HotelListResult result) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if (!NetworkUtils.isNetworkAvailable(OfentHotelActivity.this)) {
				DialogUtils.showLongToast(OfentHotelActivity.this, "请检查网络是否异常！");
				return;
			}

			if (result == null) {
				return;
			}
			if ("0".equals(result.status)) {
				// An empty non-null list shows the permanent warning and hides permanentListView.
				if (result.items != null && result.items.size() < 1)
				{
					permanentWarnView.setVisibility(View.VISIBLE);
					permanentListView.setVisibility(View.GONE);
					return;
				}
				if (result == null || result.items == null || result.items.size() == 0) {
					if (permanentListView.footerView != null) {
						permanentListView.footerView.setHintText("没有更多数据");
						AutoRefreshableListView.isLoading = true;
					}
					return;
				}
				if (permanentPage == 1) {
					// Built with type 1 and mode 1, whatever listMode currently is.
					collectAdapter = new HotelCollectionAdapter(OfentHotelActivity.this, result.items, 1, 1);
					permanentListView.setAdapter(collectAdapter);

				} else {
					collectAdapter.addHotels(result.items);
					collectAdapter.notifyDataSetChanged();
				}
			} else {
				DialogUtils.showLongToast(OfentHotelActivity.this, result.message);
			}
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		// Ends the page event begun in onCreate; onResume does not begin it again.
		MobclickAgent.onEventEnd(this, "hotel_often_page");
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference so this activity's adapter does not outlive it.
		oftenAdapter = null;
		super.onDestroy();
	}

}
