package com.zenbevio.secure.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zenbevio.secure.customize.umessage.R;

/**
 * About the payment service; opened over the card screens, back returns to them.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.return_btn).setOnClickListener(new AboutCloseListener(this));
	}
}
