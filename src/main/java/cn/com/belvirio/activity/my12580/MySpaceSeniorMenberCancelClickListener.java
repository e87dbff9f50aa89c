/*
 * On cancel, returns RESULT_OK with comeFromFlightList set to false and finishes, whatever the
 * break point. The back listener sends the same result only for ticket booking.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class MySpaceSeniorMenberCancelClickListener implements View.OnClickListener{
    MySpaceSeniorMenberCancelClickListener(MySpaceSeniorMenber menber){
        this.menber = menber;
    }
    
    final MySpaceSeniorMenber menber;
    
    @Override public void onClick(View v){
        Intent intent = new Intent();
        intent.putExtra("comeFromFlightList", false);
        menber.setResult(Activity.RESULT_OK, intent);
        menber.finish();
    }
}
