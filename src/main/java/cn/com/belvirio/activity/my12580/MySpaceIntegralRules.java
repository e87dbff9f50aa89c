/*
 * Shows the points rules screen: it registers with the application's activity list, inflates a
 * fixed layout and sets up only the title bar, whose left button gets the back icon and a close
 * listener bound to this activity.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Bundle;
import android.widget.ImageButton;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.ui.TitleBar;

public class MySpaceIntegralRules extends BaseActivity
{
	private ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.myspace_integral_level_rules);
		initViews();
	}

	/** 初始化UI控件对象及事件监听器 */
	private void initViews()
	{
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("积分规则");
		backButton = titleBar.getLeftButton();
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new MySpaceIntegralRulesCloseListener(this));
	}
}
