/*
 * Sends the user to the system location settings from a prompt dialog. The button is tinted C1,
 * the dialog is cancelled, and then the location source settings screen is opened. If no activity
 * handles that screen, the general settings screen is tried; a failure there is swallowed, so the
 * click does nothing.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

/**
 * 定位设置点击监听器。
 */
class LocationSettingsClickListener implements View.OnClickListener
{
    /** 按钮引用。 */
    private final Button settingButton;

    /** 对话框 */
    private final Dialog settingsDialog;

    /** 构建 */
    LocationSettingsClickListener(Button settingButton, Dialog settingsDialog)
    {
        this.settingButton = settingButton;
        this.settingsDialog = settingsDialog;
    }

    @Override
    public void onClick(View v)
    {
        settingButton.setTextColor(BaseActivity.context.getResources().getColor(R.color.C1));
        settingsDialog.cancel();
        Intent intent = new Intent();
        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when BaseActivity.context is not an
        // Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            BaseActivity.context.startActivity(intent);
        }
        catch (ActivityNotFoundException ex)
        {
            intent.setAction(Settings.ACTION_SETTINGS);
            try
            {
                BaseActivity.context.startActivity(intent);
            }
            catch (Exception e)
            {
            }
        }
    }
}
