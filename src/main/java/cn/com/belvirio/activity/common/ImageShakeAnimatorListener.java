package cn.com.belvirio.activity.common;

import android.widget.ImageView;

import com.a.c.b;

class ImageShakeAnimatorListener implements com.a.a.a_2.a_3 {
	final NewersProductionActivity.SplashPagerAdapter parentListener;
	private final ImageView imageView;

	ImageShakeAnimatorListener(NewersProductionActivity.SplashPagerAdapter parentListener, ImageView imageView) {
		this.parentListener = parentListener;
		this.imageView = imageView;
	}

	@Override
	public void a(com.a.a.a_2 animator) {}

	@Override
	public void b(com.a.a.a_2 animator) {
		// 每次结束后反向摆动
		if (parentListener.activity.animationEnabled) {
			parentListener.activity.animationEnabled = false;
			b.a(imageView).f(-10.0F).a(500L);
		} else {
			parentListener.activity.animationEnabled = true;
			b.a(imageView).f(10.0F).a(500L);
		}
	}

	@Override
	public void c(com.a.a.a_2 animator) {}

	@Override
	public void d(com.a.a.a_2 animator) {}
}
