/*
 * Shows a list of cash records that the caller passes in. The intent's "type" extra picks which
 * adapter wraps the serialized "list" extra, and the back button gets a listener bound to this
 * activity.
 */
package cn.com.belvirio.activity.cash;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.cash.adapter.CashBackAdapter;
import cn.com.belvirio.activity.cash.adapter.CashWithdrawAdapter;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;

/**
 * 返现明细列表，按 type 选择适配器
 */
public class CashBackInfoActivity extends BaseActivity{

	private ListView listView;
	/**
	 * Only one of the two adapters is created, depending on type, and the other field stays null.
	 */
	private CashBackAdapter recordAdapter;
	private CashWithdrawAdapter couponAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cash_back);
		TravelApplication.getInstance().addActivity(this);
        listView =(ListView) findViewById(R.id.cash_back_list);
		final TitleBar titleBar = getTitleBar();
		ImageButton left = titleBar.getLeftButton();
		left.setImageResource(R.drawable.top_back);
		left.setOnClickListener(new CashBackInfoClickListener(CashBackInfoActivity.this));
		// Type 1 binds a CashBackAdapter and type 2 a CashWithdrawAdapter. Any other value,
		// including the default 0 when the extra is absent, leaves the list with no adapter, so it
		// shows nothing.
		int type = getIntent().getIntExtra("type", 0);
		switch (type) {
			case 1:
				titleBar.setTitle("");
				// The "list" extra is cast to a raw ArrayList, so its element type is not checked
				// here, and the adapter receives whatever the caller serialized.
				recordAdapter =new CashBackAdapter(CashBackInfoActivity.this, (ArrayList) getIntent().getSerializableExtra("list"));
				listView.setAdapter(recordAdapter);
				break;
			case 2:
				titleBar.setTitle("");
				couponAdapter =new CashWithdrawAdapter(CashBackInfoActivity.this, (ArrayList) getIntent().getSerializableExtra("list"));
				listView.setAdapter(couponAdapter);
				break;
			default:
				break;
		}
	}
}
