package com.zenbevio.secure.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * Each tick adds a dot after the loading message, up to three, then starts again.
 */
class DotTextUpdater extends Handler {
	final LoadingProgressDialog dialog;
	private final TextView dots;

	DotTextUpdater(LoadingProgressDialog dialog, TextView dots) {
		this.dialog = dialog;
		this.dots = dots;
	}

	@Override
	public void handleMessage(Message msg) {
		String text = dots.getText().toString();
		dots.setText(text.length() >= 3 ? "" : text + ".");
	}
}
