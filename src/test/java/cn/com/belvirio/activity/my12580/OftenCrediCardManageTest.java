/*
 * Covers the saved credit-card list, which is stored in a local database through MemberHistoryDao:
 * cards are saved straight into the database, listed, one is added through the form and one is
 * deleted from the list. saveCard writes a card with a fixed expiry, and waitForCards polls until
 * the list adapter holds an exact count. The form's expiry comes from a picker screen whose result
 * is supplied with receiveResult. The new card reaches the list screen the same way.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.hotel.db.MemberHistoryDao;
import cn.com.belvirio.activity.my12580.adapter.CardAdapter;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;
import cn.com.belvirio.ui.CardCustomEdtext;
import cn.com.belvirio.ui.CustomEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OftenCrediCardManageTest extends ServerTest {

	static void saveCard(String holder, String bankCode, String number, String cvv) {
		MemberPayInfo card = new MemberPayInfo();
		card.cardHolder = holder;
		// chargeCardName is given a bank code here, not a name.
		card.chargeCardName = bankCode;
		card.chargeCard = number;
		card.chargeValidateNo = cvv;
		card.effectCardTime = "12/2030";
		new MemberHistoryDao(RuntimeEnvironment.getApplication()).save(card);
	}

	static void waitForCards(final ListView list, final int count) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The count must match exactly, not be at least the target, so the same helper
				// also waits for the list to shrink after a delete.
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
	}

	@Test
	public void listsTheSavedCardsAddsOneAndDeletesOne() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		saveCard("张三", "1", "6222000011112222", "123");
		saveCard("李四", "2", "6222000033334444", "456");
		final OftenCrediCardManage screen = Robolectric.buildActivity(OftenCrediCardManage.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.lv_xinyong);
		waitForCards(list, 2);

		screen.findViewById(R.id.lv_add_xinyongcard).performClick();
		Intent add = shadowOf(screen).getNextStartedActivity();
		final AddOftenCreditCardActivity form = Robolectric.buildActivity(AddOftenCreditCardActivity.class, add).setup().get();
		form.findViewById(R.id.layout_select_bank).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog banks = ShadowAlertDialog.getLatestAlertDialog();
		// The bank at index 2 is chosen; the bank name asserted on the saved card comes from this
		// choice.
		shadowOf(banks).clickOnItem(2);
		ViewGroup number = (ViewGroup) form.findViewById(R.id.layout_credit_num);
		String[] groups = { "6225", "8888", "7777", "6666" };
		// The four group fields sit at even child positions with other views between them, so i *
		// 2 visits children 0, 2, 4 and 6.
		for (int i = 0; i < 4; i++) {
			((EditText) number.getChildAt(i * 2)).setText(groups[i]);
		}
		form.findViewById(R.id.layout_select_credit_time).performClick();
		// The date picker is not run; its result is delivered directly with year 2031 and month 6.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("year", 2031).putExtra("month", 6));
		((CustomEditText) form.findViewById(R.id.ext_jiaoyan)).setText("789");
		((CardCustomEdtext) form.findViewById(R.id.ext_card_person_name)).setText("王五");
		((CardCustomEdtext) form.findViewById(R.id.ext_card_person_id)).setText("11010519491231002X");
		// Saving sends the card and closes the form, which the wait below watches for.
		form.findViewById(R.id.btn_right).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return form.isFinishing();
			}
		});
		// The form's result intent is passed to the list screen, which adds the card from it.
		shadowOf(screen).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
		waitForCards(list, 3);
		MemberPayInfo added = (MemberPayInfo) list.getAdapter().getItem(2);
		// The chosen bank's name is stored in the cardMonth field.
		assertEquals("招商银行", added.cardMonth);
		// The four groups are joined with no separator: 6225 + 8888 + 7777 + 6666.
		assertEquals("6225888877776666", added.chargeCard);
		// Month and year are joined as month/year with no zero padding: 6 and 2031 give 6/2031.
		assertEquals("6/2031", added.effectCardTime);

		screen.findViewById(R.id.btn_right).performClick();
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_delete_card).performClick();
		((CardAdapter) list.getAdapter()).popup.getContentView().findViewById(R.id.btn_sure).performClick();
		// Deleting the first row brings the list back from three cards to two.
		waitForCards(list, 2);
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		// The database also holds two cards, and the card saved second now comes first.
		assertEquals(2, new MemberHistoryDao(screen).queryAll().size());
		assertEquals("李四", new MemberHistoryDao(screen).queryAll().get(0).cardHolder);
	}
}
