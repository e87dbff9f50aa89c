/*
 * Page-change listener for the intro pager that keeps a reference to its activity; all three
 * callbacks are empty, so scrolling and page selection trigger nothing here.
 */
package cn.com.belvirio.activity.common;

import android.support.v4.view.ViewPager;

class NewersPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewersProductionActivity activity;

	NewersPageChangeListener(NewersProductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
