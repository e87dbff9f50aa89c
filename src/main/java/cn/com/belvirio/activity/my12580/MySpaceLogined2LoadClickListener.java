package cn.com.belvirio.activity.my12580;

import android.view.View;

class MySpaceLogined2LoadClickListener implements View.OnClickListener{
    MySpaceLogined2LoadClickListener(MySpaceLogined2 logined){
        this.logined = logined;
    }
    
    final MySpaceLogined2 logined;
    
    @Override public void onClick(View v){
        // Each click starts a new CheckMemberLevelTask; an AsyncTask instance runs only once.
        logined.new CheckMemberLevelTask().execute();
    }
}
