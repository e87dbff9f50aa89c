/*
 * A titled input row with an auto-complete field whose suggestions are the saved passengers' names
 * and last names for the logged-in member. Neither constructor looks up child views. initView does
 * that lazily, triggered by the setTitle variants when deleteButton is null, or by getInputText,
 * getInputLength and focusInput when inputEdit is null. setInputText, clearText and setTitleColor
 * do not trigger setup, so one of the others must run first. Listener objects receive this view to
 * handle clear clicks, focus and typing.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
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
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.my12580.db.PassengerDb;

import java.util.ArrayList;
import java.util.List;

public class EXInputView extends LinearLayout {
	public AutoCompleteTextView inputEdit;
	private TextView titleView;
	Context context;	
	ImageView deleteButton;
	List<String> suggestions = new ArrayList<String>();
	
	String userId;

	/**
	 * Stores the context and builds nothing.
	 */
	public EXInputView(Context context) {
		super(context, null);
		this.context = context;
	}

	public EXInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setInputText(String text) {
		this.inputEdit.setText(text);
	}

	/**
	 * Masking is applied only when isPassword is true; passing false leaves any existing
	 * transformation in place rather than unmasking the field.
	 */
	public void setTitle(String title, boolean isPassword) {
		if (deleteButton == null) {
			initView();
		}
		if (isPassword) {
			inputEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());

		}
		titleView.setText(title);
	}

	public void setTitleAndHint(String title, boolean isPassword, String hint) {
		if (deleteButton == null) {
			initView();
		}
		if (isPassword) {
			inputEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());

		}
		inputEdit.setHint(hint);
		titleView.setText(title);
	}

	/**
	 * Unboxing a null size throws NullPointerException; the value goes to
	 * TextView.setTextSize(float), which reads it as sp.
	 */
	public void setTitleSized(String title, boolean isPassword, Float size) {
		if (deleteButton == null) {
			initView();
		}
		if (isPassword) {
			inputEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());

		}
		titleView.setTextSize(size);
		titleView.setText(title);
	}

	public void setTitleStyled(String title, boolean isPassword, Float size,
			int color) {
		if (deleteButton == null) {
			initView();
		}
		if (isPassword) {
			inputEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}
		titleView.setTextSize(size);
		titleView.setTextColor(color);
		titleView.setText(title);
	}

	public String getInputText() {
		if (inputEdit == null) {
			initView();
		}
		// Returns the text untrimmed, so isInputEmpty treats input made only of spaces as not
		// empty.
		return this.inputEdit.getText().toString();
	}

	public int getInputLength() {
		if (inputEdit == null) {
			initView();
		}
		return inputEdit.getText().length();
	}

	public void focusInput() {
		if (inputEdit == null) {
			initView();
		}
		inputEdit.requestFocus();
		DialogUtils.ignoreView(context, inputEdit);
	}

	public void clearText() {
		this.inputEdit.setText("");
	}
	
	public boolean isInputEmpty() {
		return TextUtils.isEmpty(getInputText());
	}

	private void initView() {
		this.titleView = (TextView) findViewById(R.id.title_textview);
		deleteButton = (ImageView) findViewById(R.id.button_delete);
		deleteButton.setOnClickListener(new InputViewClearClickListener(this));
		inputEdit = (AutoCompleteTextView) findViewById(R.id.edittext);
		inputEdit.setThreshold(1);
		
		
		
		// 获取保存的常用联系人信息
		PassengerDb passengerStore = new PassengerDb(context);
		if (BaseActivity.isLogin()) {
			userId = MainActivity.session.memberNo;
		} else {
			userId = "";
		}
		List<Passenger> persons = PassengerDb
				.listPassengersByMemberNo(userId);
		// Clearing the list stops a repeated initView from doubling the entries. Duplicates are
		// not removed and telephones are not added, so a passenger with the same name and last
		// name appears twice.
		suggestions.clear();
		for (Passenger person : persons) {
			if(!person.name.equals("")){
				suggestions.add(person.getName());
			}
			if(!person.getLastName().equals("")){
				suggestions.add(person.getLastName());
			}
		}

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(context,R.layout.simple_dropdown_item, suggestions);				
		inputEdit.setAdapter(adapter1);		
		
		inputEdit.setOnFocusChangeListener(new InputViewFocusListener(this));		
		inputEdit.addTextChangedListener(new InputViewTextWatcher(this));

	}

	Animation shakeAnimation = null;

	public void startShakeAnimation() {
		if (shakeAnimation == null) {
			shakeAnimation = AnimationUtils
					.loadAnimation(context, R.anim.login_translate);
			// The animation is built once per view; 8 plays of 142 ms take about 1136 ms, and
			// fillAfter keeps the final position.
			shakeAnimation.setRepeatCount(7);
			shakeAnimation.setDuration(71 * 2);
			shakeAnimation.setFillAfter(true);
			shakeAnimation.setZAdjustment(5);
		}

		this.startAnimation(shakeAnimation);

	}

	public void setTitleColor(int wihte) {
		titleView.setTextColor(wihte);

	}

}
