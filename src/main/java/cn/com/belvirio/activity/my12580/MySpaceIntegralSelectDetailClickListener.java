/*
 * Matches the consumption listener and uses the same "INTENT_KEY_MEMBERNO" extra for memberNo, but
 * opens the source-detail list, MyIntegralSourceDetailList, instead.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

class MySpaceIntegralSelectDetailClickListener implements View.OnClickListener{
    MySpaceIntegralSelectDetailClickListener(MySpaceIntegralSelect select){
        this.select = select;
    }
    
    final MySpaceIntegralSelect select;
    
    @Override public void onClick(View v){
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_MEMBERNO", select.memberNo);
        intent.setClass(select, MyIntegralSourceDetailList.class);
        select.startActivity(intent);
    }
}
