/*
 * Finishes the given FirstMainActivity when the view carrying this listener is clicked.
 */
package cn.com.belvirio.activity;

import android.view.View;

// 关闭FirstMainActivity
 class FinishOnClickListener implements View.OnClickListener {
	final FirstMainActivity activity;
	FinishOnClickListener(FirstMainActivity aMainTabWidget) {
        activity = aMainTabWidget;
    }

	@Override
	public void onClick(View v) {
		 activity.finish();
	}
}
