/*
 * Handles a pick in the cascade view's first-level dialog. It shows the chosen province and, when
 * an index listener is set, reports the index and dismisses the dialog. It then stores the
 * province label. For provinces with a city level, it also stores the index, loads the second
 * level, opens the city dialog and clears any third-level dialog.
 */
package cn.com.belvirio.ui;

import android.content.DialogInterface;

import cn.com.belvirio.activity.common.model.IndexLabel;

class CascadeProvinceDialogListener implements DialogInterface.OnClickListener
{

	final CustomCascadeView owner;

	CascadeProvinceDialogListener(CustomCascadeView senderRef,String[] array) {
		owner = senderRef;
		items = array;
	}

	private final String[] items;
	@Override
	public void onClick(DialogInterface dialog, int which)
              {
                  owner.contentEdit.setText(items[which]);
                  if(owner.indexListener!=null){
                	  owner.indexListener.onIndexSelected(which);
                	  dialog.dismiss();
                  }
                  // which must line up with level1Items, as it does with items.
                  IndexLabel item = owner.level1Items.get(which);
                  owner.provinceValue = item.label;
                  // these regions have no city level
                  if(!owner.provinceValue.equals("台湾省") && !owner.provinceValue.equals("香港特别行政区") && !owner.provinceValue.equals("澳门特别行政区"))
                  {
                      // For the three excluded regions, streetValue, secondDialog and thirdDialog
                      // keep whatever an earlier pick left in them.
                      owner.streetValue = item.index + "";
                    
                      owner.loadLevel2(item.index);
                      owner.secondDialog = owner.buildSecondDialog( "选择市", owner.level2Names);
                      owner.secondDialog.show();
                      owner.thirdDialog = null;
                  } 
              }

}
