/*
 * On click, passes the activity's own breakPoint field back to its navigateToBreakPoint method, so
 * the destination depends on that field's value at click time.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class DredgeSuccessClickListener implements View.OnClickListener {

    final DredgeMenberSuccessfullActivity  activity;

    /**
     * 构造器
     */
    DredgeSuccessClickListener(DredgeMenberSuccessfullActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.navigateToBreakPoint(activity.breakPoint);
    }

}
