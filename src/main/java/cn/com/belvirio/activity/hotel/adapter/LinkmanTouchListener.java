/*
 * Runs the contact select-or-add rule when the check mark is touched, acting on the final release
 * of the gesture. A contact without a telephone goes to AddLinkmanActivity with request code 1 and
 * the full list; otherwise it is returned with RESULT_OK and the activity finishes.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddLinkmanActivity;

class LinkmanTouchListener implements View.OnTouchListener {

    final LinkmanAdapter adapter;
    private final Passenger linkman;

    LinkmanTouchListener(LinkmanAdapter adapter, Passenger linkman) {
        this.adapter = adapter;
        this.linkman = linkman;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Same select-or-add rule as LinkmanClickListener; it runs only on release.
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP) {
            // Down and move events fall through unconsumed, so the view's normal touch handling
            // still sees them.
            return false;
        }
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
        // Returning false leaves the release event unconsumed even after acting on it.
        return false;
    }

}
