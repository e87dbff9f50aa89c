/*
 * Runs when the user confirms the delete dialog, and starts a DeleteAddressTask on the activity's
 * current address.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

import cn.com.belvirio.activity.my12580.model.Address;

class AddAddressDeleteConfirmListener implements View.OnClickListener{
    AddAddressDeleteConfirmListener(AddAddressDeleteClickListener listener){
        this.listener = listener;
    }

    final AddAddressDeleteClickListener listener;
    
    @Override public void onClick(View v){
        // mAddress is read at click time. A new task is built on every click, because one
        // AsyncTask instance can execute only once.
        listener.activity.new DeleteAddressTask().execute(new Address[] { listener.activity.mAddress });
    }
}
