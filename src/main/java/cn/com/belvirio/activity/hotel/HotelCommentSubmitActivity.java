/*
 * Lets the user rate a hotel on facilities, environment, service and sanitation and submit a
 * written comment for it. onCreate reads hotelId and orderId from the launching intent, binds the
 * views, and attaches a text watcher and a root-layout listener. onHotelCommentOnClick then
 * handles both the twelve rating cells and the submit button. Each of the four rating rows is a
 * three-way choice: the selection is shown by colours and stored as a string score of "5", "3" or
 * "1", which starts at "5" if the row is never touched. Submitting runs SubmitCommentTask, which
 * shows a loading dialog, sends the scores, trimmed text and ids through HotelApi off the UI
 * thread, and then reports the outcome.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.CommentAdd;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

/**
 * 提交酒店点评
 * */
public class HotelCommentSubmitActivity extends BaseActivity {
	// 几个滑动图标，要调节颜色
	private RelativeLayout facilityGoodLayout, facilityMidLayout, facilityBadLayout,
			envirMidLayout, envirBadLayout, serviceGoodLayout, serviceMidLayout, serviceBadLayout, sanitationGoodLayout,
			sanitationMidLayout, sanitationBadLayout;
	/**
	 * Like the other layouts in its row, this is assigned in bindViews and recoloured in
	 * onHotelCommentOnClick.
	 */
	RelativeLayout envirGoodLayout;
	// 几个由于滑动而变色的文字

	private TextView facilityGoodText, facilityMidText, facilityBadText, envirGoodText, envirMidText, envirBadText,
			serviceGoodText, serviceMidText, serviceBadText, sanitationGoodText, sanitationMidText, sanitationBadText;
	/**
	 * Kept as strings because they are passed unchanged to HotelApi.addHotelComment. Each starts
	 * at "5", so a row the user never taps is submitted as the top score.
	 */
	private  String facilityScore = "5",envirScore = "5",serviceScore = "5",sanitationScore = "5";   //这几个是分值
	/**
	 * Read from the launching intent in onCreate. getStringExtra yields null when the extra is
	 * absent, and that value is sent to the API as it is.
	 */
	private String hotelId, orderId;   //酒店id，订单id， 用以提交点评
	TextView commentSizeView;
	private EditText commentEdit;
	private Button commitButton;
	RelativeLayout rootLayout;  //根layout ，为了监听键盘高度
	ScrollView scrollView;
	final Handler handler = new PriceCountHandler(this);

