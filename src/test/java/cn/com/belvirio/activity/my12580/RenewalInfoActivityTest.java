/*
 * Walks the renewal screen the way a member reaches it: personal centre, then my account, then
 * renewal. It checks the single order row shown for the session's member. The session is set
 * before the first screen is built. Each following screen is taken from the intent the previous
 * one started, through MenberTypeActivityTest.next. The list is read only after its adapter
 * appears, because it is filled without blocking the test thread.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RenewalInfoActivityTest extends ServerTest {

	/** 我的 → 我的账户 → 续费: the member's product orders with their pay way and end date. */
	@Test
	public void renewalHistoryListsTheMembersProductOrders() throws Exception {
		// Set on the shared static field before any screen is created, so the whole chain of
		// screens runs as this member.
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		centre.findViewById(R.id.btn_my_account).performClick();
		MyAccountActivity account = MenberTypeActivityTest.next(centre);
		account.findViewById(R.id.btn_member_renewal).performClick();
		RenewalInfoActivity screen = MenberTypeActivityTest.next(account);
		final ListView list = (ListView) screen.findViewById(R.id.renewal_list);
		// The adapter is still null until the orders have loaded, so the assertions below wait for
		// it rather than racing the load.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(1, list.getAdapter().getCount());
		// The row is inflated straight from the adapter with no convert view, so its text fields
		// can be read without a layout pass of the ListView.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("订  单  号：PO20260101001", ((TextView) row.findViewById(R.id.tv_renewal_orderId)).getText().toString());
		assertEquals("续费方式：微信支付", ((TextView) row.findViewById(R.id.tv_renewal_payType)).getText().toString());
		assertEquals("会员有效期至：2027-12-31", ((TextView) row.findViewById(R.id.tv_renewal_endDate)).getText().toString());
		// Confirming closes the renewal screen rather than opening another one.
		screen.findViewById(R.id.btn_renewal_sure).performClick();
		assertTrue(screen.isFinishing());
	}
}
