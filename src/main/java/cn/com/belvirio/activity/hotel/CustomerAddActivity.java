/*
 * Displays the customer_add layout and nothing else: it keeps no state and adds no handlers of its
 * own.
 */
package cn.com.belvirio.activity.hotel;

import android.os.Bundle;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;

public class CustomerAddActivity extends BaseActivity {
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.customer_add);
}
}
