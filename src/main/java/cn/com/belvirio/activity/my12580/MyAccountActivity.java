/*
 * Shows the logged-in member's account page: on creation one task loads the member record by the
 * session phone and a second loads the available points by the session member number, and both are
 * started one after the other. The member record decides whether the VIP block with its expiry
 * date replaces the user block. The buttons open MenberTypeActivity or RenewalInfoActivity with
 * the "BREAK_POINT_MYCENTER_BOOKING" break point, or log out and return to MainActivity. Both
 * tasks read the inherited session, so one must exist before this page starts.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.IntegralInfo;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.AmountFormatter;

/**
 * @description:我的账户
 * @类名：MyAccountActivity.java
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout userLayout;
	private LinearLayout vipLayout;
	private TextView phoneText;
	private TextView integralText;
	private TextView expiryDateText;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		
		// 标题
		TitleBar titleBar = getTitleBar();	
		titleBar.setTitle("我的账户");
		ImageButton backImg = titleBar.getLeftButton();	
		backImg.setImageResource(R.drawable.top_back);
		// The back button's behaviour is supplied by AccountFinishListener.
		backImg.setOnClickListener(new AccountFinishListener(this));
		
		initViews();
		
		new LoadAccountTask().execute();
		new LoadVipInfoTask().execute();
	}

	private void initViews(){
		
		phoneText = (TextView)findViewById(R.id.tv_tel);
		userLayout = (LinearLayout)findViewById(R.id.layout_user);
		vipLayout = (LinearLayout)findViewById(R.id.layout_vip);
		expiryDateText = (TextView) findViewById(R.id.tv_member_expiry_date);
		integralText = (TextView) findViewById(R.id.tv_member_integral);
	}
	
	// 按钮点击响应
	@Override
	public void onClick(View v) {
		
		// An id that matches no case leaves intent null, so nothing is started.
		Intent intent = null;
		
		switch (v.getId()) {
		case R.id.btn_change2vip:
			intent = new Intent();
			intent.setClass(MyAccountActivity.this, MenberTypeActivity.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
			break;
		case R.id.btn_member_renewal:
			intent = new Intent(this, RenewalInfoActivity.class);
			// The renewal date passed is whatever text is on screen, which is the real expiry date
			// only after LoadAccountTask has filled it.
			intent.putExtra("RenewalDate", this.expiryDateText.getText()
					.toString());
			intent.putExtra("INTENT_KEY_BREAK_POINT", 
					"BREAK_POINT_MYCENTER_BOOKING");
			break;
		case R.id.btn_exit_login:
			// Logging out clears the in-memory session and removes only the auto-login flag; the
			// other stored member fields stay in "SP_MEM_SP".
			session =null;
			SharedPreferences prefs = getSharedPreferences("SP_MEM_SP", MODE_PRIVATE); 
	        SharedPreferences.Editor editor = prefs.edit();
	        editor.remove("SP_MEM_ISAUTO_LOGIN");
	        editor.commit();
	        
			intent = new Intent(MyAccountActivity.this, MainActivity.class);
			
			// finish only marks this page to close, so startActivity below still launches
			// MainActivity.
			finish();
		}
		
		if (intent != null) {
			startActivity(intent);
		}
	}	

	/**
	 * 获取账户任务
	 *
	 */
	class LoadAccountTask extends AsyncTask<Void, Void, MemberInfo2>{

		// 进度框
		Dialog progressDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingWithText(MyAccountActivity.this, "请稍后...");
		}

		@Override
		protected MemberInfo2 doInBackground(Void... params) {
			return requestAccount(params);
		}

		@Override
		protected void onPostExecute(MemberInfo2 result) {
			showAccount(result);
		}

		/**
		 * 请求获取账户
		 * @param params
		 * @return
		 */
		protected MemberInfo2 requestAccount(Void... params) {
			// Depends on session being non-null; the phone number in it is the lookup key.
			return MemberApi.findMember(session.memberPhone);
		}
		
		/**
		 * 显示获取账户
		 * @param result
		 */
		protected void showAccount(MemberInfo2 result) {
			super.onPostExecute(result);
			// progressDialog is always set in onPreExecute before this runs.
			progressDialog.dismiss();// 关闭进度框
			if (result == null) {
				DialogUtils.showAlert(MyAccountActivity.this, getResources().getString(R.string.no_result));
			} else if (result.errorInfo.equals("1")) {
				DialogUtils.showAlert(MyAccountActivity.this,getResources().getString(R.string.network_slow_info));
			} else {
				phoneText.setText(AmountFormatter.format(result.bindingPhone));
				// memberType - 1：vip, 2：普通用户
				if (!result.subFlag.equals("2")) {

					// A subFlag of "1" swaps the user layout for the VIP layout and shows the
					// expiry date; "2" and any other value leave the default layouts.
					if(result.subFlag.equals("1")) {

						userLayout.setVisibility(View.GONE);
						vipLayout.setVisibility(View.VISIBLE);
						expiryDateText.setText(result.expireDate);
					}
					// When subFlag is "1" and payMode is "1", the renewal button and expiry date
					// are also hidden.
					if(result.subFlag.equals("1")&& result.payMode.equals("1")){
						 
						 MyAccountActivity.this.findViewById(R.id.btn_member_renewal).setVisibility(View.GONE);
						 MyAccountActivity.this.findViewById(R.id.tv_member_expiry_date).setVisibility(View.GONE);
					 }
					
				}
			}
		}		
	}
	
	/**
	 * 获取用户总积分
	 *
	 */
	class LoadVipInfoTask extends AsyncTask<Void, Void, IntegralInfo>{
		@Override
		protected IntegralInfo doInBackground(Void... params) {
			return requestVipInfo(params);
		}

		@Override
		protected void onPostExecute(IntegralInfo result) {
			showVipInfo(result);
		}
		
		protected IntegralInfo requestVipInfo(Void... pramas){
			 return  MemberApi.findPoint(session.memberNo);
		}
		protected void showVipInfo(IntegralInfo result){
			super.onPostExecute(result);
			// The points are shown only when the result holds a non-empty availablePoints string;
			// otherwise the view keeps its layout text.
			if (result != null && result.availablePoints !=null&&!result.availablePoints.equals("")) {
				integralText.setText(result.availablePoints);
			}
		}

	}
	
}
