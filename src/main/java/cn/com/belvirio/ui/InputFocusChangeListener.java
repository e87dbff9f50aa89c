/*
 * When the adapter's name field loses focus and a listener is set, reports the field's trimmed
 * text as the new value.
 */
package cn.com.belvirio.ui;

import android.view.View;

class InputFocusChangeListener implements View.OnFocusChangeListener
{
    final  PersonListAdapter owner;

    InputFocusChangeListener(PersonListAdapter senderRef) {
		owner = senderRef;
	}

	@Override
	public void onFocusChange(View v, boolean g)
    {
        // The text is read through the adapter's holder field, not through v.
        if(!g && owner.listener!=null)
        owner.listener.onValueChanged(owner.holder.nameEdit.getText().toString().trim());
    }
}
