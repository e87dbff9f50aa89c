/*
 * Confirm button of the update dialog. On click it recolors the button, cancels the dialog,
 * records isupdate as true in the uptateRawDb preferences, and opens the version's download URL
 * with an ACTION_VIEW intent.
 */
package cn.com.belvirio.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.VersionInfo;

class UpdateConfirmListener implements View.OnClickListener {
	final MainMoreActivity.UpdateCheckTask parentListener;
	private final Button updateButton;
	private final Dialog dialog;
	private final VersionInfo updateInfo;

	UpdateConfirmListener(MainMoreActivity.UpdateCheckTask parentListener, Button updateButton, Dialog dialog, VersionInfo updateInfo) {
		this.parentListener = parentListener;
		this.updateButton = updateButton;
		this.dialog = dialog;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(View v) {
		updateButton.setTextColor(parentListener.activity.getResources().getColor(R.color.C1));
		dialog.cancel();
		SharedPreferences sp = parentListener.activity.getSharedPreferences("uptateRawDb", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putBoolean("isupdate", true);
		// commit writes synchronously, so the flag is stored before the viewer is launched.
		e.commit();
		String url = updateInfo.downloadUrl;

		if (updateInfo.downloadUrl.indexOf("http") == -1) {
			url = "http://" + url;
		}

		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		// startActivity throws if no installed app can handle the URI.
		parentListener.activity.startActivity(it);
	}
}
