/*
 * Overlay screen that shows the flight image when the "type" extra is "fight" and the hotel image
 * otherwise, and closes through FinishGuaranteeListener when the background is tapped.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;

public class GuaranteeActivity extends BaseActivity {
	ImageView hotelImage;
	ImageView flightImage;
	private String bookingType="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guarantee_main);
		TravelApplication.getInstance().addActivity(this);
		hotelImage = (ImageView) findViewById(R.id.guarrantee_img2);
		flightImage = (ImageView) findViewById(R.id.guarrantee_img3);
		RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.guarrantee_main_bg);
		// Drawable alpha runs from 0 to 255, so 178 leaves the background about 70% opaque.
		rootLayout.getBackground().setAlpha(178);
		bookingType = getIntent().getStringExtra("type");
		// The match is exact, so a null or any other type value shows the hotel image.
		if("fight".equals(bookingType)){
			flightImage.setVisibility(View.VISIBLE);
			hotelImage.setVisibility(View.GONE);
		}else{
			hotelImage.setVisibility(View.VISIBLE);
			flightImage.setVisibility(View.GONE);
		}
		
		rootLayout.setOnClickListener(new FinishGuaranteeListener(this));
	}
}
