/*
 * Shows the member's saved addresses so that one can be picked as the invoice mailing address.
 * onCreate binds the list and starts AddressLoadTask, which fetches the list through
 * MemberApi2.getAddressList and puts it in an ItineraryAdapter. Tapping a row stores it in
 * selectedAddress through AddressItemClickListener, and the title-bar confirm button returns it
 * through AddressConfirmListener. The add button opens AddAddressActivity, and the list reloads
 * when that screen ends with RESULT_OK.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.adapter.ItineraryAdapter;
import cn.com.belvirio.activity.my12580.AddAddressActivity;
import cn.com.belvirio.activity.my12580.api.MemberApi2;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.activity.my12580.model.OrderListResponse;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

/**
 * 常用地址
 */
public class CommonInvoiceAddressActivity extends BaseActivity implements View.OnClickListener {
	private ListView				addressList;
	private ItineraryAdapter addressAdapter;
	/**
	 * Package-visible so the item-click and confirm listeners can share it. It stays null until a
	 * row is tapped, and a reload does not clear it.
	 */
	Address								 selectedAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);

		setContentView(R.layout.activity_hotel_common_invoice_address);

		TitleBar titleBar = getTitleBar();

		titleBar.setTitle("常用地址");
		ImageButton back = titleBar.getLeftButton();
		back.setImageResource(R.drawable.top_back);
		back.setOnClickListener(new AddressBackListener(this));

		Button confirm = titleBar.getRightOftenButton();
		confirm.setText("完成");
		confirm.setOnClickListener(new AddressConfirmListener(this));

		bindViews();

		// The first load starts only after bindViews, because onPostExecute sets the adapter on
		// addressList.
		new AddressLoadTask().execute();
	}

	private void bindViews() {
		addressList = (ListView) findViewById(R.id.list_common_address);
		addressList.setOnItemClickListener(new AddressItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_add_common_invoice_address:
			Intent intent = new Intent(CommonInvoiceAddressActivity.this, AddAddressActivity.class);
			startActivityForResult(intent, 0);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any child ending with RESULT_OK triggers a full
		// reload; requestCode and the returned data are ignored.
		if (resultCode == RESULT_OK) {
			new AddressLoadTask().execute();
		}
	};

	class AddressLoadTask extends AsyncTask<Void, Void, OrderListResponse> {

		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(CommonInvoiceAddressActivity.this, this);
		}

		@Override
		protected OrderListResponse doInBackground(Void... params) {
			OrderListResponse response;
			response = MemberApi2.getAddressList(session.memberNo);
			return response;
		}

		@Override
		protected void onPostExecute(OrderListResponse response) {
			// The branches run in a fixed order. The network state is tested when the response has
			// already arrived, so an offline device gets the network message whatever came back.
			// After that, a null response shows no_result, code "1" shows network_slow_info, an
			// empty orders list switches to the no-result layout, and anything else fills the
			// list.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			if (!NetworkUtils.isNetworkAvailable(CommonInvoiceAddressActivity.this)) {
				DialogUtils.showLongToast(CommonInvoiceAddressActivity.this,
						getResources().getString(R.string.network_info));
			} else if (response == null) {
				DialogUtils.showLongToast(CommonInvoiceAddressActivity.this,
						getResources().getString(R.string.no_result));
			} else if ("1".equals(response.code)) {
				DialogUtils.showLongToast(CommonInvoiceAddressActivity.this,
						getResources().getString(R.string.network_slow_info));
			} else if (response.orders.size() == 0) {
				// In the empty case the list is hidden but keeps any adapter from an earlier load.
				findViewById(R.id.layout_no_result).setVisibility(View.VISIBLE);

				findViewById(R.id.list_common_address).setVisibility(View.GONE);
			} else {
				findViewById(R.id.layout_no_result).setVisibility(View.GONE);

				findViewById(R.id.list_common_address).setVisibility(View.VISIBLE);

				// Each successful load builds a new adapter from response.orders instead of
				// updating the old one.
				addressAdapter = new ItineraryAdapter(CommonInvoiceAddressActivity.this, response.orders);
				addressList.setAdapter(addressAdapter);
			}
		}
	}

}
