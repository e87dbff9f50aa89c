/*
 * Shows the signed-in member's saved addresses from a server call and lets a row be opened for
 * editing. onCreate builds the views, then loadAddresses posts OftenAddressManageLoadTask onto the
 * root view. AddressLoadTask fetches with MemberApi2.getAddressList(session.memberNo) off the UI
 * thread, and showAddresses chooses between a toast, the empty panel or a fresh adapter. Both row
 * callbacks open AddAddressActivity with the tapped Address, and an OK result triggers another
 * load, so the list is read from the server again rather than patched locally.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.adapter.AddressListAdapter;
import cn.com.belvirio.activity.fight.ItemSelectionCallback;
import cn.com.belvirio.activity.my12580.api.MemberApi2;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.activity.my12580.model.OrderListResponse;
import cn.com.belvirio.activity.my12580.db.AddressDb;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

public class OftenAddressManage extends BaseActivity implements ItemSelectionCallback {

	Button addButton;

	/**
	 * Set in onCreate to this instance's ListView.
	 */
	public ListView addressListView;

	/**
	 * Replaced on every successful load. The selection callbacks read rows from it by
	 * index, so it must match what the list shows.
	 */
	public AddressListAdapter addressAdapter;
	LinearLayout emptyLayout;

	LinearLayout listLayout;
	TextView emptyText;

	/**
	 * Sent as the request code, but onActivityResult checks only resultCode, so any child
	 * returning RESULT_OK causes a reload.
	 */
	private final static int REQUEST_ADD_ADDRESS = 100;

	AddressDb addressService;

	private Address selectedAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.often_address_manage);
		TravelApplication.getInstance().addActivity(this); // ! 向application中添加activity
		addressService = new AddressDb(this);

		// initViews must run first because the load task writes to emptyText, emptyLayout,
		// listLayout and addressListView, which are only looked up there.
		initViews();
		loadAddresses();

	}

	private void initViews() {

		emptyLayout = (LinearLayout) findViewById(R.id.ly_often_address_empty);
		emptyText = (TextView) findViewById(R.id.tv_often_address_empty);

		listLayout = (LinearLayout) findViewById(R.id.ly_often_address);

		TitleBar titleBar = getTitleBar();

		titleBar.setTitle("常用地址");

		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);

		leftButton.setOnClickListener(new OftenAddressManageCloseListener(this));

		addButton = (Button) findViewById(R.id.lv_add_address);
		addButton.setOnClickListener(new OftenAddressManageAddClickListener(this));

		addressListView = (ListView) findViewById(R.id.lv_often_address);

	}

	public void loadAddresses() {
		// Posting to the root view runs the loader on the UI thread after onCreate has returned;
		// the layout must contain R.id.root_often_address for this lookup to find a view.
		final View v = findViewById(R.id.root_often_address);
		v.post(new OftenAddressManageLoadTask(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Reads the extra from data without a null check, so a child reporting RESULT_OK must
			// return an Intent.
			selectedAddress = (Address) data.getSerializableExtra("INTENT_KEY_ADDRESS");
			loadAddresses();
		}
	}

	class AddressLoadTask extends AsyncTask {

		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(OftenAddressManage.this, this);
		}

		@Override
		protected Object doInBackground(Object... params) {
			return fetchAddresses((Void[]) params);
		}

		protected OrderListResponse fetchAddresses(Void... params) {
			return MemberApi2.getAddressList(session.memberNo);
		}

		protected void showAddresses(OrderListResponse orderListResponse) {

			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// Connectivity is checked after the call returns, so with no network only the toast
			// shows, even if a response object arrived.
			if (!NetworkUtils.isNetworkAvailable(OftenAddressManage.this)) {
				DialogUtils.showLongToast(OftenAddressManage.this, getResources().getString(R.string.network_info));
			} else {
				// A null response updates the empty-state text but leaves panel visibility
				// untouched, so whichever panel was showing stays.
				if (orderListResponse == null) {
					emptyText.setText("服务器又偷懒了，努力解决中");
					DialogUtils.showLongToast(OftenAddressManage.this, getResources().getString(R.string.no_result));
				} else if ("1".equals(orderListResponse.code)) {
					DialogUtils.showLongToast(OftenAddressManage.this, getResources().getString(R.string.network_slow_info));
				} else {
					// The empty panel needs a non-null, zero-size list; a null orders list falls
					// to the else branch and is handed to the adapter as is.
					if (orderListResponse.orders != null && orderListResponse.orders.size() < 1) {
						emptyLayout.setVisibility(View.VISIBLE);
						listLayout.setVisibility(View.GONE);

					} else {
						emptyLayout.setVisibility(View.GONE);
						listLayout.setVisibility(View.VISIBLE);

						addressAdapter = new AddressListAdapter(OftenAddressManage.this, orderListResponse.orders, null);

						// Registering this activity routes row taps to onViewIndexSelected and
						// onIndexSelected, which index into this same adapter.
						addressAdapter.setCallback(OftenAddressManage.this);
						addressListView.setAdapter(addressAdapter);
						addressAdapter.notifyDataSetChanged();
					}

				}
			}

		}

		@Override
		protected void onPostExecute(Object result) {

			showAddresses((OrderListResponse) result);
		}

	}

	@Override
	protected void onPause() {

		MobclickAgent.onPause(this);

		super.onPause();
	}

	@Override
	protected void onResume() {

		MobclickAgent.onResume(this);

		super.onResume();
	}

	@Override
	public void onViewIndexSelected(View v, int index) {
		// 更新地址
		Address ad = (Address) addressAdapter.getItem(index);
		// The Address is read from the adapter of the last successful load, and the edit screen's
		// OK result leads back to loadAddresses.
		Intent intent = new Intent(this, AddAddressActivity.class);
		intent.putExtra("INTENT_KEY_ADDRESS", ad);
		startActivityForResult(intent, REQUEST_ADD_ADDRESS);
	}

	@Override
	public void onIndexSelected(int index) {
		Address ad = (Address) addressAdapter.getItem(index);

		// 更新地址
		Intent intent = new Intent(this, AddAddressActivity.class);
		intent.putExtra("INTENT_KEY_ADDRESS", ad);
		startActivityForResult(intent, REQUEST_ADD_ADDRESS);

	}

	@Override
	public void onValueSelected(String value) {

	}
}
