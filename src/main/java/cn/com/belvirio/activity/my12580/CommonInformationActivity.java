/*
 * Menu screen for saved details. The title bar's back button and three rows (frequent contacts,
 * addresses and invoice titles) each get their own click listener, which receives this activity.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.ui.TitleBar;

public class CommonInformationActivity extends BaseActivity {

	// 常用人资料
	RelativeLayout peopleMessageLayout;

	// 常用地址
	RelativeLayout addressLayout;

	// 常用发票抬头
	RelativeLayout invoiceTitleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_common_information);
		TravelApplication.getInstance().addActivity(this);
		// 键盘自动弹起问题
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		initViews();

	}

	private void initViews() {

		TitleBar titleBar = this.getTitleBar();

		titleBar.setTitle("");
		ImageButton button = titleBar.getLeftButton();
		button.setImageResource(R.drawable.top_back);
		button.setOnClickListener(new CommonInfoFinishListener(this));

		// These views come from activity_common_information, so setContentView in onCreate must
		// run before initViews, or findViewById returns null.
		peopleMessageLayout = (RelativeLayout) findViewById(R.id.layout_people_messager);
		addressLayout = (RelativeLayout) findViewById(R.id.layout_common_address2);
		invoiceTitleLayout = (RelativeLayout) findViewById(R.id.layout_common_invoice_title);
		peopleMessageLayout
				.setOnClickListener(new CommonInfoOftenPersonListener(this));

		addressLayout.setOnClickListener(new OpenAddressManageListener(this));

		invoiceTitleLayout
				.setOnClickListener(new OpenInvoiceTitleListener(this));
	}

}
