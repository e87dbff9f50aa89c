package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.ui.CustomEditText;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OftenAddressManageTest extends ServerTest {

	@Test
	public void listsTheAddressesAndSavesAnEditedOne() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		final OftenAddressManage screen = Robolectric.buildActivity(OftenAddressManage.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.lv_often_address);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(2, list.getAdapter().getCount());

		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.ty_group_edit_address).performClick();
		Intent edit = shadowOf(screen).getNextStartedActivity();
		final AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
		((CustomEditText) form.findViewById(R.id.layout_street)).setText("南京东路100号");
		form.findViewById(R.id.ibtn_right_often).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return form.isFinishing();
			}
		});
		JsonArray addresses = server.backend.members.members.get("13800000001").getAsJsonArray("addresses");
		assertEquals(2, addresses.size());
		assertEquals("南京东路100号", addresses.get(1).getAsJsonObject().get("address").getAsString());
		assertEquals("李四", addresses.get(1).getAsJsonObject().get("receiver").getAsString());
	}
}
