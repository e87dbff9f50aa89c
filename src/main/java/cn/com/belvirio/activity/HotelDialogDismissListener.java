/*
 * Dismisses the cancellation task's result dialog when the attached view is clicked.
 */
package cn.com.belvirio.activity;

import android.view.View;

/**
 * 酒店弹出框消失监听器
 */
class HotelDialogDismissListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final UnloginHotelDetail.CancelOrderTask owner;

    /** 构造 */
    HotelDialogDismissListener(UnloginHotelDetail.CancelOrderTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // resultDialog must already be set on the task when this click arrives.
        owner.resultDialog.dismiss();
    }
}
