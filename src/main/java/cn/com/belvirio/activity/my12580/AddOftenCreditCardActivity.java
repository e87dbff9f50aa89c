/*
 * Screen for entering a credit card and saving it through CardService. onCreate reads the card
 * type and an optional chosen MemberPayInfo from the intent extras. initViews then wires the title
 * bar, prepares the CardInputView and, when a card was chosen, fills CardInputView's static fields
 * with its stored values. The confirm button validates the input and runs SaveCardTask, which
 * shows a loading dialog and calls CardService.addCard off the main thread. On success it returns
 * the saved card to the caller with RESULT_OK. Results for request code 1 carry year and month
 * extras that set the card's expiry.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.hotel.db.MemberHistoryDao;
import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;
import cn.com.belvirio.activity.my12580.service.CardService;
import cn.com.belvirio.ui.CardInputView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

public class AddOftenCreditCardActivity extends BaseActivity {
	MemberHistoryDao cardRecord;
	LinearLayout  safety_layout;
	Button bg_save,btn_confirm;
	MemberPayInfo choosedCard;
	/**
	 * Defaults to "ticket"; only "hotel" changes behaviour here.
	 */
	String cardType = "ticket";
	CardInputView card;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.add_often_creditcard);
		
		// getExtras can return null when the intent carries no extras, so both lookups check
		// bundle first.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("INTENT_KEY_CARD_TYPE"))
		{
			cardType = bundle.getString("INTENT_KEY_CARD_TYPE");
		}
		if (bundle != null && bundle.containsKey("choosedCard"))
		{
			choosedCard = (MemberPayInfo) bundle.getSerializable("choosedCard");
		}
		
		findViewById(R.id.root);
		initViews();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are dropped for every request code, so the default branch
		// sees only OK results.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode) {
			case 1: {
				// A missing extra falls back to 0.
				int year = data.getIntExtra("year", 0);
				int month = data.getIntExtra("month", 0);
				card.setExpiry(year, month);
			} break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	private void initViews()
	{
		TitleBar tb = getTitleBar();
		tb.setTitle("添加信用卡");

		ImageButton left = tb.getLeftButton();
		left.setImageResource(R.drawable.top_back);
		left.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		Button right = tb.getRightTextButton();
		right.setBackgroundResource(R.drawable.titlebar_ringht_btn_selector);
		right.setText("确定");
		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// buildPassenger supplies the MemberPayInfo that the task saves; nothing is sent
				// when validate() fails.
				if(card.validate()){
					new SaveCardTask().execute(card.buildPassenger());
				}
			}

		});
		card = (CardInputView)findViewById(R.id.layout_card);
		safety_layout = (LinearLayout) findViewById(R.id.layout_card_safety);
		safety_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posting with no delay lets the current click handling finish before the
				// statement screen starts.
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						startActivity(new Intent(AddOftenCreditCardActivity.this, AddCardStatementActivity.class));
					}
				}, 0);
			}
		});
		// Hotel cards take the hotel bank list; the flag is set ahead of initViews().
		if ("hotel".equals(cardType))
		{
			card.useAltCode = false;
		}
		card.initViews();
		
		if (choosedCard != null)
		{
			CardInputView.bankView.setText(choosedCard.cardMonth);
			CardInputView.personNameEdit.setText(choosedCard.cardHolder);
			CardInputView.personIdEdit.setText(choosedCard.paperId);
			// The stored expiry is shown only when it contains "/"; a value without it leaves the
			// expiry view untouched.
			String ss = choosedCard.effectCardTime;
			if(ss.indexOf("/")!=-1){
				String[] sb = ss.split("/");
				// the month may be stored before or after the year
				if(sb[1].length()<3){
					int m = Integer.parseInt(sb[1]);
					CardInputView.creditTimeView.getContentView().setText("有效年"+sb[0]+"年/有效月"+m+"月");
					
				}else{
					int m = Integer.parseInt(sb[0]);
					CardInputView.creditTimeView.getContentView().setText("有效年"+sb[1]+"年/有效月"+m+"月");
				}
			}
			// The chosen bank is rebuilt from the stored bank name before the number groups are filled.
			CardInputView.selectedBank = new RoomItem(choosedCard.chargeCardName, choosedCard.cardMonth);
			// chargeCard must hold at least 16 characters to fill the four 4-character groups;
			// characters past 16 are not shown.
			String number = choosedCard.chargeCard;
			CardInputView.cardPart1.setText(number.substring(0,4));
			CardInputView.cardPart2.setText(number.substring(4,8));
			CardInputView.cardPart3.setText(number.substring(8,12));
			CardInputView.cardPart4.setText(number.substring(12,16));
		}
	}
	/**
	 * Its card field is set in the background step and read in onSaveResult, so the caller gets
	 * back the exact object that was submitted.
	 */
	class SaveCardTask extends AsyncTask<MemberPayInfo, Void, ApiResult>
	{
		Dialog alertDialog;
		MemberPayInfo card;
		
		@Override
		protected ApiResult doInBackground(MemberPayInfo... params) {
			return saveCard(params);
		}
		
		@Override
		protected void onPostExecute(ApiResult result) {
			onSaveResult(result);
		}
		
		protected void onSaveResult(ApiResult result)
		{
			super.onPostExecute(result);

			// alertDialog is assigned in onPreExecute, which runs before doInBackground, so it is
			// set when this runs.
			alertDialog.dismiss();
			// A null result counts as failure, so the user stays on the screen and can retry.
			if (result == null || !result.success)
			{
				DialogUtils.showLongToast(AddOftenCreditCardActivity.this, "新建失败，请重试!");
			}
			else
			{
				if (result.success)
				{
					Intent data = new Intent();
					data.putExtra("INTENT_KEY_INFOMEMBERHIS",  card);
					setResult(RESULT_OK, data);
					finish();
				}
				else
				{
					DialogUtils.showLongToast(AddOftenCreditCardActivity.this, "新建失败！");
				}
			}
		}
		
		protected ApiResult saveCard(MemberPayInfo... params) {
			card = params[0];
			return CardService.addCard(card);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Shown on the UI thread before the save starts and dismissed in onSaveResult.
			alertDialog = DialogUtils.showLoadingDialog(AddOftenCreditCardActivity.this, R.id.root, this);
		}

	}
}
