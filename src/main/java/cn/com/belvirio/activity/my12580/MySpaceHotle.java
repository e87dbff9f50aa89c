/*
 * Shows the member's hotel orders in three collapsible lists. Each list gets its own scroll
 * listener and its own load runnable, posted to the root view. loadHotelOrders picks the task from
 * the status string. An empty status fetches orders online into the second list. One fixed list of
 * status codes fetches orders online into the first list. Any other status reads saved orders from
 * HotelIndentDao into the third list. Each list has a loaded flag: the first good response creates
 * the adapter, and later responses append a page or update the footer. The online tasks and the
 * local task share one loading dialog, coordinated by dialogStarted and the taskNDialogOpen flags.
 * ClickToShow expands one section and collapses the other two.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.adapter.HotelOrderAdapter;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.db.HotelIndentDao;
import cn.com.belvirio.activity.hotel.model.Hotel;
import cn.com.belvirio.activity.hotel.model.HotelOrderRequest;
import cn.com.belvirio.ui.AutoRefreshableListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 酒店订单列表显示。当前显示的是 未出行 已出行 和 其他 的列表信息。
 */
public class MySpaceHotle extends BaseActivity {

    /**
     * 未出行
     */
    AutoRefreshableListView orderList1;
    /**
     * 已出行
     */
    AutoRefreshableListView orderList2;
    /**
     * 其他
     */
    AutoRefreshableListView orderList3;
    /**
     * 列表显示 adapter
     */
    HotelOrderAdapter hotelAdapter;
    /**
     * 未出行 列表 adapter
     */
    HotelOrderAdapter hotelAdapter1;
    /**
     * 已出行 列表 adapter
     */
    HotelOrderAdapter hotelAdapter2;

    /**
     * 未出行为空提示
     */
    TextView emptyTip1;
    /**
     * 已出行为空提示
     */
    TextView emptyTip2;
    /**
     * 其他为空提示
     */
    TextView emptyTip3;

    /**
     * 提示加载中window
     */
    Dialog loadingDialog;

    /**
     * Overwritten with session.memberNo on every buildOrderRequest call.
     */
    String sessionId = "";

    /**
     * 当前第n页 第一个tab
     */
    public int pageNo1 = 1;
    /**
     * 当前第n页 第二个tab
     */
    public int pageNo2 = 1;
    /**
     * 当前第n页 第三个tab
     */
    public int pageNo3 = 1;

    /**
     * 是否加载完毕 第一个tab
     */
    boolean loaded1 = false;
    /**
     * 是否加载完毕 第二个tab
     */
    boolean loaded2 = false;
    /**
     * 是否加载完毕 第三个tab
     */
    boolean loaded3 = false;
    /**
     * 是否显示进度条
     */
    boolean task1DialogOpen = false;
    /**
     * Set by LocalOrderListTask.onPreExecute when that task opens the dialog, and checked by
     * SecondOrderListTask before it dismisses the dialog.
     */
    boolean task2DialogOpen = false;
    /**
     * Cleared by LocalOrderListTask.showLocalOrders. No code shown here ever sets it.
     */
    boolean task3DialogOpen = false;

    /**
     * Becomes true when either task first shows the loading dialog, and nothing shown here resets
     * it. As a result, the loading dialog is shown at most once per activity instance.
     */
    boolean dialogStarted = false;

    /******
     * 未出行
     */
    ViewGroup contentNotTravel = null;
    /******
     * 已出行
     */
    ViewGroup contentAllTravel = null;
    /******
     * 其他
     */
    ViewGroup contentOther = null;

