/*
 * Keeps the adapter's selected list in step with one row's check box and refreshes the delete
 * button's count label after every change.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.widget.CompoundButton;

import cn.com.belvirio.activity.hotel.model.PriceItem;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ContactsManageAdapter adapter;
    private final int position;

    ContactCheckListener(ContactsManageAdapter adapter, final int position) {
	    this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The row is looked up by the position captured when its view was built.
        final PriceItem bean = this.adapter.items.get(this.position);
        if (isChecked == true) {
            // Membership is tested by code, so checking an already-selected item again does not
            // add a second copy.
            if (!this.adapter.isSelected(bean)) {
            	this.adapter.selectedItems.add(bean);
            }
            this.adapter.deleteButton.setText("删除(" + this.adapter.selectedItems.size() + ")");
        } else {
            this.adapter.deselectItem(bean);
            if (this.adapter.selectedItems.size() == 0) {
            	// When the last selection is cleared the delete popup is closed; the label below
            	// still updates to zero.
            	this.adapter.popupWindow.dismiss();
            }
            this.adapter.deleteButton.setText("删除(" + this.adapter.selectedItems.size() + ")");
        }
    }
}
