/*
 * Opens the form for a new card, started for a result so the card choosing screen can react to the
 * saved card.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.AddOftenCreditCardActivity;

/**
 * Opens the new card form; the saved card comes back under REQUEST_CODE_PICK_MEMBER.
 */
class AddCardClickListener implements View.OnClickListener {
    final ChooseXinYongCardActivity activity;

    AddCardClickListener(ChooseXinYongCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddOftenCreditCardActivity.class);
        // Passes the screen's cardType so the form adds a card of the kind being chosen.
        intent.putExtra("INTENT_KEY_CARD_TYPE", activity.cardType);
        activity.startActivityForResult(intent, ChooseXinYongCardActivity.REQUEST_CODE_PICK_MEMBER);
    }
}
