/*
 * Runs when a suggested name is picked. It looks that passenger up in the text view's passenger
 * store and copies the passenger's telephone into the add-linkman screen's static phone input.
 */
package cn.com.belvirio.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddLinkmanActivity;

/**
 * 文本建议项点击监听器
 * 处理文本建议列表项的点击事件，自动填充电话号码
 */
class TextSuggestItemClickListener implements AdapterView.OnItemClickListener {
    final CustomText textView;

    TextSuggestItemClickListener(CustomText textView) {
        this.textView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView listView = (ListView) parent;
        ArrayAdapter<String> adapter = (ArrayAdapter) parent.getAdapter();
        String passengerName = ((TextView) view).getText().toString();
        Passenger passenger = new Passenger();

        passenger = textView.passengerStore.findPassenger(passengerName);
        // A name with no match yields null and leaves the phone input unchanged. No exception
        // handling wraps the lookup here, unlike the passenger suggestion listener.
        if (passenger != null) {
            // 自动填充电话号码
            AddLinkmanActivity.phoneInput.setText(passenger.telephone);
        }
    }
}
