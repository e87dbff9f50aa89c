/*
 * Finishes the MySpaceIntegralRules activity on click, so the screen below it on the back stack
 * shows again.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class MySpaceIntegralRulesCloseListener implements View.OnClickListener{
    MySpaceIntegralRulesCloseListener(MySpaceIntegralRules rules){
        this.rules = rules;
    }
    
    final MySpaceIntegralRules rules;
    
    @Override public void onClick(View v){
        rules.finish();
    }
}
