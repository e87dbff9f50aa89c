/*
 * Shows hotel photos full screen in a gallery. It reads the HotelDetail list and the starting
 * index from the intent, builds a PhotoGalleryAdapter from the list and the chosen item, and
 * scrolls the gallery to that index.
 */
package cn.com.belvirio.activity.hotel;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.DetialGallery;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.PhotoGalleryAdapter;
import cn.com.belvirio.activity.hotel.model.HotelDetail;

import java.util.ArrayList;

public class BigPictureActivity extends BaseActivity {
	private DetialGallery gallery;
	private TextView pageIndicator;
	private int pageCount, selectedIndex;
	private float downX, downY;
	private int currentPosition;
	private ArrayList<HotelDetail> hotelBases = new ArrayList<HotelDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.bigpictureshow);
		initGallery();
	}

	private void initGallery() {
		hotelBases = (ArrayList<HotelDetail>) getIntent().getSerializableExtra("hotelbaselist");
		// This local shadows the field of the same name, so the field keeps its initial 0.
		int currentPosition = getIntent().getIntExtra("position", 0);
		gallery = (DetialGallery) findViewById(R.id.img_switcher_hotel_detail2);
		getTitleBar().setHotelDetailsBar("", new BigPictureCancelListener(this),
				new BigPictureCallDialogListener(this), new BigPictureHomeListener(this));

		// Needs a non-null list with the position in range; for example, a list of 3 items with
		// position 3 makes get throw IndexOutOfBoundsException.
		gallery.setAdapter(new PhotoGalleryAdapter(this, hotelBases, hotelBases.get(currentPosition)));


		gallery.setSelection(currentPosition);// 初始显示第几张图片
	}
	
}
