/*
 * A background service that checks the server for notices on a timer and posts a status-bar
 * notification when new ones are found. onCreate schedules a NoticeCheckTask on a Timer.
 * onStartCommand asks the system to recreate the service if it is killed. onDestroy cancels the
 * timer and starts the service again. NotifyNoticesTask saves each notice the database does not
 * already contain and announces how many there were.
 */
package cn.com.belvirio.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import cn.com.belvirio.activity.common.model.CodeMessage;
import cn.com.belvirio.activity.my12580.api.NoticeApi;
import cn.com.belvirio.activity.my12580.db.NoticeDao;

import java.util.ArrayList;
import java.util.Timer;

public class NoticeColumnService extends Service {

	Handler handler = new ServiceHandler(this);

	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		timer = new Timer();
		// 首次延迟3秒，之后每12小时检查一次
		timer.schedule(new NoticeCheckTask(this), 3 * 1000,
				43200000);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to restart the service after it is killed for memory.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		// Requesting the service again from its own onDestroy brings it back, and the new onCreate
		// schedules a fresh timer.
		Intent intent = new Intent(this, NoticeColumnService.class);
		this.startService(intent);
	}

	/** 查询最新的公告信息，如果数据库中不存在这条信息，将这条信息进行提醒，也就是显示通知 **/
	class NotifyNoticesTask extends AsyncTask<Void, Void, ArrayList<CodeMessage>> {
		NoticeDao noticeRepository;

		NotifyNoticesTask() {
			// The DAO is built once per task, when the task is constructed.
			noticeRepository = new NoticeDao(getApplicationContext());
		}

		/**
		 * 获取新的公告信息
		 * 
		 * @param params
		 * @return
		 */
		protected ArrayList<CodeMessage> queryNotices(Void... params) {
			// Null from the API passes through as null. Otherwise the result holds only the
			// notices insertIfNotExists reports as inserted. For example, 4 fetched notices with 1
			// already stored gives a list of 3.
			ArrayList<CodeMessage> notices = NoticeApi.getNotices();
			if (notices != null) {
				ArrayList<CodeMessage> newNotices = new ArrayList<CodeMessage>();
				for (CodeMessage notice : notices) {
					if (noticeRepository.insertIfNotExists(notice)) {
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
		 * 显示通知
		 * 
		 * @param result
		 */
		protected void showNotification(ArrayList<CodeMessage> result) {
			super.onPostExecute(result);

			// No notification when the fetch failed (null) or nothing new was stored (empty list).
			if (result != null && result.size() != 0) {
				Intent intent = new Intent(NoticeColumnService.this,
						NoticeColumnActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// NoticeColumnActivity checks for this key when the back key is pressed and then
				// returns to MainActivity.
				intent.putExtra("INTENT_KEY_NOTICE_FIRST",
						"INTENT_KEY_NOTICE_FIRST");
				PendingIntent pendingIntent = PendingIntent.getActivity(
						getApplicationContext(), 0, intent, 0);

				NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				// The text shows the count of new notices. With 3 new notices it reads
				// "有3条新的活动公告，点击可查看" ("3 new activity notices, tap to view").
				Notification notification = new Notification(R.drawable.icon2,
						"有" + result.size() + "条新的活动公告，点击可查看",
						System.currentTimeMillis());
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.setLatestEventInfo(getApplicationContext(), "活动公告",
						"有" + result.size() + "条新的活动公告，点击可查看", pendingIntent);
				// The id is always 1, so a later notification replaces an earlier one that is
				// still showing.
				notificationManager.notify(1, notification);
			}
		}

		@Override
		protected void onPostExecute(ArrayList<CodeMessage> result) {
			showNotification(result);
		}

	}

}
