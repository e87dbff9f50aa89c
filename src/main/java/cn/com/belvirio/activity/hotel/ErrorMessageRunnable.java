/*
 * UI-thread runnable that builds an order-failure message around the given reason and the
 * alternate service number, stores it on the booking screen and shows it in a dialog whose button
 * finishes that screen.
 */
package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.ui.DialogUtils;

class ErrorMessageRunnable implements Runnable {
    final ResultCallbackListener owner;
    private final String message;

    ErrorMessageRunnable(ResultCallbackListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.owner.hotelBooking.unusedText = "抱歉，由于"+message+"您的订单提交失败！" +
                "请返回重新选择房型，给您带来的不便敬请谅解！如需更多帮助请您致电" + AppConstants.SERVICE_NUMBER_ALT;
        DialogUtils.showUpdateDialog(owner.owner.hotelBooking, "提示", owner.owner.hotelBooking.unusedText, new ErrorDialogListener(this));
    }
}
