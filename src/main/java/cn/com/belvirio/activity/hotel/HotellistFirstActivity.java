/*
 * Shows a semi-transparent guide overlay for the hotel map, records in preferences that it has
 * been shown, and closes through FirstListFinishListener when the overlay is tapped.
 */
package cn.com.belvirio.activity.hotel;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;

/**
 * @description 酒店主页引导页面类
 */

public class HotellistFirstActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotellistfirst);
		TravelApplication.getInstance().addActivity(this);

		ImageView imgFirstHotelMapMainGuide = (ImageView) findViewById(R.id.imgmap);

		LinearLayout lFirstTrainmapMainGuide = (LinearLayout) this
				.findViewById(R.id.first_hotelmap_bg);
		// An alpha of 178 out of 255 leaves the background about 70% opaque, so the screen beneath
		// stays visible.
		lFirstTrainmapMainGuide.getBackground().setAlpha(178);

		// Writes "isFirst" = true into "FirstHotelMapMain" each time this screen is created;
		// commit writes synchronously before the listener is attached.
		SharedPreferences f = getSharedPreferences("FirstHotelMapMain",MODE_PRIVATE);
		SharedPreferences.Editor editor = f.edit();
		editor.putBoolean("isFirst", true);
		editor.commit();

		lFirstTrainmapMainGuide.setOnClickListener(new FirstListFinishListener(this));

	}
}
