/*
 * Shows flight ticket orders kept on the device. initViews posts TicketOrderReloadRunnable to the
 * root view and gives the list TicketOrderRefreshListener. loadTickets always reads every stored
 * ticket through LocalTicketLoadTask. The first non-null result builds the adapter; each later one
 * replaces the adapter if the store now holds more tickets than are shown, or otherwise updates
 * the list footer. ClickToShow keeps at most one of two content groups expanded.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.common.adapter.TicketAdapter;
import cn.com.belvirio.activity.fight.airport.PassengerTicketIndentFormDao;
import cn.com.belvirio.activity.fight.model.FlightTicket;
import cn.com.belvirio.activity.my12580.adapter.TicketListAdapter;
import cn.com.belvirio.ui.AutoRefreshableListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;

public class UnloginTicketOrderList extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.unlogin_ticket_order_list);
		// initTitleBar calls initViews, which looks up views, so it has to run after
		// setContentView.
		initTitleBar();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}



	AutoRefreshableListView pendingListView;
	AutoRefreshableListView ticketListView;
	TextView statusTextA;
	TextView statusTextB;

	TicketListAdapter myOrderAdapter;
	TicketAdapter ticketAdapter;

	String filterText = "";
	public int currentPage = 1;
	public int pageSize = 1;
	boolean refreshing = false;
	/**
	 * Stays false until a first non-null result builds the adapter; a null first result leaves it
	 * false.
	 */
	boolean loaded = false;
	boolean keepDialog = false;
	boolean dialogShowing = false;
	/**
	 * Set by the first onPreExecute and never cleared in this class, so the loading dialog appears
	 * at most once.
	 */
	boolean loadingStarted = false;

	/**
	 * ClickToShow looks these up on its first call and caches them.
	 */
	ViewGroup contentLayout1 = null;
	ViewGroup contentLayout2 = null;
	ImageView arrowIcon1 = null;
	ImageView arrowIcon2 = null;

	Dialog loadingDialog;

	/**
	 * Always reads the local store, whether or not a member is logged in. Each call creates a new
	 * task, because an AsyncTask runs only once.
	 */
	final void loadTickets() {
		new LocalTicketLoadTask().execute(new Void[0]);
	}

	private void initTitleBar() {
		TitleBar bar = getTitleBar();
		bar.setTitle("机票订单列表");
		initViews();
	}

	private void initViews() {
		ticketListView = (AutoRefreshableListView) findViewById(R.id.lv_ticket_list);
		View rootLayout = findViewById(R.id.root_ticket_list);
		rootLayout.post(new TicketOrderReloadRunnable(this));
		ticketListView.setScrollListener(new TicketOrderRefreshListener(this));
	}

	/**
	 * Dismisses the dialog only while the activity is alive and one of the two flags is set.
	 * showResult clears dialogShowing, so after a result this closes the dialog only when
	 * keepDialog is true.
	 */
	private void dismissLoading() {
		if (loadingDialog.isShowing() && !isFinishing()) {
			if (dialogShowing || keepDialog) {
				loadingDialog.dismiss();
			}
		}
	}

	// Expands one of the two order groups and collapses the other
	public void ClickToShow(View view) {
		if (contentLayout1 == null) {
			contentLayout1 = (ViewGroup) findViewById(R.id.ll_content1);
		}
		if (contentLayout2 == null) {
			contentLayout2 = (ViewGroup) findViewById(R.id.ll_content2);
		}
		if (arrowIcon1 == null) {
			arrowIcon1 = (ImageView) findViewById(R.id.select_arrow1);
		}
		if (arrowIcon2 == null) {
			arrowIcon2 = (ImageView) findViewById(R.id.select_arrow2);
		}
		// tv_not_travel toggles group 1, and any other view id toggles group 2. The other group is
		// always collapsed with a right arrow. Clicking the group that is already open closes it
		// and leaves both groups closed.
		switch (view.getId()) {
		case R.id.tv_not_travel:
			contentLayout1.setVisibility(contentLayout1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			if (contentLayout1.getVisibility() == View.VISIBLE) {
				arrowIcon1.setImageResource(R.drawable.common_arrow_gray_down);
			} else {
				arrowIcon1.setImageResource(R.drawable.common_arrow_gray_right);
			}
			contentLayout2.setVisibility(View.GONE);
			arrowIcon2.setImageResource(R.drawable.common_arrow_gray_right);
			break;
		default:
			contentLayout2.setVisibility(contentLayout2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			if (contentLayout2.getVisibility() == View.VISIBLE) {
				arrowIcon2.setImageResource(R.drawable.common_arrow_gray_down);
			} else {
				arrowIcon2.setImageResource(R.drawable.common_arrow_gray_right);
			}
			contentLayout1.setVisibility(View.GONE);
			arrowIcon1.setImageResource(R.drawable.common_arrow_gray_right);
			break;
		}
	}


	/**
	 * Reads every stored FlightTicket on a background thread and passes the full list to
	 * showResult on the UI thread.
	 */
	class LocalTicketLoadTask extends AsyncTask<Void, Void, ArrayList<FlightTicket>> {

		@Override
		protected ArrayList<FlightTicket> doInBackground(Void... params) {
			return fetchResult(params);
		}

		@Override
		protected void onPostExecute(ArrayList<FlightTicket> tickets) {
			showResult(tickets);
		}

		protected ArrayList<FlightTicket> fetchResult(Void... dummy) {
			PassengerTicketIndentFormDao indentDao = new PassengerTicketIndentFormDao(getApplicationContext());
			ArrayList<FlightTicket> tickets = indentDao.loadAllTickets();
			return tickets;
		}

		@Override
		protected void onPreExecute() {
			if ((loadingDialog == null || !loadingDialog.isShowing()) && !loadingStarted) {
				loadingDialog = DialogUtils.showLoadingDialog(UnloginTicketOrderList.this, this);
				dialogShowing = true;
				loadingStarted = true;
			}
		}

		protected void showResult(ArrayList<FlightTicket> tickets) {
			if (loadingDialog.isShowing() && !isFinishing()) {
				dialogShowing = false;
				if (!keepDialog) {
					loadingDialog.dismiss();
				}
			}

			// On the first result, null gives a failure toast and leaves loaded false. An empty
			// list gives a no-orders toast but still installs an empty adapter and sets loaded.
			if (!loaded) {
				if (tickets == null) {
					DialogUtils.showLongToast(UnloginTicketOrderList.this, "获取数据列表失败");
				} else {
					if (tickets.size() == 0) {
						DialogUtils.showLongToast(UnloginTicketOrderList.this, "没有订单");
					}
					loaded = true;
					ticketAdapter = new TicketAdapter(UnloginTicketOrderList.this, tickets);
					ticketListView.setAdapter(ticketAdapter);
				}
			} else {
				// Later results replace the list when more tickets are stored, or mark the footer
				// as failed (null) or finished (no new tickets).
				ticketListView.resetRequested();
				if (tickets == null) {
					ticketListView.footerView.showLoadFailed();
				} else if (tickets.size() <= ticketAdapter.getCount()) {
					ticketListView.footerView.showNoMoreData();
				} else {
					ticketAdapter = new TicketAdapter(UnloginTicketOrderList.this, tickets);
					ticketListView.setAdapter(ticketAdapter);
				}
			}
		}
	}
	
}
