/*
 * An autocomplete row for passenger details, inflated from custom_passenger_autocomplet, with
 * suggestions taken from the passengers stored for the current member number. initViews reads that
 * list once and turns each passenger into name, credential and last-name strings. It then drops
 * repeats and binds the result to the field's dropdown. Dropdown picks and text changes go to
 * listener objects that receive this view. The row can also build a hint dialog and a centred tip
 * popup that share the same tip text on entering English names as lastname/firstname.
 */
package cn.com.belvirio.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.my12580.db.PassengerDb;
import cn.com.belvirio.utils.DensityUtils;
import cn.com.belvirio.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomPassengerEText extends LinearLayout {

    /**
     * title view
     */
    private TextView titleView;

    ImageView deleteButton;

    /**
     * edit text for user input
     */
    public AutoCompleteTextView inputView;

    Animation shakeAnimation = null;

    Context context;
    PassengerDb helper;
    List<String> suggestions = new ArrayList<String>();
    static final String TAG = CustomPassengerEText.class.getSimpleName();
    String sessionKey;
    /**
     * createNameTipPopup returns its popup without storing it in this field.
     */
    PopupWindow tipPopup;

    /**
     * This constructor inflates the layout through the attribute constructor.
     */
    public CustomPassengerEText(Context context) {
        this(context, null);
    }

    public CustomPassengerEText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_passenger_autocomplet, this, true);
        
        initViews();
    }

    private void initViews() {

        setBackgroundResource(R.color.default_white);
        titleView = (TextView) findViewById(R.id.title_textview);

        deleteButton = (ImageView) findViewById(R.id.button_delete);
        deleteButton
                .setOnClickListener(new PassengerEditTextClickListener(this));

        inputView = (AutoCompleteTextView) findViewById(R.id.edittext);

        // Threshold 1 opens suggestions after one typed character.
        inputView.setThreshold(1);
        helper = new PassengerDb(context);
        // When no one is logged in, the lookup runs with an empty member number.
        if (BaseActivity.isLogin()) {
            sessionKey = MainActivity.session.memberNo;
        } else {
            sessionKey = "";
        }
        // Loaded only here, so passengers saved later are not offered until the views are built
        // again.
        ArrayList<Passenger> passengers = PassengerDb
                .listPassengersByMemberNo(sessionKey);
        List<String> choices = new ArrayList<String>();
        // Cleared first so that a second run of initViews, from getText, does not double the list.
        suggestions.clear();
        // Each passenger adds up to three strings in this order. Name, credential number,
        // credential type and last name must not be null, or the equals calls throw.
        for (Passenger passenger : passengers) {
            if (!passenger.name.equals("")) {
                choices.add(passenger.getName());
            }
            // Credential numbers are offered only for one fixed credential type code.
            if (!passenger.getCredentialNo().equals("") && passenger.getCredentialType().equals("0002100001")) {
                choices.add(passenger.getCredentialNo());
            }
            if (!passenger.getLastName().equals("")) {
                choices.add(passenger.getLastName());
            }

        }
        LogUtils.debug(TAG, choices + "xxxxxxxxxxxx");
        // Keeps the first copy of each string, in order. For example, choices [Li, LI, Li] give
        // suggestions [Li, LI]. The contains check scans the list, so the cost grows with the
        // square of its size.
        for (int i = 0; i < choices.size(); i++) {
            if (!suggestions.contains(choices.get(i))) {
                suggestions.add(choices.get(i));
            }
        }
        // The adapter is given the suggestions list object itself.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.simple_dropdown_item, suggestions);
        inputView.setAdapter(adapter);

        inputView
                .setOnItemClickListener(new PassengerSuggestItemClickListener(
                        this));

        inputView.addTextChangedListener(new PassengerEditTextWatcher(this));

    }

    /**
     * Builds the dialog but does not show it, so the caller decides when it appears.
     */
    private Dialog createNameTipDialog() {
        AlertDialog newDialog = new AlertDialog.Builder(context).setTitle("你好")
                .setMessage("英文名按lastname/firstname输入").create();
        return newDialog;
    }

    /**
     * Shows the popup at once and also returns it. The transparent background lets
     * setOutsideTouchable dismiss it on an outside touch. The y offset of -200 puts it 200 px
     * above the centre of the window that holds this view, so this view must be attached to a
     * window.
     */
    PopupWindow createNameTipPopup(Context context) {
        PopupWindow tipPopup = new PopupWindow(context);
        TextView tipView = new TextView(context);
        tipView.setBackgroundResource(R.drawable.ticket_question_layer_bg);
        tipView.setGravity(Gravity.CENTER);
        tipView.setText("英文名按lastname/firstname输入");
        tipView.setTextColor(context.getResources().getColor(R.color.C2));
        tipView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        tipPopup.setAnimationStyle(R.style.animationFade);
        tipPopup.setWidth(LayoutParams.MATCH_PARENT);
        tipPopup.setHeight(LayoutParams.WRAP_CONTENT);
        tipPopup.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.transparent));
        tipPopup.setContentView(tipView);
        tipPopup.setOutsideTouchable(true);
        tipPopup.showAtLocation(this, Gravity.CENTER, 0, -200);
        return tipPopup;
    }

    public void setText(String text) {
        inputView.setText(text);
    }

    /**
     * Returns the text trimmed at both ends, building the children first if inputView is null.
     */
    public String getText() {
        if (inputView == null) {
            initViews();
        }
        return inputView.getText().toString().trim();
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Only the field is hidden. The delete icon stays visible, unlike in the other input rows.
     */
    public void hideInput() {
        inputView.setVisibility(View.INVISIBLE);
    }

    public void enablePasswordMode() {
        inputView.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
    }

    public void clearText() {
        inputView.setText("");
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(getText().trim());
    }

    /**
     * Plays 8 times (repeat count 7) at 142 ms each and stays at the last frame.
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

    public void setTitleAndHint(String title, String hint) {
        titleView.setText(title);
        inputView.setHint(hint);
    }

    /**
     * The width is in dp and is converted to pixels before it is applied to the title.
     */
    public void setTitleWidthAndHint(String title, int width, String hint) {
        int widthPx = DensityUtils.dpToPx(context, width);
        titleView.setWidth(widthPx);
        titleView.setText(title);
        inputView.setHint(hint);
    }

    public void setTitleWidth(int width) {
        int widthPx = DensityUtils.dpToPx(context, width);
        titleView.setWidth(widthPx);
    }

    /**
     * 设置输入框为掩码模式
     */
    public void enablePasswordMask() {
        inputView.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
    }

    public void setMultiLine() {
        inputView.setSingleLine(false);
        inputView.setGravity(Gravity.TOP);
        android.widget.LinearLayout.LayoutParams deleteButtonParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        deleteButtonParams.gravity = Gravity.BOTTOM;
        deleteButton.setLayoutParams(deleteButtonParams);
    }

    public void setNumericInput() {
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Unlike in the other input rows, the delete icon keeps its click handler and visibility here.
     */
    public void disableInteraction() {
        inputView.setOnFocusChangeListener(null);
        inputView.setFocusable(false);

    }

    // 限制输入字数
    public void addTextLimit(int limitCount) {
        // Each call adds one more length watcher, so repeated calls stack limits.
        inputView
                .addTextChangedListener(new PassengerEditTextLengthLimitWatcher(
                        this, limitCount));
    }
}
