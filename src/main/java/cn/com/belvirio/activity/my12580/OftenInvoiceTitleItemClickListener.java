/*
 * Deletes the invoice title at the tapped position by its invoiceId. position indexes titles
 * directly, so titles and the list's rows must stay in the same order.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.widget.AdapterView;


class OftenInvoiceTitleItemClickListener implements AdapterView.OnItemClickListener{
    OftenInvoiceTitleItemClickListener(OftenInvoiceTitle title){
        this.title = title;
    }
    
    final OftenInvoiceTitle title;

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        title.deleteTitle(title.titles.get(position).invoiceId);
    }
}
