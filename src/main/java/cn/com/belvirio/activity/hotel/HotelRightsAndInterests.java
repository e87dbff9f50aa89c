/*
 * Shows the membership rights of the hotel brand that owns a room type, where the room type
 * arrives in the launching intent under "hotelRoomType". onCreate registers the activity with the
 * application, inflates the layout, reads the room type and opens a HotelMemberDao before calling
 * setupViews. setupViews then titles the bar with the brand name, wires the back button to
 * RightsFinishClickListener, queries the rights for the brand id and binds them to the list
 * through RightsInterestsAdapter.
 */
package cn.com.belvirio.activity.hotel;

import android.os.Bundle;
import android.widget.ImageButton;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.RightsInterestsAdapter;
import cn.com.belvirio.activity.hotel.db.HotelMemberDao;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.RightsItem;
import cn.com.belvirio.ui.HotelrightsCustomListView;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;

public class HotelRightsAndInterests extends BaseActivity {

    private String pageTitle = "";

	private HotelrightsCustomListView rightsListView;
	HotelMemberDao rightsRepository;

	ArrayList<RightsItem> rights;

	RightsInterestsAdapter rightsAdapter;

	private HotelRoomType roomType;

	TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotel_more_rights_interests);
		// The extra must be present and hold a HotelRoomType, because setupViews dereferences
		// roomType for both the title and the query.
		roomType = (HotelRoomType) getIntent().getSerializableExtra("hotelRoomType");
		rightsRepository = new HotelMemberDao(this);
		setupViews();
	}

	private void setupViews() {
		titleBar= getTitleBar();
		titleBar.setTitle(roomType.brandName+"会员权益");
		ImageButton finishByClick=titleBar.getLeftButton();
		finishByClick.setImageResource(R.drawable.top_back);
		finishByClick.setOnClickListener(new RightsFinishClickListener(this));
		rightsListView = (HotelrightsCustomListView) findViewById(R.id.lv_rights_interests);
		// The query runs synchronously on the UI thread, and the returned list is handed directly
		// to the adapter.
		rights = rightsRepository.queryAuthorities(roomType.brandId);
		rightsAdapter = new RightsInterestsAdapter(this,rights);
		rightsListView.setAdapter(rightsAdapter);
	}
}
