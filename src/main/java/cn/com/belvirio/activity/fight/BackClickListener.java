package cn.com.belvirio.activity.fight;

import android.view.View;

/**
 * Closes the card choice screen without a result.
 */
class BackClickListener implements View.OnClickListener {
    final ChooseXinYongCardActivity activity;

    BackClickListener(ChooseXinYongCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
