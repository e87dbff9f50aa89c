/*
 * Shows the hotel order list. initTitleBar links the empty-tip view, and initHotelList gives the
 * list HotelListRefreshListener and posts HotelListReloadRunnable to the root view. loadHotels
 * picks the source: logged-in members get pages from HotelApi through RemoteHotelLoadTask, and
 * others get locally stored orders through LocalHotelLoadTask. Both tasks share the activity's
 * dialog flags and loaded flag. The first non-null result builds the adapter, and each later
 * result appends orders or updates the list footer.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.common.adapter.HotelOrderAdapter;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.db.HotelIndentDao;
import cn.com.belvirio.activity.hotel.model.Hotel;
import cn.com.belvirio.activity.hotel.model.HotelOrderRequest;
import cn.com.belvirio.ui.AutoRefreshableListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UnloginHotelList extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.unlogin_hotel_list);
		// initTitleBar looks up views and sets up the list, so it has to run after setContentView.
		initTitleBar();
	}

	private void initTitleBar() {
		TitleBar bar = getTitleBar();
		bar.setTitle("酒店订单列表");
		ImageButton b1 = bar.getLeftButton();
		b1.setImageResource(R.drawable.top_back);
		b1.setOnClickListener(new UnloginHotelListCloseListener(this));
		final TextView bookLater = (TextView) findViewById(R.id.tv_hotel_order_3empty_tip);
		this.emptyTipView = bookLater;
		initHotelList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Holds the member number used in the most recent remote request; each buildSearchRequest call
	 * overwrites it.
	 */
	String sessionToken = "";


	// Orders of the logged-in member, booked between the start of last year and the end of this year
	private HotelOrderRequest buildSearchRequest(int page, String orderState) {
		// This reads session.memberNo, so it relies on a session being present. It runs only from
		// RemoteHotelLoadTask, which loadHotels starts only when isLogin() returns true.
		HotelOrderRequest temp = new HotelOrderRequest();
		sessionToken = session.memberNo;
		temp.memCard = sessionToken;
		// Every request field is text: page 2 becomes "2", the page size is fixed at "20", and a
		// null status becomes "null" through string concatenation.
		temp.page = page + "";
		temp.pageSize = "20";
		temp.orderStatus = orderState + "";

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		int currentYear = calendar.get(Calendar.YEAR);

		// For a current year N the range runs from (N-1)-01-01 to N-12-31, two full calendar
		// years.
		String startDate = (currentYear - 1) + "-01-01";
		String endDate = currentYear + "-12-31";
		temp.bookingStartDate = startDate;
		temp.bookingEndDate = endDate;

		return temp;
	}

	private void initHotelList() {
		this.hotelListView = (AutoRefreshableListView) findViewById(R.id.lv_hotel_list);
		this.hotelListView.setScrollListener(new HotelListRefreshListener(this));

		// post defers the runnable to the UI thread's queue, so it runs after onCreate returns.
		findViewById(R.id.root_hotel_list).post(new HotelListReloadRunnable(this));
	}

	AutoRefreshableListView refreshListView;


	AutoRefreshableListView hotelListView;
	HotelOrderAdapter hotelAdapter;
	TextView statusText;
	TextView detailText;
	private TextView emptyTipView;

	public int currentPage = 1;
	public int pageSize = 1;

	/**
	 * With a login and a network, one remote page is requested. With a login but no network, only
	 * a toast appears and no task starts. Without a login, all stored orders are read and page and
	 * orderStatus are ignored.
	 */
	final void loadHotels(int page, String orderStatus) {

		if (isLogin()) {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				DialogUtils.showToastRes(this, R.string.network_info);
			} else {
				new RemoteHotelLoadTask(page, orderStatus).execute(new Void[0]);
			}
		} else {
			new LocalHotelLoadTask().execute(new Void[0]);
		}
	}


	boolean pendingRefresh = false;
	/**
	 * This dialog is shared by both tasks. onPreExecute creates it at most once, because no code
	 * in this class clears loadingStarted.
	 */
	Dialog loadingDialog;
	/**
	 * Stays false until a first non-null result builds the adapter. A null first result leaves it
	 * false, so the next result is again handled as the first one.
	 */
	boolean loaded = false;
	/**
	 * When true, showResult leaves the loading dialog on screen; no code in this class sets it.
	 */
	boolean keepDialog = false;
	boolean dialogShowing = false;
	boolean loadingStarted = false;

	/**
	 * Reads every stored order from HotelIndentDao on a background thread and hands the list to
	 * showResult on the UI thread.
	 */
	class LocalHotelLoadTask extends AsyncTask<Void, Void, ArrayList<Hotel>> {

		@Override
		protected ArrayList<Hotel> doInBackground(Void... params) {
			return fetchResult(params);
		}

		@Override
		protected void onPostExecute(ArrayList<Hotel> hotels) {
			showResult(hotels);
		}

		protected ArrayList<Hotel> fetchResult(Void... dummy) {

			HotelIndentDao indentDao = new HotelIndentDao(getApplicationContext());
			ArrayList<Hotel> orders = indentDao.queryIndents();
			return orders;
		}

		protected void showResult(ArrayList<Hotel> orders) {

			// The dialog is dismissed only while the activity is not finishing, which avoids
			// touching the window of a closing screen.
			if (loadingDialog.isShowing() && !isFinishing()) {
				dialogShowing = false;
				if (!keepDialog) {
					loadingDialog.dismiss();
				}
			}

			// Example: a first result of 0 orders shows the empty tip and still sets loaded, while
			// a later result of 0 orders shows the no-more-data footer instead.
			if (!loaded) {
				if (orders == null) {
					DialogUtils.showLongToast(UnloginHotelList.this, "服务器又偷懒了，努力解决中");
				} else {
					if (orders.size() == 0) {
						emptyTipView.setVisibility(View.VISIBLE);
					} else {
						emptyTipView.setVisibility(View.INVISIBLE);
					}
					hotelAdapter = new HotelOrderAdapter(UnloginHotelList.this, orders);
					hotelListView.setAdapter(hotelAdapter);
					loaded = true;
				}
			} else {
				// resetRequested is called before every later result, whatever its outcome.
				hotelListView.resetRequested();
				if (orders == null) {
					hotelListView.footerView.showLoadFailed();
				} else if (orders.size() == 0) {
					hotelListView.footerView.showNoMoreData();
				} else {
					hotelAdapter.addOrders(orders);
					hotelAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// Only the first task of this activity shows the dialog; later loads, such as further
			// pages, run without it.
			if ((loadingDialog == null || !loadingDialog.isShowing()) && !loadingStarted) {
				loadingDialog = DialogUtils.showLoadingDialog(UnloginHotelList.this, this);
				dialogShowing = true;
				loadingStarted = true;
			}
		}
	}

	/**
	 * Handles results the same way as LocalHotelLoadTask, but fetches one page of the member's
	 * orders for one status through HotelApi.searchOrders. A null list counts as a failed load.
	 */
	class RemoteHotelLoadTask extends AsyncTask<Void, Void, ArrayList<Hotel>> {

		private int page;
		/**
		 * Holds the order status passed to the constructor.
		 */
		private String keyword;

		@Override
		protected ArrayList<Hotel> doInBackground(Void... params) {
			return fetchResult(params);
		}

		@Override
		protected void onPostExecute(ArrayList<Hotel> hotels) {
			showResult(hotels);
		}

		public RemoteHotelLoadTask(int page, String orderState) {
			this.page = page;
			this.keyword = orderState;
		}

		protected ArrayList<Hotel> fetchResult(Void... dummy) {
			HotelOrderRequest r = buildSearchRequest(page, keyword);
			ArrayList<Hotel> orders = HotelApi.searchOrders(r);
			return orders;
		}

		protected void showResult(ArrayList<Hotel> orders) {

			if (loadingDialog.isShowing() && !isFinishing()) {
				dialogShowing = false;
				if (!keepDialog) {
					loadingDialog.dismiss();
				}
			}

			if (!loaded) {
				if (orders == null) {
					DialogUtils.showLongToast(UnloginHotelList.this, "服务器又偷懒了，努力解决中");
				} else {
					if (orders.size() == 0) {
						emptyTipView.setVisibility(View.VISIBLE);
					} else {
						emptyTipView.setVisibility(View.INVISIBLE);
					}
					hotelAdapter = new HotelOrderAdapter(UnloginHotelList.this, orders);
					hotelListView.setAdapter(hotelAdapter);
					loaded = true;
				}
			} else {
				hotelListView.resetRequested();
				if (orders == null) {
					hotelListView.footerView.showLoadFailed();
				} else if (orders.size() == 0) {
					hotelListView.footerView.showNoMoreData();
				} else {
					hotelAdapter.addOrders(orders);
					hotelAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			if ((loadingDialog == null || !loadingDialog.isShowing()) && !loadingStarted) {
				loadingDialog = DialogUtils.showLoadingDialog(UnloginHotelList.this, this);
				dialogShowing = true;
				loadingStarted = true;
			}
		}
	}

}
