/*
 * Reports the stored row position to the list's item click listener; that listener must be set,
 * since it is called without a null check.
 */
package cn.com.belvirio.ui;

import android.view.View;

class MainListItemClickListener implements View.OnClickListener
{
    final  CoustomMainListView owner;

    MainListItemClickListener(CoustomMainListView senderRef, int index) {
		owner = senderRef;
		position = index;
	}

	private final int position;
    @Override
    public void onClick(View v)
    {
        owner.itemClickListener.onItemClick(position);
       
    }
}
