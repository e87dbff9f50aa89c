/*
 * Lists the member's flight ticket orders in an auto-refreshing list, fetched from FlightApi2 by a
 * background TicketListTask. initList queues a load task on the list view and installs a scroll
 * listener; buildQuery assembles a request and queryOrders runs the task when a network is
 * available. The first successful result sets loaded and builds the adapter from its orders; every
 * result after that appends a page to the same adapter or updates the footer. The first page's
 * orders are also kept in the public static orders field.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.adapter.TicketAdapter;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.model.FlightOrder;
import cn.com.belvirio.activity.fight.model.FlightTicket;
import cn.com.belvirio.activity.fight.model.OrderQueryRequest;
import cn.com.belvirio.activity.fight.model.PassengerGroup;
import cn.com.belvirio.activity.my12580.adapter.TicketListAdapter;
import cn.com.belvirio.ui.AutoRefreshableListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MySpaceTicket extends BaseActivity {
	AutoRefreshableListView listView;
	TicketListAdapter adapter;

	TicketAdapter footer;
	public int currentPage = 1;
	public int firstPage = 1;

	public int pageSize = 2;

	/**
	 * 空数据提示语
	 */
	TextView emptyTipView;
	/**
	 * 代表是否已完成首次加载
	 */
	boolean loaded = false;
	boolean refreshing = false;

	ArrayList<FlightTicket> ticketSummaries;

	/** 保存机票订单列表信息 */
	public static ArrayList<FlightOrder> orders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.ticket_list);
		initViews();
	}

	/**
	 * Back finishes the activity directly, and the event is still handed to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 刷新返回的数据
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 *      android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result from a screen started here rebuilds the list through initList; other
		// results get the default handling.
		if (resultCode == RESULT_OK) {
			initList();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	};

	/*
	 * 查询时间段为去年年初到今年年底
	 */
	final OrderQueryRequest buildQuery(int page, int queryType) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		// The range covers two calendar years: if the current year is N, startTime is (N-1)-01-01
		// and endTime is N-12-31.
		int year = calendar.get(Calendar.YEAR);
		String start = (year - 1) + "-01-01";
		String end = year + "-12-31";
		OrderQueryRequest request = new OrderQueryRequest();
		// When not logged in, memberNo keeps whatever default OrderQueryRequest gives it.
		if (isLogin())
			request.memberNo = session.memberId;
		request.queryType = queryType + "";
		request.startTime = start;
		request.endTime = end;
		// The page size sent is always 30; the pageSize field is not read here.
		request.pageSize = "30";
		request.pageNo = page + "";
		request.orderState = "";
		return request;
	}

	/**
	 * Without a network, only a toast is shown and no task starts, so the list and its loaded flag
	 * stay as they were.
	 */
	final void queryOrders(OrderQueryRequest request) {
		if (!NetworkUtils.isNetworkAvailable(this))
			DialogUtils.showToastRes(this, R.string.network_info);
		else
			new TicketListTask().execute(new OrderQueryRequest[] { request });
	}

	private void initViews() {
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("机票订单列表");
		ImageButton back = titleBar.getLeftButton();
		back.setImageResource(R.drawable.top_back);
		back.setOnClickListener(new MySpaceTicketCloseListener(this));

		emptyTipView = (TextView) findViewById(R.id.tv_ticket_order_3empty_tip);
		// 初始化列表
		initList();
	}

	private void initList() {

		// Posting queues the load task on the UI thread, so it runs after the current call, such
		// as onCreate, has returned.
		findViewById(R.id.lv_ticket_list_all).post(
				new MySpaceTicketLoadTask(this));

		listView = (AutoRefreshableListView) findViewById(R.id.lv_ticket_list_all);
		listView.setScrollListener(new MySpaceTicketRefreshListener(this));
	}

	/**
	 * @Description 请求机票订单列表任务
	 */
	class TicketListTask extends AsyncTask {
		private Dialog loadingDialog;

		@Override
		protected Object doInBackground(Object... params) {
			// The cast works because queryOrders passes an OrderQueryRequest[] to execute, and
			// that array arrives as params itself.
			return fetchOrders((OrderQueryRequest[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			this.showResult((PassengerGroup) result);
		}

		protected PassengerGroup fetchOrders(OrderQueryRequest... params) {
			// Only the first request in the array is sent.
			return FlightApi2.searchOrders(params[0]);
		}

		@Override
		protected void onPreExecute() {
			this.loadingDialog = DialogUtils.showLoadingDialog(MySpaceTicket.this, R.id.root_myspace_login, this);
		}

		protected void showResult(PassengerGroup ticketSummaryGroup) {
			if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
				this.loadingDialog.dismiss();
			}
			// Until a load succeeds, a null result or errorCode "1" only shows a toast and leaves
			// loaded false, so the next result takes this first-load path again.
			if (!loaded) {
				if (ticketSummaryGroup == null)
					DialogUtils.showLongToast(
							MySpaceTicket.this,
							MySpaceTicket.this.getResources().getString(
									R.string.no_result));

				else if ("1".equals(ticketSummaryGroup.errorCode))
					DialogUtils.showLongToast(
							MySpaceTicket.this,
							MySpaceTicket.this.getResources().getString(
									R.string.network_slow_info));
				else {
					loaded = true;
					orders = ticketSummaryGroup.passengers;
					adapter = new TicketListAdapter(MySpaceTicket.this, orders);
					listView.setAdapter(adapter);
				}
			} else {
				// For later pages, the list's pending request is reset first. Then a null result
				// marks the footer as failed, an empty page shows "no more data", and a non-empty
				// page is appended to the existing adapter.
				listView.resetRequested();
				if (ticketSummaryGroup == null) {
					listView.footerView.showLoadFailed();
				} else {
					if (ticketSummaryGroup.passengers.size() == 0) {
						listView.footerView.showNoMoreData();
					} else if (ticketSummaryGroup.passengers.size() > 0) {
						adapter.addTickets(ticketSummaryGroup.passengers);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

}
