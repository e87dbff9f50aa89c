/*
 * A labelled text field with a delete icon, inflated from custom_edittext. It works like the
 * autocomplete rows but uses a plain EditText and has no suggestions. initViews passes this view
 * to listener objects for delete clicks, focus changes and text changes, and that is all the
 * wiring done at construction. Callers then set the title, hint and width, read the trimmed text,
 * shake the row to flag it, or switch the field to password, numeric, multi-line or read-only
 * mode.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.utils.DensityUtils;

public class CustomEditText extends LinearLayout {

	/**
	 * title view
	 */
	private TextView titleView;

	ImageView deleteButton;

	/**
	 * edit text for user input
	 */
	public EditText editText;

	Animation shakeAnimation = null;

	Context context;

	/**
	 * This constructor inflates the layout through the attribute constructor.
	 */
	public CustomEditText(Context context) {
		this(context, null);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.custom_edittext, this, true);

		initViews();
	}

	private void initViews() {
		// The outer layout is transparent. setBackgroundResourceId styles only the inner field.
		setBackgroundResource(R.drawable.transparent);
		titleView = (TextView) findViewById(R.id.title_textview);

		deleteButton = (ImageView) findViewById(R.id.button_delete);
		deleteButton.setOnClickListener(new EditTextClearClickListener(this));

		editText = (EditText) findViewById(R.id.edittext);

		editText.setOnFocusChangeListener(new EditTextFocusListener(this));

		editText.addTextChangedListener(new EditTextTextWatcher(this));

	}

	public void setText(String text) {
		editText.setText(text);
	}
	
	public void setBackgroundResourceId(int id){
		editText.setBackgroundResource(id);
	}
	
	/**
	 * Returns the text trimmed at both ends, and builds the child views first if editText is null.
	 */
	public String getText() {
		if (editText == null) {
			initViews();
		}
		return editText.getText().toString().trim();
	}

	public TextView getTitleView() {
		return titleView;
	}

	/**
	 * INVISIBLE keeps the field's space in the row, while GONE takes the delete icon out of the
	 * layout.
	 */
	public void hideInput() {
		editText.setVisibility(View.INVISIBLE);
		deleteButton.setVisibility(View.GONE);
	}

	public void enablePasswordMode() {
		editText.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
	}

	public void clearText() {
		editText.setText("");
	}

	public boolean isEmpty() {
		return TextUtils.isEmpty(getText().trim());
	}

	/**
	 * Plays 8 times (repeat count 7) at 142 ms each, about 1136 ms, and stays at the last frame.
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
	 * Also sets the hint colour from R.color.C5. The other hint setters leave the colour as it is.
	 */
	public void setTitleAndHint(String title, String hint) {
		titleView.setText(title);
		editText.setHint(hint);
		editText.setHintTextColor(getResources().getColor(R.color.C5));
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}
	
	/**
	 * The width is in dp and is converted before it is applied. Unlike setTitleAndHint, this
	 * leaves the hint colour unchanged.
	 */
	public void setTitleWidthAndHint(String title, int width, String hint) {
		int widthPx = DensityUtils.dpToPx(context, width);
		titleView.setWidth(widthPx);
		titleView.setText(title);
		editText.setHint(hint);
	}

	public void setTitleWidth(int width) {
		int widthPx = DensityUtils.dpToPx(context, width);
		titleView.setWidth(widthPx);
	}

	/**
	 * 设置输入框为掩码模式
	 */
	public void enablePasswordMask(){
		editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}
	
	/**
	 * Gives the delete icon new bottom-gravity params in place of its params from the layout, so
	 * it sits at the foot of the taller field.
	 */
	public void setMultiLine(){
		editText.setSingleLine(false);
		editText.setGravity(Gravity.TOP);
		android.widget.LinearLayout.LayoutParams deleteButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		deleteButtonParams.gravity = Gravity.BOTTOM;
		deleteButton.setLayoutParams(deleteButtonParams);
	}
	
	public void setNumericInput(){
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
	
	/**
	 * The posted EditTextHideRunnable runs on a later pass of the UI thread, after the listeners
	 * are cleared.
	 */
	public void disableInteraction(){
		editText.setOnFocusChangeListener(null);
		editText.setFocusable(false);
		deleteButton.setOnClickListener(null);
		deleteButton.post(new EditTextHideRunnable(this));
	}
	
	//限制输入字数
	public void addTextLimit(int limitCount) {
		// Each call adds one more length watcher to the field.
		editText
				.addTextChangedListener(new EditTextLengthLimitWatcher(this,limitCount));
	}
}
