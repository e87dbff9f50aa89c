/*
 * Lets the member pick a postal address for an itinerary. A preselected address can arrive as the
 * INTENT_KEY_ADDRESS extra. After the views are built, a load is posted to the root view.
 * LoadAddressTask fetches the member's addresses in the background with session.memberNo, then
 * replaces the list adapter. Tapping a row returns its Address as the result. Tapping a row's view
 * opens AddAddressActivity, and an OK result from it triggers a reload.
 */
package cn.com.belvirio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.fight.ItemSelectionCallback;
import cn.com.belvirio.activity.my12580.AddAddressActivity;
import cn.com.belvirio.activity.my12580.adapter.AddressListAdapter;
import cn.com.belvirio.activity.my12580.api.MemberApi2;
import cn.com.belvirio.activity.my12580.db.AddressDb;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.activity.my12580.model.OrderListResponse;
import cn.com.belvirio.ui.CustomSearchView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

public class ChooseAddressActivity extends BaseActivity implements
		ItemSelectionCallback {

	/**
	 * Matched in onActivityResult to recognise results coming back from AddAddressActivity.
	 */
	private static final int ADDRESS_REQUEST_CODE = 100;

	/**
	 * Null means no address is chosen. When set, it starts the checkbox checked and is passed to
	 * each new adapter so the matching row can be marked.
	 */
	Address selectedAddress;

	AddressDb addressService;

	/**
	 * These are replaced on each successful load.
	 */
	public AddressListAdapter addressAdapter;

	public ListView addressListView;

	CustomSearchView searchView;

	Button addButton;
	CheckBox needInvoiceCheckBox;
	TextView needInvoiceText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.address_list);

		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			if ((intent.getExtras().getSerializable("INTENT_KEY_ADDRESS") != null)) {
				selectedAddress = (Address) intent.getExtras().getSerializable(
						"INTENT_KEY_ADDRESS");
			}
		}

		addressService = new AddressDb(this);
		initViews();
		// initViews must come first, because showAddresses writes to addressListView, which
		// initViews assigns.
		loadAddresses();
	}

	private void initViews() {

		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("行程单");

		ImageButton close = titleBar.getLeftButton();
		close.setImageResource(R.drawable.top_back);
		close.setOnClickListener(new ChooseAddressCloseListener(this));
		
		// 需要邮递行程单文本
		needInvoiceText = (TextView) findViewById(R.id.tv_ticket_need_addres);
		// 需要邮递行程单
		needInvoiceCheckBox = (CheckBox) findViewById(R.id.chk_xingchengdan);
		needInvoiceCheckBox.setOnCheckedChangeListener(new NeedPostageCheckListener(this));

		if (selectedAddress != null) {
			needInvoiceText.setText("需要邮寄");
			needInvoiceCheckBox.setChecked(true);
		}
		// 添加地址
		addButton = (Button) findViewById(R.id.lv_add_address);
		addButton.setOnClickListener(new AddAddressClickListener(this));

		addressListView = (ListView) findViewById(R.id.lv_address);
	}

	public void loadAddresses() {
		View root = findViewById(R.id.root);
		// post runs the runnable later on the UI thread instead of inside onCreate.
		root.post(new AddressLoadRunnable(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == ADDRESS_REQUEST_CODE) {

				Address add = (Address) data
						.getSerializableExtra("INTENT_KEY_ADDRESS");
				// When isAdd is true, the first row of the local address table becomes the
				// selection. If that table is empty, get(0) throws.
				boolean isAdd = data.getBooleanExtra("isAdd", false);

				if (isAdd) {
					selectedAddress = addressService.queryAll().get(0);
				} else {
					selectedAddress = add;
				}
				// The list is reloaded from the server whether the address was added or edited.
				new LoadAddressTask().execute();

			}
		}
	}

	@Override
	protected void onPause() {
		// MobclickAgent pause and resume are paired, so session time is tracked for this screen.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	// 异步任务加载地址列表
	class LoadAddressTask extends
			AsyncTask<Void, Void, OrderListResponse> {

		Dialog progressDialog;

		@Override
		protected OrderListResponse doInBackground(Void... params) {
			return fetchAddresses(params);
		}

		@Override
		protected void onPostExecute(OrderListResponse result) {
			showAddresses(result);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils
					.showLoadingDialog(ChooseAddressActivity.this, this);
		}

		protected OrderListResponse fetchAddresses(Void... params) {
			// Runs on the background thread and needs a non-null session. Without one, this line
			// throws.
			return MemberApi2.getAddressList(session.memberNo);
		}

		protected void showAddresses(OrderListResponse addressList) {

			OrderListResponse originalAddrList = addressList;

			if (progressDialog != null)
				progressDialog.dismiss();

			// Connectivity is checked only after the fetch, so an offline device shows the network
			// toast even when a result came back.
			if (!NetworkUtils.isNetworkAvailable(ChooseAddressActivity.this)) {

				DialogUtils.showLongToast(ChooseAddressActivity.this,
						getResources().getString(R.string.network_info));

			} else {

				if (originalAddrList == null) {
					DialogUtils.showLongToast(ChooseAddressActivity.this,
							getResources().getString(R.string.no_result));

				} else if ("1".equals(originalAddrList.code)) {
					DialogUtils.showLongToast(ChooseAddressActivity.this,
							getResources()
									.getString(R.string.network_slow_info));

				} else {
					// An empty list also replaces the previous adapter, so earlier rows do not
					// stay visible.
					if (originalAddrList.orders != null) {

						addressAdapter = new AddressListAdapter(
								ChooseAddressActivity.this,
								originalAddrList.orders, selectedAddress);

						// Row taps on the adapter are routed back to onIndexSelected,
						// onViewIndexSelected and onValueSelected here.
						addressAdapter.setCallback(ChooseAddressActivity.this);

						addressListView.setAdapter(addressAdapter);
					}
				}
			}
		}
	}

	@Override
	public void onIndexSelected(int index) {

		Address address = (Address) addressAdapter.getItem(index);
		// getChildAt expects a position among the visible children. For example, index 7 with the
		// first visible row at 5 gives child 2. A row that is not on screen gives null.
		View result = addressListView.getChildAt(index
				- addressListView.getFirstVisiblePosition());
		CheckBox addressCheckBox = (CheckBox) result
				.findViewById(R.id.chk_address);
		// The checkbox toggle is only visual, since the activity finishes right after.
		addressCheckBox.setChecked(!addressCheckBox.isChecked());
		Intent data = new Intent();
		data.putExtra("INTENT_KEY_ADDRESS", address);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void onViewIndexSelected(View view, int index) {

		Address address = (Address) addressAdapter.getItem(index);

		Intent intent = new Intent(this, AddAddressActivity.class);

		intent.putExtra("INTENT_KEY_ADDRESS", address);
		// Edits go through AddAddressActivity, and its result returns to onActivityResult under
		// ADDRESS_REQUEST_CODE.
		startActivityForResult(intent, ADDRESS_REQUEST_CODE);

	}

	@Override
	public void onValueSelected(String index) {
		// The string argument is ignored, so any value triggers a full reload.
		new LoadAddressTask().execute();
	}

}
