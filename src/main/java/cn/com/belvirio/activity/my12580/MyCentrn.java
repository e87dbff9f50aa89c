/*
 * Account screen that shows entry rows for frequent passengers, addresses and invoice titles. When
 * isLogin() holds, it also loads the member's level and coupon amount. onCreate posts
 * LoadMemberTask on the login root view, so the task starts after onCreate returns and after
 * initViews has bound the text views it writes to. The task fetches member and coupon data in the
 * background into the activity fields memberInfo and voucherInfo. Back on the UI thread, it either
 * reports a network or empty-result problem, or fills the level and coupon text and saves
 * validVoucher in the have_voucher preferences.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.my12580.api.CouponFetcher;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.activity.my12580.model.VoucherInfo;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

public class MyCentrn extends BaseActivity{
	LinearLayout rank_integral_voucher;
	RelativeLayout myPeople,mypeople_address,mypeople_receipt;
	TextView myMember,myvoucher;
	private VoucherInfo voucherInfo;
	private MemberInfo2 memberInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my12580_centre);
		TravelApplication.getInstance().addActivity(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		if(isLogin()){
			findViewById(R.id.root_myspace_login).post(new Runnable() {
				
				@Override
				public void run() {
					new LoadMemberTask().execute((Void[])null);					
				}
			});
		}
		
		initViews();
		
	}
	private void initViews(){
		TitleBar tb = getTitleBar();
		tb.setTitle("我的账户");
		ImageButton ib = tb.getLeftButton();
		ib.setImageResource(R.drawable.top_back);
		ib.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rank_integral_voucher = (LinearLayout) findViewById(R.id.ly_rank_integral_voucher);
		myPeople = (RelativeLayout) findViewById(R.id.layout_people_messager);
		mypeople_address = (RelativeLayout) findViewById(R.id.layout_common_address2);
		mypeople_receipt = (RelativeLayout) findViewById(R.id.layout_common_invoice_title);
		myMember = (TextView) findViewById(R.id.tv_member_mlevel);
		myvoucher = (TextView) findViewById(R.id.tv_logined_available);
		// The level and coupon row is visible only in the same case that starts LoadMemberTask.
		if(isLogin()){
			rank_integral_voucher.setVisibility(View.VISIBLE);
		}else{
			rank_integral_voucher.setVisibility(View.GONE);
		}
				
		myPeople.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyCentrn.this,OftenPersonManage.class));
			}
		});
		mypeople_address.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyCentrn.this,OftenAddressManage.class));				
			}
		});
		mypeople_receipt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyCentrn.this,OftenInvoiceTitle.class));
			}
		});
		
	}
	/**
	 * The task's result type is Void; data moves through the outer fields, which loadData writes
	 * and onDataLoaded reads.
	 */
	public class LoadMemberTask extends AsyncTask<Void, Void, Void>
	{
		Dialog dialog;

		@Override
		protected Void doInBackground(Void... params) {
			return loadData(params);
		}
		
		@Override
		protected void onPostExecute(Void result) {
			onDataLoaded(result);
		}

		protected Void loadData(Void... params)
		{
			// Both calls use the session's member data and run one after the other on the task's
			// background thread.
			memberInfo = MemberApi.findMember(session.memberPhone);
			voucherInfo = CouponFetcher.fetchCoupons(session.memberNo, session.memberPhone, "0");
			return null;
		}

		protected void onDataLoaded(Void result)
		{
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();

			// Connectivity is checked only after the fetch. With no network, the user sees the
			// network message instead of the no-result alert, whatever the fetch returned.
			if (!NetworkUtils.isNetworkAvailable(MyCentrn.this))
			{
				DialogUtils.showLongToast(MyCentrn.this, getResources().getString(R.string.network_info));
			}
			else if (memberInfo == null || memberInfo.level ==  null ||voucherInfo == null ||"1".equals(voucherInfo.code))
			{
				// A voucherInfo code of "1" is treated as failure, the same as a null member, a
				// null level or a null voucherInfo.
				DialogUtils.showTitledAlert(MyCentrn.this, "提示", getResources().getString(R.string.no_result));
			} 
			else
			{
				// Level codes 14 to 17 each map to a label; any other code leaves myMember's text
				// unchanged.
				if(memberInfo.level.equals("14"))
					myMember.setText("普通会员");
				else if(memberInfo.level.equals("15"))
					myMember.setText("银卡会员");
				else if(memberInfo.level.equals("16"))
					myMember.setText("金卡会员");
				else if(memberInfo.level.equals("17"))
					myMember.setText("钻石会员");
				if(voucherInfo == null ||"1".equals(voucherInfo.code)){
					myvoucher.setText("获取失败");
				}else {
					myvoucher.setText(voucherInfo.amount);
				}
				// "0.0", "0" and the empty string all store an empty voucherMoney; any other value
				// is stored as given.
				if(memberInfo.validVoucher.equals("0.0") || memberInfo.validVoucher.equals("0") || memberInfo.validVoucher.equals("")){
					SharedPreferences sp = getSharedPreferences("have_voucher", MODE_PRIVATE);
	        		Editor edit = sp.edit();
	        		edit.putString("voucherMoney", "");
	        		// commit writes synchronously, so the value is saved before this callback
	        		// returns.
	        		edit.commit();
				}else{
					SharedPreferences sp = getSharedPreferences("have_voucher", MODE_PRIVATE);
	        		Editor edit = sp.edit();
	        		edit.putString("voucherMoney", memberInfo.validVoucher);
	        		edit.commit();
				}
				
				
			}
		}
		
		@Override
		protected void onPreExecute() {
			// The dialog is anchored on root_myspace_login; onDataLoaded dismisses it only if it
			// is still showing.
			dialog = DialogUtils.showLoadingDialog(MyCentrn.this, R.id.root_myspace_login, this);
		}
		
	}
	
	
}
