/*
 * Swaps the departure and arrival city texts when the exchange animation ends, and keeps the swap
 * button unclickable while the animation runs.
 */
package cn.com.belvirio.activity.fight;

import android.view.animation.Animation;

import cn.com.belvirio.activity.R;

class CityExchangeAnimationListener implements Animation.AnimationListener {
	final TicketBookIndexActivity activity;

	CityExchangeAnimationListener(
			final TicketBookIndexActivity ticketbookindexactivity) {
		activity = ticketbookindexactivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Disabling the button keeps a second tap from starting another animation before this swap
		// is done.
		activity.findViewById(R.id.img_change_city).setClickable(false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The texts swap only at the end; then both city views' animations are cleared and the
		// button is made clickable again.
		String s = activity.departCityView.getText()
				.toString();
		activity.departCityView
				.setText(activity.arriveCityView
						.getText().toString());
		activity.arriveCityView.setText(s);
		activity.findViewById(R.id.tv_depart_city)
				.clearAnimation();
		activity.findViewById(R.id.tv_arrive_city)
				.clearAnimation();
		activity.findViewById(R.id.img_change_city)
				.setClickable(true);
	}
}
