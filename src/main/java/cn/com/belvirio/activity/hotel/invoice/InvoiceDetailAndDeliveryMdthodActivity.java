/*
 * One screen serves as two pickers, selected by the "way" intent extra: invoice detail items or
 * delivery couriers. onCreate sets the title from the mode, wires back, confirm and row clicks to
 * listener classes, then starts one load task. Each task turns its reply into a list of name
 * strings for an OptionAdapter, so the rows show names only. Only the courier load keeps its full
 * objects, in items.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.OptionAdapter;
import cn.com.belvirio.activity.hotel.api.InvoiceCourierApi;
import cn.com.belvirio.activity.hotel.model.DeliveryMethodInfo;
import cn.com.belvirio.activity.hotel.model.DeliveryMethodResult;
import cn.com.belvirio.activity.hotel.model.InvoiceDetailResult;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票明细和配送方法
 */
public class InvoiceDetailAndDeliveryMdthodActivity extends BaseActivity {

	private ListView				 listView;

	/**
	 * These are the two values accepted in the "way" extra; InvoiceActivity passes one of them
	 * when it opens this screen.
	 */
	public static int					WAY_DETAIL		= 0x01;
	public static int					WAY_DELIVERY	= 0x02;

	/**
	 * Defaults to 0 when the extra is missing, which matches neither mode, so no title is set and
	 * no load task starts.
	 */
	int												way						= 0;

	/**
	 * Set only by the courier load, so it stays null in detail mode; its indexes line up with the
	 * rows shown.
	 */
	List<DeliveryMethodInfo>	items;

	/**
	 * Starts as an empty string and is not changed by this class's own methods.
	 */
	String										lastSelection	= "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);

		setContentView(R.layout.activity_hotel_invoice_detail_delivery_mdthod);

		way = getIntent().getIntExtra("way", 0);

		TitleBar titleBar = getTitleBar();

		if (way == WAY_DETAIL) {
			titleBar.setTitle("发票明细");
		} else if (way == WAY_DELIVERY) {
			titleBar.setTitle("配送方式");
		}
		ImageButton back = titleBar.getLeftButton();
		back.setImageResource(R.drawable.top_back);
		back.setOnClickListener(new InvoiceDetailBackListener(this));

		Button confirm = titleBar.getRightOftenButton();
		confirm.setText("完成");
		confirm.setOnClickListener(new InvoiceDetailConfirmListener(this));

		bindList();

		// The task is chosen by the query it runs, not by its class name: WAY_DETAIL needs
		// queryBaseData, which is in DeliveryLoadTask, and WAY_DELIVERY needs queryCourier, which
		// is in DetailLoadTask.
		if (way == WAY_DETAIL) {
			new DeliveryLoadTask().execute();
		} else if (way == WAY_DELIVERY) {
			new DetailLoadTask().execute();
		}

	}

	private void bindList() {
		listView = (ListView) findViewById(R.id.list_invoice_common_use);
		listView.setOnItemClickListener(new InvoiceDetailItemClickListener(this));
	}

	/**
	 * Loads the courier list for delivery mode.
	 */
	class DetailLoadTask extends AsyncTask<Void, Void, DeliveryMethodResult> {

		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = DialogUtils.showLoadingDialog(InvoiceDetailAndDeliveryMdthodActivity.this, R.id.root, this);
		}

		@Override
		protected DeliveryMethodResult doInBackground(Void... params) {
			String number = session.memberNo;
			DeliveryMethodResult delivery;
			delivery = InvoiceCourierApi.queryCourier(number);
			return delivery;
		}

		@Override
		protected void onPostExecute(DeliveryMethodResult delivery) {
			super.onPostExecute(delivery);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// Code "1" shows no_result, "2" shows network_slow_info, and "0" fills or empties the
			// list; any other code changes nothing except closing the dialog.
			if (delivery.code.equals("1")) {
				DialogUtils.showLongToast(InvoiceDetailAndDeliveryMdthodActivity.this,
						getResources().getString(R.string.no_result));
			} else if (delivery.code.equals("2")) {
				DialogUtils.showLongToast(InvoiceDetailAndDeliveryMdthodActivity.this,
						getResources().getString(R.string.network_slow_info));
			} else if (delivery.code.equals("0")) {
				// A courierNum of exactly "0" shows the no-result layout; any other value shows
				// one row per deliveryMethodInfos entry, in the same order.
				if (!delivery.courierNum.equals("0")) {
					findViewById(R.id.layout_no_result).setVisibility(View.GONE);

					listView.setVisibility(View.VISIBLE);

					List<String> infos = new ArrayList<String>();

					for (int i = 0; i < delivery.deliveryMethodInfos.size(); i++) {
						infos.add(delivery.deliveryMethodInfos.get(i).courierName);
					}

					// Kept so that a row index also indexes the full DeliveryMethodInfo objects,
					// not just the names shown.
					items = delivery.deliveryMethodInfos;

					OptionAdapter optionAdapter = new OptionAdapter(InvoiceDetailAndDeliveryMdthodActivity.this, infos);

					listView.setAdapter(optionAdapter);
				} else {
					findViewById(R.id.layout_no_result).setVisibility(View.VISIBLE);

					listView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Loads the invoice detail items for detail mode.
	 */
	class DeliveryLoadTask extends AsyncTask<Void, Void, InvoiceDetailResult> {

		Dialog	progressDialog	= null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = DialogUtils.showLoadingDialog(InvoiceDetailAndDeliveryMdthodActivity.this, R.id.root, this);
		}

		@Override
		protected InvoiceDetailResult doInBackground(Void... params) {
			String number = session.memberNo;
			InvoiceDetailResult detail;
			detail = InvoiceCourierApi.queryBaseData(number);
			return detail;
		}

		@Override
		protected void onPostExecute(InvoiceDetailResult detail) {
			super.onPostExecute(detail);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// Unlike the courier task, every result other than "1" or "2" fills the list, and the
			// no-result layout is never shown here; an empty invoiceDetailInfos gives a visible
			// list with no rows.
			if (detail.result.equals("1")) {
				DialogUtils.showLongToast(InvoiceDetailAndDeliveryMdthodActivity.this,
						getResources().getString(R.string.no_result));
			} else if (detail.result.equals("2")) {
				DialogUtils.showLongToast(InvoiceDetailAndDeliveryMdthodActivity.this,
						getResources().getString(R.string.network_slow_info));
			}

			else {
				// Only the projName strings are kept; the detail objects are not stored on the
				// activity the way the couriers are stored in items.
				List<String> infos = new ArrayList<String>();

				for (int i = 0; i < detail.invoiceDetailInfos.size(); i++) {
					infos.add(detail.invoiceDetailInfos.get(i).projName);
				}

				OptionAdapter optionAdapter = new OptionAdapter(InvoiceDetailAndDeliveryMdthodActivity.this, infos);

				listView.setAdapter(optionAdapter);
			}
		}
	}

}
