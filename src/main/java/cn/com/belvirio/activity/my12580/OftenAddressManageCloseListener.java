/*
 * Finishes the OftenAddressManage activity on click, so the screen below it on the back stack
 * shows again.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class OftenAddressManageCloseListener implements View.OnClickListener{
    OftenAddressManageCloseListener(OftenAddressManage manage){
        this.manage = manage;
    }
    
    final OftenAddressManage manage;

    @Override public void onClick(View v){
        manage.finish();
    }
}
