/*
 * Handles a pick in the cascade view's third-level dialog. It writes the province, city and chosen
 * district into the field as one string and stores the district label and index. It also drops the
 * reference to the second-level dialog.
 */
package cn.com.belvirio.ui;

import android.content.DialogInterface;

import cn.com.belvirio.activity.common.model.IndexLabel;

class CascadeDistrictDialogListener implements DialogInterface.OnClickListener
    {
	
		final CustomCascadeView owner;

		CascadeDistrictDialogListener(CustomCascadeView senderRef,String[] array) {
			owner = senderRef;
			items = array;
		}

		private final String[] items;
		@Override
		public void onClick(DialogInterface dialog, int which)
        {
            // provinceValue and cityValue come from the earlier dialog picks; Java string
            // concatenation turns a null one into the text "null".
            owner.contentEdit.setText(owner.provinceValue + owner.cityValue + items[which]);
            if(owner.indexListener!=null){
          	  dialog.dismiss();
            }
            IndexLabel item = owner.level3Items.get(which);
            owner.districtValue = item.label;
            owner.regionValue = item.index + "";
            owner.secondDialog = null;
        }
    }
