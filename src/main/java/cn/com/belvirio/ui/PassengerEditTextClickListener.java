/*
 * On each click, calls the passenger field's createNameTipPopup with the view's stored context.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 乘客编辑框点击监听器
 * 处理乘客编辑框的点击事件，显示提示弹窗
 */
class PassengerEditTextClickListener implements View.OnClickListener {
    final CustomPassengerEText passengerEditText;

    PassengerEditTextClickListener(CustomPassengerEText passengerEditText) {
        this.passengerEditText = passengerEditText;
    }

    @Override
    public void onClick(View view) {
        // 显示乘客姓名提示弹窗
        passengerEditText.createNameTipPopup(passengerEditText.context);
    }
}
