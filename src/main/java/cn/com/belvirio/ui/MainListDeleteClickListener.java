/*
 * Handles a row's delete button. When the list has a delete listener, it shows a confirm dialog
 * whose button reports this row's position. Without a listener the click does nothing.
 */
package cn.com.belvirio.ui;

import android.view.View;

class MainListDeleteClickListener implements View.OnClickListener
{
    final  CoustomMainListView owner;

    MainListDeleteClickListener(CoustomMainListView senderRef, int index) {
		owner = senderRef;
		position = index;
	}

	private final int position;
    @Override
    public void onClick(View v)
    {
    	if(owner.deleteListener!=null){
    		DialogUtils.showInputDialogNoCancel(owner.context, "请确认", "是否确认删除", new DeleteConfirmClickListener(this, position));
    	}
    }
}
