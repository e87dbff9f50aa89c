package cn.com.belvirio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belvirio.activity.R;

/**
 * 对象对话框显示工具类
 * <p/>
 */
public class DialogUtils {

    public static final String TOAST_NET_NOT_USE = "网络不可用，请检查网络设置";

    public interface DialogSureButtonListener {
        void onMyClick();
    }

    /**
     * A dialog with only the "确定" button, which closes it and then calls the listener.
     */
    public static Dialog showSureDialog(Context act, String title, String text, DialogSureButtonListener listener) {
        Dialog dialog = showInputDialog(act, title, text, null);
        dialog.getWindow().findViewById(R.id.btn_sure).setOnClickListener(new SureButtonClickListener(dialog, listener));
        return dialog;
    }

    /**
     * Holds the task passed to the most recent showLoadingDialog or showSimpleLoadingDialog call.
     * Each call overwrites it, so with two loading dialogs open only the second task is kept.
     * Nothing in this class reads it or clears it.
     */
    public static AsyncTask loadingTask;

    /**
     * Creates a loading dialog with no title and a cancel button
     *
     * 创建一个没有任何标题的加载对话框
     *
     * @param act
     *            Context to create the dialog with
     *
     * @param asyncTask
     *            the task that is kept in loadingTask
     *
     * @return the created dialog
     */
    public static Dialog showLoadingDialog(Context act, AsyncTask asyncTask) {
        loadingTask = asyncTask;
        // Every dialog method here needs an Activity as the context, because showing a dialog from
        // an application context fails for lack of a window token. Each dialog is already showing
        // when it is returned, and the caller is the one who dismisses it.
        Dialog dialog = new Dialog(act, R.style.credit_dialog);
        LayoutInflater inflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's own layout width and height are not applied.
        // The size comes from the WRAP_CONTENT attributes set below.
        View dialog_view = inflater.inflate(R.layout.new_loading_pre,
                null);
        // Transparent window background, so only what the layout itself draws is visible.
        dialog.getWindow().setBackgroundDrawable(act.getResources().getDrawable(R.drawable.transparent));

        ImageButton ibClose = (ImageButton) dialog_view.findViewById(R.id.btn_cancel);
        // showSimpleLoadingDialog wires no such button. There the dialog can only be closed
        // through the returned reference or the system back key.
        ibClose.setOnClickListener(new TaskCancelDialogClickListener(dialog));
        dialog.setContentView(dialog_view);
        LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        return dialog;

    }

    public static Dialog showSimpleLoadingDialog(Context act, AsyncTask asyncTask) {
        loadingTask = asyncTask;
        Dialog dialog = new Dialog(act, R.style.credit_dialog);
        LayoutInflater inflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_view = inflater.inflate(R.layout.new_loading_pre3,
                null);
        dialog.getWindow().setBackgroundDrawable(act.getResources().getDrawable(R.drawable.transparent));

        dialog.setContentView(dialog_view);
        LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        return dialog;

    }


    public static Dialog showLoadingWithText(Context act, String text) {
        Dialog dialog = new Dialog(act, R.style.credit_dialog);
        LayoutInflater inflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_view = inflater.inflate(R.layout.new_loading_pre3,
                null);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(act.getResources().getDrawable(R.drawable.transparent));
        dialog.setContentView(dialog_view);
        // Looked up through the window, which only works after the setContentView on the line
        // above.
        TextView tvLoading = (TextView) window.findViewById(R.id.tv_loading);
        tvLoading.setText(text);

        LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        return dialog;

    }

    public static Dialog showLoadingWithTextAlt(Context act, String text) {
        Dialog dialog = new Dialog(act, R.style.credit_dialog);
        LayoutInflater inflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_view = inflater.inflate(R.layout.new_loading_pre4,
                null);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(act.getResources().getDrawable(R.drawable.transparent));
        dialog.setContentView(dialog_view);
        // new_loading_pre4 uses the id tv_loading2, not tv_loading. The id must match the inflated
        // layout, or the lookup returns null and setText throws.
        TextView tvLoading = (TextView) window.findViewById(R.id.tv_loading2);
        tvLoading.setText(text);

        LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        return dialog;

    }


    /**
     * Creates a loading dialog with no title, same as showLoadingDialog(Context, AsyncTask)
     *
     * 创建一个没有任何标题的加载对话框
     *
     * @param componentForTitle
     *            not used
     *
     * @return the created dialog
     */
    public static Dialog showLoadingDialog(Activity act, int componentForTitle, AsyncTask asyncTask) {
        // componentForTitle is ignored, and the Activity is passed on as a plain Context.
        return showLoadingDialog(act, asyncTask);
    }

    /**
     * Creates a loading dialog with no title, same as showLoadingDialog(Context, AsyncTask)
     *
     * 创建一个没有任何标题的加载对话框
     *
     * @param componentForTitle
     *            not used
     *
     * @return the created dialog
     */
    public static Dialog showLoadingDialog(Activity act, View componentForTitle, AsyncTask asyncTask) {
        // componentForTitle is ignored, and the Activity is passed on as a plain Context.
        return showLoadingDialog(act, asyncTask);
    }

