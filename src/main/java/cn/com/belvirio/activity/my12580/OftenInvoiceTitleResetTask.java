/*
 * When the timer fires, sets OftenInvoiceTitle's shared static confirmDelete flag back to false,
 * on the timer's own thread.
 */
package cn.com.belvirio.activity.my12580;

import java.util.TimerTask;

class OftenInvoiceTitleResetTask extends TimerTask{
    OftenInvoiceTitleResetTask(OftenInvoiceTitle title){
        this.title = title;
    }
    
    final OftenInvoiceTitle title;
    
    @Override public void run(){
        OftenInvoiceTitle.confirmDelete = false;
    }
    
}
