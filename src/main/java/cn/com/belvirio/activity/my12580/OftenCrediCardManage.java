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
import cn.com.belvirio.activity.common.model.CardInputData;
import cn.com.belvirio.activity.fight.adapter.CardListAdapter;
import cn.com.belvirio.activity.my12580.helper.CardLoader;
import cn.com.belvirio.activity.my12580.model.CardInfo;
import cn.com.belvirio.activity.my12580.service.CardService;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;

public class OftenCrediCardManage extends BaseActivity {
	public static final int REQUEST_SELECT_CARD = 100;
	public static final int REQUEST_ADD_CARD = 1;
	LinearLayout contentLayout;
	LinearLayout emptyLayout;
	CardListAdapter cardAdapter;
	ListView cardListView;
	ImageView emptyImage;
	Button addCardButton;
	Button editButton;
	CardSelectListener cardSelectListener;
	CardLoader cardLoader;
	String cardNumber = "";
	String cardHolder = "";
	String cardValidity = "";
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
		cardLoader = new CardLoader(this, cardType);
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
		editButton = titleBar.getRightButton();
		editButton
				.setBackgroundResource(R.drawable.titlebar_ringht_btn_selector);
		editButton.setText("编辑");
		editButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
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
				intent.setClass(OftenCrediCardManage.this, AddCardActivity.class);
				intent.putExtra("INTENT_KEY_CARDNUMBER", cardNumber);
				intent.putExtra("INTENT_KEY_CARDHOLDER", cardHolder);
				intent.putExtra("INTENT_KEY_CARDVALIDITY", cardValidity);
				startActivityForResult(intent, REQUEST_ADD_CARD);
			}
		});
		cardListView = (ListView) findViewById(R.id.lv_xinyong);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_SELECT_CARD) {
				CardInfo cardInfo = (CardInfo) data.getSerializableExtra("INTENT_KEY_INFOMEMBERHIS");
				cardNumber = cardInfo.cardNo.substring(12);
				cardHolder = cardInfo.holderName;
				cardValidity = cardInfo.validity;
				findViewById(R.id.root).post(new Runnable() {
					@Override
					public void run() {
						new LoadCardsTask().execute();
					}
				});
			} else if (requestCode == REQUEST_ADD_CARD) {
				CardInputData data2 = (CardInputData) data
						.getSerializableExtra("INTENT_KEY_CARDINPUTDATA");
				new SaveCardTask().execute(data2);
			}
		}
	}

	class LoadCardsTask extends AsyncTask<Void, Void, ArrayList<CardInfo>> {
		Dialog progressDialog;

		@Override
		protected ArrayList<CardInfo> doInBackground(Void... params) {
			return loadCards(params);
		}

		@Override
		protected void onPostExecute(ArrayList<CardInfo> result) {
			showCards(result);
		}

		protected ArrayList<CardInfo> loadCards(Void... params) {
			return CardService.getCards(session.userId);
		}

		protected void showCards(ArrayList<CardInfo> result) {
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
					cardAdapter = new CardListAdapter(OftenCrediCardManage.this,
							result, cardType);
					cardAdapter.setOnCardDeleteListener(new CardListAdapter.OnCardDeleteListener() {
						@Override
						public void onCardDelete(String position) {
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
			cardId = cardIds[0];
			return CardService.deleteCard(cardId);
		}

		protected void onDeleteResult(ApiResult result) {
			progressDialog.dismiss();
			if (result != null && result.success) {
				// 数据更新
				cardAdapter.removeItem(Integer.parseInt(cardId));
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

	class SaveCardTask extends AsyncTask<CardInputData, Void, CardInfo> {
		Dialog progressDialog;
		String cardNumber;

		@Override
		protected CardInfo doInBackground(CardInputData... params) {
			return saveCard(params);
		}

		@Override
		protected void onPostExecute(CardInfo result) {
			onSaveResult(result);
		}

		protected CardInfo saveCard(CardInputData... cardInputDatas) {
			CardInputData cardInputData = cardInputDatas[0];
			String bankNo = cardInputData.cardNo;
			cardNumber = cardInputData.validity;
			return CardService.saveCard(bankNo, cardInputData.verifyCode);
		}

		protected void onSaveResult(CardInfo result) {
			progressDialog.dismiss();
			if (result == null || TextUtils.isEmpty(result.id)) {
				DialogUtils.showLongToast(OftenCrediCardManage.this, "获取失败，请重试!");
			} else {
				result.validity = cardNumber;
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
