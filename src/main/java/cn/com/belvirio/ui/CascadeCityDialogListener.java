/*
 * Handles a pick in the cascade view's second-level dialog. It shows the chosen name and stores
 * that entry's label and index as the city. It then loads the third level for that index and opens
 * a new third-level dialog built from the freshly loaded names.
 */
package cn.com.belvirio.ui;

import android.content.DialogInterface;

import cn.com.belvirio.activity.common.model.IndexLabel;

class CascadeCityDialogListener implements DialogInterface.OnClickListener
{
	final CustomCascadeView owner;

	CascadeCityDialogListener(CustomCascadeView senderRef,String[] array) {
		owner = senderRef;
		items = array;
	}
	private final String[] items;
	 @Override
	 public void onClick(DialogInterface dialog, int which)
                 {
                     owner.contentEdit.setText(items[which]);
                     // The dialog is dismissed here only when an index listener is registered.
                     if( owner.indexListener!=null){
                   	  dialog.dismiss();
                     }
                     // which indexes both items and level2Items, so the two must have the same
                     // order and length.
                     IndexLabel item = owner.level2Items.get(which);
                     owner.cityValue = item.label;
                     owner.villageValue = item.index + "";
                     owner.loadLevel3(item.index);
                     owner.thirdDialog = owner.buildThirdDialog( "选择区", owner.level3Names);
                     owner.thirdDialog.show();
                 }
}
