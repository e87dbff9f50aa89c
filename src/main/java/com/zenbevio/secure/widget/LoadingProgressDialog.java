/*
 * Provides a centered loading dialog with a spinning image and, for messages other than the
 * default one, animated dots. createDialog builds the instance and stores it in a static field.
 * onWindowFocusChanged, setMessage and setTitile read that field, so createDialog has to run
 * before those methods. The animations start when the window focus changes, not when the dialog is
 * shown.
 */
package com.zenbevio.secure.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.customize.umessage.R;

import java.util.Timer;

/**
 * setMessage and setTitile read the static progressDialog, which is the dialog most recently built by
 * createDialog and not necessarily this object.
 */
public class LoadingProgressDialog extends Dialog {
    /**
     * 进步跳转间隔
     */
    private static final int PROGRESS_STEP_TIME = 100;
    /**
     * The Constant SPLASH_DISPLAY_LENGHT.
     */
    private static final int SPLASH_DISPLAY_LENGHT = 1500; // 延迟1.5秒

    private static LoadingProgressDialog progressDialog = null;
    private Context context = null;

    /**
     * 构造函数
     * 
     * @param context 内嵌context
     */
    public LoadingProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 构造函数
     * 
     * @param context 内嵌Context
     * @param theme 主题
     */
    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * 创建dialog
     * 
     * @param context 内嵌Context
     * @return 实体LoadingProgress
     */
    public static LoadingProgressDialog createDialog(Context context) {
        progressDialog = new LoadingProgressDialog(context, R.style.LoadingProgressDialog);
        progressDialog.setContentView(R.layout.toast_view);

        // 设置toast显示位置
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return progressDialog;
    }

    private void runDot() {
        TextView tvDot = (TextView) findViewById(R.id.loadingmsg_dot);

        /**定时修改点点*/
        DotTextUpdater mHandler = new DotTextUpdater(this, tvDot);

        // A daemon timer runs the dot task at once and then every 500 ms, and does not keep the
        // process alive by itself.
        Timer timer = new Timer(true);
        DotTimerTask task = new DotTimerTask(this, mHandler);
        timer.schedule(task, 0, 500);
    }

    @SuppressLint("NewApi")
    private void runRefreshAnimal() {
        // Turns the image a full 360 degrees around its own center every 1000 ms, restarting from
        // 0 each cycle without end.
        ImageView loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
        // 用RotateAnimation类来创建一个简单的旋转动画
        RotateAnimation ra = new RotateAnimation(0.0f, +360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setRepeatMode(Animation.RESTART);
        ra.setDuration(1000);
        // 以匀速（即无加速、无减速）圆周转动
        ra.setInterpolator(new LinearInterpolator());
        // 让ImageView启动动画
        loadingImageView.startAnimation(ra);
        ra.startNow();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Returns without animating when createDialog has never run, even if this instance was
        // built directly through a constructor.
        if (progressDialog == null) {
            return;
        }

        TextView tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
        // This runs on every focus change, gained or lost. Each time the message differs from the
        // default text, a new dot timer starts, and the rotation restarts in every case.
        if (!tvMsg.getText().equals("正在建立安全的支付环境")) {// 非默认加载信息时显示跳动的点
            runDot();
        }
        runRefreshAnimal();
    }

    /**
     * 设置显示信息
     * 
     * @param strMessage 显示消息
     * @return 功能返回
     */
    public LoadingProgressDialog setMessage(String strMessage) {
        // Looks up the view on the static dialog rather than on this object and returns that
        // dialog for chaining. If no dialog has been created, the lookup throws a
        // NullPointerException.
        TextView tvMsg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);

        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return progressDialog;
    }

    /**
     * 设置标题（不做处理）
     * 
     * @param strMessage
     *          the title
     * @return the progress dialog
     */
    public LoadingProgressDialog setTitile(String strMessage) {
        return progressDialog;
    }

}
