/*
 * Finishes the MySpaceTicket activity on click, so the screen below it on the back stack shows
 * again.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class MySpaceTicketCloseListener implements View.OnClickListener{
    MySpaceTicketCloseListener(MySpaceTicket ticket){
        this.ticket = ticket;
    }
    
    final MySpaceTicket ticket;
    
    @Override public void onClick(View v){
        ticket.finish();
    }
}
