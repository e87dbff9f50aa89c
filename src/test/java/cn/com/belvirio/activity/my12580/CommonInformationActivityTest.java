/*
 * Checks that each of the three rows on the common-information screen starts its own management
 * screen: passengers, addresses and invoice titles.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cn.com.belvirio.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonInformationActivityTest {

	@Test
	public void entriesOpenPassengersAddressesAndInvoiceTitles() {
		CommonInformationActivity hub = Robolectric.buildActivity(CommonInformationActivity.class).setup().get();
		hub.findViewById(R.id.layout_people_messager).performClick();
		// getNextStartedActivity removes the intent it returns, so each assertion sees only what
		// the tap just before it started.
		assertEquals(OftenPersonManage.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.layout_common_address2).performClick();
		assertEquals(OftenAddressManage.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.layout_common_invoice_title).performClick();
		assertEquals(OftenInvoiceTitle.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}
}
