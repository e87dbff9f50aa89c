/*
 * Handler that shows or hides PayBankInfo's footer on the looper of the thread that created it. It
 * acts only on what == 1, which PayBankInfoResizeListener sends after each layout resize.
 */
package com.zenbevio.secure.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PayBankInfoMessageHandler extends Handler {

    final PayBankInfo info;

    PayBankInfoMessageHandler(PayBankInfo info) {
        this.info = info;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // arg1 is 1 when the layout did not shrink (keyboard hidden)
                if (msg.arg1 == 1) {
                    this.info.footerLayout.setVisibility(View.VISIBLE);
                } else {
                    this.info.footerLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
        // Every message, including unhandled what values, is still passed on to the base Handler.
        super.handleMessage(msg);
    }
}
