/*
 * Shows a static credit card security note page: onCreate registers the activity with the
 * application, sets the card_statement layout, and gives the title bar its heading and a back
 * button with a listener bound to this activity.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Bundle;
import android.widget.ImageButton;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.ui.TitleBar;

/**
 * 信用卡安全说明
 **/
public class AddCardStatementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(this);//增加窗口
        setContentView(R.layout.card_statement);
		initTitleBar();
	}

	private void initTitleBar() {
		TitleBar titleBar=getTitleBar();
		titleBar.setTitle(" 信用卡安全说明 ");

		ImageButton leftButton=titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new AddCardStatementFinishListener(this));


	}
}
