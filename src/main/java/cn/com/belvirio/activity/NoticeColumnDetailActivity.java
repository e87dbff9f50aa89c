/*
 * Shows the full text of one notice, fetched from the server by its id. onCreate reads the id from
 * the INTENT_KEY_NOTICE_ID extra, using 0 when the extra is missing, and posts a
 * DetailLoadRunnable to the text view's queue. LoadDetailTask shows a loading dialog, fetches the
 * text with NoticeApi.getNoticeDetail on a worker thread, and then displays it or shows a retry
 * toast.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.belvirio.activity.my12580.api.NoticeApi;
import cn.com.belvirio.ui.DialogUtils;

/**
 * 公告详情
 */
public class NoticeColumnDetailActivity extends BaseActivity {
	TextView contentView;
	Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_column_detail);
		initViews();
		Intent intent = getIntent();
		int noticeId = intent.getIntExtra("INTENT_KEY_NOTICE_ID", 0);//获取到公告的id
		// Posting to the view queues the runnable on the UI thread, so it runs after onCreate
		// returns.
		contentView.post(new DetailLoadRunnable(this, noticeId));
	}

	private void initViews() {
		getTitleBar().setTitle("公告详情");
		contentView = (TextView) findViewById(R.id.tv_detail);
	}

	/**
	 * 加载公告详情
	 */
	class LoadDetailTask extends AsyncTask<Integer, Void, String> {

		protected String queryDetail(Integer... params) {
			// params[0] is the notice id, so the task must be executed with at least one Integer.
			return NoticeApi.getNoticeDetail(params[0]);
		}

		@Override
		protected String doInBackground(Integer... params) {
			return queryDetail(params);
		}

		/**
		 * 正在加载的进度条
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog = DialogUtils.showLoadingDialog(NoticeColumnDetailActivity.this,R.id.root,this);
		}

		/**
		 * 显示公告详情或加载失败的信息，隐藏进度条
		 * 
		 * @param no
		 */
		protected void onDetailLoaded(String no) {
			super.onPostExecute(no);
			loadingDialog.dismiss();
			// Both null and an empty string count as failure and get the retry toast. The text
			// view keeps its previous content.
			if (TextUtils.isEmpty(no)) {
				DialogUtils.showToast(NoticeColumnDetailActivity.this, "获取公告详情失败，请重试！", false);
			} else {
				// 公告详情
				contentView.setText(no);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			onDetailLoaded(result);
		}

	}

}
