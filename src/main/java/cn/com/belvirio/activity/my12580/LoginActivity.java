/*
 * Shows the login screen; onCreate only runs the BaseActivity setup and sets R.layout.login as
 * content.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Bundle;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;

public class LoginActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
	}
}
