/*
 * Lists the saved credit cards of the session user for one card type, taken from the
 * "INTENT_KEY_CARD_TYPE" extra and defaulting to "ticket". LoadCardsTask fills a CardAdapter, or
 * shows the empty layout; the adapter's delete callback runs DeleteCardTask, which drops the entry
 * on success. The add button opens AddOftenCreditCardActivity with REQUEST_SELECT_CARD; the card
 * it returns is remembered and the list is reloaded. A REQUEST_ADD_CARD result is checked by
 * SaveCardTask and handed back to this screen's caller.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import cn.com.belvirio.activity.hotel.db.MemberHistoryDao;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;
import cn.com.belvirio.activity.my12580.service.CardService;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;

public class OftenCrediCardManage extends BaseActivity {
	/**
	 * Request code for the add-card screen; its result updates the remembered card fields and
	 * reloads the list.
	 */
	public static final int REQUEST_SELECT_CARD = 100;
	/**
	 * Request code whose result holds entered card data to verify and return to the caller.
	 */
	public static final int REQUEST_ADD_CARD = 1;
	LinearLayout contentLayout;
	LinearLayout emptyLayout;
	CardAdapter cardAdapter;
	ListView cardListView;
	ImageView emptyImage;
	Button addCardButton;
	Button editButton;
	CardSelectListener cardSelectListener;
	MemberHistoryDao cardLoader;
	/**
	 * The next three fields hold the last card returned from the add screen and prefill it on the
	 * next open. They are empty until a card has come back.
	 */
	String cardNumber = "";
	String cardHolder = "";
	String cardValidity = "";
	/**
	 * Overridden by the intent extra before use. Passed to both MemberHistoryDao and CardAdapter.
	 */
	String cardType = "ticket";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.choose_xinyongcard);
		initViews();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("INTENT_KEY_CARD_TYPE")) {
			cardType = bundle.getString("INTENT_KEY_CARD_TYPE");
		}
		cardLoader = new MemberHistoryDao(this, cardType);
		// Posted so the task starts after the layout is attached, since its loading dialog is
		// placed on R.id.root.
		findViewById(R.id.root).post(new Runnable() {
			@Override
			public void run() {
				new LoadCardsTask().execute();
			}
		});
	}

	private void initViews() {
		emptyLayout = (LinearLayout) findViewById(R.id.ly_often_card_empty);
		contentLayout = (LinearLayout) findViewById(R.id.parent);
		TitleBar titleBar = getTitleBar();
		titleBar.setPlainTitle("常用信用卡");
		ImageButton leftBtn = titleBar.getLeftButton();
		leftBtn.setImageResource(R.drawable.top_back);
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		editButton = titleBar.getRightTextButton();
		editButton
				.setBackgroundResource(R.drawable.titlebar_ringht_btn_selector);
		editButton.setText("编辑");
		editButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Edit mode toggles only when the list has cards. The label then shows "完成" in
				// edit mode and "编辑" otherwise.
				if (cardAdapter != null && cardAdapter.getCount() > 0) {
					cardAdapter.setEditMode(!cardAdapter.isEditMode());
					editButton.setText(cardAdapter.isEditMode() ? "完成" : "编辑");
				}
			}
		});
		addCardButton = (Button) findViewById(R.id.lv_add_xinyongcard);
		addCardButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(OftenCrediCardManage.this, AddOftenCreditCardActivity.class);
				intent.putExtra("INTENT_KEY_CARDNUMBER", cardNumber);
				intent.putExtra("INTENT_KEY_CARDHOLDER", cardHolder);
				intent.putExtra("INTENT_KEY_CARDVALIDITY", cardValidity);
				startActivityForResult(intent, REQUEST_SELECT_CARD);
			}
		});
		cardListView = (ListView) findViewById(R.id.lv_xinyong);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for both request codes.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_SELECT_CARD) {
				MemberPayInfo cardInfo = (MemberPayInfo) data.getSerializableExtra("INTENT_KEY_INFOMEMBERHIS");
				// Keeps the characters from index 12 on. For example, "1234567812345678" gives
				// "5678". A number shorter than 12 characters throws
				// StringIndexOutOfBoundsException.
				cardNumber = cardInfo.chargeCard.substring(12);
				cardHolder = cardInfo.cardHolder;
				cardValidity = cardInfo.effectCardTime;
				findViewById(R.id.root).post(new Runnable() {
					@Override
					public void run() {
						new LoadCardsTask().execute();
					}
				});
			} else if (requestCode == REQUEST_ADD_CARD) {
				LinkInfo data2 = (LinkInfo) data
						.getSerializableExtra("INTENT_KEY_CARDINPUTDATA");
				new SaveCardTask().execute(data2);
			}
		}
	}

	class LoadCardsTask extends AsyncTask<Void, Void, ArrayList<MemberPayInfo>> {
		Dialog progressDialog;

		@Override
		protected ArrayList<MemberPayInfo> doInBackground(Void... params) {
			return loadCards(params);
		}

		@Override
		protected void onPostExecute(ArrayList<MemberPayInfo> result) {
			showCards(result);
		}

		protected ArrayList<MemberPayInfo> loadCards(Void... params) {
			return CardService.getCards(session.userId);
		}

		/**
		 * A null result means the request failed: the empty layout and an error toast are shown.
		 * An empty list shows only the empty layout. Otherwise each load builds a new adapter and
		 * resets the edit label to "编辑".
		 */
		protected void showCards(ArrayList<MemberPayInfo> result) {
			progressDialog.dismiss();
			if (result == null) {
				emptyLayout.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
				DialogUtils.showLongToast(OftenCrediCardManage.this, "获取数据失败，请重试！");
			} else {
				if (result.size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.GONE);
				} else {
					emptyLayout.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
					cardAdapter = new CardAdapter(OftenCrediCardManage.this,
							result, 0, cardType);
					cardAdapter.setCardSelectListener(new CardAdapter.OnCardDeleteListener() {
						@Override
						public void onCardDelete(String position) {
							// The adapter passes a string that is sent to the server and later
							// parsed as an int to remove the row locally.
							new DeleteCardTask().execute(position);
						}
					});
					editButton.setText("编辑");
					cardListView.setAdapter(cardAdapter);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(OftenCrediCardManage.this, R.id.root,
					this);
		}
	}

	/** 删除后台中的卡 */
	class DeleteCardTask extends AsyncTask<String, Void, ApiResult> {
		Dialog progressDialog;
		String cardId;

		@Override
		protected ApiResult doInBackground(String... params) {
			return deleteCard(params);
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			onDeleteResult(result);
		}

		protected ApiResult deleteCard(String... cardIds) {
			// Kept in a field so onDeleteResult can remove the same entry from the adapter.
			// Integer.parseInt there throws if the value is not numeric.
			cardId = cardIds[0];
			return CardService.deleteCard(cardId);
		}

		protected void onDeleteResult(ApiResult result) {
			progressDialog.dismiss();
			// The row is removed only after the server reports success. When the last card goes,
			// the empty layout and the "编辑" label are restored.
			if (result != null && result.success) {
				// 数据更新
				cardAdapter.removeCard(Integer.parseInt(cardId));
				cardAdapter.notifyDataSetChanged();
				if (cardAdapter.getCount() == 0) {
					contentLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					editButton.setText("编辑");
				}
				cardListView.refreshDrawableState();
				DialogUtils.showLongToast(OftenCrediCardManage.this, "删除成功!");
			} else {
				DialogUtils.showLongToast(OftenCrediCardManage.this, "获取数据失败，请重试！");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(OftenCrediCardManage.this, R.id.root,
					this);
		}
	}

	class SaveCardTask extends AsyncTask<LinkInfo, Void, MemberPayInfo> {
		Dialog progressDialog;
		String cardNumber;

		@Override
		protected MemberPayInfo doInBackground(LinkInfo... params) {
			return saveCard(params);
		}

		@Override
		protected void onPostExecute(MemberPayInfo result) {
			onSaveResult(result);
		}

		/**
		 * LinkInfo fields are reused here: name is the bank number, type is the card number, and
		 * url is the second argument to verifyCard.
		 */
		protected MemberPayInfo saveCard(LinkInfo... cardInputDatas) {
			LinkInfo cardInputData = cardInputDatas[0];
			String bankNo = cardInputData.name;
			cardNumber = cardInputData.type;
			return CardService.verifyCard(bankNo, cardInputData.url);
		}

		protected void onSaveResult(MemberPayInfo result) {
			progressDialog.dismiss();
			// A paymentType of 0 is treated like a null result, so the screen stays open and shows
			// a toast.
			if (result == null || result.paymentType == 0) {
				DialogUtils.showLongToast(OftenCrediCardManage.this, "获取失败，请重试!");
			} else {
				// The verified card is labelled with the entered number and returned to this
				// screen's caller with RESULT_OK, which also closes this screen.
				result.chargeCardName = cardNumber;
				Intent intent = new Intent();
				intent.putExtra("INTENT_KEY_INFOMEMBERHIS", result);
				setResult(RESULT_OK, intent);
				finish();
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(OftenCrediCardManage.this, R.id.root,
					this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the adapter's popup when it is showing. Only otherwise does the key go
		// to the base class.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && cardAdapter != null
				&& cardAdapter.popup != null && cardAdapter.popup.isShowing()) {
			cardAdapter.popup.dismiss();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	public void setCardSelectListener(CardSelectListener cardSelectListener) {
		this.cardSelectListener = cardSelectListener;
	}

	public interface CardSelectListener {
		void onCardClick(View v);
	}
}
