/*
 * Cancels the update check's prompt dialog on click, first tinting the cancel button's text to
 * color C1 through MainActivity's static context.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

/**
 * 提示框取消时监听器
 */
class DialogCancelClickListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final MainActivity.UpdateCheckTask host;

    /** 取消按钮引用 */
    private final Button cancelButton;

    /** 弹出框的引用 */
    private final Dialog cancelDialog;

    /** 构建 */
    DialogCancelClickListener(MainActivity.UpdateCheckTask host, Button cancelButton, Dialog cancelDialog)
    {
        this.host = host;
        this.cancelButton = cancelButton;
        this.cancelDialog = cancelDialog;
    }

    @Override
    public void onClick(View v)
    {
        cancelButton.setTextColor(MainActivity.context.getResources().getColor(R.color.C1));
        // cancel() also dismisses the dialog, so any dismiss listener attached to it still runs
        // after this click.
        cancelDialog.cancel();
    }
}
