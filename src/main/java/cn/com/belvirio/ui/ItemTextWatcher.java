/*
 * Copies every non-empty edit into the name of the person at a fixed index in the adapter's list.
 * Clearing the field leaves the stored name unchanged. An index at or past the list size is
 * skipped, so a shrunk list does not throw.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextWatcher;


class ItemTextWatcher implements TextWatcher
{
    final  PersonListAdapter owner;

    ItemTextWatcher(PersonListAdapter senderRef, int i) {
		owner = senderRef;
        index = i;
	}

	private final int index;
	@Override
	public void afterTextChanged(Editable s)
	{
		if(!s.toString().isEmpty()) {
        	if(index<owner.persons.size()) {
        		owner.persons.get(index).name = s.toString();
        	}
        }
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		 
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		
	}

}
