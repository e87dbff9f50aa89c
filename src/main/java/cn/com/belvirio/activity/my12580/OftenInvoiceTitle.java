/*
 * Shows the member's saved invoice titles and supports adding and two-press deletion.
 * InvoiceTitleLoadTask queries InvoiceCourierApi.queryInvoiceList(session.memberNo) in the
 * background, and showTitles maps the result code to a toast, the no-result layout or a list of
 * title strings. The add button opens AddInvoiceTitleActivity, and an OK result reloads.
 * deleteTitle arms on a first press for an id; a second press for that id while still armed
 * deletes on a background thread and reloads on success.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.adapter.OptionAdapter;
import cn.com.belvirio.activity.hotel.api.InvoiceCourierApi;
import cn.com.belvirio.activity.hotel.invoice.AddInvoiceTitleActivity;
import cn.com.belvirio.activity.hotel.model.InvoiceResult;
import cn.com.belvirio.activity.hotel.model.InvoiceTitleItem;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OftenInvoiceTitle extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	/**
	 * Kept in the same order as the title strings given to OptionAdapter, so a list position maps
	 * to the matching InvoiceTitleItem.
	 */
	List<InvoiceTitleItem> titles;
	/**
	 * Static, so the armed state is shared by every instance. deleteTitle sets it to true and
	 * clears it when deleting; otherwise clearing it is left to the task scheduled there.
	 */
	static Boolean confirmDelete = false;
	/**
	 * The id armed by the last first press; a second press deletes only if its id equals this one.
	 */
	static String armedTitleId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.often_invoice_title);

		TitleBar titleBar = getTitleBar();

		titleBar.setTitle("常用抬头");

		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);

		leftButton
				.setOnClickListener(new OftenInvoiceTitleCloseListener(this));

		initList();
		new InvoiceTitleLoadTask().execute(new Void[0]);

	}

	private void initList() {
		listView = (ListView) findViewById(R.id.list_common_invoice_title);

		listView.setOnItemClickListener(new OftenInvoiceTitleItemClickListener(
				this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_common_invoice_title:
			Intent intent = new Intent(this, AddInvoiceTitleActivity.class);
			startActivityForResult(intent, 0);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			new InvoiceTitleLoadTask().execute(new Void[0]);
			break;
		default:
			break;
		}
	}

	class InvoiceTitleLoadTask extends AsyncTask {

		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = DialogUtils.showLoadingDialog(
					OftenInvoiceTitle.this, R.id.root, this);
		}

		@Override
		protected Object doInBackground(Object... params) {
			return fetchTitles((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showTitles((InvoiceResult) result);
		}

		protected InvoiceResult fetchTitles(Void... params) {
			return InvoiceCourierApi.queryInvoiceList(session.memberNo);
		}

		protected void showTitles(InvoiceResult result) {
			super.onPostExecute(result);

			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// Codes "1" and "2" show toasts, and only "0" touches the views; any other code leaves
			// them unchanged once the dialog closes.
			if (result.result.equals("1")) {
				DialogUtils.showLongToast(OftenInvoiceTitle.this,
						getResources().getString(R.string.no_result));
			} else if (result.result.equals("2")) {
				DialogUtils
						.showLongToast(
								OftenInvoiceTitle.this,
								getResources().getString(
										R.string.network_slow_info));
			} else if (result.result.equals("0")) {

				// Within a "0" result, an errorMsg of "0" shows the no-result layout instead of
				// the list.
				if (result.errorMsg.equals("0")) {
					findViewById(R.id.layout_no_result).setVisibility(
							View.VISIBLE);

					listView.setVisibility(View.GONE);
				} else {

					findViewById(R.id.layout_no_result).setVisibility(
							View.GONE);

					listView.setVisibility(View.VISIBLE);

					titles = result.invoiceInfos;
					List<String> titleNames = new ArrayList<String>();
					for (int i = 0; i < result.invoiceInfos.size(); i++) {
						titleNames.add(result.invoiceInfos.get(i).title);
					}

					listView.setAdapter(new OptionAdapter(
							OftenInvoiceTitle.this, titleNames));

				}

			}
		}

	}

	final void deleteTitle(String id) {
		// First press arms deletion and shows a toast. A press on the same title while armed
		// deletes it and clears the flag.
		if (!confirmDelete || !TextUtils.equals(id, armedTitleId)) {
			confirmDelete = true;
			armedTitleId = id;

			Toast.makeText(this, "再按一次删除该条目", Toast.LENGTH_SHORT).show();

			// Each arming gets its own Timer; cancelling it after the reset has run lets its
			// thread end.
			final Timer timer = new Timer();
			final TimerTask resetTask = new OftenInvoiceTitleResetTask(this);
			// The reset runs on the Timer's own thread, not the UI thread, after 2000 ms.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					resetTask.run();
					timer.cancel();
				}
			}, 2000);
		} else {
			// Disarmed before the request starts, so a third press arms again instead of sending a
			// second delete.
			confirmDelete = false;
			// A final copy so the anonymous task can capture the id.
			final String deleteId = id;

			// deleteInvoice runs in a background task. On success the list is
			// reloaded from the server.
			new AsyncTask<Void, Void, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... params) {
					return InvoiceCourierApi.deleteInvoice(deleteId);
				}

				@Override
				protected void onPostExecute(Boolean deleted) {
					// True reloads the list from the server; false shows a failure toast and keeps
					// the current list.
					if (deleted) {
						new InvoiceTitleLoadTask().execute(new Void[0]);
					} else {
						DialogUtils.showLongToast(OftenInvoiceTitle.this, "删除失败");
					}
				}
			}.execute();
		}
	}
}
