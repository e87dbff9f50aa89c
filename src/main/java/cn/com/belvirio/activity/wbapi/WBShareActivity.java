/*
 * Subclasses the Umeng Weibo share callback activity under this package without adding any
 * behavior.
 */
package cn.com.belvirio.activity.wbapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
