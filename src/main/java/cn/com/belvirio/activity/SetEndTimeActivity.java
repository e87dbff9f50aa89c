package cn.com.belvirio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;

import cn.com.belvirio.ui.CalendarRangeView;
import cn.com.belvirio.ui.NumericWheelAdapter;
import cn.com.belvirio.ui.WheelChangedListener;
import cn.com.belvirio.ui.WheelScrollListener;
import cn.com.belvirio.ui.WheelView;

/**
 * Lets the user pick a year and a month on two wheels.
 */
public class SetEndTimeActivity extends Activity {
	
	Button btnSure, btnCancel;
	/**
	 * Note the swap: this WheelChangedListener is named wheelScrollListener.
	 */
	private WheelChangedListener wheelScrollListener = new SetEndTimeChangeListener(this);
	boolean hasChanged = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.set_endtime_layout);

		setupWheel(R.id.passw_1);
		setupWheel(R.id.passw_2);
		
		
		btnSure = (Button) findViewById(R.id.btn_sure);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		
		btnSure.setOnClickListener(new SetEndTimeConfirmListener(this));
		
		btnCancel.setOnClickListener(new SetEndTimeCloseListener(this));
		
		onWheelsReady();
	}
	
	/**
	 * This one is a WheelScrollListener, but it is named wheelChangedListener.
	 */
	WheelScrollListener wheelChangedListener = new SetEndTimeScrollListener(this);
	
	final void onWheelsReady() {

	}

	/**
	 * Setups wheel
	 * 
	 * @param id
	 *            the wheel widget Id
	 */
	private void setupWheel(int id) {
		WheelView wheel = getWheel(id);
		if (id == R.id.passw_1) {
			// Ten years starting from CalendarRangeView.today().selectedDate. A start of N gives N
			// to N+9, each shown with the 年 suffix.
			wheel.setAdapter(new NumericWheelAdapter(CalendarRangeView.today().year, CalendarRangeView.today().year + 9, "年"));;
		}else {
			// Months 1 to 12, shown with the 月 suffix.
			wheel.setAdapter(new NumericWheelAdapter(1, 12, "月"));
		}
		// Item 0 is the first value: the starting year, or month 1.
		wheel.setCurrentItem(0);
		
		

		wheel.addChangingListener(wheelScrollListener);
		wheel.addScrollListener(wheelChangedListener);
		// Cyclic, so scrolling past the last item wraps to the first.
		wheel.setCyclic(true);

		wheel.setInterpolator(new AnticipateOvershootInterpolator());
	}

	/**
	 * Returns wheel by Id
	 * 
	 * @param id
	 *            the wheel Id
	 * @return the wheel with passed Id
	 */
	final WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	/**
	 * Checks if wheel attached to the passed wheel Id is currently on specified
	 * item
	 * 
	 * @param id
	 *            wheel Id
	 * @param item
	 *            the item to be checked
	 * @return true if wheel is on specified item, false otherwise
	 */
	private boolean isWheelAt(int id, int item) {
		return getWheel(id).getCurrentItem() == item;
	}

	/**
	 * Scrolls the wheel by a random offset
	 * 
	 * @param id
	 *            the wheel Id
	 */
	private void spinWheelRandom(int id) {
		WheelView wheel = getWheel(id);
		int millis = 2000;

		// Math.random() * 50 lies in [0, 50). After truncation and the shift, the offset is -25 to
		// 24 items.
		int value = (int) (Math.random() * 50) - 25;
		wheel.scrollToItem(value, millis);
	}

}
