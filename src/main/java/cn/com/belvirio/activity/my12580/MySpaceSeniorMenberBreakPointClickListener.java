/*
 * Moves the user from the senior-member screen to MenberTypeActivity and picks the extras by
 * MySpaceSeniorMenber's breakPoint. It mirrors the logged-in screen's listener but has no net-flow
 * branch. Ticket and hotel booking forward their booking data and finish this screen, while
 * my-center, often-used and hotel-detail leave it open. Any other breakPoint, null included, fails
 * every equals test and does nothing.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

class MySpaceSeniorMenberBreakPointClickListener implements View.OnClickListener{
    MySpaceSeniorMenberBreakPointClickListener(MySpaceSeniorMenber menber){
        this.menber = menber;
    }
    
    final MySpaceSeniorMenber menber;
    
    @Override public void onClick(View v){
        if ("BREAK_POINT_TICKET_BOOKING".equals(menber.breakPoint)) {
            Intent intent = new Intent(menber, MenberTypeActivity.class);
            intent.putExtra("INTENT_KEY_FLIGHT", menber.flightOrder);
            intent.putExtra("INTENT_KEY_FLIGHTBACK", menber.flightBackOrder);
            intent.putExtra("FlightQueryCondition", menber.flightQuery);
            intent.putExtra("INTENT_KEY_BREAK_POINT",
                    "BREAK_POINT_TICKET_BOOKING");
            menber.startActivity(intent);
            menber.finish();
        } else if ("BREAK_POINT_HOTEL_BOOKING".equals(menber.breakPoint)) {
            Intent intent = new Intent(menber, MenberTypeActivity.class);
            intent.putExtra("hotelName", menber.hotelName);
            intent.putExtra("hotelid", menber.hotelId);
            intent.putExtra("cityid", menber.cityId);
            intent.putExtra("starLev", menber.starLevel);
            intent.putExtra("innerDate", menber.innerDate);
            intent.putExtra("leaveDate", menber.leaveDate);
            intent.putExtra("hotelAddress", menber.hotelAddress);
            intent.putExtra("hotelRoomType", menber.hotelRoomType);
            intent.putExtra("especiallyMark", menber.especiallyMark);
            // The assurance flags are put only when assure is true. When it is false, the receiver
            // finds neither key and uses its own default.
            if(menber.assure){
                intent.putExtra("isAssure", menber.assure);
                intent.putExtra("isCardAssure", menber.cardAssure);
            }
            intent.putExtra("INTENT_KEY_BREAK_POINT",
                    "BREAK_POINT_HOTEL_BOOKING");
            menber.startActivity(intent);
            menber.finish();
        }else if("BREAK_POINT_MYCENTER_BOOKING".equals(menber.breakPoint)){
            // From here on, no branch calls finish, so back returns to the senior-member screen.
            Intent intent = new Intent(menber,MenberTypeActivity.class);
            intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
            menber.startActivity(intent);
        }else if("BREAK_POINT_HOTEL_OFTEN_USED".equals(menber.breakPoint)){
            Intent intent = new Intent(menber,MenberTypeActivity.class);
            intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_OFTEN_USED");
            intent.putExtra("oftenInputCondition", menber.oftenInputCondition);
            menber.startActivity(intent);
            
        }else if("BREAK_POINT_HOTEL_DETAIL".equals(menber.breakPoint)){
            Intent intent = new Intent(menber,MenberTypeActivity.class);
            intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_DETAIL");
            intent.putExtra("hotelDetailInputCondition", menber.hotelDetailInput);
            menber.startActivity(intent);
            
        }
    }
}
