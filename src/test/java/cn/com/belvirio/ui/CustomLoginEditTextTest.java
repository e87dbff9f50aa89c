/*
 * Checks CustomLoginEditText with an 11-character limit. Typing past the limit keeps the first 11
 * characters. The clear button shows while there is text, and tapping it empties the field and
 * hides the button again.
 */
package cn.com.belvirio.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import cn.com.belvirio.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomLoginEditTextTest {

	@Test
	public void theClearButtonFollowsTheTextAndTheLimitDropsTheExtraCharacter() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// An empty attribute set builds the view with its defaults only.
		CustomLoginEditText input = new CustomLoginEditText(activity, Robolectric.buildAttributeSet().build());
		input.addTextLimit(11);
		View clear = input.findViewById(R.id.button_delete);

		input.editText.setText("1380000000");
		input.editText.setSelection(10);
		// Inserting "1" at index 10 makes 11 characters. Inserting "2" at index 11 would make a
		// 12th, so it is dropped and the text stays "13800000001".
		input.editText.getText().insert(10, "1");
		input.editText.getText().insert(11, "2");
		assertEquals("13800000001", input.getText());
		assertEquals(View.VISIBLE, clear.getVisibility());

		// Clearing must both empty the text and hide the button.
		clear.performClick();
		assertEquals("", input.getText());
		assertEquals(View.GONE, clear.getVisibility());
	}
}
