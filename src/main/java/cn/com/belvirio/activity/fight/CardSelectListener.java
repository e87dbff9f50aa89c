/*
 * Connects the card adapter's delete callback to the card choosing screen.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.my12580.adapter.CardAdapter;

/**
 * Deletes the card the list's delete confirmation names.
 */
class CardSelectListener implements CardAdapter.OnCardDeleteListener {
    final ChooseXinYongCardActivity activity;

    CardSelectListener(ChooseXinYongCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardDelete(String cardId) {
        // Builds a fresh inner DeleteCardTask bound to the activity for each deletion and passes
        // the card id as its argument.
        activity.new DeleteCardTask().execute(cardId);
    }
}
