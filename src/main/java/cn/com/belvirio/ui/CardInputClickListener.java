/*
 * Click handler that forwards every click on its view to the given CardInputView's
 * openEndTimePicker.
 */
package cn.com.belvirio.ui;

import android.view.View;

class CardInputClickListener implements View.OnClickListener {

    final CardInputView cardView;

    // 构造函数传进cardView对象
    CardInputClickListener(CardInputView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        cardView.openEndTimePicker();
    }

}
