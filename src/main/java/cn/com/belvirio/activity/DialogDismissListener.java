/*
 * Reacts to the update prompt closing, by any route. When the version info marks a forced update,
 * it calls TravelApplication's finishAll to close the pages.
 */
package cn.com.belvirio.activity;

import android.content.DialogInterface;

import cn.com.belvirio.activity.common.model.VersionInfo;

/**
 * 弹出框消失监听器
 */
class DialogDismissListener implements DialogInterface.OnDismissListener
{
    /** 外部类的引用 */
    final MainActivity.UpdateCheckTask host;

    /** 版本信息对象 */
    private final VersionInfo versioinfo;

    /** 构造 */
    DialogDismissListener(MainActivity.UpdateCheckTask host, VersionInfo versioinfo)
    {
        this.host = host;
        this.versioinfo = versioinfo;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // 强制更新时关闭所有页面
        if (null != versioinfo.forceUpdate && "1".equals(versioinfo.forceUpdate))
            TravelApplication.getInstance().finishAll();
    }
}
