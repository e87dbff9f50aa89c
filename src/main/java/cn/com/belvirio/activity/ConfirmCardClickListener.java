/*
 * Confirm button of the card-input screen: it reads the entered card, hides the keyboard, returns
 * the card to the calling activity as RESULT_OK under INTENT_KEY_CARDINPUTDATA, and closes the
 * screen.
 */
package cn.com.belvirio.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.model.LinkInfo;
import cn.com.belvirio.ui.DialogUtils;

class ConfirmCardClickListener implements View.OnClickListener {
	final InputCardActivity activity;

	ConfirmCardClickListener(InputCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		LinkInfo link = this.activity.getCardInfo();
		// A null card leaves the screen open with no result set, so the user can correct the
		// input.
		if (link == null) {
			return;
		}
		DialogUtils.hideKeyboard(this.activity);
		// The card type comes from the member's stored card, not from the entered fields.
		link.type = this.activity.memberHistory.chargeCardName;

		Intent intent = new Intent();
		intent.putExtra("INTENT_KEY_CARDINPUTDATA", link);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
