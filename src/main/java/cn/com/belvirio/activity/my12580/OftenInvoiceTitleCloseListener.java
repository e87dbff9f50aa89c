/*
 * Finishes the OftenInvoiceTitle activity on click, so the screen below it on the back stack shows
 * again.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class OftenInvoiceTitleCloseListener implements View.OnClickListener{
    OftenInvoiceTitleCloseListener(OftenInvoiceTitle title){
        this.title = title;
    }
    
    final OftenInvoiceTitle title;

    @Override public void onClick(View v){
        title.finish();
    }
}
