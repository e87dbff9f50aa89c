package cn.com.belvirio.activity.common;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.adapter.NoticeAdapter2;
import cn.com.belvirio.activity.common.model.NoticeEntry;
import cn.com.belvirio.activity.common.model.NoticeListResult;
import cn.com.belvirio.activity.my12580.service.NoticeService;
import cn.com.belvirio.ui.AutoRefreshableListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * Shows system notices in an auto-refreshing list. Each LoadNoticesTask fetches one batch and adds
 * it to notices; the footer's "没有更多数据" hint plus the static noMoreData flag mark the end of the
 * data.
 */
public class SystemNoticeActivity extends BaseActivity {
	TitleBar titleBar;
	LinearLayout emptyLayout;
	LinearLayout noticeLayout;
	AutoRefreshableListView listView;
	ArrayList<NoticeEntry> notices;
	NoticeAdapter2 adapter;
	int page = 1;
	int total;

	String userId;
	NoticeEntry request;
	NoticeEntry readRequest;
	public String latestNoticeId = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_notice_list);
		userId = NetworkUtils.getDeviceId(this);
		// Built once and reused unchanged by every LoadNoticesTask.
		request = new NoticeEntry("10", "1", "1", userId);

		initViews();
		// initViews must come first, because the task's onPostExecute touches listView and
		// noticeLayout.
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
		listView.setOnRefreshListener(new RefreshListener(this));
	}

	public class LoadNoticesTask extends AsyncTask<Void, NoticeListResult, NoticeListResult> {
		Dialog progressDialog;

		@Override
		protected NoticeListResult doInBackground(Void... params) {
			return loadNotices(params);
		}

		protected NoticeListResult loadNotices(Void... params) {

			NoticeListResult result = NoticeService.getNotices(request);
			return result;
		}

		@Override
		protected void onPreExecute() {
			// noMoreData is static, so it is shared by every AutoRefreshableListView. It is
			// cleared before each load and set again only once this load shows there is nothing
			// more.
			AutoRefreshableListView.noMoreData = false;
			progressDialog = DialogUtils.showProgressDialog(SystemNoticeActivity.this, R.id.root_system_notice, this);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(NoticeListResult result) {
			onLoadNoticesResult(result);
		}

		protected void onLoadNoticesResult(NoticeListResult result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// A missing result or code is treated as a server failure, and the list is closed for
			// further loading.
			if (result == null || result.code == null) {
				DialogUtils.showToast(SystemNoticeActivity.this, "服务器又偷懒了，努力解决中 ");
				if (listView.footerView != null) {
					listView.footerView.setHintText("没有更多数据");
					AutoRefreshableListView.noMoreData = true;
				}
			} else {
				if (result.code.equals("0")) {
					// "0"表示没有公告
					DialogUtils.showToast(SystemNoticeActivity.this, "没有公告！ ");
					if (listView.footerView != null) {
						listView.footerView.setHintText("没有更多数据");
						AutoRefreshableListView.noMoreData = true;
					}
				} else {
					// result.total must be a decimal integer string, or this line throws
					// NumberFormatException.
					total = Integer.valueOf(result.total);
					if (result.notices == null || result.notices.size() < 1) {
						DialogUtils.showToast(SystemNoticeActivity.this, "没有公告！");
						if (listView.footerView != null) {
							listView.footerView.setHintText("没有更多数据");
							AutoRefreshableListView.noMoreData = true;
						}
					} else {
						// The first non-empty batch becomes the list itself. Later batches are
						// appended to it.
						if (notices == null) {
							// 第一次加载
							notices = result.notices;
						} else {
							// 第二次加载的很多条
							if (notices.size() == total) {
								if (listView.footerView != null) {
									listView.footerView.setHintText("没有更多数据");
									AutoRefreshableListView.noMoreData = true;
								}
								return;
							}
							for (NoticeEntry d : result.notices) {
								notices.add(d);
							}
						}
						noticeLayout.setVisibility(View.VISIBLE);
						// A fresh adapter is built over the whole accumulated list on every
						// successful load.
						adapter = new NoticeAdapter2(SystemNoticeActivity.this, notices);
						adapter.setItemClickListener(new ItemClickListener(this));
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();

						super.onPostExecute(result);
					}
				}
			}
		}
	}

	/**
	 * Sends readRequest to be marked read. readRequest must be assigned before execute, because
	 * only its userId is filled in here.
	 */
	public class MarkReadTask extends AsyncTask<Void, NoticeListResult, NoticeListResult> {
		Dialog progressDialog;

		@Override
		protected NoticeListResult doInBackground(Void... params) {
			return markRead(params);
		}

		protected NoticeListResult markRead(Void... params) {
			readRequest.userId = userId;
			NoticeListResult result = NoticeService.markRead(readRequest);

			return result;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showProgressDialog(SystemNoticeActivity.this, R.id.root_system_notice, this);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(NoticeListResult result) {
			onMarkReadResult(result);
		}

		protected void onMarkReadResult(NoticeListResult result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (result == null) {
				DialogUtils.showToast(SystemNoticeActivity.this, "服务器又偷懒了，努力解决中 ");
			} else {
				// The first returned notice becomes the latest one. adapter exists only after a
				// successful LoadNoticesTask, so this expects the list to be loaded first.
				if (result.notices != null && result.notices.size() > 0) {
					latestNoticeId = result.notices.get(0).noticeId;
					adapter.setLatestNoticeId(latestNoticeId);
				}

				super.onPostExecute(result);
			}
		}
	}

}
