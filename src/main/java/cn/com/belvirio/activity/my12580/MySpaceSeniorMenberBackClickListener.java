/*
 * Handles back on the senior-member screen by its breakPoint. Each listed break point finishes the
 * screen, and ticket booking first sets RESULT_OK with comeFromFlightList false for the caller.
 * Any other value, null and net-flow included, leaves the screen open.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class MySpaceSeniorMenberBackClickListener implements View.OnClickListener{
    MySpaceSeniorMenberBackClickListener(MySpaceSeniorMenber menber){
        this.menber = menber;
    }
    
    final MySpaceSeniorMenber menber;
    
    @Override public void onClick(View v){
        if ("BREAK_POINT_TICKET_BOOKING".equals(menber.breakPoint)) {
            Intent intent = new Intent();
            intent.putExtra("comeFromFlightList", false);
            menber.setResult(Activity.RESULT_OK, intent);
            menber.finish();
        }else if ("BREAK_POINT_HOTEL_BOOKING".equals(menber.breakPoint)) {
            menber.finish();
        }else if("BREAK_POINT_MYCENTER_BOOKING".equals(menber.breakPoint)){
            menber.finish();
        }else if("BREAK_POINT_HOTEL_OFTEN_USED".equals(menber.breakPoint)){
            menber.finish();
            
        }else if("BREAK_POINT_HOTEL_DETAIL".equals(menber.breakPoint)){
            menber.finish();
            
        }
    }
}
