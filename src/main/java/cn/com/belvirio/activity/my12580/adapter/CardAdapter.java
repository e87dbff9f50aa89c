package cn.com.belvirio.activity.my12580.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;

import java.util.ArrayList;

/**
 * The saved credit cards. A tap on a card asks for its last four digits and check code
 * (InputCardActivity, request code 1); in edit mode each row has a delete button, confirmed in a
 * popup before the listener deletes the card.
 */
public class CardAdapter extends BaseAdapter {
	public static final int REQUEST_CODE_CARD_INPUT = 1;

	public interface OnCardDeleteListener {
		/** cardId is the card's row ID as a decimal string. */
		void onCardDelete(String cardId);
	}

	final Activity activity;
	final ArrayList<MemberPayInfo> cards;
	/** Row ID of the card the caller has chosen before; 0 for none. */
	final int chosenId;
	boolean editMode;
	OnCardDeleteListener deleteListener;
	public PopupWindow popup;

	public CardAdapter(Activity activity, ArrayList<MemberPayInfo> cards, int chosenId, String cardType) {
		this.activity = activity;
		this.cards = cards;
		this.chosenId = chosenId;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int index) {
		return cards.get(index);
	}

	@Override
	public long getItemId(int index) {
		return cards.get(index).paymentType;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.choose_card_list_item, null);
		}
		MemberPayInfo card = cards.get(position);
		String number = card.chargeCard;
		((TextView) view.findViewById(R.id.tv_card_name)).setText(card.cardMonth + " "
				+ number.substring(Math.max(0, number.length() - 4)));
		((TextView) view.findViewById(R.id.tv_card_person_name)).setText(card.cardHolder);
		view.setSelected(card.paymentType == chosenId);
		View delete = view.findViewById(R.id.btn_delete_card);
		delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new CardRowClickListener(this, card));
		view.setOnClickListener(new CardRowClickListener(this, card));
		return view;
	}

	void confirmDelete(final MemberPayInfo card) {
		View content = LayoutInflater.from(activity).inflate(R.layout.card_delete_popup, null);
		popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		content.findViewById(R.id.btn_sure).setOnClickListener(new CardRowClickListener(this, card));
		content.findViewById(R.id.btn_cancel).setOnClickListener(new CardRowClickListener(this, card));
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	public boolean isEditMode() {
		return editMode;
	}

	public void setCardSelectListener(OnCardDeleteListener listener) {
		this.deleteListener = listener;
	}

	/** Removes the card with this row ID. */
	public void removeCard(int cardId) {
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).paymentType == cardId) {
				cards.remove(i);
				return;
			}
		}
	}
}
