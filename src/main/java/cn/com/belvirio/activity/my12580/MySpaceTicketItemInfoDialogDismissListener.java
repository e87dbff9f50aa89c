/*
 * Closes the loading dialog held by the given CancelTask on click. Nothing here cancels the task,
 * so it keeps running.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class MySpaceTicketItemInfoDialogDismissListener implements View.OnClickListener{
    MySpaceTicketItemInfoDialogDismissListener(MySpaceTicketItemInfo.CancelTask dialog){
        this.dialog = dialog;
    }
    
    final MySpaceTicketItemInfo.CancelTask dialog;

    @Override public void onClick(View v){
        dialog.loadingDialog.dismiss();
    }
}
