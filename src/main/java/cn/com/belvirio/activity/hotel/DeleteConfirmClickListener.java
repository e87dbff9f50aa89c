/*
 * On click on the customer-adding screen, shows a yes/no alert asking whether to delete, and hands
 * DeleteConfirmClickListener2 this listener for the answer.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import cn.com.belvirio.ui.DialogUtils;

class DeleteConfirmClickListener implements View.OnClickListener{
	final AddCustomerActivity activity;

	DeleteConfirmClickListener(AddCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		DialogUtils.showConfirmAlert(activity, "是否删除？", new DeleteConfirmClickListener2(this));
	}
}
