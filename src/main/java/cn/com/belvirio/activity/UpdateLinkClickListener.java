/*
 * Sends the user to the new version's download link from the update prompt. The click tints the
 * button C1, cancels the dialog and stores isupdate=true in the "uptateRawDb" preferences. It then
 * opens the URL with a VIEW intent through the main activity.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.common.model.VersionInfo;
import cn.com.belvirio.utils.LogUtils;

/**
 * 链接点击监听器。
 */
class UpdateLinkClickListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final MainActivity.UpdateCheckTask host;

    /** 链接按钮引用 */
    private final Button linkButton;

    /** 弹出框的引用 */
    private final Dialog cancelDialog;

    /** 版本信息对象 */
    private final VersionInfo versioinfo;

    /** 构建 */
    UpdateLinkClickListener(MainActivity.UpdateCheckTask host, Button linkButton, Dialog cancelDialog, VersionInfo versioinfo)
    {
        this.host = host;
        this.linkButton = linkButton;
        this.cancelDialog = cancelDialog;
        this.versioinfo = versioinfo;
    }

    @Override
    public void onClick(View v)
    {
        linkButton.setTextColor(MainActivity.context.getResources().getColor(R.color.C1));
        cancelDialog.cancel();
        SharedPreferences sharedPreferences = host.outer.getSharedPreferences("uptateRawDb", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isupdate", true);
        // commit() writes before the browser opens, so the flag is saved even if this page is left
        // right afterwards.
        editor.commit();

        String str = versioinfo.downloadUrl;
        if (versioinfo.downloadUrl.indexOf("http") == -1)
        {
            str = "http://" + str;
        }

        Uri uri = Uri.parse(str);
        LogUtils.log(MainActivity.TAG, new Object[] { str + "151" });
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        host.outer.startActivity(intent);
    }
}
