/*
 * Lets the member type one new invoice title and save it. The title-bar back button finishes
 * through AddTitleBackListener, and the right button runs AddTitleSaveListener. The save listener
 * trims the input into the shared title field, then starts SaveTitleTask, which sends the member
 * number and that title to InvoiceCourierApi.saveInvoice off the main thread. On success the same
 * title goes back to the caller under "title" with RESULT_OK and the screen closes; on failure a
 * toast appears and the screen stays open for another try.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.api.InvoiceCourierApi;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

/**
 * 新增抬头
 */
public class AddInvoiceTitleActivity extends BaseActivity {

	EditText	titleInput;
	/**
	 * Written by AddTitleSaveListener just before the task starts and read again in onPostExecute,
	 * so the saved text and the returned extra are the same string.
	 */
	String	  title	= "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);

		setContentView(R.layout.activity_hotel_add_invoice_title);
		TitleBar titleBar = getTitleBar();

		titleBar.setTitle("新增抬头");
		ImageButton back = titleBar.getLeftButton();
		back.setImageResource(R.drawable.top_back);
		back.setOnClickListener(new AddTitleBackListener(this));

		Button save = titleBar.getRightOftenButton();
		save.setText("完成");
		save.setOnClickListener(new AddTitleSaveListener(this));

		bindViews();
	}

	private void bindViews() {
		titleInput = (EditText) findViewById(R.id.et_invoice_title);
	}

	class SaveTitleTask extends AsyncTask<String, Void, Boolean> {

		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = DialogUtils.showLoadingDialog(AddInvoiceTitleActivity.this, R.id.root, this);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			Boolean result;
			String number = session.memberNo;
			// The third argument is an empty string in this call; the Boolean reply alone picks
			// the branch in onPostExecute.
			result = InvoiceCourierApi.saveInvoice(number, params[0], "");
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// The dialog is dismissed first, so both branches run with the loading dialog already
			// gone.
			if (!result) {
				DialogUtils.showLongToast(AddInvoiceTitleActivity.this, "保存失败，请重试！");
			} else {
				Intent data = new Intent();
				data.putExtra("title", title);
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}
}
