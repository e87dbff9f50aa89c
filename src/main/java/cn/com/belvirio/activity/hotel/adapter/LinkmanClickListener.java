/*
 * Handles a tap on a contact row's select area. A contact whose telephone is null or empty opens
 * AddLinkmanActivity with request code 1, passing the contact and the adapter's whole list so the
 * contact can be completed. A contact with a phone is returned in the result Intent with
 * RESULT_OK, and the activity finishes.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddLinkmanActivity;

class LinkmanClickListener implements View.OnClickListener {

    final LinkmanAdapter adapter;
    private final Passenger linkman;

    LinkmanClickListener(LinkmanAdapter adapter, Passenger linkman) {
        this.adapter = adapter;
        this.linkman = linkman;
    }

    @Override
    public void onClick(View view) {
        if(TextUtils.isEmpty(linkman.telephone)){
            Intent intent = new Intent(adapter.activity, AddLinkmanActivity.class);
            intent.putExtra("INTENT_KEY_LINKMAN", linkman);
            intent.putExtra("INTENT_KEY_LINKMANLIST", adapter.linkmen);
            adapter.activity
                    .startActivityForResult(intent, 1);
        }else{
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_LINKMAN", linkman);
            adapter.activity.setResult(Activity.RESULT_OK, intent);
            adapter.activity.finish();
        }

    }

}
