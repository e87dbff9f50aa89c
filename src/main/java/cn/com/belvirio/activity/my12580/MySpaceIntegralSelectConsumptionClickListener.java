/*
 * Opens the member's points-consumption list, MyIntegralConsumptionDetaiList, and passes memberNo
 * under the "INTENT_KEY_MEMBERNO" extra.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

class MySpaceIntegralSelectConsumptionClickListener implements View.OnClickListener{
    MySpaceIntegralSelectConsumptionClickListener(MySpaceIntegralSelect select){
        this.select = select;
    }
    
    final MySpaceIntegralSelect select;
    
    @Override public void onClick(View v){
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_MEMBERNO", select.memberNo);
        // setClass after putExtra is fine, because the intent is started only once both are set.
        intent.setClass(select, MyIntegralConsumptionDetaiList.class);
        select.startActivity(intent);
    }
}
