/*
 * Moves the user on from the logged-in screen to MenberTypeActivity and picks the extras by the
 * breakPoint string in MySpaceLogined2. Ticket and hotel booking forward the booking data they
 * hold and finish this screen. My-center and net-flow send only the break point, and often-used
 * and hotel-detail add their saved input condition; these four leave this screen on the stack. A
 * null or unlisted breakPoint does nothing, because each test calls equals on the constant and not
 * on the field.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

class MySpaceLogined2BreakPointClickListener implements View.OnClickListener{
    MySpaceLogined2BreakPointClickListener(MySpaceLogined2 logined){
        this.logined = logined;
    }
    
    final MySpaceLogined2 logined;
    
    @Override public void onClick(View v){        
        if ("BREAK_POINT_TICKET_BOOKING".equals(logined.breakPoint)) {
            Intent intent = new Intent(logined, MenberTypeActivity.class);
            intent.putExtra("INTENT_KEY_FLIGHT", logined.flightOrder);
            intent.putExtra("INTENT_KEY_FLIGHTBACK", logined.flightBackOrder);
            intent.putExtra("FlightQueryCondition", logined.flightQuery);
            // Each branch also passes its break point on, so the next screen gets the same flow
            // name this one branched on.
            intent.putExtra("INTENT_KEY_BREAK_POINT",
                    "BREAK_POINT_TICKET_BOOKING");
            logined.startActivity(intent);
            logined.finish();
        } else if ("BREAK_POINT_HOTEL_BOOKING".equals(logined.breakPoint)) {
            Intent intent = new Intent(logined, MenberTypeActivity.class);
            intent.putExtra("hotelName", logined.hotelName);
            intent.putExtra("hotelid", logined.hotelId);
            intent.putExtra("cityid", logined.cityId);
            intent.putExtra("starLev", logined.starLevel);
            intent.putExtra("innerDate", logined.innerDate);
            intent.putExtra("leaveDate", logined.leaveDate);
            intent.putExtra("hotelAddress", logined.hotelAddress);
            intent.putExtra("hotelRoomType", logined.hotelRoomType);
            intent.putExtra("especiallyMark", logined.especiallyMark);
            // isAssure and isCardAssure are added only when assure is true. When it is false,
            // neither key is present and the receiver falls back to its own default.
            if(logined.assure){
                intent.putExtra("isAssure", logined.assure);
                intent.putExtra("isCardAssure", logined.cardAssure);
            }
            intent.putExtra("INTENT_KEY_BREAK_POINT",
                    "BREAK_POINT_HOTEL_BOOKING");
            logined.startActivity(intent);
            logined.finish();
        }else if("BREAK_POINT_MYCENTER_BOOKING".equals(logined.breakPoint)){
            Intent intent = new Intent(logined,MenberTypeActivity.class);
            intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
            // Unlike the two booking branches, this branch does not call finish, so back returns
            // to the logged-in screen.
            logined.startActivity(intent);
        }else if("BREAK_POINT_HOTEL_OFTEN_USED".equals(logined.breakPoint)){
            Intent intent = new Intent(logined,MenberTypeActivity.class);
            intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED");
            intent.putExtra("oftenInputCondition", logined.oftenInputCondition);
            logined.startActivity(intent);
            
        }else if("BREAK_POINT_HOTEL_DETAIL".equals(logined.breakPoint)){
            Intent intent = new Intent(logined,MenberTypeActivity.class);
            intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_DETAIL");
            intent.putExtra("hotelDetailInputCondition", logined.hotelDetailInput);
            logined.startActivity(intent);
            
        }else if("BREAK_POINT_NET_FLOW".equals(logined.breakPoint)){
            Intent intent = new Intent(logined,MenberTypeActivity.class);
            intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_NET_FLOW");
            logined.startActivity(intent);
        }
    }
}
