/*
 * Finishes the MySpaceIntegralLevel activity on click, so the screen below it on the back stack
 * shows again.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class MySpaceIntegralLevelCloseListener implements View.OnClickListener{
    MySpaceIntegralLevelCloseListener(MySpaceIntegralLevel level){
        this.level = level;
    }
    
    final MySpaceIntegralLevel level;
    
    @Override public void onClick(View v){
        level.finish();
    }
}
