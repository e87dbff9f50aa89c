/*
 * Loads system notices for this device in the background and shows them in an auto-refreshing
 * list. onCreate builds one request keyed by the device id and starts a LoadNoticesTask. Its
 * result handler appends each non-empty batch to the notices list and builds or refreshes the
 * adapter over that list. An empty, failed or final load writes the no-more-data hint to the list
 * footer and sets the static isLoading flag, which onPreExecute clears before the next load.
 * MarkReadTask sends readRequest and copies the first returned notice's id and board content into
 * latestNoticeId and the adapter title.
 */
package cn.com.belvirio.activity.common;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.adapter.NoticeAdapter;
import cn.com.belvirio.activity.common.model.NoticeInfo;
import cn.com.belvirio.activity.common.model.NoticeResultInfo;
import cn.com.belvirio.activity.my12580.service.NoticeService;
import cn.com.belvirio.ui.AutoRefreshableListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * Shows system notices in an auto-refreshing list. Each LoadNoticesTask fetches one batch and adds
 * it to notices; the footer's "没有更多数据" hint plus the static isLoading flag mark the end of the
 * data.
 */
public class SystemNoticeActivity extends BaseActivity {
	TitleBar titleBar;
	LinearLayout emptyLayout;
	LinearLayout noticeLayout;
	AutoRefreshableListView listView;
	ArrayList<NoticeInfo> notices;
	NoticeAdapter adapter;
	int page = 1;
	/**
	 * Total count from the last response whose code was not "0"; it is compared with
	 * notices.size() to detect the end of the data.
	 */
	int total;

