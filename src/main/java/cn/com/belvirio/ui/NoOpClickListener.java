/*
 * Ignores clicks; setting it on a view still makes the view clickable and consume the click.
 */
package cn.com.belvirio.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener
{
    final  PersonListAdapter owner;

    NoOpClickListener(PersonListAdapter senderRef) {
		owner = senderRef;
	}

	@Override
	public void onClick(View v)
    {
        
    }
}
