package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.fight.AddPassengerInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OftenPersonManageTest extends ServerTest {

	@Test
	public void listsTheServersPassengersAndOpensOneToEdit() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		final OftenPersonManage screen = Robolectric.buildActivity(OftenPersonManage.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.lv_passenger);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(2, screen.passengerAdapter.getCount());
		View row = screen.passengerAdapter.getView(1, null, list);
		assertEquals("李四", ((TextView) row.findViewById(R.id.tv_passenger)).getText().toString());

		row.findViewById(R.id.ty_group_edit_passenger).performClick();
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(AddPassengerInfoActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("李四", ((Passenger) edit.getSerializableExtra("PASSENGERINFO")).name);
	}
}
