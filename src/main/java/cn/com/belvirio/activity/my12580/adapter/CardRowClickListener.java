package cn.com.belvirio.activity.my12580.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.InputCardActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;

/**
 * One card row: the row asks for the card's check, its delete button opens the confirmation,
 * whose buttons delete the card or close it.
 */
class CardRowClickListener implements View.OnClickListener {
	final CardAdapter adapter;
	final MemberPayInfo card;

	CardRowClickListener(CardAdapter adapter, MemberPayInfo card) {
		this.adapter = adapter;
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_delete_card) {
			adapter.confirmDelete(card);
		} else if (v.getId() == R.id.btn_sure) {
			adapter.popup.dismiss();
			if (adapter.deleteListener != null) {
				adapter.deleteListener.onCardDelete(String.valueOf(card.paymentType));
			}
		} else if (v.getId() == R.id.btn_cancel) {
			adapter.popup.dismiss();
		} else if (!adapter.editMode) {
			Intent intent = new Intent(adapter.activity, InputCardActivity.class);
			intent.putExtra("INTENT_KEY_INFOMEMBERHIS", card);
			adapter.activity.startActivityForResult(intent, CardAdapter.REQUEST_CODE_CARD_INPUT);
		}
	}
}
