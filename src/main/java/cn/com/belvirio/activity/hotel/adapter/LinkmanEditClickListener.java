/*
 * Opens AddLinkmanActivity in edit mode for one contact, with an Intent carrying the marker extra
 * "edit", the contact, and the adapter's full list under INTENT_KEY_CUSTOMMANLIST.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddLinkmanActivity;

class LinkmanEditClickListener implements View.OnClickListener {

    final LinkmanAdapter adapter;
    private final Passenger linkman;

    LinkmanEditClickListener(LinkmanAdapter adapter, Passenger linkman) {
        this.adapter = adapter;
        this.linkman = linkman;
    }

    @Override
    public void onClick(View view) {
       
            Intent intent = new Intent(adapter.activity, AddLinkmanActivity.class);
            intent.putExtra("edit", "edit");
            intent.putExtra("INTENT_KEY_LINKMAN", linkman);
            intent.putExtra("INTENT_KEY_CUSTOMMANLIST", adapter.linkmen);
            // Request code 120 differs from the add flow's 1, so the result that comes back
            // through onActivityResult can be told apart from an add result.
            adapter.activity
                    .startActivityForResult(intent, 120);
    }

}
