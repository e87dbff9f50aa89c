/*
 * A titled dropdown row, inflated from custom_dropview, with a title label, an input field and an
 * arrow icon. The arrow and the field each pass their clicks to a listener object built around
 * this view. Choices appear in a single-choice AlertDialog that is built on the first show call
 * and cached in the dialog field. Later show calls reuse that dialog, with its first title and
 * choices, until reset drops it. The choices and value fields hold what the setters pass in, but
 * the dialog is built from the arguments of the show methods.
 */
package cn.com.belvirio.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.utils.DensityUtils;

/**
 * 选择类的下拉框
 */
public class CustomDrowView extends LinearLayout {
    /**
     * The cached choice dialog. It is null before the first show call and again after reset, and
     * that null is what makes the next show call build a new one.
     */
    Dialog dialog;
    private TextView titleView;
    EditText contentView;
    Context context;
    String value;

    /**
     * Loaded on the first playShakeAnimation call and reused after that.
     */
    Animation shakeAnimation = null;
    public interface OnChoiceSelectedListener {
        public void onChoiceSelected(String[] choice);
    }
    // 选择项的回调接口
    public interface OnIndexSelectedListener {
        public void onIndexSelected(int index);
    }
    String[] choices;

    // 选择项的监听器
    OnIndexSelectedListener indexListener;
    // 选择项的监听器
    OnChoiceSelectedListener choiceListener;

    public CustomDrowView(Context context) {
        super(context, null);
    }

    public CustomDrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_dropview, this, true);
        initViews();
    }

    // 初始化组件
    private void initViews() {
        setBackgroundResource(R.color.default_white);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (EditText) findViewById(R.id.tv_content);

        ImageView drowButton = (ImageView) findViewById(R.id.img_arrow);

        drowButton.setOnClickListener(new DrowTriggerClickListener(this));
        contentView.setOnClickListener(new DrowSelectClickListener(this));
    }

    public  TextView getTitleView(){
        return titleView;
    }

    public EditText getContentView(){
        return contentView;
    }
    public void setOptions(String[] options) {

    }

    /**
     * Title and choices take effect only when no dialog is cached. For example, showing [A, B] and
     * then showing [C] still displays A and B, unless reset ran in between.
     */
    public void showChoiceDialog(String title, String[] choices) {
        if (dialog == null) {
            dialog = createChoiceDialog(title, choices);
        }
        dialog.show();
    }

    /**
     * The given title goes on the row's label, while the dialog gets a fixed title of its own.
     */
    public void showTitledChoices(String title, String[] choices) {
        titleView.setText(title);
        if (dialog == null) {
            dialog = createChoiceDialog("请选择", choices);
        }
        dialog.show();
    }

    public void setIndexListener(OnIndexSelectedListener indexListener) {
        this.indexListener = indexListener;
    }

    public void setChoiceListener(OnChoiceSelectedListener listener) {
        this.choiceListener = listener;
    }

    public TextView getInputView() {
        return contentView;
    }

    public void setChoices(String[] choices) {
        this.choices = choices;
    }

    /**
     * Checked index 0 makes the first choice start selected. The listener gets this view and the
     * same array, so a picked index can be turned back into its string.
     */
    private Dialog createChoiceDialog(String title, final String[] choices) {
        return
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setSingleChoiceItems(choices, 0,new DrowDialogListener(this, choices)).create();

    }

    /**
     * Dropping the cached dialog makes the next show call build a new one from its arguments. The
     * field is emptied so it shows no earlier pick.
     */
    public void reset(String[] choices) {
        if (dialog != null) {
            dialog = null;
        }
        this.choices = choices;
        contentView.setText("");
    }

    /**
     * Repeat count 7 makes the animation play 8 times, about 8 × 142 = 1136 ms in all. Fill-after
     * leaves the row at the final frame.
     */
    public void playShakeAnimation() {
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.login_translate);
            shakeAnimation.setRepeatCount(7);
            shakeAnimation.setDuration(142);
            shakeAnimation.setFillAfter(true);
            shakeAnimation.setZAdjustment(5);
        }
        startAnimation(shakeAnimation);
    }

    /**
     * Stores the value and options without touching a cached dialog, which keeps its old choices
     * until reset.
     */
    public void setTitleAndOptions(String title, String value, String[] options) {
        titleView.setText(title);
        this.value = value;
        this.choices = options;

    }

    public void setTitleWidthAndOptions(String title, int width, String value, String[] options) {
        // The width goes through DensityUtils.dpToPx before it is applied to the title.
        int widthPx= DensityUtils.dpToPx(context, width);
        titleView.setWidth(widthPx);
        titleView.setText(title);
          this.value = value;
        this.choices = options;
    }
    // 清空text内容
    public void clearContent() {
        contentView.setText("");
    }
}
