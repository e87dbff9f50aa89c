/*
 * Drives the hotel card bag. The tests cover listing the chains, binding a card with a captcha,
 * refusing a wrong captcha, registering a new card with an SMS code, and showing a bound chain's
 * rights. openCardBag sets a session, opens the hotel tab and lays the ListView out at 480 by 800
 * so its rows exist as children. openBinding taps a chain's bind button, builds the bind screen
 * from the started intent and waits until its captcha loads have finished. Captcha and SMS codes
 * are read back from server.backend.cardBag.sessions, which is cleared before each new screen so
 * that only that screen's session is found.
 */
package cn.com.belvirio.activity.my12580.cardbag;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.hotel.BindingHotelMenber;
import cn.com.belvirio.activity.hotel.HotelRightsAndInterests;
import cn.com.belvirio.activity.hotel.RegistHotelMenber;
import cn.com.belvirio.ui.CustomLoginEditText;
import cn.com.belvirio.ui.CustomEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CardBagMainActivityTest extends ServerTest {

	/** Opens the card bag as the personal centre does and waits for the chain list. */
	static ListView openCardBag(String phone) throws Exception {
		// Each test that binds or registers a card uses its own phone, so its changes reach no
		// other test's member.
		BaseActivity.session = new UserSession(phone, "M0001", "abcd1234");
		// The "fragment" extra selects the hotel tab.
		Intent intent = new Intent().putExtra("fragment", CardBagMainActivity.TAB_HOTEL);
		final CardBagMainActivity bag = Robolectric.buildActivity(CardBagMainActivity.class, intent).setup().get();
		final ListView list = (ListView) bag.findViewById(R.id.lv_hotel_card);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// This parses as (adapter set and no rows) ? measure : adapter set. A ListView
				// creates rows only during layout. While the adapter is set but there are no
				// children, the condition lays the list out and returns true; with a null adapter
				// it returns false.
				return list.getAdapter() != null && list.getChildCount() == 0 ? measure(list) : list.getAdapter() != null;
			}
		});
		// The list is laid out once more because the wait can end without calling measure, and
		// this makes the rows match the adapter's final contents.
		measure(list);
		return list;
	}

	/**
	 * The exact 480 by 800 specs give the list a fixed size so that it creates the rows that fit.
	 * The return value tells whether the adapter is set, which lets this serve as a wait
	 * condition.
	 */
	static boolean measure(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getAdapter() != null;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps "去绑定" on the row of the chain and returns the bind screen it opens. */
	static BindingHotelMenber openBinding(ListView list, String chain) throws Exception {
		// The list's context is the card bag activity, and the bind screen's intent is recorded on
		// it.
		final Activity bag = (Activity) list.getContext();
		// Only rows currently laid out are searched. If no row's name matches, nothing is clicked
		// and no activity is started.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i), R.id.tv_card_name).equals(chain)) {
				list.getChildAt(i).findViewById(R.id.tv_card_bind).performClick();
			}
		}
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(bag).peekNextStartedActivity() != null;
			}
		});
		// The get call takes the intent off the queue, unlike the peek used in the wait.
		Intent next = shadowOf(bag).getNextStartedActivity();
		assertEquals(BindingHotelMenber.class.getName(), next.getComponent().getClassName());
		// The sessions are cleared before the bind screen is built, so captcha() finds only the
		// session this screen creates.
		server.backend.cardBag.sessions.clear();
		final BindingHotelMenber binding = Robolectric.buildActivity(BindingHotelMenber.class, next).setup().get();
		final ImageView image = (ImageView) binding.findViewById(R.id.ib_binding_hotel_certificate);
		// The certificate image gets a drawable once the first captcha has loaded.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return image.getDrawable() != null;
			}
		});
		// the chain asks for a password and a captcha, and each of the two loads a new captcha; both
		// may show in one pass of the looper, so the test waits for the serial executor to pass them
		final CountDownLatch loaded = new CountDownLatch(1);
		// AsyncTask's serial executor runs tasks one at a time in the order given. This task
		// therefore counts down only after the captcha loads queued before it have run.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				loaded.countDown();
			}
		});
		// The 30-second bound makes a stuck load fail the test instead of hanging it.
		assertTrue(loaded.await(30, TimeUnit.SECONDS));
		// Idling the main looper delivers the finished loads' results to the bind screen.
		shadowOf(Looper.getMainLooper()).idle();
		return binding;
	}

	/**
	 * Returns the "captcha" value of the first session in the map's iteration order that has one,
	 * or null if none does.
	 */
	static String captcha() {
		for (Map<String, String> session : server.backend.cardBag.sessions.values()) {
			if (session.get("captcha") != null) {
				return session.get("captcha");
			}
		}
		return null;
	}

	/**
	 * Fills in the card number, password and captcha, then taps the bind button. The answer
	 * arrives later, so callers wait on the screen afterwards.
	 */
	static void bind(BindingHotelMenber binding, String card, String password, String code) {
		((CustomLoginEditText) binding.findViewById(R.id.ex_binding_username)).setText(card);
		((CustomEditText) binding.findViewById(R.id.ex_binding_pwd)).setText(password);
		((EditText) binding.findViewById(R.id.et_binding_hotel_certificate)).setText(code);
		binding.findViewById(R.id.btn_binding_load).performClick();
	}

	@Test
	public void listsChainsWithBoundFirst() throws Exception {
		ListView list = openCardBag("13800000001");
		// Three chains are shown, with the bound chain first ("已绑定") and the two unbound ones
		// after it ("去绑定").
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("汉庭酒店连锁", text(list.getChildAt(0), R.id.tv_card_name));
		assertEquals("已绑定", text(list.getChildAt(0), R.id.tv_card_bind));
		assertEquals("去绑定", text(list.getChildAt(1), R.id.tv_card_bind));
		assertEquals("去绑定", text(list.getChildAt(2), R.id.tv_card_bind));
	}

	@Test
	public void bindsACardWithTheRightCaptcha() throws Exception {
		ListView list = openCardBag("13800000003");
		final BindingHotelMenber binding = openBinding(list, "如家快捷酒店");
		// The captcha is read after openBinding, so it is the code the bind screen currently
		// shows.
		bind(binding, "RJ0001", "rj123456", captcha());
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return binding.isFinishing();
			}
		});
		// The bound card number is stored for this phone under key "10053".
		assertEquals("RJ0001", server.backend.cardBag.bound.get("13800000003").get("10053"));
		// A successful bind sends the user back to the card bag.
		assertEquals(CardBagMainActivity.class.getName(),
				shadowOf(binding).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusesAWrongCaptcha() throws Exception {
		ListView list = openCardBag("13800000004");
		final BindingHotelMenber binding = openBinding(list, "锦江之星旅馆连锁");
		// Picks a code that surely differs in its first character. If the real captcha starts with
		// '9', "0000" is used, otherwise "9999". For example, "9317" gives "0000" and "4821" gives
		// "9999".
		String wrong = "9".equals(captcha().substring(0, 1)) ? "0000" : "9999";
		bind(binding, "JJ0001", "jj123456", wrong);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// A refused captcha leaves the bind screen open and adds no card under key "10050" for
		// this phone.
		assertFalse(binding.isFinishing());
		assertFalse(server.backend.cardBag.cardsOf("13800000004").containsKey("10050"));
	}

	@Test
	public void registersANewCardWithTheSmsCode() throws Exception {
		ListView list = openCardBag("13800000005");
		BindingHotelMenber binding = openBinding(list, "如家快捷酒店");
		binding.findViewById(R.id.btn_binding_login).performClick();
		Intent next = shadowOf(binding).getNextStartedActivity();
		assertEquals(RegistHotelMenber.class.getName(), next.getComponent().getClassName());
		// The sessions are cleared again so that smsCode() finds only the registration screen's
		// session.
		server.backend.cardBag.sessions.clear();
		final RegistHotelMenber regist = Robolectric.buildActivity(RegistHotelMenber.class, next).setup().get();
		// The test waits for the check-code row to show before typing, so that the form is
		// complete.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return regist.findViewById(R.id.rl_registe_checkcode).getVisibility() == View.VISIBLE;
			}
		});
		((EditText) regist.findViewById(R.id.et_regist_hotel_name)).setText("王五");
		((EditText) regist.findViewById(R.id.et_regist_hotel_phone)).setText("13800000005");
		((EditText) regist.findViewById(R.id.et_registe_hotel_pw)).setText("ww123456");
		regist.findViewById(R.id.bt_registe_checkcode).performClick();
		// The SMS code shows up in a session only after the get-code tap has reached the server,
		// so the test polls until it exists.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return smsCode() != null;
			}
		});
		((EditText) regist.findViewById(R.id.et_registe_checkcode)).setText(smsCode());
		regist.findViewById(R.id.btn_registe_load).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return regist.isFinishing();
			}
		});
		assertTrue(server.backend.cardBag.cardsOf("13800000005").containsKey("10053"));
	}

	/**
	 * Like captcha(), but for the "smsCode" key; it is null until a code has been sent.
	 */
	static String smsCode() {
		for (Map<String, String> session : server.backend.cardBag.sessions.values()) {
			if (session.get("smsCode") != null) {
				return session.get("smsCode");
			}
		}
		return null;
	}

	@Test
	public void showsTheRightsOfABoundChain() throws Exception {
		ListView list = openCardBag("13800000001");
		final Activity bag = (Activity) list.getContext();
		// Tapping the bound chain's row (index 0) opens its rights screen, not the bind screen.
		list.getChildAt(0).performClick();
		Intent next = shadowOf(bag).getNextStartedActivity();
		assertEquals(HotelRightsAndInterests.class.getName(), next.getComponent().getClassName());
		HotelRightsAndInterests rights = Robolectric.buildActivity(HotelRightsAndInterests.class, next).setup().get();
		View table = rights.findViewById(R.id.lv_rights_interests);
		assertTrue(((android.view.ViewGroup) table).getChildCount() > 0);
		StringBuilder shown = new StringBuilder();
		collect(table, shown);
		// The joined text is passed as the assertion message, so a failure shows everything that
		// was displayed.
		assertTrue(shown.toString(), shown.toString().contains("金卡会员"));
		assertTrue(shown.toString(), shown.toString().contains("普卡会员"));
	}

	/**
	 * Depth first, children in index order, this appends each TextView's text followed by '|'.
	 * Views that are neither a TextView nor a ViewGroup add nothing. For example, two TextViews
	 * "金卡会员" and "普卡会员" give "金卡会员|普卡会员|".
	 */
	static void collect(View view, StringBuilder out) {
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		} else if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				collect(((android.view.ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
