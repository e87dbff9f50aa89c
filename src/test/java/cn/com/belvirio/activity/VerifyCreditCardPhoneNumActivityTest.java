/*
 * Walks the card phone verification screen by calling its click handler with each button. Without
 * a phone nothing is sent. With a phone the stub server stores a code and the send button is
 * disabled. A code of the wrong length keeps the screen open, while the stored code finishes it
 * and queues message 109 on the booking screen's static price handler. A shortened countdown then
 * enables the send button again.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import cn.com.belvirio.activity.fight.TicketBookBookingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class VerifyCreditCardPhoneNumActivityTest extends ServerTest {

	@Test
	public void theCodeSentToThePhoneGoesToTheBookingWithItsToken() throws Exception {
		// The booking activity is built without setup only to own the inner PriceChangeHandler
		// placed in the static field that the test checks later.
		TicketBookBookingActivity booking = Robolectric.buildActivity(TicketBookBookingActivity.class).get();
		TicketBookBookingActivity.priceHandler = booking.new PriceChangeHandler();
		Intent intent = new Intent().putExtra("cardNo", "6222020000001234").putExtra("money", "128000");
		final VerifyCreditCardPhoneNumActivity screen = Robolectric.buildActivity(VerifyCreditCardPhoneNumActivity.class, intent).setup().get();
		EditText phone = (EditText) screen.findViewById(R.id.edt_phone_number);
		EditText code = (EditText) screen.findViewById(R.id.edt_verify_number);

		// No phone: refused before anything is sent.
		screen.verifyPhoneNumBtnClickHandler(screen.findViewById(R.id.btn_get_verify_number));
		assertTrue(server.backend.cardCodes.codes.isEmpty());

		phone.setText("13800000001");
		screen.verifyPhoneNumBtnClickHandler(screen.findViewById(R.id.btn_get_verify_number));
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Both must hold: the code reached the server and the button is disabled for the
				// countdown.
				return server.backend.cardCodes.codes.containsKey("13800000001") && !screen.findViewById(R.id.btn_get_verify_number).isEnabled();
			}
		});
		String sent = server.backend.cardCodes.codes.get("13800000001");

		// A code that isn't six characters is refused.
		code.setText("123");
		screen.verifyPhoneNumBtnClickHandler(screen.findViewById(R.id.btn_sure));
		assertFalse(screen.isFinishing());

		code.setText(sent);
		screen.verifyPhoneNumBtnClickHandler(screen.findViewById(R.id.btn_sure));
		assertTrue(screen.isFinishing());
		assertTrue(TicketBookBookingActivity.priceHandler.hasMessages(109));
		// The queued message is removed so it is not handled after this test ends.
		TicketBookBookingActivity.priceHandler.removeMessages(109);

		// The send button comes back when the countdown ends (shortened here from 60 s).
		Field countdown = VerifyCreditCardPhoneNumActivity.class.getDeclaredField("countdown");
		// The private countdown is set to 1 by reflection so the wait below does not run the full
		// countdown.
		countdown.setAccessible(true);
		countdown.setInt(screen, 1);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.findViewById(R.id.btn_get_verify_number).isEnabled();
			}
		});
	}
}
