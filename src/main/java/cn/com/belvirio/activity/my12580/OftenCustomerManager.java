/*
 * Lists stored frequent guests and reloads the list after one is added. CustomerLoadTask reads
 * them with PassengerDb.listSortedByDefaults(userKey) off the UI thread, and showCustomers
 * installs a new adapter and picks the empty or list panel. AddCustomer opens AddCustomerActivity,
 * and an OK result reruns the task.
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
import cn.com.belvirio.activity.common.adapter.OftenCustomerAdapter;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddCustomerActivity;
import cn.com.belvirio.activity.my12580.db.PassengerDb;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;

public class OftenCustomerManager extends BaseActivity {

	PassengerDb customerService;
	private Passenger customers;
	private LinearLayout emptyLayout;
	private LinearLayout listLayout;
	private ListView listView;

	/**
	 * Passed as the key to every PassengerDb query in this class; nothing here reassigns it.
	 */
	String userKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TravelApplication.getInstance().addActivity(this); // ! 向application中添加activity

		// The layout must be set before initViews, whose findViewById calls would otherwise return
		// null.
		setContentView(R.layout.select_customers);

		initViews();

		loadCustomers();
	}

	// 初始化加载常用入住人方法
	private void loadCustomers() {

		// An empty Void array matches the Void[] cast in doInBackground.
		new CustomerLoadTask().execute(new Void[0]);
	}

	// 初始化加载常用入住人任务类
	class CustomerLoadTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {

			return fetchCustomers((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showCustomers((ArrayList<Passenger>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected ArrayList<Passenger> fetchCustomers(Void... params) {
			return PassengerDb.listSortedByDefaults(userKey);
		}

		// 展示填充数据
		protected void showCustomers(ArrayList<Passenger> result) {

			// On a null result only a retry toast appears; the adapter and panels from any earlier
			// load are left in place.
			if (result == null) {
				DialogUtils.showLongToast(OftenCustomerManager.this,
						"获取数据失败，请重试！");
			} else {

				// The adapter is installed even for an empty list, so the view drops rows from a
				// previous load; the size then picks the panel, for example size 0 shows the empty
				// panel.
				OftenCustomerAdapter adapter = new OftenCustomerAdapter(
						OftenCustomerManager.this, result);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();

				if (result.size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					listLayout.setVisibility(View.GONE);

				} else {
					emptyLayout.setVisibility(View.GONE);
					listLayout.setVisibility(View.VISIBLE);
				}

			}

		}
	}

	//常用入住人顶部和listView栏目布局
	private void initViews() {

		listLayout = (LinearLayout) findViewById(R.id.ly_often_customer);
		emptyLayout = (LinearLayout) findViewById(R.id.ly_often_customer_empty);

		TitleBar titleBar = getTitleBar();

		titleBar.setTitleView("常用入住人");

		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);

		leftButton.setOnClickListener(new OftenCustomerManagerCloseListener(
				this));

		listView = (ListView) findViewById(R.id.lv_customer);
		customerService = new PassengerDb(this);
	}

	// 添加常用入住人按钮监听事件处理方式
	public void AddCustomer(View view) {
		// Only R.id.add_customer starts the add screen, with request code 0; any other view id
		// does nothing.
		switch (view.getId()) {
		case R.id.add_customer:
			startActivityForResult(new Intent(this, AddCustomerActivity.class),
					0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so an OK from any request reloads the list.
		switch (resultCode) {
		case RESULT_OK:
			new CustomerLoadTask().execute(new Void[0]);
			break;
		default:
			break;
		}
	}
}
