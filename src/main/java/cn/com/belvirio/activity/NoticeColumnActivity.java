/*
 * Shows the notices stored on the device in a list and lets the user fetch new ones from the
 * server, toggle per-row remove buttons, or clear the whole list after a confirmation dialog.
 * onCreate runs initViews, which builds the NoticeDao, before loadNotices reads from it. A refresh
 * runs LoadNoticesTask off the UI thread. The task saves only the notices the database does not
 * already hold, then reloads the list if any were new or shows a toast if none were. When the
 * screen was opened with the INTENT_KEY_NOTICE_FIRST extra, the back key returns to MainActivity.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.common.adapter.NoticeListAdapter;
import cn.com.belvirio.activity.common.model.CodeMessage;
import cn.com.belvirio.activity.my12580.api.NoticeApi;
import cn.com.belvirio.activity.my12580.db.NoticeDao;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.ui.DialogUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class NoticeColumnActivity extends BaseActivity {
	CustomListView listView;
	NoticeListAdapter adapter;
	/**
	 * Set in LoadNoticesTask.onPreExecute and dismissed after the task finishes, so both callbacks
	 * use the same dialog through this field.
	 */
	Dialog loadingDialog;

	/**
	 * Null until initViews runs, so loadNotices must not be called earlier.
	 */
	NoticeDao noticeRepository;
	View layoutButtons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_column);
		initViews();
		loadNotices();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initViews() {
		// The title text means "Activity Notices".
		getTitleBar().setTitle("活动公告");
		layoutButtons = findViewById(R.id.layout_btn);
		listView = (CustomListView) findViewById(R.id.listview);
		listView.dividerResId = R.drawable.rule;
		listView.setRowClickListener(new NoticeItemListener(NoticeColumnActivity.this));
		listView.setRemoveListener(new NoticeItemLongListener(NoticeColumnActivity.this));
		// Created last in initViews, but onCreate only calls loadNotices after initViews returns,
		// so the DAO exists by then.
		noticeRepository = new NoticeDao(this);
	}

	final void loadNotices() {
		// If listVisible returns null, the current adapter and rows stay on screen, and nothing is
		// cleared.
		ArrayList<CodeMessage> notices = noticeRepository.listVisible();
		if (notices != null) {
			// Each load builds a fresh adapter instead of updating the old one, so the new notices
			// reach the screen by replacing the adapter.
			adapter = new NoticeListAdapter(this, notices);
			listView.setAdapter(adapter);
		}
	}

	// 按钮的点击事件
	public void onButtonHandler(View v) {
		// Any click whose id is neither remove button starts a refresh from the server.
		if (v.getId() == R.id.btn_remove) {// 表示删除按钮被点击
			toggleDeleteMode((Button) v);
		} else if (v.getId() == R.id.btn_remove_all) {
			showClearConfirm();
		} else {
			new LoadNoticesTask().execute();// 更新公告信息
		}
	}

	// 切换删除状态，删除状态下，“删除”变为“完成”，反之变为“删除”
	public void toggleDeleteMode(Button button) {
		// Delete mode is kept only in the button's label. The text "删除" (Delete) means the mode is
		// off, and the label switches to "完成" (Done) while the remove buttons are shown.
		if (button.getText().equals("删除")) {
			listView.showRemoveButtons();
			button.setText("完成");
		} else {
			listView.hideRemoveButtons();
			button.setText("删除");
		}
	}

	private void showClearConfirm() {
		// No dialog when there is nothing to clear: the adapter is null (nothing loaded yet, or
		// the first load returned null) or it holds zero rows.
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}

		final Dialog dialog = new Dialog(this, R.style.credit_dialog);
		// The dialog is shown first, and its window position, width, gravity and layout are set
		// afterwards.
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_input);
		TextView mCusdialog_title = ((TextView) window.findViewById(R.id.cusdialog_title));
		TextView mCusdialog_context = ((TextView) window.findViewById(R.id.cusdialog_context));
		Button btnOk = ((Button) window.findViewById(R.id.btn_sure));
		Button btnClose = ((Button) window.findViewById(R.id.btn_cancel));
		mCusdialog_title.setText("提示");
		mCusdialog_context.setText("是否删除所有数据？");
		btnOk.setOnTouchListener(new ButtonTouchListener(btnOk));
		// The confirm and cancel listeners receive the dialog instance, so they can act on this
		// particular dialog.
		btnOk.setOnClickListener(new ConfirmClickListener(this, btnOk, dialog));

		btnClose.setOnTouchListener(new TouchHighlightListener(btnClose));
		btnClose.setOnClickListener(new BaseDialogCancelListener(this, btnClose, dialog));
	}

	/**
	 * 加载公告信息
	 */
	class LoadNoticesTask extends AsyncTask<Void, Void, ArrayList<CodeMessage>> {

		/**
		 * Runs on the worker thread through doInBackground. A null API result passes through as
		 * null. Otherwise only the notices that insertIfNotExists reports as inserted are
		 * returned. For example, if the server returns 5 notices and 3 are already stored, a list
		 * of 2 is returned.
		 */
		protected ArrayList<CodeMessage> queryNotices(Void... params) {
			ArrayList<CodeMessage> notices = NoticeApi.getNotices();
			// A separate DAO built from the application context, not the activity's
			// noticeRepository field.
			NoticeDao reposity = new NoticeDao(getApplicationContext());
			if (notices != null) {
				ArrayList<CodeMessage> newNotices = new ArrayList<CodeMessage>();
				for (CodeMessage notice : notices) {
					if (reposity.insertIfNotExists(notice)) {
						newNotices.add(notice);
					}
				}
				return newNotices;
			} else {
				return null;
			}
		}

		@Override
		protected ArrayList<CodeMessage> doInBackground(Void... params) {
			return queryNotices(params);
		}

		/**
		 * 显示加载的进度条
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loading dialog is attached to the layout's R.id.root view.
			loadingDialog = DialogUtils.showLoadingDialog(NoticeColumnActivity.this,R.id.root,this);
		}

		/**
		 * 取消对话框，提示更新是否成功
		 * 
		 * @param newNotices
		 */
		protected void onNoticesLoaded(ArrayList<CodeMessage> newNotices) {
			super.onPostExecute(newNotices);
			loadingDialog.dismiss();
			// A null result means the fetch failed. The dialog is dismissed and no message is
			// shown. An empty list leads to the "no new notices" toast, and a non-empty list
			// reloads the rows from the database.
			if (newNotices != null) {
				if (newNotices.size() == 0) {
					DialogUtils.showToast(NoticeColumnActivity.this, "暂无新的公告信息", false);
				} else {
					loadNotices();
				}
			}
		}

		@Override
		protected void onPostExecute(ArrayList<CodeMessage> result) {
			onNoticesLoaded(result);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Bundle bundle = this.getIntent().getExtras();
			// Only screens opened from the service's notification carry this extra. They go back
			// to MainActivity, and the CLEAR_TOP flag removes any activities above it.
			if (bundle != null && bundle.containsKey("INTENT_KEY_NOTICE_FIRST")) {
				Intent i = new Intent(this, MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				this.finish();
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}
}
