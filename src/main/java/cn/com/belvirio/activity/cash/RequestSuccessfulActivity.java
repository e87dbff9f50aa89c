/*
 * Shows the completed-withdrawal screen. Its title-bar back, the `btn_looking_cash` button and the
 * hardware back key each finish it and start `PersonalCenterActivity`, so all three lead to the
 * personal centre.
 */
package cn.com.belvirio.activity.cash;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.my12580.PersonalCenterActivity;
import cn.com.belvirio.ui.TitleBar;

public class RequestSuccessfulActivity extends BaseActivity {
    
    TitleBar titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.cash_request_sucess);
	TravelApplication.getInstance().addActivity(this);
	initTitleBar();
    }
    public void initTitleBar(){
	titleBar = this.getTitleBar();
    // 设置titlebar
	titleBar.setTitle("申请完成");
    ImageButton leftButton = titleBar.getLeftButton();
	leftButton.setImageResource(R.drawable.top_back);
	leftButton.setOnClickListener(new RequestSuccessBackListener(this));
    }
    /**
     * Click handler named in the layout; any id other than `btn_looking_cash` does nothing.
     */
    public void onCashBtnClick(View v){
    	switch(v.getId()){
    	case R.id.btn_looking_cash:
    		finish();
			Intent intentMy = new Intent(this,PersonalCenterActivity.class);
    		this.startActivity(intentMy);
    		break;
    	}
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the back key adds the personal-centre start; every key, back included, still goes
    	// on to the superclass afterwards.
    	if(keyCode==KeyEvent.KEYCODE_BACK){
    		finish();
    		Intent intentMy = new Intent(this,PersonalCenterActivity.class);
    		this.startActivity(intentMy);
    	}
    	return super.onKeyDown(keyCode, event);
    }

}
