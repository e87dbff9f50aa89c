/*
 * Opens MyIntegralforCalls on click. It passes the select screen's integralInfo, as it stands at
 * click time, under the "memberPoint" extra, and keeps the select screen running beneath.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

class MySpaceIntegralSelectCallsClickListener implements View.OnClickListener{
    MySpaceIntegralSelectCallsClickListener(MySpaceIntegralSelect select){
        this.select = select;
    }
    
    final MySpaceIntegralSelect select;
    
    @Override public void onClick(View v){
        Intent intent = new Intent(select, MyIntegralforCalls.class);
        intent.putExtra("memberPoint",select.integralInfo);
        select.startActivity(intent);
    }
}
