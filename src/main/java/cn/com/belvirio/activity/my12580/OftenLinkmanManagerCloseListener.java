/*
 * Finishes the OftenLinkmanManager activity on click, so the screen below it on the back stack
 * shows again.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class OftenLinkmanManagerCloseListener implements View.OnClickListener{
    OftenLinkmanManagerCloseListener(OftenLinkmanManager manager){
        this.manager = manager;
    }
    
    final OftenLinkmanManager manager;

    @Override public void onClick(View v){
        manager.finish();
    }
}
