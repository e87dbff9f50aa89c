/*
 * Finishes the OftenCustomerManager activity on click, so the screen below it on the back stack
 * shows again.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class OftenCustomerManagerCloseListener implements View.OnClickListener{
    OftenCustomerManagerCloseListener(OftenCustomerManager manager){
        this.manager = manager;
    }
    
    final OftenCustomerManager manager;

    @Override public void onClick(View v){
        manager.finish();
    }
}