	// 输入框文字改变时调用
	private TextWatcher textWatcher = new CommentTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before bindViews, because findViewById searches the inflated
		// layout; called earlier, every bound field would be null.
		setContentView(R.layout.hotel_comments_submit);
		TravelApplication.getInstance().addActivity(this);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("酒店点评");
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new CloseSubmitListener(this));
		hotelId = getIntent().getStringExtra("hotelId");
		orderId = getIntent().getStringExtra("orderId");
		// bindViews has to run before the two registrations below, which dereference commentEdit
		// and rootLayout.
		bindViews();
		commentEdit.addTextChangedListener(textWatcher);
		// The listener is registered on the root layout's view tree observer, so it is called on
		// every global layout pass of this screen.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
	}

	// 绑定控件
	private void bindViews() {
		// Each cast assumes the widget type declared for that id in hotel_comments_submit; a
		// different type would throw ClassCastException here.
		rootLayout = (RelativeLayout) findViewById(R.id.root_subcom);
		scrollView = (ScrollView) findViewById(R.id.scroll_subcomit);
		envirGoodLayout = (RelativeLayout) findViewById(R.id.ly_comment_envir_good);
		envirMidLayout = (RelativeLayout) findViewById(R.id.ly_comment_envir_mid);
		envirBadLayout = (RelativeLayout) findViewById(R.id.ly_comment_envir_bad);
		facilityGoodLayout = (RelativeLayout) findViewById(R.id.ly_comment_facility_good);
		facilityMidLayout = (RelativeLayout) findViewById(R.id.ly_comment_facility_mid);
		facilityBadLayout = (RelativeLayout) findViewById(R.id.ly_comment_facility_bad);
		sanitationGoodLayout = (RelativeLayout) findViewById(R.id.ly_comment_sanitation_good);
		sanitationMidLayout = (RelativeLayout) findViewById(R.id.ly_comment_sanitation_mid);
		sanitationBadLayout = (RelativeLayout) findViewById(R.id.ly_comment_sanitation_bad);
		serviceGoodLayout = (RelativeLayout) findViewById(R.id.ly_comment_service_good);
		serviceMidLayout = (RelativeLayout) findViewById(R.id.ly_comment_service_mid);
		serviceBadLayout = (RelativeLayout) findViewById(R.id.ly_comment_service_bad);

		envirBadText = (TextView) findViewById(R.id.text_envir_bad);
		envirMidText = (TextView) findViewById(R.id.text_envir_mid);
		envirGoodText = (TextView) findViewById(R.id.text_envir_good);
		facilityBadText = (TextView) findViewById(R.id.text_facility_bad);
		facilityMidText = (TextView) findViewById(R.id.text_facility_mid);
		facilityGoodText = (TextView) findViewById(R.id.text_facility_good);
		sanitationBadText = (TextView) findViewById(R.id.text_sanitation_bad);
		sanitationMidText = (TextView) findViewById(R.id.text_sanitation_mid);
		sanitationGoodText = (TextView) findViewById(R.id.text_sanitation_good);
		serviceBadText = (TextView) findViewById(R.id.text_service_bad);
		serviceMidText = (TextView) findViewById(R.id.text_service_mid);
		serviceGoodText = (TextView) findViewById(R.id.text_service_good);
		
		commentEdit = (EditText) findViewById(R.id.et_comment_content);
		commentSizeView = (TextView) findViewById(R.id.tv_comment_size);
		commitButton = (Button) findViewById(R.id.btn_comment_commit);
	}

	// 点击事件
	public void onHotelCommentOnClick(View v) {
		// Dispatches on the clicked view's id, and an id not listed does nothing. In every rating
		// case the chosen cell gets background B28 and text B1, the other two cells get background
		// B1 and text B2, and the row's score becomes "5", "3" or "1" for good, mid or bad.
		switch (v.getId()) {
		case R.id.ly_comment_facility_good: // 设施 很好
			facilityGoodLayout.setBackgroundColor(getResources().getColor(R.color.B28));
			facilityMidLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			facilityBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			facilityBadText.setTextColor(getResources().getColor(R.color.B2));
			facilityMidText.setTextColor(getResources().getColor(R.color.B2));
			facilityGoodText.setTextColor(getResources().getColor(R.color.B1));
			// Only the score field feeds the submission; the colour changes above are display
			// only.
			facilityScore = "5";
			break;
		case R.id.ly_comment_facility_mid: // 设施 一般
			facilityGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			facilityMidLayout.setBackgroundColor(getResources().getColor(R.color.B28));
			facilityBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			facilityBadText.setTextColor(getResources().getColor(R.color.B2));
			facilityMidText.setTextColor(getResources().getColor(R.color.B1));
			facilityGoodText.setTextColor(getResources().getColor(R.color.B2));
			// The middle choice scores 3. Tapping the same cell again just reapplies the same
			// colours and score.
			facilityScore = "3";
			break;
		case R.id.ly_comment_facility_bad: // 设施 不好
			facilityGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			facilityMidLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			facilityBadLayout.setBackgroundColor(getResources().getColor(R.color.B28));
			facilityBadText.setTextColor(getResources().getColor(R.color.B1));
			facilityMidText.setTextColor(getResources().getColor(R.color.B2));
			facilityGoodText.setTextColor(getResources().getColor(R.color.B2));
			// The lowest choice scores 1, so a row can only ever hold 5, 3 or 1.
			facilityScore = "1";
			break;

		// The service row follows the same pattern. Its text colours are set in good, mid, bad
		// order, the reverse of the facility cases, with the same end result.
		case R.id.ly_comment_service_good: // 服务 很好
			serviceGoodLayout.setBackgroundColor(getResources().getColor(R.color.B28));
			serviceMidLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			serviceBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			serviceGoodText.setTextColor(getResources().getColor(R.color.B1));
			serviceMidText.setTextColor(getResources().getColor(R.color.B2));
			serviceBadText.setTextColor(getResources().getColor(R.color.B2));
			serviceScore = "5";
			break;
		case R.id.ly_comment_service_mid: // 服务 一般
			serviceGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			serviceMidLayout.setBackgroundColor(getResources().getColor(R.color.B28));
			serviceBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			serviceGoodText.setTextColor(getResources().getColor(R.color.B2));
			serviceMidText.setTextColor(getResources().getColor(R.color.B1));
			serviceBadText.setTextColor(getResources().getColor(R.color.B2));
			serviceScore = "3";
			break;
		case R.id.ly_comment_service_bad: // 服务不好
			serviceGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			serviceMidLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			serviceBadLayout.setBackgroundColor(getResources().getColor(R.color.B28));
			serviceGoodText.setTextColor(getResources().getColor(R.color.B2));
			serviceMidText.setTextColor(getResources().getColor(R.color.B2));
			serviceBadText.setTextColor(getResources().getColor(R.color.B1));
			serviceScore = "1";
			break;

		// Each case overwrites the whole row's state rather than toggling it. For example, tapping
		// bad and then good leaves envirScore at "5" and only the good cell highlighted.
		case R.id.ly_comment_envir_good: // 环境很好
			envirGoodLayout.setBackgroundColor(getResources().getColor(R.color.B28));
			envirMidLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			envirBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			envirGoodText.setTextColor(getResources().getColor(R.color.B1));
			envirMidText.setTextColor(getResources().getColor(R.color.B2));
			envirBadText.setTextColor(getResources().getColor(R.color.B2));
			envirScore = "5";
			break;
		case R.id.ly_comment_envir_mid: // 环境一般
			envirGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			envirMidLayout.setBackgroundColor(getResources().getColor(R.color.B28));
			envirBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			envirGoodText.setTextColor(getResources().getColor(R.color.B2));
			envirMidText.setTextColor(getResources().getColor(R.color.B1));
			envirBadText.setTextColor(getResources().getColor(R.color.B2));
			envirScore = "3";
			break;
		case R.id.ly_comment_envir_bad: // 环境不好
			envirGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			envirMidLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			envirBadLayout.setBackgroundColor(getResources().getColor(R.color.B28));
			envirGoodText.setTextColor(getResources().getColor(R.color.B2));
			envirMidText.setTextColor(getResources().getColor(R.color.B2));
			envirBadText.setTextColor(getResources().getColor(R.color.B1));
			envirScore = "1";
			break;
			
		// The sanitation row is the last of the four; its three cases mirror the others exactly.
		case R.id.ly_comment_sanitation_good: // 卫生 很好
			sanitationGoodLayout.setBackgroundColor(getResources().getColor(R.color.B28));
			sanitationMidLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			sanitationBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			sanitationGoodText.setTextColor(getResources().getColor(R.color.B1));
			sanitationMidText.setTextColor(getResources().getColor(R.color.B2));
			sanitationBadText.setTextColor(getResources().getColor(R.color.B2));
			sanitationScore = "5";
			break;
		case R.id.ly_comment_sanitation_mid: // 卫生 一般
			sanitationGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			sanitationMidLayout.setBackgroundColor(getResources().getColor(R.color.B28));
			sanitationBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			sanitationGoodText.setTextColor(getResources().getColor(R.color.B2));
			sanitationMidText.setTextColor(getResources().getColor(R.color.B1));
			sanitationBadText.setTextColor(getResources().getColor(R.color.B2));
			sanitationScore = "3";
			break;
		case R.id.ly_comment_sanitation_bad: // 卫生 不好
			sanitationGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			sanitationMidLayout.setBackgroundColor(getResources().getColor(R.color.B1));
			sanitationBadLayout.setBackgroundColor(getResources().getColor(R.color.B28));
			sanitationGoodText.setTextColor(getResources().getColor(R.color.B2));
			sanitationMidText.setTextColor(getResources().getColor(R.color.B2));
			sanitationBadText.setTextColor(getResources().getColor(R.color.B1));
			sanitationScore = "1";
			break;
			
		case R.id.btn_comment_commit://提交点评
			// Counts characters after trimming, matching the text that is sent. Fewer
			// than 10 shows a toast and sends no request.
			if(commentEdit.getText().toString().trim().length() <10){
				DialogUtils.showLongToast(this, "您的评论内容字数不足，无法提交！");
				return;
			}
			// A new task object is created on each tap, since an AsyncTask instance can be
			// executed only once.
			new SubmitCommentTask().execute();
			break;

		}

	}

	//提交评论的task
	class SubmitCommentTask extends AsyncTask<Void, Void, CommentAdd>{
		final HotelCommentSubmitActivity activity = HotelCommentSubmitActivity.this;
		/**
		 * Held so that showResult can close the dialog that onPreExecute opened.
		 */
		Dialog progressDialog;
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the loading dialog is visible while
			// the request is in flight.
			progressDialog = DialogUtils.showLoadingDialog(HotelCommentSubmitActivity.this, this);
		}
		
		
		
		@Override
		protected CommentAdd doInBackground(Void... params) {
			 // Runs on a worker thread, which keeps the HotelApi network call off the UI thread.
			 return submitComment(params);
		}
		
		/**
		 * Has the same signature as AsyncTask.onPostExecute and so overrides it. It receives
		 * doInBackground's return value on the UI thread.
		 */
		protected void onPostExecute(CommentAdd result) {
			showResult(result);
		}
		
		protected CommentAdd submitComment(Void... params) {
			// Sends the four scores as they stand when the task runs, the trimmed comment and
			// session.userId in two argument positions, with orderId last.
			return HotelApi.addHotelComment(hotelId, facilityScore, envirScore, serviceScore, sanitationScore, commentEdit.getText().toString().trim(), BaseActivity.session.userId, BaseActivity.session.userId,orderId);
		}
		
		protected void showResult(CommentAdd result) {
			// Done first so the loading dialog is closed whatever the outcome, including a null
			// result.
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			// A null result ends here without any message to the user.
			if(result == null)return;
			// resultCode "1" is the success case. Any other code shows the returned result text in
			// a simple message dialog.
			if(result.resultCode.equals("1")){
				DialogUtils.showOptionalInputDialog(HotelCommentSubmitActivity.this, "提示", "评论提交成功！", new CommitFinishListener(this));
			}
			else {
				DialogUtils.showSimpleMessage(HotelCommentSubmitActivity.this, "提示", result.result);
			}
		}
	}
	
}
