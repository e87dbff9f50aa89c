/*
 * One listener serves two clicks: any view other than btn_sure opens a confirm dialog with this
 * same listener passed in, and that dialog's btn_sure calls the backup service number.
 */
package cn.com.belvirio.activity.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;

/**
 * The title bar's phone button asks first; the dialog's call button then calls the hotline.
 */
class CallDialogListener implements View.OnClickListener {
	final SendSuccessActivity activity;

	CallDialogListener(SendSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_sure) {
			// ACTION_CALL dials at once, with no dialer step, and needs the CALL_PHONE permission.
			activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppConstants.SERVICE_NUMBER_BACKUP)));
		} else {
			DialogUtils.showCallDialog(activity, "提示", activity.getResources().getString(R.string.member_tel_tip), this);
		}
	}
}
