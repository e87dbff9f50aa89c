/*
 * Asks the user to confirm deleting the address open in AddAddressActivity, and hands the answer
 * to AddAddressDeleteConfirmListener.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

import cn.com.belvirio.ui.DialogUtils;

class AddAddressDeleteClickListener implements View.OnClickListener{
    AddAddressDeleteClickListener(AddAddressActivity activity){
        this.activity = activity;
    }
    
    final AddAddressActivity activity;
    
    @Override public void onClick(View v){
        // The confirm listener gets this listener, not the activity, and reaches the activity
        // through its activity field.
        DialogUtils.showInputDialog(activity, "温馨提示", "是否删除？", new AddAddressDeleteConfirmListener(this));
    }
}
