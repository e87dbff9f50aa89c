/*
 * Runs one slideshow step for MyImageSwitcher: moves to the next index unless an advance is to be
 * skipped, picks forward animations for direction 0 and backward ones otherwise, then shows that
 * index's image.
 */
package cn.com.belvirio.ui;

import android.graphics.drawable.BitmapDrawable;

import cn.com.belvirio.utils.BitmapUtils;

class ImageSwitchRunnable implements Runnable {
	
	final ImageSwitchTimerTask task;
	
	ImageSwitchRunnable(ImageSwitchTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// One-shot flag: the tick that sees it clears it and redisplays the current index instead
		// of advancing.
		if (task.switcher.skipAdvance) {
			task.switcher.skipAdvance = false;
		} else {
			task.switcher.currentIndex = task.switcher.getNextIndex();
		}
		if (task.switcher.direction == 0) {
			task.switcher.setInAnimation(task.switcher.context, MyImageSwitcher.inAnimForward);
			task.switcher.setOutAnimation(task.switcher.context, MyImageSwitcher.outAnimForward);
		} else {
			task.switcher.setInAnimation(task.switcher.context, MyImageSwitcher.inAnimBackward);
			task.switcher.setOutAnimation(task.switcher.context, MyImageSwitcher.outAnimBackward);
		}
		task.switcher.onBeforeSwitch();
		if (task.switcher.imageUrls.size() > task.switcher.currentIndex) {
			task.switcher.setImageDrawable(new BitmapDrawable(BitmapUtils
					.getBitmap(task.switcher.imageUrls.get(task.switcher.currentIndex))));
		}
	}
}
