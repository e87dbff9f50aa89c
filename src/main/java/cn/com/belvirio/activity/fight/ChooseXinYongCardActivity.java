/*
 * Lets the user pick a saved credit card, or enter and verify a new one, and returns the chosen
 * card as a MemberPayInfo through setResult. onCreate reads the card type and preselected card id
 * from the intent extras and posts InitRunnable to the root view. A result for request code 100
 * stores the card's trailing digits, name and holder in fields and posts ResultPostRunnable. A
 * result for request code 1 goes to VerifyCardTask, which checks the expiry and finishes with the
 * verified card. LoadCardsTask and DeleteCardTask fill and prune the CardAdapter and switch
 * between the empty and list layouts.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.common.model.LinkInfo;
import cn.com.belvirio.activity.my12580.adapter.CardAdapter;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;
import cn.com.belvirio.activity.my12580.service.CardService;
import cn.com.belvirio.ui.CalendarRangeView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;

/**
 * Lists saved credit cards, lets the user delete them or add one, and returns the chosen card,
 * once its last four digits and check code match, to the caller through setResult.
 */
public class ChooseXinYongCardActivity extends BaseActivity {
	ListView listView2;
	CardAdapter adapter2;

	LinearLayout emptyLayout;
	LinearLayout cardLayout;
	/**
	 * Static, so this button reference is shared by every instance of the activity.
	 */
	public static Button editButton;
	ImageView img;
	Button addCardButton;
	Button button;

	/**
	 * Set in onActivityResult to the charge card number from index 12 on; for a 16-digit number
	 * that is its last four digits.
	 */
	String card = "";
	String cardPart = "";
	String cardName = "";
	String bankName = "";
	public static final int REQUEST_CODE_PICK_MEMBER = 100;
	public static final int REQUEST_CODE_CARD_INPUT = 1;

	/**
	 * Id of the preselected card from the cardId extra, 0 when the extra is absent; passed to
	 * CardAdapter.
	 */
	int cId;

