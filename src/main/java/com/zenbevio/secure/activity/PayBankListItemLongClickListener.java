/*
 * Long press on a bound card. It reads the agreement number from the row's agreement_no view,
 * highlights that row and offers the remove-card dialog for that number. If the number is empty,
 * it clears the highlight again and shows a toast saying the agreement for unbinding is empty.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.util.StringUtils;

class PayBankListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PayBankList list;

    PayBankListItemLongClickListener(PayBankList list) {
        this.list = list;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        TextView agreement = (TextView) view.findViewById(R.id.agreement_no);
        String no = agreement.getText().toString();
        // The position is stored on the activity as well as the adapter, so it is still known
        // after the dialog opens.
        this.list.selectedPosition = position;
        this.list.cardAdapter.setSelectedPosition(this.list.selectedPosition);
        if (!StringUtils.isEmpty(no)) {
            Dialog dialog = this.list.createRemoveCardDialog(this.list, this.list.inflater, no);
            dialog.show();
        } else {
            this.list.cardAdapter.setSelectedPosition(-1);
            Toast.makeText(this.list, "解绑银行卡签约为空", Toast.LENGTH_LONG).show();
        }
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
