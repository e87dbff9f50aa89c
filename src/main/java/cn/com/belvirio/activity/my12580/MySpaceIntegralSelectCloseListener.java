/*
 * Finishes the MySpaceIntegralSelect activity on click, so the screen below it on the back stack
 * shows again.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class MySpaceIntegralSelectCloseListener implements View.OnClickListener{
    MySpaceIntegralSelectCloseListener(MySpaceIntegralSelect select){
        this.select = select;
    }
    
    final MySpaceIntegralSelect select;
    
    @Override public void onClick(View v){
        select.finish();
    }
}
