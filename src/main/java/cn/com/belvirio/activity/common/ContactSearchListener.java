package cn.com.belvirio.activity.common;

import android.text.TextUtils;

import cn.com.belvirio.ui.ContactsCustomSearchView;

/**
 * Shows the contacts that match the typed text; empty text shows the indexed list again.
 */
class ContactSearchListener implements ContactsCustomSearchView.TextChangedListener {
	final PhonePopularizeActivity activity;

	ContactSearchListener(PhonePopularizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(String key) {
		PhonePopularizeActivity.contactAdapter.contacts = TextUtils.isEmpty(key) ? activity.matchedContacts
				: activity.searchContacts(key);
		PhonePopularizeActivity.contactAdapter.notifyDataSetChanged();
	}
}
