/*
 * Lets the user pick a hotel type from a fixed list of five code/label pairs shown through
 * HotelTypeAdapter. findViews must run before setupList, because setupList attaches the adapter
 * and listeners to the views that findViews looks up; both listeners receive this activity.
 */
package cn.com.belvirio.activity.hotel;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.HotelTypeAdapter;
import cn.com.belvirio.activity.hotel.model.KeyValue;

import java.util.ArrayList;

public class HotelTypeSelectActivity extends BaseActivity {

	private ListView typeListView;
	ArrayList<KeyValue> types;

	private HotelTypeAdapter typeAdapter;

	private ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotel_type_select);
		findViews();
		setupList();
	}

	private void findViews() {
		backButton = (ImageButton) findViewById(R.id.ibtn_notlimet);
		typeListView = (ListView) findViewById(R.id.lv_hotel_type);
		getTitleBar().setTitle("选择酒店类型");
	}

	private void setupList() {
		backButton.setOnClickListener(new TypeSelectOkListener(this));
		types = buildTypes();
		typeAdapter= new HotelTypeAdapter(this,types);
		typeListView.setAdapter(typeAdapter);
		typeListView.setOnItemClickListener(new TypeItemClickListener(this));
	}
	/**
	 * Replaces the types field with a new list on every call. Codes "0" to "4" are added in
	 * display order, so a row's position equals its numeric code.
	 */
	public ArrayList<KeyValue> buildTypes(){
		types=new ArrayList<KeyValue>();
		types.add(new KeyValue("0", "会议商务型"));
		types.add(new KeyValue("1", "休闲度假"));
		types.add(new KeyValue("2", "开发区/机场"));
		types.add(new KeyValue("3", "交通便捷"));
		types.add(new KeyValue("4", "特殊风格"));
		return types;
	}
}
