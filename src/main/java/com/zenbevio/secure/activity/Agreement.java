package com.zenbevio.secure.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zenbevio.secure.customize.umessage.R;

/**
 * The payment service's user agreement; opened over the SMS screen, back returns to it.
 */
public class Agreement extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreement);
		findViewById(R.id.return_btn).setOnClickListener(new AboutCloseListener(this));
	}
}
