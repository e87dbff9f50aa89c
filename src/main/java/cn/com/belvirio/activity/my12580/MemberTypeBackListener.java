/*
 * Back handler for the member-type screen; clicking it finishes that activity and does nothing
 * else.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.view.View.OnClickListener;

/**
 *关闭会员类型页面
 * 
 */
class MemberTypeBackListener implements OnClickListener {

	final MenberTypeActivity host;

	MemberTypeBackListener(final MenberTypeActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();
	}

}
