/*
 * Lists stored frequent contacts and reloads after one is added. LinkmanLoadTask fetches
 * PassengerDb.listPassengersByMemberNo(userKey) off the UI thread, but that result only decides
 * whether the empty or list panel shows. The rows come from a second query,
 * listOrderedByLinkman(userKey), run in showLinkmen. AddContactMan opens AddLinkmanActivity, and
 * an OK result reruns the task.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddLinkmanActivity;
import cn.com.belvirio.activity.my12580.adapter.LinkmanListAdapter;
import cn.com.belvirio.activity.my12580.db.PassengerDb;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;

public class OftenLinkmanManager extends BaseActivity {

	private PassengerDb linkmanService;
	private LinearLayout emptyLayout;
	private LinearLayout listLayout;
	private ListView listView;

	/**
	 * Key for both PassengerDb queries; nothing in this class reassigns it.
	 */
	String userKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TravelApplication.getInstance().addActivity(this); // ! 向application中添加activity

		// Set before initViews so its findViewById calls find the views.
		setContentView(R.layout.choose_linkman);

		initViews();

		loadLinkmen();
	}

	private void loadLinkmen() {

		new LinkmanLoadTask().execute(new Void[0]);
	}

	private void initViews() {

		listLayout = (LinearLayout) findViewById(R.id.ll_listview);
		emptyLayout = (LinearLayout) findViewById(R.id.ly_often_contact_empty);

		TitleBar titleBar = getTitleBar();

		titleBar.setTitleView("常用联系人");

		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);

		leftButton.setOnClickListener(new OftenLinkmanManagerCloseListener(
				this));

		listView = (ListView) findViewById(R.id.lv_linkman);

		linkmanService = new PassengerDb(this);
	}

	// 添加常用联系人按钮监听事件处理方式
	public void AddContactMan(View view) {
		switch (view.getId()) {
		// Only R.id.add_contactman starts the add screen, with request code 0; other ids are
		// ignored.
		case R.id.add_contactman:
			startActivityForResult(new Intent(this, AddLinkmanActivity.class),
					0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any OK result reloads.
		switch (resultCode) {
		case RESULT_OK:
			new LinkmanLoadTask().execute(new Void[0]);
			break;
		default:
			break;
		}
	}

	/**
	 * 一般任务类
	 * 
	 */
	class LinkmanLoadTask extends AsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {

			return fetchLinkmen((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {

			showLinkmen((ArrayList<Passenger>) result);
		}

		protected ArrayList<Passenger> fetchLinkmen(Void... params) {
			return PassengerDb.listPassengersByMemberNo(userKey);
		}

		protected void showLinkmen(ArrayList<Passenger> result) {
			// A null result is treated like an empty one: the empty panel shows and no error is
			// reported.
			if (result == null) {
				emptyLayout.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);

			} else {
				if (result.size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					listLayout.setVisibility(View.GONE);

				} else {
					emptyLayout.setVisibility(View.GONE);
					listLayout.setVisibility(View.VISIBLE);

					// This second query runs on the UI thread and supplies the rows, so the list
					// shown comes from it rather than from the result whose size chose the panel.
					LinkmanListAdapter adapter = new LinkmanListAdapter(
							OftenLinkmanManager.this,
							PassengerDb
									.listOrderedByLinkman(userKey));
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();

				}
			}
		}
	}
}
