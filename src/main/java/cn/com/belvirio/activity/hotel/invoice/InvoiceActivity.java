/*
 * Collects the four parts of a reimbursement invoice: title, detail item, mailing address and
 * delivery method. Each button in onClick opens a picker with its own InvoiceTabType request code,
 * and onActivityResult copies the returned extra into a TextView and into the shared invoice
 * object. When the launching intent carries an "invoice" extra, that object replaces the empty one
 * made in bindViews and fills in the screen. isComplete reports whether all four shown fields hold
 * non-blank text. The check box, back and confirm actions are handled by listener classes that
 * receive this activity.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.model.InvoiceInfo;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.ui.TitleBar;

/**
 * 发票凭证
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener {

	CheckBox																	checkBox;
	LinearLayout															detailLayout;

	private TextView															titleText, detailText, addresseeText, deliveryText;

	/**
	 * Created empty in bindViews and filled one field at a time as pickers return. If the intent
	 * supplies an invoice, that object replaces it, so later picks change the object read from the
	 * intent.
	 */
	InvoiceInfo																	invoice;
	/**
	 * Kept apart from invoice only as the source text for fillInvoice.
	 */
	private InvoiceInfo															intentInvoice = null;

	TextView																		invoiceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);

		setContentView(R.layout.activity_hotel_invoice);

		TitleBar titleBar = getTitleBar();

		titleBar.setTitle("报销凭证");
		ImageButton back = titleBar.getLeftButton();
		back.setImageResource(R.drawable.top_back);
		back.setOnClickListener(new InvoiceBackListener(this));

		Button confirm = titleBar.getRightOftenButton();
		confirm.setText("完成");
		confirm.setOnClickListener(new InvoiceConfirmListener(this));

		// bindViews has to run before the intent is read, because it creates the empty invoice
		// that the extra may replace and it looks up the views that fillInvoice writes to.
		bindViews();

		intentInvoice = (InvoiceInfo) getIntent().getSerializableExtra("invoice");
		if (intentInvoice != null) {
			invoice = intentInvoice;
			fillInvoice();
		}
	}

	private void bindViews() {
		invoice = new InvoiceInfo();

		invoiceView = (TextView) findViewById(R.id.tv_invoice);

		checkBox = (CheckBox) findViewById(R.id.chk_invoice);
		detailLayout = (LinearLayout) findViewById(R.id.layout_invoice);

		titleText = (TextView) findViewById(R.id.tv_invoice_title);
		detailText = (TextView) findViewById(R.id.tv_invoice_detail);
		addresseeText = (TextView) findViewById(R.id.tv_addressee_address);
		deliveryText = (TextView) findViewById(R.id.tv_delivery_method);

		// Set before the listener is attached, so this initial state does not reach
		// InvoiceNeededChangeListener.
		checkBox.setChecked(false);

		checkBox.setOnCheckedChangeListener(new InvoiceNeededChangeListener(this));
	}

	private void fillInvoice() {
		// The listener is already attached at this point, so setChecked(true) also notifies
		// InvoiceNeededChangeListener when the box changes state.
		checkBox.setChecked(true);
		detailLayout.setVisibility(View.VISIBLE);

		titleText.setText(intentInvoice.title);
		detailText.setText(intentInvoice.detail);
		// Only the address line is shown; the province, city and contact fields of the passed
		// invoice are not put on screen.
		addresseeText.setText(intentInvoice.address);
		deliveryText.setText(intentInvoice.deliveryMethod);
	}

	/**
	 * Reads the screen text, not the invoice object, and trims each value, so a field holding only
	 * spaces counts as missing.
	 */
	final boolean isComplete() {
		if (titleText.getText().toString().trim().equals("") || detailText.getText().toString().trim().equals("")
				|| addresseeText.getText().toString().trim().equals("")
				|| deliveryText.getText().toString().trim().equals("")) {
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_invoice_title:
			Intent title = new Intent(this, CommonInvoiceTitleActivity.class);
			// Each picker gets its own request code, and onActivityResult uses that code alone to
			// decide which field the returned data fills.
			startActivityForResult(title, InvoiceTabType.TITLE.code);
			break;
		case R.id.btn_invoice_detail:
			Intent detail = new Intent(this, InvoiceDetailAndDeliveryMdthodActivity.class);
			// The "way" extra tells the shared detail/delivery screen which list to load.
			detail.putExtra("way", InvoiceDetailAndDeliveryMdthodActivity.WAY_DETAIL);
			startActivityForResult(detail, InvoiceTabType.DETAIL.code);
			break;
		case R.id.btn_addressee_address:
			Intent address = new Intent(this, CommonInvoiceAddressActivity.class);
			startActivityForResult(address, InvoiceTabType.ADDRESS.code);
			break;
		case R.id.btn_delivery_method:
			Intent deliver = new Intent(this, InvoiceDetailAndDeliveryMdthodActivity.class);
			deliver.putExtra("way", InvoiceDetailAndDeliveryMdthodActivity.WAY_DELIVERY);
			startActivityForResult(deliver, InvoiceTabType.DELIVERY.code);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK, such as a back button that finishes without a result,
		// leave every field as it was.
		if (resultCode == RESULT_OK) {
			if (requestCode == InvoiceTabType.TITLE.code) {
				String title = data.getStringExtra("title");
				titleText.setText(title);
				invoice.title = data.getStringExtra("title");
			} else if (requestCode == InvoiceTabType.DETAIL.code) {
				// The detail and delivery pickers both return their choice under the "something"
				// key, while title and address use their own keys.
				String detail = data.getStringExtra("something");
				detailText.setText(detail);
				invoice.detail = data.getStringExtra("something");
			} else if (requestCode == InvoiceTabType.ADDRESS.code) {
				// One address fills six invoice fields: recipients is copied into both
				// receiverName and contactName, and demarcationCode goes into district.
				Address address = (Address) data.getSerializableExtra("address");
				addresseeText.setText(address.address);
				invoice.address = address.address;
				invoice.province = address.provinceId;
				invoice.receiverName = address.recipients;
				invoice.city = address.cityId;
				invoice.contactName = address.recipients;
				invoice.district = address.demarcationCode;
			} else if (requestCode == InvoiceTabType.DELIVERY.code) {
				// the returned text has the form "<method>￥<price>"
				String delivery = data.getStringExtra("something");
				// Example: "Courier￥10" splits into "Courier" and "10", so the text shown is
				// "￥10\tCourier" and deliveryPrice is "10". The string must have a price after ￥,
				// because index 1 is read directly.
				deliveryText
						.setText("￥" + delivery.split("￥")[1] + "\t" + delivery.split("￥")[0]);
				invoice.deliveryPrice = delivery.split("￥")[1];
				// deliveryMethod stores the rearranged text that is shown, not the raw returned
				// string, so fillInvoice can show it again unchanged.
				invoice.deliveryMethod = "￥" + delivery.split("￥")[1] + "\t" + delivery.split("￥")[0];
			}
		}
	}
}
