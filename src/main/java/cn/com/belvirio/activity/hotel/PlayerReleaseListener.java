/*
 * Releases the animation activity's media player when playback completes and clears the field, so
 * later code sees null instead of a released player; the null check skips a player already
 * cleared.
 */
package cn.com.belvirio.activity.hotel;

import android.media.MediaPlayer;

/**
 * 自定义OnCompletionListener实现类
 * 
 * 
 */
class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
	final HotelHourRoomAnimationActivity activity;

	PlayerReleaseListener(HotelHourRoomAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// 播放器播放完毕，释放资源并置空
		if (activity.player != null) {
			activity.player.release();
			activity.player = null;
		}
	}
}
