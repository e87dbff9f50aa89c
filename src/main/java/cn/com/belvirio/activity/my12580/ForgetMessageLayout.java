/*
 * Holds TextView references for the phone number, password and password confirmation. As a
 * system-started Activity, onCreate registers it with TravelApplication and shows
 * login_register_tab. onSubmit and onCancel have empty bodies.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;

/**
 * Keeps the activity passed to its constructor; bindViews() looks up views on that activity.
 */
public class ForgetMessageLayout extends Activity {
	TextView phoneNumberView,passwordView,confirmPasswordView,codeView;
	Activity activity;
	
	/**
	 * bindViews runs here, so the passed activity must already have its content view set;
	 * otherwise findViewById returns null.
	 */
	public ForgetMessageLayout(Activity context ) {
		activity = context;
		bindViews();
	}
	
	
	private void bindViews()
	{
		phoneNumberView = (TextView) activity.findViewById(R.id.tv_phone_number);
		passwordView = (TextView) activity.findViewById(R.id.tv_phone_pwd);
		confirmPasswordView = (TextView) activity.findViewById(R.id.tv_phone_pwdeConfirm);
	}
		
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			TravelApplication.getInstance().addActivity(this);
			setContentView(R.layout.login_register_tab);
			
		}
		
		
	public void onSubmit()
	{
		
	}
	
	public void onCancel()
	{
		
	}

	
}
