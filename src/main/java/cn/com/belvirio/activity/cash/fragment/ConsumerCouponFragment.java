/*
 * Shows the consumer coupon tab: a tip text, the count of issued coupons, and two rows that open
 * the issued or the exchanged coupon list. When the network is up, initViews starts CouponTipTask
 * and CouponCountTask. A row click stores the wanted list in the type field and then starts
 * CouponListTask, which reads type on its background thread to choose the query. Each task shows a
 * loading dialog before its work and dismisses it in its display method. As on the cash tab, the
 * context field must be set before onCreateView.
 */
package cn.com.belvirio.activity.cash.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.ConsumerCouponActivity;
import cn.com.belvirio.activity.cash.api.ExchangeCodeApi;
import cn.com.belvirio.activity.cash.model.MemberTxRule;
import cn.com.belvirio.activity.cash.model.ProductListResult;
import cn.com.belvirio.activity.my12580.db.ReminderDao;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

/**
 * The lint check is suppressed because one constructor takes a Context.
 */
@SuppressLint("ValidFragment") public class ConsumerCouponFragment extends Fragment implements View.OnClickListener{
	  private View rootView;
	  private RelativeLayout issueLayout,exchangeLayout;
	  private TextView tipText,countText;
	  private Context context;
	  /**
	   * The selected list, ISSUE or EXCHANGE. onClick writes it, and CouponListTask reads it both
	   * for the query and for the extra passed to ConsumerCouponActivity.
	   */
	  private int type =0;
	  /**
	   * Plain int fields compared against type. ISSUE is 0, the same as type's starting value.
	   */
	  private int ISSUE=0;
	  private int EXCHANGE=1;
	 
	  public ConsumerCouponFragment() {
		}

	  public ConsumerCouponFragment(Context context) {
			this.context = context;
		}
	  
