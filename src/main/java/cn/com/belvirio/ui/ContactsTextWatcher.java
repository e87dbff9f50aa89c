/*
 * After every edit, passes the trimmed search text to the owner's text-changed listener, if one is
 * set. It then toggles visibility: non-empty text shows the delete button and hides the activity's
 * side bar, and empty text reverses both.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.com.belvirio.activity.common.PhonePopularizeActivity;

class ContactsTextWatcher implements TextWatcher {
	final ContactsCustomSearchView owner;

	ContactsTextWatcher(ContactsCustomSearchView senderRef) {
		owner = senderRef;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (owner.textChangedListener!=null) {
			// The listener receives trimmed text, but the check below uses the raw text. A field
			// holding " " therefore sends "" yet still shows the delete button.
			owner.textChangedListener.onTextChanged(owner.searchEdit.getText().toString().trim());
			
		}
		if (!TextUtils.isEmpty(owner.searchEdit.getText())) {
			owner.deleteButton.setVisibility(View.VISIBLE);
			// sideBar is a static field of the activity; it must already be assigned or this line
			// throws a NullPointerException.
			PhonePopularizeActivity.sideBar.setVisibility(View.GONE);
		} else {
			owner.deleteButton.setVisibility(View.GONE);
			PhonePopularizeActivity.sideBar.setVisibility(View.VISIBLE);
		}
	}
}
