/*
 * Tests the card entry screen, started with a MemberPayInfo whose holder is set. The confirm
 * button refuses an empty or two-digit check code with a toast and keeps the screen open. With the
 * last four digits and a three-digit code filled in, the screen finishes with RESULT_OK and
 * returns both values in a LinkInfo.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.com.belvirio.activity.common.model.LinkInfo;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputCardActivityTest {

	/**
	 * Builds a fresh screen for a card whose holder is filled in, passed under
	 * INTENT_KEY_INFOMEMBERHIS.
	 */
	private InputCardActivity start() {
		MemberPayInfo card = new MemberPayInfo();
		card.cardHolder = "张三";
		Intent intent = new Intent().putExtra("INTENT_KEY_INFOMEMBERHIS", card);
		return Robolectric.buildActivity(InputCardActivity.class, intent).setup().get();
	}

	@Test
	public void emptyCvvIsRefusedThenTheCardGoesBack() {
		InputCardActivity activity = start();
		((EditText) activity.findViewById(R.id.ext_last_four)).setText("1234");
		activity.findViewById(R.id.btn_sure).performClick();
		// The last four digits are filled in but the check code is empty, so the confirm button
		// gives the empty-code toast.
		assertEquals("请输入校验码", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		((EditText) activity.findViewById(R.id.ext_check_code)).setText("567");
		activity.findViewById(R.id.btn_sure).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		LinkInfo link = (LinkInfo) shadowOf(activity).getResultIntent().getSerializableExtra("INTENT_KEY_CARDINPUTDATA");
		// The LinkInfo fields are reused here: name holds the last four digits and url holds the
		// check code.
		assertEquals("1234", link.name);
		assertEquals("567", link.url);
	}

	@Test
	public void cvvKeepsThreeDigitsAndShortOneIsRefused() {
		InputCardActivity activity = start();
		EditText cvv = (EditText) activity.findViewById(R.id.ext_check_code);
		cvv.setText("123");
		// The cursor is moved to the end so the insert acts like typing a fourth digit; the field
		// keeps only three, so the text stays 123.
		cvv.setSelection(3);
		cvv.getText().insert(3, "4");
		assertEquals("123", cvv.getText().toString());

		((EditText) activity.findViewById(R.id.ext_last_four)).setText("1234");
		// A two-digit code, with the last four filled in, fails the length check rather than the
		// empty check.
		cvv.setText("12");
		activity.findViewById(R.id.btn_sure).performClick();
		assertEquals("校验码必须是三位", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
