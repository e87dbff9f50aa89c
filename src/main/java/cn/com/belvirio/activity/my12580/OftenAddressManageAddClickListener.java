/*
 * Opens AddAddressActivity for a result under request code 100, the code that comes back with that
 * result.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

class OftenAddressManageAddClickListener implements View.OnClickListener{
    OftenAddressManageAddClickListener(OftenAddressManage manage){
        this.manage = manage;
    }
    
    final OftenAddressManage manage;

    @Override public void onClick(View v){
        Intent intent = new Intent(manage, AddAddressActivity.class);
        manage.startActivityForResult(intent, 100);
    }
}
