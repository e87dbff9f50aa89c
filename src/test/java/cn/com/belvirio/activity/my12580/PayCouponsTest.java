/*
 * Checks the voucher picker a booking opens, for member 13800000001 on the test server. The list
 * holds a first row that picks no voucher, followed by the member's two vouchers. A press on a
 * voucher row sets RESULT_OK with that voucher in INTENT_KEY_VOUCHER.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.my12580.model.Voucher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PayCouponsTest extends ServerTest {

	@Test
	public void pickingAVoucherHandsItBackToTheBooking() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		// An empty intent is enough to open the screen.
		PayCoupons screen = Robolectric.buildActivity(PayCoupons.class, new Intent()).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.lv_select_coupons);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// Three rows: the no-voucher row at 0, then the two vouchers.
		assertEquals(3, list.getAdapter().getCount());
		View none = list.getAdapter().getView(0, null, list);
		// Row 0 shows the no-voucher label in place of a price.
		assertEquals("不选择", ((TextView) none.findViewById(R.id.tv_coupons_price)).getText().toString());
		View first = list.getAdapter().getView(1, null, list);
		// The first voucher shows its amount with a yuan sign and its expiry date under the 有效期
		// label.
		assertEquals("¥20", ((TextView) first.findViewById(R.id.tv_coupons_price)).getText().toString());
		assertEquals("有效期：2027-06-30", ((TextView) first.findViewById(R.id.tv_coupons_data)).getText().toString());
		// The press goes to the row's layout_contact_item view, and the result is read from the
		// activity's shadow.
		first.findViewById(R.id.layout_contact_item).performClick();
		ShadowActivity shadow = shadowOf(screen);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		// The voucher comes back as a serializable extra, with code V1001.
		assertEquals("V1001", ((Voucher) shadow.getResultIntent().getSerializableExtra("INTENT_KEY_VOUCHER")).code);
	}
}
