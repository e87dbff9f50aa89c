/*
 * Lists marketing activities, sorted newest first by begin date. If the launching intent carries a
 * HomeSearchResult under the "activeMarketingRusult" extra, its activity list is shown at once.
 * Otherwise NoticeLoadTask fetches the home page data in the background and fills the same list
 * view when the network is up, and only a toast appears when it is not. Both paths share the
 * notices, adapter and list view fields. initViews must run before either path, because both use
 * the views it looks up.
 */
package cn.com.belvirio.activity.common;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.adapter.ActiveListAdapter;
import cn.com.belvirio.activity.common.model.ActiveItem;
import cn.com.belvirio.activity.common.model.HomeSearchResult;
import cn.com.belvirio.activity.my12580.api.HomePageFetcher;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ActiveNoticeActivity extends BaseActivity {
    ArrayList<ActiveItem> notices;
    HomeSearchResult activeResult;
    LinearLayout noticeLayout;
    ListView noticeList;
    ActiveListAdapter noticeAdapter;

    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.active_notice_list);

        if (getIntent().hasExtra("activeMarketingRusult")) {
            activeResult = (HomeSearchResult) getIntent().getSerializableExtra("activeMarketingRusult");
        }

        initViews();

        // A missing extra leaves activeResult null, which selects the network path; a passed
        // result skips the fetch entirely.
        if (activeResult == null) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                NoticeLoadTask noticeLoadTask = new NoticeLoadTask();
                noticeLoadTask.execute();
            } else {
                DialogUtils.showLongToast(this, getResources().getString(R.string.network_info));
            }
        } else {
            // The list container is made visible only once data is at hand, so on the fetch path
            // it stays hidden until the task succeeds.
            noticeLayout.setVisibility(View.VISIBLE);

            notices = activeResult.activityList;
            // The passed list is sorted in place before the adapter is built, so the adapter sees
            // it already ordered.
            Collections.sort(notices, new NoticeDateComparator());

            noticeAdapter = new ActiveListAdapter(this, notices);
            noticeList.setAdapter(noticeAdapter);

            noticeAdapter.notifyDataSetChanged();
        }
    }

    private void initViews() {

        titleBar = getTitleBar();
        titleBar.setTitle("");

        ImageButton leftButton = titleBar.getLeftButton();
        leftButton.setImageResource(R.drawable.top_back);
        leftButton.setOnClickListener(new ActiveNoticeBackListener(this));
        noticeLayout = (LinearLayout) findViewById(R.id.ly_notices_list);
        noticeList = (ListView) findViewById(R.id.notices_list);
    }

    //用于按date排序，降序
    public static class NoticeDateComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            ActiveItem fi1 = (ActiveItem) first;
            ActiveItem fi2 = (ActiveItem) second;
            return compareByDate(fi1, fi2);
        }

        /**
         * Orders items by beginDate, newest first, by inverting the usual sign. If the first item
         * begins at time 100 and the second at 200, this returns 1, so the later item sorts ahead.
         * Each beginDate is parsed through StringUtils.toDate on every comparison.
         */
        public int compareByDate(ActiveItem fi1, ActiveItem fi2) {
            long time1 = StringUtils.toDate(fi1.beginDate).getTime();
            long time2 = StringUtils.toDate(fi2.beginDate).getTime();

            if (time1 < time2)
                return 1;
            else if (time1 > time2)
                return -1;
            else
                return 0;
        }
    }

    /**
     * Fetches the home page result off the main thread. It shows a loading dialog before the fetch
     * and handles the result on the main thread afterwards.
     */
    public class NoticeLoadTask extends AsyncTask<Void, Void, HomeSearchResult> {
        Dialog progressDialog;

        @Override
        protected HomeSearchResult doInBackground(Void... params) {
            return HomePageFetcher.fetchHomePage("");
        }

        @Override
        protected void onPreExecute() {
            // The dialog is tied to this task and to the root_system_notice view, and its handle
            // is kept so onPostExecute can dismiss it.
            progressDialog = DialogUtils.showLoadingDialog(ActiveNoticeActivity.this, R.id.root_system_notice, this);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(HomeSearchResult result) {
            // The dialog is dismissed only if it is still showing.
            if ((progressDialog != null) && (progressDialog.isShowing())) {
                progressDialog.dismiss();
            }

            // There are three outcomes: no result, an error reply where totalCount is "1", or a
            // data reply. Within an error reply, an empty result field gets the slow-network
            // message and any other value gets the no-result message.
            if (result == null) {
                DialogUtils.showLongToast(ActiveNoticeActivity.this, getResources().getString(R.string.no_result));
            } else if ("1".equals(result.totalCount)) {
                if ("".equals(result.result)) {
                    DialogUtils.showLongToast(ActiveNoticeActivity.this, getResources().getString(R.string.network_slow_info));
                } else {
                    DialogUtils.showLongToast(ActiveNoticeActivity.this, getResources().getString(R.string.no_result));
                }
            } else {
                // An empty activity list stops here with a toast and leaves the list layout
                // hidden.
                if (result.activityList.size() < 1) {
                    DialogUtils.showLongToast(ActiveNoticeActivity.this, "暂时没有活动");
                    return;
                }
                notices = result.activityList;
                Collections.sort(notices, new NoticeDateComparator());
                noticeLayout.setVisibility(View.VISIBLE);

                noticeAdapter = new ActiveListAdapter(ActiveNoticeActivity.this, notices);
                noticeList.setAdapter(noticeAdapter);

                noticeAdapter.notifyDataSetChanged();

                super.onPostExecute(result);
            }
        }
    }
}
