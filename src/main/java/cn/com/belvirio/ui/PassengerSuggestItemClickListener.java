/*
 * Runs when a name is picked from the passenger suggestion list. It looks the passenger up by the
 * row's displayed text. Only when the credential type equals one specific code does it copy the
 * credential number into the add-passenger screen's static ID field.
 */
package cn.com.belvirio.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.fight.AddPassengerInfoActivity;
import cn.com.belvirio.utils.LogUtils;

/**
 * 乘客建议项点击监听器
 * 处理乘客建议列表项的点击事件，自动填充证件号码
 */
class PassengerSuggestItemClickListener implements AdapterView.OnItemClickListener {
    final CustomPassengerEText passengerEditText;

    PassengerSuggestItemClickListener(CustomPassengerEText passengerEditText) {
        this.passengerEditText = passengerEditText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView listView = (ListView) parent;
        ArrayAdapter<String> adapter = (ArrayAdapter) parent.getAdapter();
        // The clicked row is cast to TextView, so each suggestion row must be a plain text view
        // for this to work.
        String passengerName = ((TextView) view).getText().toString();
        Passenger passenger = new Passenger();
        // Exceptions from the lookup, the type check or the field update are caught and only
        // logged under the view's tag, so a failed suggestion leaves the ID field as it was.
        try {
            passenger = passengerEditText.helper.findPassenger(passengerName);
            if (passenger != null
                    && passenger.credentialType.equals("0002100001")) {
                // 证件类型为 0002100001 时自动填充证件号码
                AddPassengerInfoActivity.idNumberEdit.setText(passenger.credentialNo);
            }
        } catch (Exception e) {
            LogUtils.log(CustomPassengerEText.TAG, new Object[]{"联想输入异常"});
        }
    }
}
