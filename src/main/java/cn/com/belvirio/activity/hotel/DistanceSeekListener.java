/*
 * Maps seek bar progress to the owning query's distance and shows it with a Km suffix.
 */
package cn.com.belvirio.activity.hotel;

import android.widget.SeekBar;

/**
 * 根据滑动处理距离文本
 */
class DistanceSeekListener implements SeekBar.OnSeekBarChangeListener {

	final HotelNearbyQuery owner;

	DistanceSeekListener(HotelNearbyQuery parent) {
		this.owner = parent;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		owner.distance = progress;
		if (owner.distance <= 0) {
			owner.distance = 0;
		}
		// Scales linearly, e.g. maxDistance 10 with a bar maximum of 100 turns progress 30 into
		// 3.0, and the next step rounds it to one decimal.
		owner.distance = ((owner.maxDistance / seekBar.getMax()) * owner.distance);
		owner.distance=Double.parseDouble(owner.distanceFormat.format(owner.distance));
		owner.distanceText.setText(owner.distance + "Km");
	}

}
