/*
 * Hosts the card bag screen: a title bar with a back button and three tabs for hotel, flight and
 * other cards. Each show method highlights one tab's bar, text and button colours and then swaps a
 * freshly created fragment into the shared container. The starting tab comes from the "fragment"
 * extra of the launching intent, or of a later intent delivered through onNewIntent; button clicks
 * route through onClick to the same show methods. bindViews has to run before any show method,
 * because all three read the view fields it sets.
 */
package cn.com.belvirio.activity.my12580.cardbag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.belvirio.activity.FragmentBaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.ui.TitleBar;

public class CardBagMainActivity extends FragmentBaseActivity implements OnClickListener {

	/**
	 * Static, so it is shared by every instance of this activity; it records the tab index last
	 * read from an intent.
	 */
	public static int fragmentIndex = 0;
	/**
	 * Tab indexes compared against the intent's "fragment" extra.
	 */
	public static int TAB_HOTEL = 0;
	public static int TAB_FLIGHT = 1;
	public static int TAB_OTHER = 2;

	private FragmentManager fragmentManager;

	private ImageView barHotel, barFlight, barOther;
	private Button btnHotel, btnFlight, btnOther;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);

		setContentView(R.layout.activity_cardbag_main);

		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("卡包");
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new BackClickListener(this));

		fragmentManager = this.getSupportFragmentManager();
		bindViews();
		// The hotel tab is shown first, before the intent's tab is chosen. For an index of 1 or 2
		// it is then replaced at once, and for a missing extra (0) the hotel fragment is created
		// twice.
		showHotelCards();
		showFragmentFromIntent();
	}

	private void bindViews() {
		barHotel = (ImageView) findViewById(R.id.bar_hotel);
		barFlight = (ImageView) findViewById(R.id.bar_fight);
		barOther = (ImageView) findViewById(R.id.bar_other);

		btnHotel = (Button) findViewById(R.id.btn_hotel);
		btnFlight = (Button) findViewById(R.id.btn_fight);
		btnOther = (Button) findViewById(R.id.btn_other);
	}

	private void showFragmentFromIntent() {
		Intent intent = getIntent();
		// A missing extra defaults to 0, the hotel tab; values other than 0, 1 or 2 match no
		// branch and leave the hotel tab from onCreate showing.
		fragmentIndex = intent.getIntExtra("fragment", 0);
		if (fragmentIndex == TAB_HOTEL) {
			showHotelCards();
		} else if (fragmentIndex == TAB_FLIGHT) {
			showFlightCards();
		} else if (fragmentIndex == TAB_OTHER) {
			showOtherCards();
		}
	}

	@Override
	public void onClick(View v) {
		// Ids other than the three tab buttons fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.btn_hotel:
			showHotelCards();
			break;
		case R.id.btn_fight:
			showFlightCards();
			break;
		case R.id.btn_other:
			showOtherCards();
			break;
		}
	}

	private void showHotelCards() {

		// The selected tab's bar and text use B11 and its button background uses B1; the other two
		// tabs use B6 and B9. Each show method repeats this pattern for its own tab.
		barHotel.setBackgroundColor(getResources().getColor(R.color.B11));
		barFlight.setBackgroundColor(getResources().getColor(R.color.B6));
		barOther.setBackgroundColor(getResources().getColor(R.color.B6));

		btnHotel.setTextColor(getResources().getColor(R.color.B11));
		btnFlight.setTextColor(getResources().getColor(R.color.B6));
		btnOther.setTextColor(getResources().getColor(R.color.B6));

		btnHotel.setBackgroundColor(getResources().getColor(R.color.B1));
		btnFlight.setBackgroundColor(getResources().getColor(R.color.B9));
		btnOther.setBackgroundColor(getResources().getColor(R.color.B9));

		// replace drops whatever fragment is in the container, so each selection builds a new
		// fragment, and for hotels a new load from the server.
		fragmentManager
				.beginTransaction()
				.replace(R.id.layout_fragment, new HotelCardFragment(this),
						"HotelCardFragment").commit();
	}

	private void showFlightCards() {

		barHotel.setBackgroundColor(getResources().getColor(R.color.B6));
		barFlight.setBackgroundColor(getResources().getColor(R.color.B11));
		barOther.setBackgroundColor(getResources().getColor(R.color.B6));

		btnHotel.setTextColor(getResources().getColor(R.color.B6));
		btnFlight.setTextColor(getResources().getColor(R.color.B11));
		btnOther.setTextColor(getResources().getColor(R.color.B6));

		btnHotel.setBackgroundColor(getResources().getColor(R.color.B9));
		btnFlight.setBackgroundColor(getResources().getColor(R.color.B1));
		btnOther.setBackgroundColor(getResources().getColor(R.color.B9));

		fragmentManager
				.beginTransaction()
				.replace(R.id.layout_fragment, new FlightCardFragment(),
						"FightCardFragment").commit();
	}

	private void showOtherCards() {

		barHotel.setBackgroundColor(getResources().getColor(R.color.B6));
		barFlight.setBackgroundColor(getResources().getColor(R.color.B6));
		barOther.setBackgroundColor(getResources().getColor(R.color.B11));

		btnHotel.setTextColor(getResources().getColor(R.color.B6));
		btnFlight.setTextColor(getResources().getColor(R.color.B6));
		btnOther.setTextColor(getResources().getColor(R.color.B11));

		btnHotel.setBackgroundColor(getResources().getColor(R.color.B9));
		btnFlight.setBackgroundColor(getResources().getColor(R.color.B9));
		btnOther.setBackgroundColor(getResources().getColor(R.color.B1));

		fragmentManager
				.beginTransaction()
				.replace(R.id.layout_fragment, new OtherCardFragment(),
						"OtherCardFragmen").commit();
	}

	/*
	 * 接收新的Intent
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The delivered intent is read directly, since getIntent() keeps returning the intent that
		// first started the activity; the tab mapping is the same as in showFragmentFromIntent.
		fragmentIndex = intent.getIntExtra("fragment", 0);
		if (fragmentIndex == TAB_HOTEL) {
			showHotelCards();
		} else if (fragmentIndex == TAB_FLIGHT) {
			showFlightCards();
		} else if (fragmentIndex == TAB_OTHER) {
			showOtherCards();
		}
	}
}
