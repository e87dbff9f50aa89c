/*
 * Lists the member's saved invoice titles as options. onCreate wires the title-bar buttons and row
 * clicks to listener classes that receive this activity, then starts TitleLoadTask. That task
 * fetches the titles with InvoiceCourierApi.queryInvoiceList and gives their title strings to an
 * OptionAdapter. The add button opens AddInvoiceTitleActivity, and when that screen returns
 * RESULT_OK the whole list is fetched again; its "title" extra is not read here.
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
import cn.com.belvirio.activity.hotel.adapter.OptionAdapter;
import cn.com.belvirio.activity.hotel.api.InvoiceCourierApi;
import cn.com.belvirio.activity.hotel.model.InvoiceResult;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用抬头
 */
public class CommonInvoiceTitleActivity extends BaseActivity implements View.OnClickListener {

	private ListView	titleList;

	/**
	 * Starts as an empty string, so code that reads it before any pick gets "" rather than null.
	 */
	String						 selectedTitle	= "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);

		setContentView(R.layout.activity_hotel_common_invoice_title);

		TitleBar titleBar = getTitleBar();

		titleBar.setTitle("常用抬头");
		ImageButton back = titleBar.getLeftButton();
		back.setImageResource(R.drawable.top_back);
		back.setOnClickListener(new InvoiceTitleBackListener(this));

		Button confirm = titleBar.getRightOftenButton();
		confirm.setText("完成");
		confirm.setOnClickListener(new InvoiceTitleConfirmListener(this));

		bindViews();

		new TitleLoadTask().execute();

	}

	private void bindViews() {
		titleList = (ListView) findViewById(R.id.list_common_invoice_title);
		titleList.setOnItemClickListener(new InvoiceTitleItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_add_common_invoice_title:
			Intent intent = new Intent(this, AddInvoiceTitleActivity.class);
			startActivityForResult(intent, 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any RESULT_OK child triggers a full reload from the
		// server.
		if (resultCode == RESULT_OK) {
			new TitleLoadTask().execute();
		}

	}

	class TitleLoadTask extends AsyncTask<Void, Void, InvoiceResult> {

		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = DialogUtils.showLoadingDialog(CommonInvoiceTitleActivity.this, R.id.root, this);
		}

		@Override
		protected InvoiceResult doInBackground(Void... params) {
			String number = session.memberNo;
			InvoiceResult invoice;
			invoice = InvoiceCourierApi.queryInvoiceList(number);
			return invoice;
		}

		@Override
		protected void onPostExecute(InvoiceResult invoice) {
			super.onPostExecute(invoice);

			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// A result of "1" shows the no_result string, "2" shows network_slow_info, and "0"
			// fills or empties the list; any other value changes nothing except closing the
			// dialog.
			if (invoice.result.equals("1")) {
				DialogUtils.showLongToast(CommonInvoiceTitleActivity.this,
						getResources().getString(R.string.no_result));
			} else if (invoice.result.equals("2")) {
				DialogUtils.showLongToast(CommonInvoiceTitleActivity.this,
						getResources().getString(R.string.network_slow_info));
			} else if (invoice.result.equals("0")) {
				// Inside result "0", an errorMsg of exactly "0" picks the empty layout; any other
				// text shows the list, even when invoiceInfos is empty and the list has no rows.
				if (!invoice.errorMsg.equals("0")) {
					findViewById(R.id.layout_no_result).setVisibility(View.GONE);

					titleList.setVisibility(View.VISIBLE);

					// Only the title strings reach the adapter, in invoiceInfos order; the
					// InvoiceInfo objects are not kept on the activity.
					List<String> infos = new ArrayList<String>();

					for (int i = 0; i < invoice.invoiceInfos.size(); i++) {
						infos.add(invoice.invoiceInfos.get(i).title);
					}

					OptionAdapter optionAdapter = new OptionAdapter(CommonInvoiceTitleActivity.this, infos);

					titleList.setAdapter(optionAdapter);
				} else {
					findViewById(R.id.layout_no_result).setVisibility(View.VISIBLE);

					titleList.setVisibility(View.GONE);
				}
			}
		}
	}
}
