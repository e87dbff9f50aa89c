/*
 * Mirrors the invoice-needed checkbox in the invoice screen. When it is checked, the label is set
 * and the detail layout is shown; when it is cleared, the other label is set and the layout is
 * removed with GONE.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class InvoiceNeededChangeListener implements OnCheckedChangeListener {
	
	final InvoiceActivity activity;
	
	InvoiceNeededChangeListener(InvoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			activity.invoiceView.setText("需要");
			activity.detailLayout.setVisibility(View.VISIBLE);
		}else{
			activity.invoiceView.setText("不需要");
			activity.detailLayout.setVisibility(View.GONE);
		}
	}

}