	/**
	 * Used when the intent has no INTENT_KEY_CARD_TYPE extra; passed to CardAdapter.
	 */
	String cardType = "ticket";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.choose_xinyongcard);
		initViews();
		Bundle b = getIntent().getExtras();
		if (b != null && b.containsKey("INTENT_KEY_CARD_TYPE")) {
			cardType = b.getString("INTENT_KEY_CARD_TYPE");
		}
		if (b != null) {
			cId = b.getInt("cardId", 0);
		}
		View dummyView = findViewById(R.id.root);
		// View.post queues InitRunnable on the UI thread, so it runs after onCreate returns and
		// the views set up above already exist.
		dummyView.post(new InitRunnable(this));

	}

	private void initViews() {
		emptyLayout = (LinearLayout) findViewById(R.id.ly_often_card_empty);
		cardLayout = (LinearLayout) findViewById(R.id.parent);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("常用信用卡");
		ImageButton titleBarLeft = titleBar.getLeftButton();
		titleBarLeft.setImageResource(R.drawable.top_back);
		titleBarLeft.setOnClickListener(new BackClickListener(this));

		editButton = titleBar.getRightTextButton();
		editButton.setBackgroundResource(R.drawable.titlebar_ringht_btn_selector);
		editButton.setText("编辑");
		editButton.setOnClickListener(new EditClickListener(this));

		addCardButton = (Button) findViewById(R.id.lv_add_xinyongcard);
		addCardButton.setOnClickListener(new AddCardClickListener(this));
		listView2 = (ListView) findViewById(R.id.lv_xinyong);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so data is only read when the other screen
		// reported success.
		if (resultCode == android.app.Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_PICK_MEMBER) {

				MemberPayInfo infoMemberHis = (MemberPayInfo) data.getSerializableExtra("INTENT_KEY_INFOMEMBERHIS");
				// substring(12) throws if chargeCard has fewer than 12 characters.
				card = infoMemberHis.chargeCard.substring(12);
				cardName = infoMemberHis.chargeCardName;
				bankName = infoMemberHis.cardHolder;
				View dummyView = findViewById(R.id.root);
				dummyView.post(new ResultPostRunnable(this));
			} else if (requestCode == REQUEST_CODE_CARD_INPUT) {
				LinkInfo cardInputData = (LinkInfo) data.getSerializableExtra("INTENT_KEY_CARDINPUTDATA");
				// Verification runs off the UI thread; the activity only finishes once
				// VerifyCardTask accepts the card.
				new VerifyCardTask().execute(cardInputData);
			}
		}
	}

	/**
	 * The input's name carries the card number, its url the second verify argument and its type
	 * the holder name, which is kept for the result.
	 */
	class VerifyCardTask extends AsyncTask<LinkInfo, Void, MemberPayInfo> {
		Dialog progressDialog;
		String cardHolder;

		@Override
		protected MemberPayInfo doInBackground(LinkInfo... params) {
			return verifyCard(params);
		}

		MemberPayInfo verifyCard(LinkInfo... cardInfoInput) {
			LinkInfo cardInputData = cardInfoInput[0];
			String cardNum = cardInputData.name;
			// Kept on the task so that onVerifyResult can copy it into the verified card.
			cardHolder = cardInputData.type;
			MemberPayInfo result = CardService.verifyCard(cardNum, cardInputData.url);
			return result;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(ChooseXinYongCardActivity.this, R.id.root, this);
		}

		@Override
		protected void onPostExecute(MemberPayInfo cardInfo) {
			onVerifyResult(cardInfo);
		}

		void onVerifyResult(MemberPayInfo cardInfo) {
			// progressDialog is always set here, because onPreExecute runs before onPostExecute.
			progressDialog.dismiss();
			// A paymentType of 0 is treated like a null result: a retry toast, and the screen
			// stays open.
			if (cardInfo == null || cardInfo.paymentType == 0) {
				DialogUtils.showLongToast(ChooseXinYongCardActivity.this, "获取失败，请重试!");
			} else {
				// 判断有效期
				String[] cardDate = cardInfo.effectCardTime.split("-");

				// Compared as strings, so the alert fires only when both parts read exactly like
				// today's year and month; a zero-padded month such as 06 would not equal 6.
				if (cardDate[0].equals(CalendarRangeView.today().year + "")
						&& cardDate[1].equals(CalendarRangeView.today().month + "")) {
					DialogUtils.showTitledAlert(ChooseXinYongCardActivity.this, "提示","卡有效期必须晚于当前月份");
				} else {
					// The card name comes from the input screen, which takes it from the card it showed.
					cardInfo.chargeCardName = cardHolder;
					Intent intent = new Intent();
					// The verified card goes back under the same key that the request-code-100
					// branch reads.
					intent.putExtra("INTENT_KEY_INFOMEMBERHIS", cardInfo);
					setResult(RESULT_OK, intent);
					finish();
				}
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the adapter's popup if it is showing and consumes the key; otherwise
		// the base class decides.
		boolean isConsumed = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (adapter2 != null && adapter2.popup != null && adapter2.popup.isShowing()) {
				adapter2.popup.dismiss();
			} else {
				isConsumed = super.onKeyDown(keyCode, event);
			}
		} else {
			isConsumed = super.onKeyDown(keyCode, event);
		}
		return isConsumed;
	}

	public void setCardClickListener(CardClickListener cardClickListener) {
		this.cardClickListener = cardClickListener;
	}

	/**
	 * Fetches the cards for session.memberId; null means failure (a toast and the empty view), and
	 * an empty list shows the empty view without a toast.
	 */
	class LoadCardsTask extends AsyncTask<Void, Void, ArrayList<MemberPayInfo>> {
		Dialog progressDialog;

		@Override
		protected ArrayList<MemberPayInfo> doInBackground(Void... params) {

			return loadCards(params);
		}

		ArrayList<MemberPayInfo> loadCards(Void... ids) {
			ArrayList<MemberPayInfo> cards = CardService.getCards(session.memberId);
			return cards;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(ChooseXinYongCardActivity.this, R.id.root, this);
		}

		@Override
		protected void onPostExecute(ArrayList<MemberPayInfo> card) {
			onCardsLoaded(card);
		}

		void onCardsLoaded(ArrayList<MemberPayInfo> cards) {
			progressDialog.dismiss();
			if (cards == null) {
				emptyLayout.setVisibility(View.VISIBLE);
				cardLayout.setVisibility(View.GONE);
				DialogUtils.showLongToast(ChooseXinYongCardActivity.this, "获取数据失败，请重试！");
			} else if (cards.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				cardLayout.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
				cardLayout.setVisibility(View.VISIBLE);
				// A new adapter is built on every successful load, carrying the preselected cId
				// and cardType, and the edit label is reset.
				adapter2 = new CardAdapter(ChooseXinYongCardActivity.this, cards, cId, cardType);
				adapter2.setCardSelectListener(new CardSelectListener(ChooseXinYongCardActivity.this));
				editButton.setText("编辑");
				listView2.setAdapter(adapter2);
			}
		}
	}

	/**
	 * Assigned only through setCardClickListener.
	 */
	CardClickListener cardClickListener;

	public interface CardClickListener {
		public void onClick(View v);
	}

	/**
	 * Deletes one card by the string passed to execute, which is kept in cardNo so the adapter
	 * entry can be removed after success.
	 */
	class DeleteCardTask extends AsyncTask<String, Void, ApiResult> {
		Dialog progressDialog;
		String cardNo;

		@Override
		protected ApiResult doInBackground(String... params) {
			return deleteCard(params);
		}

		ApiResult deleteCard(String... cardNums) {
			cardNo = cardNums[0];
			return CardService.deleteCard(cardNo);

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(ChooseXinYongCardActivity.this, R.id.root, this);
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			onDeleteResult(result);
		}

		void onDeleteResult(ApiResult result) {
			progressDialog.dismiss();
			if (result != null && result.success) {
				// cardNo must parse as an int here, or Integer.parseInt throws on the UI thread.
				adapter2.removeCard(Integer.parseInt(cardNo));
				adapter2.notifyDataSetChanged();
				listView2.setAdapter(adapter2);
				// When the last card is removed, the list is swapped for the empty layout and the
				// edit label is reset.
				if (adapter2.getCount() == 0) {
					cardLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					editButton.setText("编辑");
				}
				listView2.refreshDrawableState();
				DialogUtils.showLongToast(ChooseXinYongCardActivity.this, "删除成功!");
			} else {
				// A null or unsuccessful result leaves the list unchanged.
				DialogUtils.showLongToast(ChooseXinYongCardActivity.this, "获取数据失败，请重试！");
			}
		}
	}

}