	String userId;
	NoticeInfo request;
	/**
	 * Must be assigned before a MarkReadTask runs; the task only fills in its deviceId.
	 */
	NoticeInfo readRequest;
	/**
	 * Id of the first notice returned by the last MarkReadTask that brought one back; stays empty
	 * until then.
	 */
	public String latestNoticeId = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_notice_list);
		// The device id serves as userId for both the list request and readRequest.
		userId = NetworkUtils.getDeviceId(this);
		// Built once; RefreshListener moves it on to the next page.
		request = new NoticeInfo("10", "1", "1", userId);

		initViews();
		// Started after initViews so that listView and noticeLayout exist when the result handler
		// uses them.
		new LoadNoticesTask().execute();
	}

	private void initViews() {
		titleBar = getTitleBar();
		titleBar.setTitle("系统公告");
		ImageButton titleBarLeft = titleBar.getLeftButton();
		titleBarLeft.setImageResource(R.drawable.top_back);
		titleBarLeft.setOnClickListener(new BackClickListener(this));
		noticeLayout = (LinearLayout) findViewById(R.id.ly_notice_lists);

		listView = (AutoRefreshableListView) findViewById(R.id.lv_notice_list);
		listView.setScrollListener(new RefreshListener(this));
	}

	public class LoadNoticesTask extends AsyncTask<Void, NoticeResultInfo, NoticeResultInfo> {
		final SystemNoticeActivity activity = SystemNoticeActivity.this;
		Dialog progressDialog;

		@Override
		protected NoticeResultInfo doInBackground(Void... params) {
			return loadNotices(params);
		}

		protected NoticeResultInfo loadNotices(Void... params) {

			// Runs on the worker thread and sends the shared request as it stands when the task
			// runs.
			NoticeResultInfo result = NoticeService.getNotices(request);
			return result;
		}

		@Override
		protected void onPreExecute() {
			// isLoading is static, so it is shared by every AutoRefreshableListView. It is
			// cleared before each load and set again only once this load shows there is nothing
			// more.
			AutoRefreshableListView.isLoading = false;
			progressDialog = DialogUtils.showLoadingDialog(SystemNoticeActivity.this, R.id.root_system_notice, this);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(NoticeResultInfo result) {
			onLoadNoticesResult(result);
		}

		protected void onLoadNoticesResult(NoticeResultInfo result) {
			// The dialog is dismissed before any branch, so the early return at the end-of-data
			// check leaves no dialog showing.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// A null result or a missing code counts as a server failure: a toast, then
			// end-of-data marking, so the list stops asking for more.
			if (result == null || result.code == null) {
				DialogUtils.showToast(SystemNoticeActivity.this, "服务器又偷懒了，努力解决中 ", false);
				// The footer is null-checked on every path; without a footer, isLoading stays
				// false.
				if (listView.footerView != null) {
					listView.footerView.setHintText("没有更多数据");
					AutoRefreshableListView.isLoading = true;
				}
			} else {
				if (result.code.equals("0")) {
					// "0"表示没有公告
					DialogUtils.showToast(SystemNoticeActivity.this, "没有公告！ ", false);
					if (listView.footerView != null) {
						listView.footerView.setHintText("没有更多数据");
						AutoRefreshableListView.isLoading = true;
					}
				} else {
					// totalCount must be a decimal integer string or Integer.valueOf throws; total
					// is refreshed on every response whose code is not "0".
					total = Integer.valueOf(result.totalCount);
					if (result.msgInfoList == null || result.msgInfoList.size() < 1) {
						DialogUtils.showToast(SystemNoticeActivity.this, "没有公告！", false);
						if (listView.footerView != null) {
							listView.footerView.setHintText("没有更多数据");
							AutoRefreshableListView.isLoading = true;
						}
					} else {
						// notices stays null until the first non-empty batch, and that batch list
						// itself becomes notices.
						if (notices == null) {
							// 第一次加载
							notices = result.msgInfoList;
						} else {
							// 第二次加载的很多条
							if (notices.size() == total) {
								if (listView.footerView != null) {
									listView.footerView.setHintText("没有更多数据");
									AutoRefreshableListView.isLoading = true;
								}
								return;
							}
							for (NoticeInfo d : result.msgInfoList) {
								notices.add(d);
							}
						}
						// The notice layout is made visible only once some data has arrived.
						noticeLayout.setVisibility(View.VISIBLE);
						// An adapter is built over the accumulated list on the first successful
						// load, and refreshed on later loads.
						if (adapter == null) {
							adapter = new NoticeAdapter(SystemNoticeActivity.this, notices);
							adapter.setListener(new ItemClickListener(this));
							listView.setAdapter(adapter);
						}
						adapter.notifyDataSetChanged();

						super.onPostExecute(result);
					}
				}
			}
		}
	}

	/**
	 * Sends readRequest with this device's id; when the reply holds notices, the first one
	 * supplies latestNoticeId and the adapter title.
	 */
	public class MarkReadTask extends AsyncTask<Void, NoticeResultInfo, NoticeResultInfo> {
		Dialog progressDialog;

		@Override
		protected NoticeResultInfo doInBackground(Void... params) {
			return markRead(params);
		}

		protected NoticeResultInfo markRead(Void... params) {
			readRequest.deviceId = userId;
			NoticeResultInfo result = NoticeService.markRead(readRequest);

			return result;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(SystemNoticeActivity.this, R.id.root_system_notice, this);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(NoticeResultInfo result) {
			onMarkReadResult(result);
		}

		protected void onMarkReadResult(NoticeResultInfo result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// Unlike the list task, only a null result counts as a failure here; the code field is
			// not checked.
			if (result == null) {
				DialogUtils.showToast(SystemNoticeActivity.this, "服务器又偷懒了，努力解决中 ", false);
			} else {
				if (result.msgInfoList != null && result.msgInfoList.size() > 0) {
					latestNoticeId = result.msgInfoList.get(0).msgId;
					// adapter is only built by a successful notice load, so this step relies on
					// one having finished first.
					adapter.setTitle(result.msgInfoList.get(0).boardContent);
				}

				super.onPostExecute(result);
			}
		}
	}

}
