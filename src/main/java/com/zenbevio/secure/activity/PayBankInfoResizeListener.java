/*
 * Turns layout resize callbacks into what=1 messages for PayBankInfo's handler. arg1 is 2 when the
 * new height is smaller, which hides the footer, and 1 otherwise, which shows it.
 */
package com.zenbevio.secure.activity;

import android.os.Message;

import com.zenbevio.secure.widget.ResizeLayout;

class PayBankInfoResizeListener implements ResizeLayout.OnResizeListener {
    final PayBankInfo info;

    PayBankInfoResizeListener(PayBankInfo info) {
        this.info = info;
    }

    @Override
    public void OnResize(int w, int h, int oldw, int oldh) {
        int change = h < oldh ? 2 : 1;
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = change;
        this.info.handler.sendMessage(msg);
    }
}
