/*
 * Routes messages to ScrollTextViewLayout by arg1: 1 scrolls the text out, 2 scrolls it in, and
 * other values are ignored.
 */
package cn.com.belvirio.ui;

import android.os.Handler;
import android.os.Message;

class ScrollTextHandler extends Handler {
	
	final ScrollTextViewLayout layout;
	
	ScrollTextHandler(ScrollTextViewLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1: {
			layout.scrollOut();
			break;
		}
		case 2: {
			layout.scrollIn();
			break;
		}
		}
	}
}
