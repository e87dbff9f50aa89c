/*
 * Starts a new CancelTask on each click, so each tap runs its own task; nothing here blocks a
 * second tap while one is running.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class MySpaceTicketItemInfoLoadClickListener implements View.OnClickListener{
    MySpaceTicketItemInfoLoadClickListener(MySpaceTicketItemInfo info){
        this.info = info;
    }
    
    final MySpaceTicketItemInfo info;

    @Override public void onClick(View v){
        info.new CancelTask().execute();
    }
}