	  @Override
	  public void onCreate(Bundle savedInstanceState) {		
		  super.onCreate(savedInstanceState);
		  // Filled from the host activity when the no-argument constructor was used. onCreate runs
		  // before onCreateView, so initViews has a context.
		  if (context == null) {
			  context = getActivity();
		  }
	  }
		
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		  rootView =inflater.inflate(R.layout.fragment_huibaodai_consumercoupon, container, false);
		  initViews();
		  return rootView;
	  }

	  private void initViews(){	
		  tipText = (TextView) rootView.findViewById(R.id.cc_tip_context);
		  countText=(TextView)rootView.findViewById(R.id.tv_cc_all);
		  if (NetworkUtils.isNetworkAvailable(context)){
			  
			  new CouponTipTask().execute(new Void[0]);
			  new CouponCountTask().execute(new Void[0]);			  			
		  }else {
			  DialogUtils.showLongToast(context, "请检查网络状况！");
		  }
		   // Listeners are set even when offline, so a later tap retries the fetch.
		   setClickListeners();
		   
	  }
	  
	  
	  private void setClickListeners(){
		  //发放
		  issueLayout =(RelativeLayout)rootView.findViewById(R.id.ly_consumer_voucher_issue);
		  issueLayout.setOnClickListener(this);
		  //兑换
		  exchangeLayout=(RelativeLayout)rootView.findViewById(R.id.ly_consumer_voucher_exchange);
		  exchangeLayout.setOnClickListener(this);
	  
	  }
	  
	  @Override
	  public void onClick(View v) {
		
		 // type is set before the network check, so an offline tap still changes the selection. An
		 // unrecognised view id keeps the previous type and still starts a fetch.
		 switch (v.getId()) {
			case R.id.ly_consumer_voucher_issue:				
				type=ISSUE;
				break;
			case R.id.ly_consumer_voucher_exchange:				
				type=EXCHANGE;
				break;
			default:
				break;
			}
		  if (NetworkUtils.isNetworkAvailable(context)){   
			  new CouponListTask().execute(new Void[0]);
		  }else {
			  DialogUtils.showLongToast(context, "请检查网络状况！");
		  }
	  }
	  
	  
	  //电子券列表
	  class CouponListTask extends AsyncTask<Void, Void, ProductListResult>{
		  Dialog progressDialog;
		  @Override
		  protected void onPreExecute() {
			 super.onPreExecute();
			 progressDialog =DialogUtils.showLoadingDialog(context, this);
		  }
		   
		   @Override
		  protected  ProductListResult doInBackground(Void...params){
			  return fetchCouponList(params);
		  }
		  
		  protected ProductListResult fetchCouponList(Void...params) {
			  ProductListResult result=null;
			  // A null userId leaves result null, which shows the generic error toast.
			  if(BaseActivity.session.userId!= null){
				  // The two queries differ only in the third argument: empty for issued coupons,
				  // "1" for exchanged ones.
				  if (type== ISSUE) {
					  result =ExchangeCodeApi.queryEcodeList(BaseActivity.session.userId, "0", "");
				  }else if(type==EXCHANGE)
				  {
					  result =ExchangeCodeApi.queryEcodeList(BaseActivity.session.userId, "0","1");
				  }		
			  }
			 return result;
		  }
		   
		  @Override
		  protected void onPostExecute(ProductListResult result){
			   showCouponList(result);
		  }
		  
		  protected void showCouponList(ProductListResult result){
			  super.onPostExecute(result);
			  if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
			  }
			  if (result ==null) {
				  DialogUtils.showLongToast(context, "系统异常！");
			  }else {
				  // Code "0" means success; any other code shows the server's msg text as the
				  // toast.
				  if (result.code.equals("0")) {
					  // A non-empty list opens ConsumerCouponActivity with the result under "cc"
					  // plus the selected type. An empty list gives a toast naming either issued
					  // or exchanged records.
					  if (result.products.size() != 0) {
						  Intent intent =new Intent(context,ConsumerCouponActivity.class);
				          intent.putExtra("cc", result);
				          intent.putExtra("type", type);
					      startActivity(intent);				
					   }
					  else {
						  if (type ==ISSUE) {
							  DialogUtils.showLongToast(context, "暂时没有发放记录");
						  }
						  if (type==EXCHANGE) {
							  DialogUtils.showLongToast(context, "暂时没有兑换记录");
						  }
					  }
					
				  }else {
					  DialogUtils.showLongToast(context, result.msg);
					}
			  }
		  }
	  }
	   
	  
	  //电子券数量
	   class CouponCountTask extends AsyncTask<Void, Void, ProductListResult>{
		  Dialog progressDialog;
		  @Override
		  protected void onPreExecute() {
			 super.onPreExecute();
			 progressDialog =DialogUtils.showLoadingDialog(context, this);
		  }
		   
		   @Override
		  protected  ProductListResult doInBackground(Void...params){
			  return fetchCouponCount(params);
		  }
		  
		  protected ProductListResult fetchCouponCount(Void...params) {
			  // Same query as the issued list, so the count shown is the number of issued coupons.
			  // Unlike CouponListTask, this does not check userId first.
			  ProductListResult result =ExchangeCodeApi.queryEcodeList(BaseActivity.session.userId, "0", "");
			 	 
			  return result;
		  }
		   
		  @Override
		  protected void onPostExecute(ProductListResult result){
			   showCouponCount(result);
		  }
		  
		  protected void showCouponCount(ProductListResult result){
			  super.onPostExecute(result);
			  if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
			  }
			  if (result !=null && result.code.equals("0")) {
				  // An empty type string counts as no data. Otherwise the label is the product
				  // count, for example 3 products show "3张".
				  if (result.type.equals("")) {
					  countText.setText("暂无数据");
				 }else {
					 countText.setText(result.products.size() +"张");
				 }
			  }else {
				  // A null result or a code other than "0" shows the error toast and resets the
				  // label.
				  DialogUtils.showLongToast(context, "系统异常！");
				  countText.setText("暂无数据");
		      }		  		
		  }
	     }

	   
	   /**
	    * 消费券提示
	    */
	   class CouponTipTask extends AsyncTask<Void, Void, MemberTxRule> {
			Dialog progressDialog;

			@Override
			protected void onPreExecute() {
				progressDialog = DialogUtils.showLoadingDialog(context, this);
			}

			@Override
			protected MemberTxRule doInBackground(Void... params) {
				return fetchCouponTip(params);
			}
			
			protected MemberTxRule fetchCouponTip(Void... params) {
				// The tip is read from the local ReminderDao entry "6" rather than from a server
				// call, but it still runs off the main thread.
				return new ReminderDao(context).findReminderInfo("6");
			}
			
			@Override
			protected void onPostExecute(MemberTxRule result) {
				showCouponTip(result);	
			}

			protected void showCouponTip(MemberTxRule result) {		
				super.onPostExecute(result);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (result != null) {					
					// Unlike the cash tab's tip, the text is shown as stored, with no newline
					// conversion. A null result keeps the layout's text.
					tipText.setText(result.ruleContent);
				}
			}
		}
	 
	  
}
