/*
 * Cancels the given dialog on click after tinting the given button's text to color C1.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

/**
 * Holds only the button and the dialog, so it needs no activity reference to be attached.
 */
class ButtonDialogCancelListener implements View.OnClickListener
{
    /** 按钮的引用 */
    private final Button storeButton;

    /** 对话框的引用 */
    private final Dialog cancelDialog;

    /** 构建 */
    ButtonDialogCancelListener(Button storeButton, Dialog cancelDialog)
    {
        this.storeButton = storeButton;
        this.cancelDialog = cancelDialog;
    }

    @Override
    public void onClick(View v)
    {
        storeButton.setTextColor(BaseActivity.context.getResources().getColor(R.color.C1));
        cancelDialog.cancel();
    }
}
