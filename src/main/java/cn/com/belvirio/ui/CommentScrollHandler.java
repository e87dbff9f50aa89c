/*
 * Animates a pulled child view back toward rest. Each message subtracts lastScrollY from
 * pullOffset, scrolls the child and re-posts itself after 20 ms. It stops once the offset reaches
 * zero or pulling ends.
 */
package cn.com.belvirio.ui;

import android.os.Handler;
import android.os.Message;

class CommentScrollHandler extends Handler
{
    final CommnetScrollView owner;

    CommentScrollHandler(CommnetScrollView senderRef) {
		owner = senderRef;
	}

	@Override
	public void handleMessage(Message msg)
    {
        if(owner.pullOffset == 0 || !owner.pulling)
            return;
        owner.pullOffset -= owner.lastScrollY;
        if(owner.lastScrollY < 0 && owner.pullOffset > 0 || owner.lastScrollY > 0 && owner.pullOffset < 0)
            owner.pullOffset = 0;
        owner.childView.scrollTo(0, owner.pullOffset);
        sendEmptyMessageDelayed(0, 20L);
    }
}
