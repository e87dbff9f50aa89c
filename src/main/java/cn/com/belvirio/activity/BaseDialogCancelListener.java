/*
 * Cancels a dialog when its button is clicked, first setting that button's text to color C1 using
 * the resources of the shared BaseActivity context.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

/**
 * 基本的对话框取消点击监听。
 */
class BaseDialogCancelListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final BaseActivity activity;

    /** 按钮 */
    private final Button button;

    /** 对话框 */
    private final Dialog dialog;

    /** 构建 */
    BaseDialogCancelListener(BaseActivity activity, Button button, Dialog dialog)
    {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        button.setTextColor(BaseActivity.context.getResources().getColor(R.color.C1));
        // cancel() also dismisses the dialog, so any dismiss listener on it runs as well.
        dialog.cancel();
    }
}
