/*
 * Shows the delete button only while the search field has focus and holds text, and always hides
 * it on losing focus. Gaining focus with an empty field leaves the button as it was.
 */
package cn.com.belvirio.ui;

import android.text.TextUtils;
import android.view.View;

class ContactsFocusChangeListener implements View.OnFocusChangeListener
{
    final  ContactsCustomSearchView owner;

    ContactsFocusChangeListener(ContactsCustomSearchView senderRef) {
		owner = senderRef;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
    {

        if (!hasFocus) {

        	owner.deleteButton.setVisibility(View.GONE);
		} else {

			if (!TextUtils.isEmpty(owner.searchEdit.getText())) {

				owner.deleteButton.setVisibility(View.VISIBLE);

			}
		}
    }
}
