/*
 * Feeds a ListView of bound cards. Each row shows the bank name, the last four digits and the card
 * kind, where type "0" reads as debit and any other value as credit. A tick appears only on the
 * row whose position equals selectedPosition, and selection changes go through
 * setSelectedPosition.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.domain.BankCard;

import java.util.List;

/**
 * The member's bound cards, the selected one marked. The first card starts selected; -1 is none.
 * Each row keeps the card's agreement number in a hidden view.
 */
public class BankCardAdapter extends BaseAdapter {
	private final Context context;
	private final List<BankCard> cards;
	/** text size factor for the screen */
	private final float scale;
	private int selectedPosition = 0;

	/**
	 * The list is kept, not copied, so the caller's later changes show after notifyDataSetChanged;
	 * its items must be BankCard or the cast in getView fails.
	 */
	public BankCardAdapter(Context context, List cards, float scale) {
		this.context = context;
		this.cards = cards;
		this.scale = scale;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		// Without this the old tick would stay drawn until the rows are rebound.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled, so every view below is set on each call; skipping one would show
			// a previous card's value.
			convertView = LayoutInflater.from(context).inflate(R.layout.card_item, parent, false);
		}
		BankCard card = cards.get(position);
		TextView bankName = (TextView) convertView.findViewById(R.id.card_bank_name);
		bankName.setText(card.getBank_name());
		// With scale 1.2 the name is drawn at 12 sp.
		bankName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 * scale);
		((TextView) convertView.findViewById(R.id.card_no)).setText("尾号" + card.getCard_no_short());
		((TextView) convertView.findViewById(R.id.card_type)).setText("0".equals(card.getCard_type()) ? "储蓄卡" : "信用卡");
		((TextView) convertView.findViewById(R.id.agreement_no)).setText(card.getAgreementno());
		// INVISIBLE, not GONE, keeps the tick's space so every row keeps the same layout.
		convertView.findViewById(R.id.card_selected).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
