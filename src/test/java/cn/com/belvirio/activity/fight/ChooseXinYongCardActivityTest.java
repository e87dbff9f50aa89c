/*
 * Checks the saved-card chooser: a card is handed back only after the user passes the check screen
 * with the card's last four digits and its check code. saveCard writes cards through
 * MemberHistoryDao, the static session is set, and the chooser then loads the cards in the
 * background. checkCard drives one round trip through InputCardActivity and feeds its result back
 * into the chooser. A wrong code leaves the chooser open with a toast, and the right one finishes
 * it with the card as its result.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.InputCardActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.hotel.db.MemberHistoryDao;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChooseXinYongCardActivityTest {

	/**
	 * Stores a card with a fixed expiry of 12/2030 in month/year form; the chooser hands it back
	 * as 2030-12, as the last assertion checks.
	 */
	static void saveCard(String holder, String bankCode, String number, String cvv) {
		MemberPayInfo card = new MemberPayInfo();
		card.cardHolder = holder;
		card.chargeCardName = bankCode;
		card.chargeCard = number;
		card.chargeValidateNo = cvv;
		card.effectCardTime = "12/2030";
		new MemberHistoryDao(RuntimeEnvironment.getApplication()).save(card);
	}

	/** Taps the card in row, types the last four digits and check code, and hands the result back; the check screen. */
	static InputCardActivity checkCard(ChooseXinYongCardActivity screen, ListView list, int row, String lastFour, String code) {
		// The row view's own click handler starts the check screen, so the view is made with the
		// list as its parent and then clicked.
		list.getAdapter().getView(row, null, list).performClick();
		Intent check = shadowOf(screen).getNextStartedActivity();
		InputCardActivity input = Robolectric.buildActivity(InputCardActivity.class, check).setup().get();
		((EditText) input.findViewById(R.id.ext_last_four)).setText(lastFour);
		((EditText) input.findViewById(R.id.ext_check_code)).setText(code);
		input.findViewById(R.id.btn_sure).performClick();
		// The input's result is forwarded as RESULT_OK whatever its own code was, so the rejection
		// of a wrong code has to come from the chooser.
		shadowOf(screen).receiveResult(check, Activity.RESULT_OK, shadowOf(input).getResultIntent());
		return input;
	}

	@Test
	public void aSavedCardIsChosenOnlyWithItsCheckCode() throws Exception {
		// The session is set before the chooser is built so that it loads this member's cards.
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		saveCard("张三", "1", "6222000011112222", "123");
		saveCard("李四", "2", "6222000033334444", "456");
		final ChooseXinYongCardActivity screen = Robolectric.buildActivity(ChooseXinYongCardActivity.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.lv_xinyong);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// Both saved cards are listed; row 1 is the second card saved, the one ending in 4444.
		assertEquals(2, list.getAdapter().getCount());

		// the check screen shows the digits before the four the user types
		InputCardActivity input = checkCard(screen, list, 1, "4444", "999");
		// The label holds the card number without its last four digits: 6222000033334444 gives
		// 622200003333.
		assertEquals("622200003333", ((TextView) input.findViewById(R.id.tv_card_before)).getText().toString());
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "获取失败，请重试!".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// With the wrong code, 999 against the saved 456, the chooser keeps running.
		assertFalse(screen.isFinishing());

		checkCard(screen, list, 1, "4444", "456");
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		MemberPayInfo chosen = (MemberPayInfo) shadowOf(screen).getResultIntent().getSerializableExtra("INTENT_KEY_INFOMEMBERHIS");
		assertEquals("6222000033334444", chosen.chargeCard);
		assertEquals("李四", chosen.cardHolder);
		assertEquals("2030-12", chosen.effectCardTime);
	}
}
