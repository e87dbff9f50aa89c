/*
 * An input row with a title, an autocomplete field and a delete icon, inflated from
 * custom_autocomplet. initViews hands this view to listener objects for delete clicks, focus
 * changes and text changes. It also binds the field to an ArrayAdapter over the suggestions list.
 * sessionKey holds the logged-in member number, or an empty string when no one is logged in. The
 * other methods set the title, hint and width, read or clear the text, or switch the field to
 * password, numeric, multi-line or read-only behaviour.
 */
package cn.com.belvirio.ui;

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
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.db.PassengerDb;
import cn.com.belvirio.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomEText extends LinearLayout {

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
	/**
	 * The list behind the dropdown adapter. The adapter reads this same list object.
	 */
	List<String> suggestions = new ArrayList<String>();
	private static final String TAG = CustomEText.class.getSimpleName();
	String sessionKey;

	/**
	 * This constructor inflates the layout through the attribute constructor.
	 */
	public CustomEText(Context context) {
		this(context, null);
	}

	public CustomEText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.custom_autocomplet, this, true);

		initViews();
	}

	private void initViews() {

		setBackgroundResource(R.color.default_white);
		titleView = (TextView) findViewById(R.id.title_textview);

		deleteButton = (ImageView) findViewById(R.id.button_delete);
		deleteButton.setOnClickListener(new ClearTextClickListener(this));

		inputView = (AutoCompleteTextView) findViewById(R.id.edittext);
		// Threshold 1 lets the dropdown open after the first typed character.
		inputView.setThreshold(1);
		helper = new PassengerDb(context);
		if (BaseActivity.isLogin()) {
			sessionKey = MainActivity.session.memberNo;
		} else {
			sessionKey = "";
		}
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.simple_dropdown_item, suggestions);
		inputView.setAdapter(adapter);
		inputView.setOnFocusChangeListener(new ClearButtonFocusListener(this));

		inputView.addTextChangedListener(new ClearButtonTextWatcher(this));

	}

	public void setText(String text) {
		inputView.setText(text);
	}

	/**
	 * Calls initViews first when inputView is null, then returns the text trimmed at both ends, so
	 * "  ab " gives "ab".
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

	public void hideInputAndDelete() {
		inputView.setVisibility(View.INVISIBLE);
		deleteButton.setVisibility(View.GONE);
	}

	public void enablePasswordMode() {
		inputView.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
	}

	public void clearText() {
		inputView.setText("");
	}

	/**
	 * getText already trims, so a field holding only spaces counts as empty.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(getText().trim());
	}

	/**
	 * Plays 8 times in all (repeat count 7), 142 ms each, and stays at the last frame.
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
	 * An empty title leaves the label's text and visibility as they are. A null title throws,
	 * since isEmpty is called on it.
	 */
	public void setTitleAndHint(String title, String hint) {
		if (!title.isEmpty()) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}
		inputView.setHint(hint);
	}

	/**
	 * The dp width is converted and applied even when the title is empty.
	 */
	public void setTitleWidthAndHint(String title, int width, String hint) {
		int widthPx = DensityUtils.dpToPx(context, width);
		titleView.setWidth(widthPx);
		if (!title.isEmpty()) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}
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

	/**
	 * Gives the delete icon new wrap-content params with bottom gravity, replacing its params from
	 * the layout. This keeps the icon at the bottom of a tall field.
	 */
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
	 * Removes the focus listener and the delete click handler, then posts a
	 * HideClearButtonRunnable. The runnable runs later on the UI thread, after the current event
	 * has finished.
	 */
	public void disableInteraction() {
		inputView.setOnFocusChangeListener(null);
		inputView.setFocusable(false);
		deleteButton.setOnClickListener(null);
		deleteButton.post(new HideClearButtonRunnable(this));
	}

	// 限制输入字数
	public void addTextLimit(int limitCount) {
		// Each call adds another watcher, so calling this twice leaves both limits active on the
		// same field.
		inputView
				.addTextChangedListener(new TextLengthLimitWatcher(this,limitCount));
	}
}
