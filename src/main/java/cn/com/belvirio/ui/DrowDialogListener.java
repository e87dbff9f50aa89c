/*
 * Handles a pick in the drop view's choice dialog. It writes the chosen string into the content
 * view, and when an index listener is registered it also reports the index and dismisses the
 * dialog.
 */
package cn.com.belvirio.ui;

import android.content.DialogInterface;

class DrowDialogListener implements DialogInterface.OnClickListener
{

	final CustomDrowView owner;

	DrowDialogListener(CustomDrowView senderRef,String[] array) {
		owner = senderRef;
		items = array;
	}
	private final String[] items;
	@Override
	public void onClick(DialogInterface dialog, int which)
              {
                  // items must be the array the dialog shows, so that which selects the matching
                  // text.
                  owner.contentView.setText(items[which]);
                  if( owner.indexListener!=null){
                	  owner.indexListener.onIndexSelected(which);
                	  dialog.dismiss();
                  }
              }
}
