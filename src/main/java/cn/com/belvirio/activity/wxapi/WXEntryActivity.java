package cn.com.belvirio.activity.wxapi;

import com.umeng.socialize.view.WXCallbackActivity;

/**
 * 微信登录回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
