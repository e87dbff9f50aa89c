/*
 * A titled input row that inflates its own layout and offers auto-complete suggestions taken from
 * the saved passengers of the logged-in member. When no one is logged in, it queries with an empty
 * member number. initView collects each passenger's name, last name and telephone, drops
 * duplicates, and backs the field's adapter with the result. Listener objects receive this view to
 * handle clear clicks, suggestion picks, focus and typing. The other methods adjust the title
 * width, hint, masking, input type, shake feedback and disabling.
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
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.my12580.db.PassengerDb;
import cn.com.belvirio.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomText extends LinearLayout {

	public AutoCompleteTextView inputEdit;
	private TextView titleView;
	Context context;
	ImageView deleteButton;
	PassengerDb passengerStore;
	String userId;
	List<String> suggestions = new ArrayList<String>();

	/**
	 * Only passes the context up: it stores no context, inflates no layout and looks up no child
	 * views.
	 */
	public CustomText(Context context) {
		super(context, null);

	}

	public CustomText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the layout's children its own, which is what lets initView
		// find them by id.
		inflater.inflate(R.layout.custom_autocomplet, this, true);
		initView();
	}

	public void setInputText(String text) {
		inputEdit.setText(text);
	}

	public String getInputText() {
		if (inputEdit == null) {
			initView();
		}
		// Trims the text before returning it, so " 12 " comes back as "12"; the views are looked
		// up first if that has not happened yet.
		return inputEdit.getText().toString().trim();
	}

	Animation shakeAnimation = null;

	private void initView() {
		setBackgroundResource(R.color.default_white);
		titleView = (TextView) findViewById(R.id.title_textview);
		deleteButton = (ImageView) findViewById(R.id.button_delete);
		deleteButton.setOnClickListener(new TextClearClickListener(this));
		inputEdit = (AutoCompleteTextView) findViewById(R.id.edittext);
		// A threshold of 1 opens the suggestion list as soon as one character is typed.
		inputEdit.setThreshold(1);
		
		// 获取保存的常用联系人信息
		passengerStore = new PassengerDb(context);
		if (BaseActivity.isLogin()) {
			userId = MainActivity.session.memberNo;
		} else {
			userId = "";

		}
		List<Passenger> persons = PassengerDb
				.listPassengersByMemberNo(userId);
		List<String> suggestions0 = new ArrayList<String>();
		// suggestions is the list the adapter reads; clearing it first keeps a repeated initView
		// from piling old entries on top of new ones.
		suggestions.clear();
		
		// Each passenger adds up to three entries and skips empty ones; a passenger whose name and
		// last name are both "Wang" adds "Wang" twice here, and the loop below keeps only one.
		for (Passenger person : persons) {
			if (!person.name.equals(""))
				suggestions0.add(person.getName());
			if (!person.getLastName().equals(""))
				suggestions0.add(person.getLastName());
			if (!person.getTelephone().equals(""))
				suggestions0.add(person.getTelephone());
		}

		// drop duplicate entries
		for (int i = 0; i < suggestions0.size(); i++) {
			if (!suggestions.contains(suggestions0.get(i))) {
				suggestions.add(suggestions0.get(i));
			}
		}
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(context,
				R.layout.simple_dropdown_item, suggestions);
		inputEdit.setAdapter(adapter1);
		inputEdit
				.setOnItemClickListener(new TextSuggestItemClickListener(this));
		inputEdit.setOnFocusChangeListener(new TextFocusListener(this));
		inputEdit.addTextChangedListener(new CustomTextWatcher(this));

	}

	public TextView getTitleView() {
		return titleView;
	}

	public void hideInput() {
		inputEdit.setVisibility(View.INVISIBLE);
		deleteButton.setVisibility(View.GONE);
	}


	public void setPasswordMasked() {
		inputEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());

	}

	public void clearText() {
		inputEdit.setText("");
	}

	public boolean isInputEmpty() {
		// Because the text is trimmed, input made only of spaces counts as empty.
		return TextUtils.isEmpty(getInputText().trim());
	}

	/**
	 * The animation is built once and reused; a repeat count of 7 plays it 8 times at 142 ms each,
	 * about 1136 ms in total, and fillAfter holds the final position.
	 */
	public void startShakeAnimation() {
		if (shakeAnimation == null) {
			shakeAnimation = AnimationUtils
					.loadAnimation(context, R.anim.login_translate);
			shakeAnimation.setRepeatCount(7);
			shakeAnimation.setDuration(71 * 2);
			shakeAnimation.setFillAfter(true);
			shakeAnimation.setZAdjustment(5);
		}

		this.startAnimation(shakeAnimation);

	}

	public void setTitleAndHint(String title, String hint) {
		titleView.setText(title);
		inputEdit.setHint(hint);
	}

	public void setTitleWidthAndHint(String title, int width,
			String hint) {
		// The width is passed through DensityUtils.dpToPx before it is applied to the title.
		int width2 = DensityUtils.dpToPx(context, width);
		titleView.setWidth(width2);
		titleView.setText(title);
		inputEdit.setHint(hint);
	}

	public void setTitleWidth( int width) {
		int width2 = DensityUtils.dpToPx(context, width);
		titleView.setWidth(width2);
	}

	public void  enablePasswordMask() {
		inputEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
	}
	
	

	/**
	 * Lets the field wrap onto several lines with its text anchored at the top, and pins the
	 * delete button to the bottom of the row.
	 */
	public void setMultiLineTop( ) {
		inputEdit.setSingleLine(false);
		inputEdit.setGravity(Gravity.TOP);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.BOTTOM;
		deleteButton.setLayoutParams(param);
	}


	public void setNumericInput() {
		inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/**
	 * Removes the focus and clear handlers and makes the field unfocusable; the hide runnable is
	 * posted to the delete button's queue, so it runs later on the UI thread rather than at once.
	 */
	public void disableInput() {
		inputEdit.setOnFocusChangeListener(null);
		inputEdit.setFocusable(false);
		deleteButton.setOnClickListener(null);
		deleteButton.post(new TextHideRunnable(this));

	}

	public void setMaxLength(int maxLength) {
		// Each call adds another length watcher, so calling it twice leaves both limits active.
		inputEdit.addTextChangedListener(new CustomTextLengthLimitWatcher(this,maxLength));
	}

}