    /**
     * Creates an alert with the specified message and no buttons.
     *
     * 创建一个信息提示对话框
     *
     * @param text
     *            the string shown on the alert dialog
     *
     *            1. 显示在对话框中的信息
     *
     * @return The dialog that was created
     */
    public static Dialog showAlert(Context act, String text) {
        //弹出提示对话框，显示一条信息
        Builder builder = new AlertDialog.Builder(act);
        //只有信息部分
        Dialog dlg = builder.setMessage(text).show();

        return dlg;
    }

    /**
     * Creates an alert with the specified title and message and no buttons.
     *
     * 创建一个带标题的信息提示对话框
     *
     * @param act
     *            Android context to launch the dialog from
     *
     * @param title
     *            the title of the alert dialog
     *
     * @param text
     *            the string shown on the alert dialog
     *
     * @return The dialog that was created
     */
    public static Dialog showTitledAlert(Context act, String title, String text) {
        //弹出提示对话框，显示一条信息
        Builder builder = new AlertDialog.Builder(act);
        // No buttons are added. The user can only leave with the back key, or the caller dismisses
        // the returned dialog.
        Dialog dlg = builder.setMessage(text).setTitle(title).show();

        return dlg;
    }

    /**
     * Creates a custom dialog with a title, a message and a "确定" button.
     * If the listener is null, only the "确定" button is shown and it closes the dialog,
     * otherwise a second button is shown as well.
     *
     * @param text
     *            the string shown on the dialog
     *
     *            1. 显示在对话框中的信息
     *
     * @return The dialog that was created
     */
    public static Dialog showInputDialog(Context act, String title, String text, View.OnClickListener orc) {
        //弹出提示对话框，显示一条信息
        Dialog dialog = new Dialog(act, R.style.credit_dialog);
        // Shown before the window is configured, so size, gravity and layout below are applied to
        // the live window. findViewById only finds the views after setContentView.
        dialog.show();
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // x and y are offsets from the gravity position, so 0 together with CENTER keeps the
        // dialog exactly centred.
        params.x = 0;
        params.y = 0;
        // Only the width is forced to WRAP_CONTENT; the height is left as the window already has
        // it.
        params.width = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_input);
        TextView tv_title = (TextView) window.findViewById(R.id.cusdialog_title);
        TextView tv_text = (TextView) window.findViewById(R.id.cusdialog_context);
        Button tv_positive = (Button) window.findViewById(R.id.btn_sure);
        // Replaces the button text from the layout. showInputDialogNoCancel and showUpdateDialog
        // do not set it and keep the layout's text.
        tv_positive.setText("确定");
        Button tv_negative = (Button) window.findViewById(R.id.btn_cancel);

        ImageView spearate = (ImageView) window.findViewById(R.id.iv_line_center);//分割线

        tv_title.setText(title);
        tv_text.setText(text);

