package cn.com.belvirio.activity.yxapi;

import com.umeng.socialize.controller.activity.YXCallbackActivity;

/**
 * 易信登录回调
 */
public class YXEntryActivity extends YXCallbackActivity {

}
