/*
 * Clears the owning contacts search view's text field and hides its delete button when clicked.
 */
package cn.com.belvirio.ui;

import android.view.View;

class ContactsClearClickListener implements View.OnClickListener
{
    final  ContactsCustomSearchView owner;

   ContactsClearClickListener(ContactsCustomSearchView senderRef) {
		owner = senderRef;
	}

	@Override
	public void onClick(View v)
    {
		owner.searchEdit.setText("");
		owner.deleteButton.setVisibility(View.GONE);        
    }
}
