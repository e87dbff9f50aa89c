/*
 * Timer tick that posts each slideshow step to the switcher's UI thread instead of running it on
 * the timer thread.
 */
package cn.com.belvirio.ui;

import java.util.TimerTask;

class ImageSwitchTimerTask extends TimerTask {  
    
	final MyImageSwitcher switcher;
	
	ImageSwitchTimerTask(MyImageSwitcher switcher) {
		this.switcher = switcher;
	}
	
	@Override   
    public void run() {
        switcher.post(new ImageSwitchRunnable(this));
    }   
}
