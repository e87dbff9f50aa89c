package cn.com.belvirio.activity;

import android.view.View;

class HideBannerClickListener implements View.OnClickListener {
	final MainActivity activity;

	HideBannerClickListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public void onClick(View paramView) {
		// 8 is View.GONE, so the plan layout takes no layout space.
		this.activity.planLayout.setVisibility(View.GONE);
	}
}
