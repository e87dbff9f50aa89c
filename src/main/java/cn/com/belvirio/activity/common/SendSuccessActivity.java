/*
 * Screen shown after feedback is sent: onCreate registers it with the application and sets its
 * layout, then initViews fills the title bar with back, call and home handlers.
 */
package cn.com.belvirio.activity.common;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.ui.TitleBar;

public class SendSuccessActivity extends BaseActivity {
	TitleBar titleBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TravelApplication.getInstance().addActivity(this);	
		setContentView(R.layout.feedback_send_success);
		initViews();
	}
	public void initViews() {
		titleBar = getTitleBar();
		titleBar.setTitle("");
		// Each of the three listeners is bound to this activity and handles the back, phone or
		// home tap.
		titleBar.setTitleWithBackPhoneHome("", new SendSuccessBackListener(this), new CallDialogListener(this),new SendSuccessHomeListener(this));
		}
	
	 /**
	  * Defers entirely to the base class, so keys behave as they do in BaseActivity.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event){
		 // 重写发送成功页面keyDown事件
			return super.onKeyDown(keyCode, event);
		}
}
