/*
 * Finishes the MySpaceLogined2 screen on click and starts none of the break-point flows.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class MySpaceLogined2CloseListener implements View.OnClickListener{
    MySpaceLogined2CloseListener(MySpaceLogined2 logined){
        this.logined = logined;
    }
    
    final MySpaceLogined2 logined;

    @Override public void onClick(View v){
        logined.finish();
    }
}
