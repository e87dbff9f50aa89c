/*
 * Opens MySpaceIntegralRules on click with no extras. It does not finish the select screen, so
 * back returns to it.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

class MySpaceIntegralSelectRulesClickListener implements View.OnClickListener{
    MySpaceIntegralSelectRulesClickListener(MySpaceIntegralSelect select){
        this.select = select;
    }
    
    final MySpaceIntegralSelect select;
    
    @Override public void onClick(View v){
        Intent intent = new Intent();
        intent.setClass(select, MySpaceIntegralRules.class);
        select.startActivity(intent);
    }
}
