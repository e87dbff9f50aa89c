/*
 * Puts a bitmap delivered by BitmapLoader on the switcher when both bitmap and uri are non-null;
 * the uri is not matched to the current slide, so any finished load replaces the shown image.
 */
package cn.com.belvirio.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.com.belvirio.utils.BitmapLoader;

import java.lang.ref.SoftReference;

class ImageSwitcherLoadCallback implements BitmapLoader.BitmapCallback {

	final MyImageSwitcher switcher;
	
	ImageSwitcherLoadCallback(MyImageSwitcher switcher) {
		this.switcher = switcher;
	}
	
	@Override
	public void onBitmapLoaded(String uri, Bitmap bitmap) {
		if (bitmap != null && uri != null) {
			SoftReference<Drawable> bd = new SoftReference<Drawable>(
					new BitmapDrawable(bitmap));
			switcher.setImageDrawable(bd.get());
			switcher.refreshDrawableState();
		}
	}

}
