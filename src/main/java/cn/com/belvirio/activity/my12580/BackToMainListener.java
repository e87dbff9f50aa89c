/*
 * Click handler for the payment-success screen that opens the main activity and then finishes the
 * success screen, so going back from main does not return to it.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.activity.MainActivity;

/**
 *返回主页
 *
 */
class BackToMainListener implements OnClickListener {

	final MenberPaySuccessfulActivity host;

	BackToMainListener(final MenberPaySuccessfulActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(host,
				MainActivity.class);
		host.startActivity(intent);
		host.finish();
	}

}