    /******
     * 未出行
     */
    ImageView arrowNotTravel = null;
    /******
     * 已出行
     */
    ImageView arrowAllTravel = null;
    /*****
     * 其它
     */
    ImageView arrowOther = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(this);
        setContentView(R.layout.hotle_list);
        initViews();
    }

    /**
     * 初始化出行列表 包括 未出行 已出行 其它
     */
    private void initViews() {

        getTitleBar().setTitle("酒店订单列表");
        emptyTip1 = (TextView) findViewById(R.id.tv_hotel_order_1empty_tip);
        emptyTip2 = (TextView) findViewById(R.id.tv_hotel_order_2empty_tip);
        emptyTip3 = (TextView) findViewById(R.id.tv_hotel_order_3empty_tip);

        // All three lists are set up, and their loads posted, on every create. The order here
        // decides the order in which the three runnables reach the root view's queue.
        initFirstList();
        initSecondList();
        initThirdList();

    }

    /**
     * 初始化 “其他” 页面 列表
     */
    private void initThirdList() {
        orderList3 = (AutoRefreshableListView) findViewById(R.id.lv_ticket_list3);
        orderList3.setScrollListener(new MySpaceHotleRefreshListener(this));
        // The load is posted to the root view, so it runs after onCreate returns and the layout is
        // in place.
        findViewById(R.id.root_hotel_list).post(new MySpaceHotleReloadTask(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 创建 请求对象，查询当年的订单
     *
     * @param pageNo      当前第n页
     * @param orderStatus 订单状态
     */
    private HotelOrderRequest buildOrderRequest(int pageNo, String orderStatus) {
        HotelOrderRequest request = new HotelOrderRequest();
        // The member card number is read from the session each time, so a request always uses the
        // session value current at build time.
        sessionId = session.memberNo;
        request.memCard = sessionId;
        // Page numbers start at 1 and are sent as strings, with a fixed page size of 20.
        request.page = pageNo + "";
        request.pageSize = "20";
        request.orderStatus = orderStatus + "";
        // The booking range covers the whole calendar year of the current time. For year Y, it is
        // Y-01-01 to Y-12-31, so orders booked in earlier years are not requested.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        int year = cal.get(Calendar.YEAR);
        String startDate = year + "-01-01";
        String endDate = year + "-12-31";
        request.bookingStartDate = startDate;
        request.bookingEndDate = endDate;
        return request;
    }

    /**
     * 初始化 未出行 页面 列表
     */
    private void initFirstList() {
        orderList1 = (AutoRefreshableListView) findViewById(R.id.lv_ticket_list);
        orderList1.setScrollListener(new MySpaceHotleCodeLoadMoreListener(this));

        findViewById(R.id.root_hotel_list).post(new MySpaceHotleCodeLoadTask(this));
    }

    /**
     * 初始化 已出行 页面 列表
     */
    private void initSecondList() {
        orderList2 = (AutoRefreshableListView) findViewById(R.id.lv_ticket_list2);
        orderList2.setScrollListener(new MySpaceHotlePageLoadMoreListener(this));
        findViewById(R.id.root_hotel_list).post(new MySpaceHotlePageLoadTask(this));
    }

    /**
     * 请求酒店 列表
     *
     * @param n           页码
     * @param orderStatus 订单状态，为空时在线查询第二个列表，否则按状态选择任务
     */
    final void loadHotelOrders(final int n, final String orderStatus) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showToastRes(this, R.string.network_info);
        } else {
            // The task is chosen by exact string match. "" goes to FirstOrderListTask, the long
            // code list goes to SecondOrderListTask, and any other value goes to the local task,
            // which ignores both n and orderStatus.
            if (orderStatus.equals("")) {
                // The empty status is passed on as is, so buildOrderRequest sends an empty
                // orderStatus.
                new FirstOrderListTask(n, orderStatus).execute();
            } else if (orderStatus.equals("111012,111015,111013,111017,111016,111018,111014,111017,112014,112015,112016,112017,111011")) {
                new SecondOrderListTask(n,
                        "111012,111015,111013,111017,111016,111018,111014,111017,112014,112015,112016,112017,111011").execute();
            } else {
                new LocalOrderListTask().execute();
            }
        }
    }

    /**
     * 在线查询订单，结果用于第二个列表
     */
    class FirstOrderListTask extends AsyncTask<Void, Void, ArrayList<Hotel>> {

        private int pageNo;
        private String orderTypes;

        @Override
        protected ArrayList<Hotel> doInBackground(Void... params) {
            return fetchOrders(params);
        }

        @Override
        protected void onPostExecute(ArrayList<Hotel> result) {
            showOrders(result);
        }

        public FirstOrderListTask(int n, String orderStatus) {
            this.pageNo = n;
            this.orderTypes = orderStatus;
        }

        protected ArrayList<Hotel> fetchOrders(Void... params) {
            return HotelApi.searchOrders(buildOrderRequest(pageNo, orderTypes));
        }

        protected void showOrders(ArrayList<Hotel> list) {
            // The first successful response shows the orders (or the empty tip) and sets loaded2. A null
            // first response leaves loaded2 false, so the next response is again treated as the
            // first.
            if (!loaded2) {
                // A null result means the request failed. Only a toast is shown, no adapter is
                // created, and later pages cannot append until a first response succeeds.
                if (list == null) {
                    DialogUtils.showLongToast(MySpaceHotle.this, "获取数据列表失败");
                } else {
                    if (list.size() == 0) {
                        // The empty tip is shown, but an adapter is still created. The list
                        // therefore counts as loaded, and later pages append to it.
                        emptyTip2.setVisibility(View.VISIBLE);
                    }
                    hotelAdapter2 = new HotelOrderAdapter(MySpaceHotle.this, list);
                    orderList2.setAdapter(hotelAdapter2);
                    loaded2 = true;
                }
            } else {
                // For paging responses, the list's pending request is reset first. The footer then
                // shows a failure for null, or no more data for an empty page.
                orderList2.resetRequested();
                if (list == null) {
                    orderList2.footerView.showLoadFailed();
                } else if (list.size() == 0) {
                    orderList2.footerView.showNoMoreData();
                } else {
                    hotelAdapter2.addOrders(list);
                    hotelAdapter2.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 在线查询订单，结果用于第一个列表
     */
    class SecondOrderListTask extends AsyncTask<Void, Void, ArrayList<Hotel>> {

        private int pageNo;
        private String orderTypes;

        @Override
        protected ArrayList<Hotel> doInBackground(Void... params) {
            return fetchOrders(params);
        }

        @Override
        protected void onPostExecute(ArrayList<Hotel> result) {
            showOrders(result);
        }

        public SecondOrderListTask(int n, String orderStatus) {
            this.pageNo = n;
            this.orderTypes = orderStatus;
        }

        protected ArrayList<Hotel> fetchOrders(Void... params) {
            return HotelApi.searchOrders(buildOrderRequest(pageNo, orderTypes));
        }

        protected void showOrders(ArrayList<Hotel> list) {

            // Whether to dismiss depends on another task. The dialog is closed only if the local
            // task, which sets task2DialogOpen, is not holding it. The check is skipped while the
            // activity is finishing.
            if (loadingDialog.isShowing() && !MySpaceHotle.this.isFinishing()) {
                task1DialogOpen = false;
                if (!task2DialogOpen)
                    loadingDialog.dismiss();
            }

            if (!loaded1) {
                if (list == null) {
                    DialogUtils.showLongToast(MySpaceHotle.this, "获取数据列表失败");
                } else {
                    if (list.size() == 0) {
                        emptyTip1.setVisibility(View.VISIBLE);
                    }
                    hotelAdapter1 = new HotelOrderAdapter(MySpaceHotle.this, list);
                    orderList1.setAdapter(hotelAdapter1);
                    loaded1 = true;
                }
            } else {
                // Same paging rule as the second list: reset the request, then show a failure for
                // null, no more data for an empty page, or append the new page to hotelAdapter1.
                orderList1.resetRequested();
                if (list == null) {
                    orderList1.footerView.showLoadFailed();
                } else if (list.size() == 0) {
                    orderList1.footerView.showNoMoreData();
                } else {
                    hotelAdapter1.addOrders(list);
                    hotelAdapter1.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is opened only if none is showing and none has been started before. A
            // second task starting while the first is running therefore reuses the same dialog.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                if (!dialogStarted) {
                    loadingDialog = DialogUtils.showLoadingDialog(
                            MySpaceHotle.this, this);
                    task1DialogOpen = true;
                    dialogStarted = true;
                }
            }
        }
    }

    /**
     * 本地数据查询
     */
    class LocalOrderListTask extends AsyncTask<Void, Void, ArrayList<Hotel>> {

        @Override
        protected ArrayList<Hotel> doInBackground(Void... params) {
            return fetchLocalOrders(params);

        }

        @Override
        protected void onPostExecute(ArrayList<Hotel> result) {
            showLocalOrders(result);
        }

        protected ArrayList<Hotel> fetchLocalOrders(Void... params) {
            // A new DAO is built for each query, using the application context rather than the
            // activity.
            return new HotelIndentDao(getApplicationContext()).queryIndents();
        }

        protected void showLocalOrders(ArrayList<Hotel> list) {
            // Dismisses unless task1DialogOpen is still set.
            if (loadingDialog.isShowing() && !MySpaceHotle.this.isFinishing()) {
                task3DialogOpen = false;
                if (!task1DialogOpen) {
                    loadingDialog.dismiss();
                }
            }

            if (!loaded3) {
                if (list == null) {
                    DialogUtils.showLongToast(MySpaceHotle.this, "获取数据列表失败");
                } else {
                    if (list.size() == 0) {
                        emptyTip3.setVisibility(View.VISIBLE);
                    }
                    hotelAdapter = new HotelOrderAdapter(MySpaceHotle.this, list);
                    orderList3.setAdapter(hotelAdapter);
                    loaded3 = true;
                }
            } else {
                orderList3.resetRequested();
                if (list == null) {
                    orderList3.footerView.showLoadFailed();
                } else if (list.size() <= hotelAdapter.getCount()) {
                    orderList3.footerView.showNoMoreData();
                } else {
                    // The sublist is copied into a new ArrayList, so the adapter does not hold a
                    // view backed by the query's list.
                    hotelAdapter.addOrders(new ArrayList<Hotel>(list.subList(hotelAdapter.getCount(), list.size())));
                    hotelAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                if (!dialogStarted) {
                    loadingDialog = DialogUtils.showLoadingDialog(
                            MySpaceHotle.this, this);
                    task2DialogOpen = true;
                    dialogStarted = true;
                }
            }
        }
    }

    /**
     * 点击标题 展开和关闭 对应列表
     *
     * @param view 被点击的标题
     */
    public void ClickToShow(View view) {
        // Views are looked up on the first click and cached. Later clicks reuse the stored
        // references.
        if (contentNotTravel == null) {
            contentNotTravel = (ViewGroup) findViewById(R.id.ll_content1);
        }
        if (contentAllTravel == null) {
            contentAllTravel = (ViewGroup) findViewById(R.id.ll_content2);
        }
        if (contentOther == null) {
            contentOther = (ViewGroup) findViewById(R.id.ll_content3);
        }
        if (arrowNotTravel == null) {
            arrowNotTravel = (ImageView) findViewById(R.id.select_arrow1);
        }
        if (arrowAllTravel == null) {
            arrowAllTravel = (ImageView) findViewById(R.id.select_arrow2);
        }
        if (arrowOther == null) {
            arrowOther = (ImageView) findViewById(R.id.select_arrow3);
        }
        // Works as an accordion: the clicked section toggles, and the other two are always
        // collapsed with right-pointing arrows. Any view id other than the first two titles falls
        // into the default branch and toggles the third section.
        switch (view.getId()) {
            case R.id.tv_not_travel: {
                contentNotTravel
                        .setVisibility(contentNotTravel.getVisibility() == android.view.View.VISIBLE ? android.view.View.GONE
                                : View.VISIBLE);
                // The arrow is set from the visibility just applied. A down arrow marks an open
                // section, and a right arrow marks a closed one.
                if (contentNotTravel.getVisibility() == android.view.View.VISIBLE) {
                    arrowNotTravel.setImageResource(R.drawable.common_arrow_gray_down);
                } else {
                    arrowNotTravel.setImageResource(R.drawable.common_arrow_gray_right);
                }
                contentAllTravel.setVisibility(View.GONE);
                contentOther.setVisibility(View.GONE);
                arrowAllTravel.setImageResource(R.drawable.common_arrow_gray_right);
                arrowOther.setImageResource(R.drawable.common_arrow_gray_right);
            }
            break;
            case R.id.tv_all_travel: {
                contentAllTravel
                        .setVisibility(contentAllTravel.getVisibility() == android.view.View.VISIBLE ? android.view.View.GONE
                                : View.VISIBLE);
                if (contentAllTravel.getVisibility() == android.view.View.VISIBLE) {
                    arrowAllTravel.setImageResource(R.drawable.common_arrow_gray_down);
                } else {
                    arrowAllTravel.setImageResource(R.drawable.common_arrow_gray_right);
                }
                contentNotTravel.setVisibility(View.GONE);
                contentOther.setVisibility(View.GONE);
                arrowNotTravel.setImageResource(R.drawable.common_arrow_gray_right);
                arrowOther.setImageResource(R.drawable.common_arrow_gray_right);
            }
            break;
            default: {
                contentOther
                        .setVisibility(contentOther.getVisibility() == android.view.View.VISIBLE ? android.view.View.GONE
                                : View.VISIBLE);
                if (contentOther.getVisibility() == android.view.View.VISIBLE) {
                    arrowOther.setImageResource(R.drawable.common_arrow_gray_down);
                } else {
                    arrowOther.setImageResource(R.drawable.common_arrow_gray_right);
                }
                contentNotTravel.setVisibility(View.GONE);
                contentAllTravel.setVisibility(View.GONE);
                arrowNotTravel.setImageResource(R.drawable.common_arrow_gray_right);
                arrowAllTravel.setImageResource(R.drawable.common_arrow_gray_right);
            }
            break;
        }
    }
}