        new Build();
        // The brand is matched after lowercasing, so any brand string containing "xiaomi" in any
        // case switches both buttons to the middle selector.
        if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            tv_negative.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
        }

        // A null listener collapses the dialog to one button: cancel and the separator are hidden,
        // and the positive button gets a listener holding this dialog. With a listener, the
        // positive button runs only orc and nothing here dismisses the dialog, so orc must do that
        // if the dialog should close.
        if (orc == null) {
            tv_negative.setVisibility(View.GONE);

            // Applied whatever the brand, so a lone button always uses the middle background. The
            // brand check above only changes the two-button case.
            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            spearate.setVisibility(View.GONE);//分割线
            tv_positive.setOnClickListener(new DialogBackClickListener(dialog));

        } else {

            tv_positive.setOnClickListener(orc);
            tv_negative.setOnClickListener(new DialogNoClickListener(dialog));
        }

        return dialog;
    }

    /**
     * Same as showInputDialog, but built on an AlertDialog
     */
    public static Dialog showInputAlert(Context act, String title, String text, View.OnClickListener orc) {
        //弹出提示对话框，显示一条信息
        Builder builder = new Builder(act);
        AlertDialog dialog = builder.create();
        // AlertDialog installs its own content the first time it is shown, so the custom layout
        // has to be set after show(). Set earlier, it would be replaced and the findViewById calls
        // below would return null.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_input);
        TextView tv_title = (TextView) window.findViewById(R.id.cusdialog_title);
        TextView tv_text = (TextView) window.findViewById(R.id.cusdialog_context);
        Button tv_positive = (Button) window.findViewById(R.id.btn_sure);
        tv_positive.setText("确定");
        Button tv_negative = (Button) window.findViewById(R.id.btn_cancel);

        ImageView spearate = (ImageView) window.findViewById(R.id.iv_line_center);//分割线

        tv_title.setText(title);
        tv_text.setText(text);

        new Build();
        if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            tv_negative.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
        }

        if (orc == null) {
            tv_negative.setVisibility(View.GONE);

            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            spearate.setVisibility(View.GONE);//分割线
            tv_positive.setOnClickListener(new AlertDialogCancelClickListener(dialog));

        } else {

            tv_positive.setOnClickListener(orc);
            tv_negative.setOnClickListener(new AlertDialogCloseClickListener(dialog));
        }

        return dialog;
    }


    /**
     * Creates a dialog with a title, a message, a "拨打电话" (call) button and a "返回" (back) button.
     * If the listener is null, only the call button is shown and it closes the dialog.
     *
     * @param text
     *            the string shown on the dialog
     *
     *            1. 显示在对话框中的信息
     *
     * @return The dialog that was created
     */
    public static Dialog showCallDialog(Context act, String title, String text, View.OnClickListener orc) {
        //弹出提示对话框，显示一条信息
        Builder builder = new Builder(act);
        AlertDialog dialog = builder.create();
        // Same order as showInputAlert: show() first, because the AlertDialog's own content would
        // otherwise replace dialog_input.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_input);
        TextView tv_title = (TextView) window.findViewById(R.id.cusdialog_title);
        TextView tv_text = (TextView) window.findViewById(R.id.cusdialog_context);
        Button tv_positive = (Button) window.findViewById(R.id.btn_sure);
        tv_positive.setText("拨打电话");
        Button tv_negative = (Button) window.findViewById(R.id.btn_cancel);

        tv_negative.setText("返回");
        ImageView spearate = (ImageView) window.findViewById(R.id.iv_line_center);//分割线

        tv_title.setText(title);
        tv_text.setText(text);

        new Build();
        if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            tv_negative.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
        }

        if (orc == null) {
            tv_negative.setVisibility(View.GONE);

            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            spearate.setVisibility(View.GONE);//分割线
            tv_positive.setOnClickListener(new AlertDialogHideClickListener(dialog));

        } else {

            tv_positive.setOnClickListener(orc);
            tv_negative.setOnClickListener(new AlertDialogExitClickListener(dialog));
        }

        return dialog;
    }

    /**
     * With a non-null orc both buttons are visible, and the second one gets
     * DialogResetClickListener. The positive text comes from the layout, not "确定".
     */
    public static Dialog showInputDialogNoCancel(Context act, String title, String text, View.OnClickListener orc) {
        //弹出提示对话框，显示一条信息
        Dialog dialog = new Dialog(act, R.style.credit_dialog);
        dialog.show();
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_input);
        TextView tv_title = (TextView) window.findViewById(R.id.cusdialog_title);
        TextView tv_text = (TextView) window.findViewById(R.id.cusdialog_context);
        Button tv_positive = (Button) window.findViewById(R.id.btn_sure);
        Button tv_negative = (Button) window.findViewById(R.id.btn_cancel);
        ImageView spearate = (ImageView) window.findViewById(R.id.iv_line_center);//分割线

        tv_title.setText(title);
        tv_text.setText(text);


        new Build();
        if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            tv_negative.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
        }

        if (orc == null) {
            tv_negative.setVisibility(View.GONE);
            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            spearate.setVisibility(View.GONE);//分割线
            tv_positive.setOnClickListener(new DialogSkipClickListener(dialog));

        } else {

            tv_positive.setOnClickListener(orc);
            tv_negative.setOnClickListener(new DialogResetClickListener(dialog));
        }

        return dialog;
    }

    /**
     * Same button logic as showInputDialog, but on dialog_input_update, whose views all use the
     * ids ending in 2.
     */
    public static Dialog showUpdateDialog(Context act, String title, String text, View.OnClickListener orc) {
        //弹出提示对话框，显示一条信息
        Dialog dialog = new Dialog(act, R.style.credit_dialog);
        dialog.show();
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_input_update);
        TextView tv_title = (TextView) window.findViewById(R.id.cusdialog_title2);
        TextView tv_text = (TextView) window.findViewById(R.id.cusdialog_context2);
        Button tv_positive = (Button) window.findViewById(R.id.btn_sure2);
        Button tv_negative = (Button) window.findViewById(R.id.btn_cancel2);
        ImageView spearate= (ImageView)window.findViewById(R.id.iv_line_center2);//分割线
        tv_title.setText(title);
        tv_text.setText(text);

        new Build();
        if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            tv_negative.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
        }

        if (orc == null) {
            tv_negative.setVisibility(View.GONE);

            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            spearate.setVisibility(View.GONE);//分割线
            tv_positive.setOnClickListener(new DialogCancelClickListener(dialog));

        } else {

            tv_positive.setOnClickListener(orc);
            tv_negative.setOnClickListener(new DialogCloseClickListener(dialog));
        }
        return dialog;
    }

    /**
     * Creates a custom dialog with a title, a message and a single button.
     * If the listener is null, the button closes the dialog, otherwise it calls the listener.
     *
     * @param text
     *            the string shown on the dialog
     *
     *            1. 显示在对话框中的信息
     *
     * @return The dialog that was created
     */
    public static Dialog showOptionalInputDialog(Context act, String title, String text, View.OnClickListener orc) {
        //弹出提示对话框，显示一条信息
        Dialog dialog = new Dialog(act, R.style.credit_dialog);
        dialog.show();
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_input);
        TextView tv_title = (TextView) window.findViewById(R.id.cusdialog_title);
        TextView tv_text = (TextView) window.findViewById(R.id.cusdialog_context);
        Button tv_positive = (Button) window.findViewById(R.id.btn_sure);
        Button tv_negative = (Button) window.findViewById(R.id.btn_cancel);
        ImageView spearate= (ImageView)window.findViewById(R.id.iv_line_center);//分割线
        tv_title.setText(title);
        tv_text.setText(text);

        new Build();
        if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            tv_negative.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
        }

        if (orc == null) {
            tv_negative.setVisibility(View.GONE);

            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            spearate.setVisibility(View.GONE);//分割线
            tv_positive.setOnClickListener(new DialogDismissClickListener(dialog));

        } else {
            // The cancel button and the separator are hidden in both branches, so this dialog
            // always has exactly one button. orc only decides what that button does.
            tv_negative.setVisibility(View.GONE);
            spearate.setVisibility(View.GONE);//分割线
            tv_positive.setOnClickListener(orc);
            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
        }

        return dialog;
    }

    public static Dialog showConfirmTitled(Context act, String title, DialogInterface.OnClickListener onfirmClickListener) {
        Builder builder = new Builder(act);
        // A null listener on an AlertDialog button still closes the dialog, because AlertDialog
        // dismisses itself after any button click.
        Dialog dlg = builder.setPositiveButton("确定", onfirmClickListener).setNegativeButton("取消", null).setTitle(title)
                .show();
        return dlg;
    }

    public static Dialog showConfirmAlertWithButton(Context act, String title, String text, String pText, DialogInterface.OnClickListener orc) {
        Builder builder = new Builder(act);
        Dialog dlg = builder.setMessage(text).setPositiveButton(pText, orc).setNegativeButton("取消", null).setTitle(title)
                .setMessage(text).show();

        return dlg;
    }

    public static Dialog showSimpleMessage(Context act, String title, String text) {
        // Passing null selects the single-button form of showInputDialogNoCancel.
        return showInputDialogNoCancel(act, title, text, null);
    }

    /**
     * Creates a modal alert with a single "确定" (Ok) button
     *
     * 创建一个确认的信息模态对话框
     *
     * @param title
     *            The title for the Alert, can be null
     *
     * @param onConfirmClickListener
     *            Called when the Ok (确定) button is pressed
     *
     *            1. 被调用，当(确定)按钮被按下
     *
     * @return the dialog that was created
     */
    public static Dialog showConfirmAlert(Context act, String title, DialogInterface.OnClickListener onConfirmClickListener) {
        Builder builder = new Builder(act);
        Dialog dlg = builder.setPositiveButton("确定", onConfirmClickListener).setTitle(title)
                .show();
        return dlg;
    }

    /**
     * Creates a modal alert with a "知道了" (Got it) and a "不再提示" (Don't remind again) button
     *
     * @param title
     *            The title for the Alert, can be null
     *
     * @param onConfirmClickListener
     *            Called when the "知道了" button is pressed
     *
     * @param onConfirm2ClickListener
     *            Called when the "不再提示" button is pressed
     *
     * @return the dialog that was created
     */
    public static Dialog showKnowOrNeverAgain(Context act, String title, String neverAgain, DialogInterface.OnClickListener onConfirmClickListener,
                                              DialogInterface.OnClickListener onConfirm2ClickListener) {
        Builder builder = new Builder(act);
        Dialog dlg = builder.setMessage(neverAgain).setPositiveButton("知道了", onConfirmClickListener)
                .setNegativeButton("不再提示", onConfirm2ClickListener).setTitle(title).setMessage(neverAgain).show();
        return dlg;
    }

    /**
     * Creates a modal alert with a "确定" (Ok) and a "取消" (Cancel) button
     *
     * 创建一个确认的信息模态对话框
     *
     * @param title
     *            The title for the Alert, can be null
     *
     * @param onConfirmClickListener
     *            Called when either button is pressed
     *
     * @return the dialog that was created
     */
    public static Dialog showConfirmDialog(Context act, String title, String neverAgain, DialogInterface.OnClickListener onConfirmClickListener) {
        Builder builder = new Builder(act);
        // Both buttons share one listener, so it must tell them apart by its which argument
        // (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE).
        Dialog dlg = builder.setMessage(neverAgain).setPositiveButton("确定", onConfirmClickListener)
                .setNegativeButton("取消", onConfirmClickListener).setTitle(title).setMessage(neverAgain).show();
        return dlg;
    }

    public static Dialog showOkCancelAlertWithListeners(Context act, String title, String neverAgain, DialogInterface.OnClickListener onConfirmClickListener,
                                                        DialogInterface.OnClickListener onCancelClickListener) {
        Builder builder = new Builder(act);
        Dialog dlg = builder.setMessage(neverAgain).setPositiveButton("确定", onConfirmClickListener)
                .setNegativeButton("取消", onCancelClickListener).setTitle(title).setMessage(neverAgain).show();
        return dlg;
    }

    public static Dialog showTwoButtonAlert(Context act, String title, String neverAgain, String positiveButtonText,
                                            String negativeButtonText, DialogInterface.OnClickListener onConfirmClickListener, DialogInterface.OnClickListener onConfirm2ClickListener) {
        Builder builder = new Builder(act);
        Dialog dlg = builder.setMessage(neverAgain).setPositiveButton(positiveButtonText, onConfirmClickListener)
                .setNegativeButton(negativeButtonText, onConfirm2ClickListener).setTitle(title).setMessage(neverAgain).show();
        return dlg;
    }

    /**
     * 显示两个button
     */
    public static Dialog showTwoButtonDialog(Context act, String title, String neverAgain, String positiveButtonText,
                                             String negativeButtonText, View.OnClickListener onConfirmClickListener, View.OnClickListener onConfirm2ClickListener) {

        Dialog dialog = new Dialog(act, R.style.credit_dialog);
        dialog.show();
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_input);
        TextView tv_title = (TextView) window.findViewById(R.id.cusdialog_title);
        TextView tv_text = (TextView) window.findViewById(R.id.cusdialog_context);
        Button tv_positive = (Button) window.findViewById(R.id.btn_sure);
        Button tv_negative = (Button) window.findViewById(R.id.btn_cancel);
        tv_title.setText(title);
        tv_text.setText(neverAgain);

        new Build();
        if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            tv_positive.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
            tv_negative.setBackgroundResource(R.drawable.dialog_btn_midole_selector);
        }

        // Neither button closes the dialog by itself, and the separator stays visible. Each
        // listener must dismiss the dialog, and a null listener leaves its button doing nothing
        // when clicked.
        tv_positive.setOnClickListener(onConfirmClickListener);
        tv_negative.setOnClickListener(onConfirm2ClickListener);
        return dialog;
    }

    /**
     * Creates the "This feature is under construction" message dialog
     *
     * 创建这个对话框可以用来返回，还在建设中的提示信息
     *
     * @param act
     *            Context to launch the dialog from
     *
     * @return the dialog that was created
     */
    public static Dialog showUnderConstruction(Context act) {
        Builder builder = new Builder(act);
        Dialog dlg = builder.setMessage("该功能正在努力建设中，敬请期待！").setPositiveButton("确定", null).show();
        return dlg;
    }

    /**
     * Create a transient message that is displayed for a short period of time.
     *
     * 创建一个短暂的信息提示
     *
     * @param act
     *            Android context that the toast will be launched from
     *
     * @param text
     *            the string that will be displayed on the message
     */
    public static void showShortToast(Context act, String text) {
        Toast.makeText(act, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Create a transient message that is displayed for a long period of time.
     *
     * 创建一个较长时间的信息提示
     *
     * @param act
     *            Android context that the toast will be launched from
     *
     * @param text
     *            the string that will be displayed on the message
     *
     * @return the toast created
     */
    public static Toast showLongToast(Context act, String text) {
        Toast toast = Toast.makeText(act, text, Toast.LENGTH_LONG);
        toast.show();
        return toast;
    }

    /**
     * Create a transient message.
     *
     * 创建一个短暂的信息提示
     *
     * @param act
     *            Android context that the toast will be launched from
     *
     * @param text
     *            the string that will be displayed on the message
     *
     * @param isLongToast
     *            if True, then the message is shown for a long period, otherwise it is shown for a short period
     *
     * @return the toast that was created
     */
    public static Toast showToast(Context act, String text, boolean isLongToast) {
        Toast toast;
        if ( isLongToast ) {
            toast = Toast.makeText(act, text, Toast.LENGTH_LONG);
        }
        else {
            toast = Toast.makeText(act, text, Toast.LENGTH_SHORT);
        }
        toast.show();
        return toast;
    }

    /**
     * Create a transient message that is displayed for a short period of time.
     *
     * @param act
     *            Android context that the toast will be launched from
     *
     * @param resId
     *            the resId that will be displayed on the message
     *
     * @return the toast that was created
     *
     * @see Toast
     */
    public static Toast showToastRes(Context act, int resId) {
        // getString throws Resources.NotFoundException for an id that does not exist.
        Toast toast = Toast.makeText(act, act.getString(resId), Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    /**
     * Show a toast, or cancel[dismiss] a toast if it's showing.
     *
     * @param act
     *            Android context that the toast will be launched from
     *
     * @param text
     *            the string that will be displayed on the message
     *
     * @param toast
     *            the toast that should be dismissed, can be null to create a new toast
     *
     * @return the toast created or null if the toast was dismissed
     *
     * @see Toast
     */
    public static Toast toggleToast(Context act, String text, Toast toast) {
        // A non-null toast is always cancelled, even one that has already disappeared. The caller
        // must keep the returned value: null after a cancel, the new toast after a show. Passing
        // the old reference again cancels instead of showing.
        if ( toast != null ) {
            toast.cancel();
            toast = null;
        }
        else {
            toast = Toast.makeText(act, text, Toast.LENGTH_SHORT);
            toast.show();
        }
        return toast;
    }

    /**
     * Show a long toast with an icon in front of the text.
     *
     * @param act
     *            Android context that the toast will be launched from
     *
     * @param text
     *            the string that will be displayed on the message
     *
     * @param iconResId
     *            the drawable resource of the icon
     *
     * @return the toast that was created
     *
     * @see Toast
     */
    public static Toast showToastWithIcon(Context act, String text, int iconResId) {
        Toast toast = Toast.makeText(act, text, Toast.LENGTH_LONG);

        // The cast relies on the default view from makeText being a LinearLayout.
        LinearLayout toastView = (LinearLayout)toast.getView();
        toastView.setOrientation(LinearLayout.HORIZONTAL);
        ImageView imageView = new ImageView(act.getApplicationContext());
        imageView.setImageResource(iconResId);

        // Index 0 puts the icon before the text, and the horizontal orientation set above places
        // them side by side instead of stacked.
        toastView.addView(imageView, 0);

        toast.show();
        return toast;
    }

    /**
     * Creates and returns a new empty PopupWindow; the view passed in is not used.
     *
     * @param act
     *            Android context that the popup window is created with
     */

    public static PopupWindow createPopupWindow(Context act, View view) {
        PopupWindow window = new PopupWindow(act);
        return window;
    }


    /**
     * Hides the soft keyboard for a context (Activity), if a view has focus.
     *
     * 隐藏手机键盘
     *
     * @param act
     *            the Android Activity that has the view with focus
     *
     *            一个Android Activity , 有一个焦点view
     */
    public static void hideKeyboard(Context act) {
        // act must be an Activity, or the cast throws ClassCastException. With no focused view
        // nothing happens.
        View focusView = ((Activity) act).getCurrentFocus();
        View view = focusView;
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Does nothing.
     */
    public static void ignoreView(final Context act, final View view) {
    }

    /**
     * Clear the full screen flag of the activity's window.
     *
     * 清除全屏使用标志
     */
    public static void clearFullscreenFlag(Context ctx) {
        // ctx must be an Activity, or the cast throws ClassCastException.
        Activity act = ((Activity)ctx);
        act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Alert dialog with a "知道了" (Got it) button and a "不再提示"
     * (Don't remind again) button.
     *
     * @param act
     *            The Android context to launch the dialog
     *
     * @param title
     *            The title for the Alert, can be null
     *
     * @param text
     *            is the body of the Alert
     *
     * @param onCloseClickListener
     *            The behavior when the "知道了" button is clicked
     *
     * @param onReadClickListener
     *            The behavior when the "不再提示" button is clicked
     */
    public static Dialog showNoticeDialog(Context act, String title, String text,
                                          DialogInterface.OnClickListener onCloseClickListener, DialogInterface.OnClickListener onReadClickListener) {

        Builder builder = new Builder(act);
        Dialog dlg = builder.setPositiveButton("知道了", onCloseClickListener).setNegativeButton("不再提示", onReadClickListener)
                .setTitle(title).setMessage(text).show();
        return dlg;
    }

    public static void showNotice(String text, Context act) {

        // NoticeClickListener goes on the positive button. The negative button keeps the
        // DialogCloseClickListener that showUpdateDialog installs.
        Dialog dialog = DialogUtils.showUpdateDialog( act, "提示", text, new NoticeClickListener(act) );
        // showUpdateDialog has already shown this dialog, and show() on a dialog that is showing
        // does not add a second window.
        dialog.show();

    }

    public static int dpToPx(Context ctx, float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest value for non-negative input: 11dp
        // at density 1.5 gives 16.5 + 0.5 = 17.0, so 17. For negative input the cast truncates
        // toward zero, so -11dp gives -16.5 + 0.5 = -16.0, so -16.
        return (int) (dpVal * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context ctx, float pxVal) {
        // Same rounding: 25px at density 2.0 gives 12.5 + 0.5 = 13.0, so 13.
        return (int) (pxVal / ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Dialog built from the jingting_popuwindow layout
     *
     * @return the dialog that was created
     */
    public static Dialog showJingtingDialog(Context act, String title, String text, View.OnClickListener orc) {
        Dialog dialog = new Dialog(act, R.style.credit_dialog2);

        // Set before show(), so tapping outside the window cancels the dialog from the start.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.jingting_popuwindow);

        LinearLayout out_site = (LinearLayout) window.findViewById(R.id.ly_outsite_dialog);//返回操作
        LinearLayout out_site2 = (LinearLayout) window.findViewById(R.id.ly_outsite_dialog2);//退出操作

        TextView go_tv = (TextView) window.findViewById(R.id.tv_jingting_gotime);//登机时间
        TextView airport = (TextView) window.findViewById(R.id.tv_jingting_airport);//机场
        go_tv.setText(title);
        airport.setText(text);

        out_site.setOnClickListener(new DialogHideClickListener(dialog));//返回事件
        out_site2.setOnClickListener(new DialogExitClickListener(dialog));//退出事件
        // A view holds only one click listener, so a non-null orc replaces DialogHideClickListener
        // and takes over closing the dialog. out_site2 keeps its own listener.
        if (orc != null) {
            out_site.setOnClickListener(orc);
        }
        return dialog;

    }

    /**
     * create an animation that slides a view vertically by the given number of pixels
     *
     * @return an Animation to slide a view
     */
    public final static Animation createSlideAnimation(Context ctx, float slideValue) {
        // Only the Y end is in absolute pixels, while the start is 0 relative to the view. A
        // slideValue of 120 moves the view 120 px down, and negative values move it up.
        TranslateAnimation transAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.ABSOLUTE, slideValue);

        transAnimation.setDuration(300);
        // fillAfter keeps the drawn position after the end, but the view's layout bounds and touch
        // area stay where they were.
        transAnimation.setFillAfter(true);
        transAnimation
                .setInterpolator(ctx, android.R.anim.accelerate_decelerate_interpolator);
        return transAnimation;
    }

    public final static LayoutAnimationController createLayoutAnimation(Context ctx, int direction, final boolean isActive) {

        AnimationSet set = new AnimationSet(true);

        Animation alpha = new AlphaAnimation(isActive ? 1.0f : 0.0f, isActive ? 0.0f : 1.0f);
        alpha.setDuration(300);
        set.addAnimation(alpha);

        // direction matters only when isActive is false: 1 makes children enter from one own
        // height above, any other value from below. When isActive is true they move up one own
        // height while fading out.
        float yFromDelta = isActive ? 0.0f : 1 == direction ? -1.0f : 1.0f;
        float yToDelta = isActive ? -1.0f : 0.0f;
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, yFromDelta, Animation.RELATIVE_TO_SELF, yToDelta);
        animation.setDuration(300);
        set.addAnimation(animation);

        // A delay of 0 makes every child start at the same moment.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.0f);
        controller.setInterpolator(ctx, android.R.anim.accelerate_interpolator);

        return controller;

    }

    /**
     * true slides the view up by its own height from its place; false slides it in from one height
     * above. Without fillAfter the view is drawn back at its layout position when the animation
     * ends.
     */
    public final static void slideView(View view, final boolean isActive) {
        float fromDelta = isActive ? 0.0f : -1.0f;
        float toDelta = isActive ? -1.0f : 0.0f;
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, fromDelta, Animation.RELATIVE_TO_SELF, toDelta);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * Fade a view in or out by animating its alpha.
     *
     * 淡View in或者out
     *
     * @param view
     *            the view to change opacity
     *
     * @param fadeIn
     *            true to fade in, false to fade out
     */
    public final static void fadeView(View view, final boolean fadeIn) {

        Animation animation;
        if (fadeIn) {
            // Made visible first, so the fade-in is drawn from its first frame.
            view.setVisibility(View.VISIBLE);
            animation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            animation = new AlphaAnimation(1.0f, 0.0f);
            view.setVisibility(View.INVISIBLE);
        }
        animation.setDuration(300);
        // Keeps the final alpha after the animation ends.
        animation.setFillAfter(true);

        animation.setAnimationListener(new FadeAnimationListener());
        view.startAnimation(animation);
    }

    public final static void scaleView(ViewGroup view, int fromScaleSize) {

        // fromScaleSize 2 grows the view from 92% to full size in 300 ms. Any other value shrinks
        // it from full size to 92% in 600 ms. The pivot is the horizontal centre, 80% of the way
        // down.
        float fromScale = fromScaleSize == 2 ? .92f : 1.0f;
        float toScale = fromScaleSize == 2 ? 1.0f : .92f;
        float fromYScale = fromScaleSize == 2 ? .92f : 1.0f;
        float toYScale = fromScaleSize == 2 ? 1.0f : .92f;
        ScaleAnimation animation = new ScaleAnimation(fromScale, toScale, fromYScale, toYScale,
                ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .8f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(fromScaleSize == 2 ? 300 : 600);
        animation.setFillAfter(true);
        // A null view is accepted: the animation is built but never started.
        if (view != null) {
            view.startAnimation(animation);
        }
    }

    public final static void animateAndStart(final ViewGroup viewToAnimate, final Intent intent, final Activity activityToStart, int callbackCode) {


        ScaleAnimation animation = new ScaleAnimation(1f, .97f, 1f, .97f, ScaleAnimation.RELATIVE_TO_SELF, .5f,
                ScaleAnimation.RELATIVE_TO_SELF, .5f);
        // 1f - .03f = .97f, so animation2 starts exactly where animation ends and scales back to
        // full size.
        ScaleAnimation animation2 = new ScaleAnimation(1f - .03f, 1f, 1f - .03f, 1f, ScaleAnimation.RELATIVE_TO_SELF, .5f,
                ScaleAnimation.RELATIVE_TO_SELF, .5f);
        // Keeps the view drawn at 97% once the shrink has ended.
        animation.setFillAfter(true);
        animation.setDuration(100);
        // callbackCode is only compared with 0. A value of 0 plays the shrink and then the chained
        // restore; any other value plays only the restore.
        if (callbackCode == 0) {
            viewToAnimate.startAnimation(animation);
        } else {
            viewToAnimate.startAnimation(animation2);
        }

        // Listeners are attached after startAnimation. This works because the animation begins on
        // the next frame the UI thread draws, after this method has returned.
        animation.setAnimationListener(new ScaleChainListener(viewToAnimate, animation2));
        animation2.setAnimationListener(new DeferredIntentAnimationListener(intent, activityToStart));

    }

    /**
     * Creates a dialog from the dialog_outsite_input layout
     * @param orc
     * @return
     */
    public static Dialog showOutsiteDialog(Context act, String title, String text, View.OnClickListener orc){

        Dialog dialog = new Dialog(act, R.style.credit_dialog2);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_outsite_input);

        LinearLayout on_site = (LinearLayout)window.findViewById(R.id.ly_outsite_dialog);//返回
        LinearLayout ne_site = (LinearLayout)window.findViewById(R.id.ly_outsite_dialog2);//退出

        TextView cusdialog_title = (TextView) window.findViewById(R.id.outsite_dialog_title);//标题
        TextView cusdialog_context = (TextView) window.findViewById(R.id.outsite_dialog_context);//内容
        cusdialog_title.setText(title);
        cusdialog_context.setText(text);
        on_site.setOnClickListener(new DialogQuitClickListener(dialog));
        ne_site.setOnClickListener(new DialogAbortClickListener(dialog));
        // A non-null orc replaces DialogQuitClickListener on on_site, and it then has to close the
        // dialog itself if needed.
        if (orc != null) {
            on_site.setOnClickListener(orc);
        }

       return dialog;
    }

    public static Dialog showOutsiteTicketDialog(Context act, String title, String text1, String text2,String text3,
                                                 View.OnClickListener orc){

        Dialog dialog = new Dialog(act, R.style.credit_dialog2);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_outsite_ticket);

        LinearLayout fly_site = (LinearLayout)window.findViewById(R.id.ly_outsite_ticket);//终止
        LinearLayout re_site = (LinearLayout)window.findViewById(R.id.ly_outsite_dialog_ticket);//结束退出

        TextView tp_title = (TextView)window.findViewById(R.id.tv_tp_title);//退票标题
        TextView ticket_title = (TextView) window.findViewById(R.id.outsite_dialog_ticket_title);//机票名称
        TextView ticket_leg1 = (TextView) window.findViewById(R.id.outsite_dialog_context_ticket1);//机票详情1
        TextView ticket_leg2 = (TextView) window.findViewById(R.id.outsite_dialog_context_ticket2);//机票详情2
        TextView ticket_leg3 = (TextView) window.findViewById(R.id.outsite_dialog_context_ticket3);//机票详情3
        String ticketTitle;
        // title must not be null. The marker text is removed from the ticket name and appended to
        // tp_title's layout text instead. For example, "X(如退改，需返还优惠)" shows "X" as the name and
        // tp_title followed by the marker. Each call inflates a fresh layout, so the marker is
        // never appended twice.
        if(title.contains("(如退改，需返还优惠)")){
            ticketTitle = title.replace("(如退改，需返还优惠)" , "");
        }else{
            ticketTitle = title;
        }
        ticket_title.setText(ticketTitle);
        tp_title.setText(tp_title.getText().toString() + (title.contains("(如退改，需返还优惠)") ? "(如退改，需返还优惠)" : ""));
        ticket_leg1.setText(text1);
        ticket_leg2.setText(text2);
        ticket_leg3.setText(text3);


        fly_site.setOnClickListener(new DialogStopClickListener(dialog));//终止
        re_site.setOnClickListener(new DialogEndClickListener(dialog));//结束

        // A non-null orc replaces DialogStopClickListener on fly_site. re_site keeps
        // DialogEndClickListener.
        if (orc != null) {
            fly_site.setOnClickListener(orc);
        }
        return dialog;
    }

}
