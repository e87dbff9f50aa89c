/*
 * Watches the phone field of ExtractOrRechargeTrafficActivity. Once the text is exactly 11
 * characters long, it stores the text as memberPhone, starts a ProductListTask and hides the tip
 * text.
 */
package cn.com.belvirio.activity.cash;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneNumberWatcher implements TextWatcher {

    final ExtractOrRechargeTrafficActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This fires on every edit that leaves 11 characters, so deleting a digit and typing it
        // again starts another ProductListTask.
        if (s.length() == 11)
        {
            activity.memberPhone = activity.telInput.getText().toString();
            activity.new ProductListTask().execute(new Void[0]);
            activity.tipText.setVisibility(View.GONE);
        }
    }

    PhoneNumberWatcher(ExtractOrRechargeTrafficActivity activity) {
        this.activity = activity;
    }
}
