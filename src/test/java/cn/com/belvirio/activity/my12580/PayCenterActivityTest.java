package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.my12580.model.ContactInfo;

import com.zenbevio.secure.activity.Plugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The pay centre: the pay types come from the server, a registered payment goes on to the card pay or the card-payment plug-in, a changed price is put to the user. */
@RunWith(RobolectricTestRunner.class)
public class PayCenterActivityTest extends ServerTest {

	/** Opens the pay centre as the flight booking does for a 950-yuan order, once its pay types are in. */
	static PayCenterActivity openForTicketOrder(String orderId) throws Exception {
		ContactInfo payModel = new ContactInfo();
		payModel.district = "ticket";
		payModel.contactName = orderId;
		payModel.contactMobile = "95000";
		payModel.province = "机票支付";
		Intent start = new Intent().putExtra("PayModel", payModel).putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
		PayCenterActivity screen = Robolectric.buildActivity(PayCenterActivity.class, start).setup().get();
		final ListView types = (ListView) screen.findViewById(R.id.pay_listview);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return types.getAdapter() != null;
			}
		});
		return screen;
	}

	@Test
	public void payTypesFromServerThenCardPayThenChangedPriceShown() throws Exception {
		final PayCenterActivity screen = openForTicketOrder("F900001");
		ListView types = (ListView) screen.findViewById(R.id.pay_listview);
		assertEquals(5, types.getAdapter().getCount());
		assertEquals("950", screen.moneyView.getText().toString());
		screen.findViewById(R.id.btn_next).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(screen).peekNextStartedActivity() != null;
			}
		});
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PayCenterChosesBankActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("F900001", server.backend.pay.payments.get("F900001").get("orderId").getAsString());

		server.backend.pay.reprice("F900001", "98000");
		screen.findViewById(R.id.btn_next).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.alertDialog != null && screen.alertDialog.isShowing();
			}
		});
		TextView text = (TextView) screen.alertDialog.getWindow().findViewById(R.id.cusdialog_context);
		assertEquals("订单价格变化为\u00a5980确认是否接受继续支付？", text.getText().toString());
	}

	@Test
	public void lianlianHandsTheRegisteredOrderToTheCardPaymentPlugIn() throws Exception {
		final PayCenterActivity screen = openForTicketOrder("F900002");
		ListView types = (ListView) screen.findViewById(R.id.pay_listview);
		types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
		screen.findViewById(R.id.btn_next).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(screen).peekNextStartedActivity() != null;
			}
		});
		assertEquals(Plugin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
