/*
 * Two-button dialog built from the two_button_alertdialog layout. It has a title, body text, and
 * cancel and sure buttons, and all of them are set through setters that return the dialog so calls
 * can be chained. The constructor inflates the layout and finds the views, so the setters work
 * before show(). onCreate then stretches the window to full width and height. Setting a button's
 * text makes that button visible, and dismiss() hides both buttons again. A reused instance
 * therefore needs its button texts set anew before each show.
 */
package cn.com.belvirio.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

public class TwoButtonDialog extends Dialog implements DialogInterface {

    private View contentView;
    private TextView titleView;
    private TextView contentTextView;
    private Button cancelButton;
    private Button sureButton;

    public TwoButtonDialog(Context context) {
        this(context, R.style.credit_dialog);
    }

    public TwoButtonDialog(Context context, int theme) {
        super(context, theme);
        this.initViews(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The attributes are changed to MATCH_PARENT and written back with setAttributes, so that
        // the window applies the new size.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    private void initViews(Context context) {
        contentView = View.inflate(context, R.layout.two_button_alertdialog, null);
        this.titleView = (TextView)contentView.findViewById(R.id.cusdialog_title);
        this.contentTextView = (TextView)contentView.findViewById(R.id.cusdialog_context);
        this.cancelButton = (Button)contentView.findViewById(R.id.btn_cancel);
        this.sureButton = (Button)contentView.findViewById(R.id.btn_sure);
        this.setContentView(contentView);
    }

    public TwoButtonDialog setTitleText(CharSequence title) {
        this.titleView.setText(title);
        return this;
    }
    /**
     * The colour string goes through Color.parseColor, which accepts forms like "#FF0000" or "red"
     * and throws IllegalArgumentException for anything it cannot parse.
     */
    public TwoButtonDialog setTitleColor(String color) {
        this.titleView.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * resId must name a string resource, because it is resolved by TextView.setText(int).
     */
    public TwoButtonDialog setContentRes(int resId) {
        this.contentTextView.setText(resId);
        return this;
    }
    public TwoButtonDialog setContent(CharSequence content) {
        this.contentTextView.setText(content);
        return this;
    }
    public TwoButtonDialog setContentColor(String color) {
        this.contentTextView.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * The same background drawable resource is applied to both buttons; there is no setter for a
     * single button.
     */
    public TwoButtonDialog setButtonBackground(int resid) {
        this.cancelButton.setBackgroundResource(resid);
        this.sureButton.setBackgroundResource(resid);
        return this;
    }

    public TwoButtonDialog setCancelText(CharSequence text) {
        this.cancelButton.setVisibility(View.VISIBLE);
        this.cancelButton.setText(text);
        return this;
    }

    public TwoButtonDialog setSureText(CharSequence text) {
        this.sureButton.setVisibility(View.VISIBLE);
        this.sureButton.setText(text);
        return this;
    }

    /**
     * This only registers the listener; closing the dialog is left to the listener, for example
     * one of the Dialog-cancelling listeners in this package.
     */
    public TwoButtonDialog setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
        return this;
    }

    public TwoButtonDialog setSureListener(View.OnClickListener listener) {
        sureButton.setOnClickListener(listener);
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Both buttons are hidden after the parent dismiss, so a button whose text is not set
        // again before the next show stays invisible.
        this.cancelButton.setVisibility(View.GONE);
        this.sureButton.setVisibility(View.GONE);
    }
}
