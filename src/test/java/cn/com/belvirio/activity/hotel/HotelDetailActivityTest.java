package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.hotel.model.CommentResult;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.my12580.LoginHome;

import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HotelDetailActivityTest extends ServerTest {

	@After
	public void forgetLocation() throws Exception {
		HotelQueryMainActivityTest.letTimersFire(600);
		BaseActivity.session = null;
		System.clearProperty("stub.location");
		MainActivity.currentLocation = null;
	}

	/** Searches nearby on the search form and taps the first hotel of the list (Xidan, the nearest). */
	static HotelDetailActivity openFirstHotel() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("FirstHotelMapMain", Context.MODE_PRIVATE).edit().putBoolean("isFirst", true).commit();
		HotelQueryList list = Robolectric.buildActivity(HotelQueryList.class, HotelQueryMainActivityTest.searchNearby()).setup().get();
		final ListView rows = list.hotelListView;
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter() != null && rows.getCount() > 1;
			}
		});
		// the list's first row is the pull-to-refresh header: row 1 is the first hotel
		rows.performItemClick(null, 1, 1);
		Intent started = HotelQueryMainActivityTest.nextStarted(shadowOf(list));
		assertEquals(HotelDetailActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(HotelDetailActivity.class, started).setup().get();
	}

	/** The screen a tab of the detail host shows (Robolectric's tab host hands out the tab's intent). */
	static <T extends android.app.Activity> T tab(HotelDetailActivity detail, String tag, Class<T> screen) {
		Intent content = shadowOf(shadowOf(detail.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(screen.getName(), content.getComponent().getClassName());
		return Robolectric.buildActivity(screen, content).setup().get();
	}

	@Test
	public void theDetailTabsShowTheHotelsRoomsIntroductionAndPictures() throws Exception {
		final HotelDetailActivity detail = openFirstHotel();
		final RoomTypeActivity rooms = tab(detail, "layout1", RoomTypeActivity.class);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rooms.roomList.adapter != null && rooms.roomList.adapter.getCount() > 0;
			}
		});
		assertEquals(2, rooms.roomList.adapter.getCount());
		// the room tab's guide opens over it on the first visit
		Intent guide = shadowOf(rooms).getNextStartedActivity();
		assertEquals(RoomTypeFirstActivity.class.getName(), guide.getComponent().getClassName());
		Robolectric.buildActivity(RoomTypeFirstActivity.class, guide).setup();

		final IntruductionActivity intro = tab(detail, "layout2", IntruductionActivity.class);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) intro.findViewById(R.id.hotel_name)).getText().length() > 0;
			}
		});
		assertEquals("北京西单快捷酒店", ((TextView) intro.findViewById(R.id.hotel_name)).getText().toString());
		assertEquals("西单地铁站", ((TextView) intro.findViewById(R.id.tv_to_hotel_distance)).getText().toString());

		final PictureActivity pictures = tab(detail, "layout3", PictureActivity.class);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) pictures.findViewById(R.id.picturn_number)).getText().length() > 0;
			}
		});
		// the exterior (type 1) heads the room tab and stays out of the grid
		assertEquals("共2张", ((TextView) pictures.findViewById(R.id.picturn_number)).getText().toString());
		// a picture tapped opens full size
		GridView grid = (GridView) pictures.findViewById(R.id.gridview);
		grid.performItemClick(null, 1, 1);
		Intent big = shadowOf(pictures).getNextStartedActivity();
		assertEquals(BigPictureActivity.class.getName(), big.getComponent().getClassName());
		assertEquals(1, big.getIntExtra("position", -1));
	}

	/** The room tab's map row tapped: the hotel's location map. */
	static HotelLocMapActivity openMap() throws Exception {
		RoomTypeActivity rooms = HotelCommentActivityTest.openRooms();
		rooms.findViewById(R.id.btn_hotel_map_guide).performClick();
		Intent started = shadowOf(rooms).getNextStartedActivity();
		assertEquals(HotelLocMapActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(HotelLocMapActivity.class, started).setup().get();
	}

	/** The map's 周边酒店 tapped, once the hotels around are marked. */
	static void showHotelsAround(final HotelLocMapActivity map) throws Exception {
		map.findViewById(R.id.btn_nearby_hotel).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return map.baiduMap.getMarkers().size() > 1;
			}
		});
	}

	@Test
	public void theMapMarksTheHotelAndOffersPanoramaNavigationAndTheHotelsAround() throws Exception {
		HotelLocMapActivity map = openMap();
		// Xidan stands at 39.907 N, 116.374 E
		assertEquals(39.907, map.baiduMap.getMarkers().get(0).getPosition().latitude, 1e-9);
		assertEquals(116.374, map.baiduMap.getMarkers().get(0).getPosition().longitude, 1e-9);

		map.findViewById(R.id.btn_panorama).performClick();
		Intent panorama = shadowOf(map).getNextStartedActivity();
		assertEquals(BaiduPanoramaActivity.class.getName(), panorama.getComponent().getClassName());
		assertEquals(39.907, panorama.getDoubleExtra("lat", 0), 1e-9);
		// no map app to navigate with is installed
		map.findViewById(R.id.btn_navigation).performClick();
		assertEquals("请先安装百度、高德地图", ShadowToast.getTextOfLatestToast());
		// the hotels within 5 km: Xidan and Wangfujing, beside the hotel's own marker
		showHotelsAround(map);
		assertEquals(3, map.baiduMap.getMarkers().size());
	}

	/** Past six room types the more row opens the full list and offers to fold it, and folds it back. */
	@Test
	public void moreThanSixRoomTypesOpenAndFoldWithTheirLabel() throws Exception {
		JsonArray xidan = server.backend.hotels.data.getAsJsonObject("rooms").getAsJsonArray("1002");
		int had = xidan.size();
		for (int i = had; i < 7; i++) {
			JsonObject room = xidan.get(0).getAsJsonObject().deepCopy();
			room.addProperty("roomTypeId", "10020" + i);
			xidan.add(room);
		}
		try {
			final RoomTypeActivity rooms = HotelCommentActivityTest.openRooms();
			MainActivityTest.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return rooms.roomTypeAdapter != null;
				}
			});
			TextView label = (TextView) rooms.findViewById(R.id.tv_show_more);
			assertEquals(6, rooms.roomTypeAdapter.getCount());
			rooms.findViewById(R.id.btn_show_more).performClick();
			assertEquals(7, rooms.roomTypeAdapter.getCount());
			assertEquals("收起", label.getText().toString());
			rooms.findViewById(R.id.btn_show_more).performClick();
			assertEquals(6, rooms.roomTypeAdapter.getCount());
			assertEquals("更多房型", label.getText().toString());
		} finally {
			while (xidan.size() > had) xidan.remove(had);
		}
	}

	/** A hotel around with no picture still opens its window when its marker is tapped. */
	@Test
	public void aHotelAroundWithoutAPictureShowsItsWindow() throws Exception {
		JsonObject wangfujing = server.backend.hotels.data.getAsJsonArray("hotels").get(0).getAsJsonObject();
		String picture = HotelQueryListTest.takePicture(wangfujing);
		try {
			HotelLocMapActivity map = openMap();
			showHotelsAround(map);
			for (Marker marker : map.baiduMap.getMarkers()) {
				if (marker.getZIndex() >= 0 && map.hotels.get(marker.getZIndex()).hotelId.equals("1001")) map.baiduMap.tapMarker(marker);
			}
			HotelQueryListTest.waitForInfoWindow(map.baiduMap);
		} finally {
			wangfujing.addProperty("firstpicpath", picture);
		}
	}

	/** A collected hotel is listed among the member's hotels; its 周边酒店 hands the list already open the hotels around it. */
	@Test
	public void aCollectedHotelIsListedAmongTheMembersHotelsAndShowsTheHotelsAroundIt() throws Exception {
		BaseActivity.session = null;
		HotelQueryMainActivity form = Robolectric.buildActivity(HotelQueryMainActivity.class).setup().get();
		form.findViewById(R.id.btn_hotel_often).performClick();
		assertEquals(LoginHome.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		final RoomTypeActivity rooms = tab(openFirstHotel(), "layout1", RoomTypeActivity.class);
		rooms.findViewById(R.id.ibtn_right).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return server.backend.hotels.memberHotels.containsKey("M0001/1");
			}
		});
		while (shadowOf(form).getNextStartedActivity() != null) {
			// the screens opened on the way (the room tab's first-visit guide)
		}
		form.findViewById(R.id.btn_hotel_often).performClick();
		Intent started = HotelQueryMainActivityTest.nextStarted(shadowOf(form));
		assertEquals(OfentHotelActivity.class.getName(), started.getComponent().getClassName());
		final OfentHotelActivity often = Robolectric.buildActivity(OfentHotelActivity.class, started).setup().get();
		often.findViewById(R.id.title_tab1).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return often.collectListView.getAdapter() != null && often.collectListView.getAdapter().getCount() > 0;
			}
		});
		assertEquals("北京西单快捷酒店", ((CommentResult) often.collectListView.getAdapter().getItem(0)).hotelName);

		// the list is one screen of its task: a search around the hotel comes to the one already open, here Shanghai's
		ActivityController<HotelQueryList> open = HotelQueryListTest.searchCityList("上海市");
		final HotelQueryList list = open.get();
		HotelQueryListTest.rows(list);
		often.collectListView.getAdapter().getView(0, null, often.collectListView).performClick();
		final RoomTypeActivity collected = Robolectric.buildActivity(RoomTypeActivity.class, HotelQueryMainActivityTest.nextStarted(shadowOf(often))).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) collected.findViewById(R.id.tv_hotel_comments_men)).getText().length() > 0;
			}
		});
		while (shadowOf(collected).getNextStartedActivity() != null) {
			// the room tab's first-visit guide
		}
		collected.findViewById(R.id.btn_nearby_hotel).performClick();
		open.newIntent(shadowOf(collected).getNextStartedActivity());
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.hotelListView.getCount() > 1 && "北京西单快捷酒店".equals(((HotelInfo) list.hotelListView.getItemAtPosition(1)).hotelName);
			}
		});
	}
}
