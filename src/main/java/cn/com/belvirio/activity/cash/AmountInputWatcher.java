/*
 * Normalises the amount typed into a text field as the user types. afterTextChanged first trims a
 * leading zero. It then compares the whole-number value with the activity's cashValue, with its
 * fraction removed by StringUtils. If the typed value is higher, the text is replaced by that
 * maximum.
 */
package cn.com.belvirio.activity.cash;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.belvirio.utils.StringUtils;

// Strips leading zeros and caps the entered amount at the allowed maximum.
class AmountInputWatcher implements TextWatcher {

    final GetCashActivity activity;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String maxAmount;
        if (s.length() <= 0)
        {
            return;
        }
        // Editing s here fires afterTextChanged again, so "000" loses one zero per call until only
        // "0" is left. "05" loses its leading zero. "0" alone matches neither pattern and stays as
        // it is.
        if (s.toString().charAt(0) == '0')
            if (s.toString().matches("00+"))
                s.delete(1, 2);
            else
            if (s.toString().matches("0[1-9]+"))
                s.delete(0, 1);
        maxAmount = StringUtils.removeFraction(activity.cashValue);
        // Text that is not an integer, such as "12.5", makes Integer.valueOf throw; the exception
        // is only logged and the text is left as typed. Example: with a maximum of "500", typing
        // "650" turns the field into "500".
        try
        {
            if (Integer.valueOf(s.toString()).intValue() > Integer.valueOf(maxAmount).intValue())
            {
                s.clear();
                s.append(maxAmount);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    AmountInputWatcher(GetCashActivity activity) {
        this.activity = activity;
    }
}
