/*
 * Goes back by starting a new MySpaceTicket list with no flags and finishing this detail screen,
 * instead of only finishing to uncover an earlier list.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

class MySpaceTicketItemInfoBackClickListener implements View.OnClickListener{
    MySpaceTicketItemInfoBackClickListener(MySpaceTicketItemInfo info){
        this.info = info;
    }
    
    final MySpaceTicketItemInfo info;
    
    @Override public void onClick(View v){
        Intent intent = new Intent();
        intent.setClass(info, MySpaceTicket.class);
        info.startActivity(intent);
        info.finish();
    }
}
