/*
 * Closes the card bag screen when the title bar's back button is tapped, by finishing the activity
 * it was given.
 */
package cn.com.belvirio.activity.my12580.cardbag;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {

	final CardBagMainActivity activity;

	BackClickListener(CardBagMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
