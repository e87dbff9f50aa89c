/*
 * Collects a contact's name and phone number, checks them in a fixed order, stores the result as a
 * Passenger through PassengerDao and hands it back to the caller. onCreate inflates the layout,
 * and initViews wires the two input views and creates the DAO that onButtonClicked uses later.
 * Each check that fails moves focus to its field and returns at once. Only a successful save sets
 * RESULT_OK with the Passenger under "INTENT_KEY_LINKMAN" and closes the screen; the back button
 * closes it with no result.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.db.PassengerDao;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.EXInputView;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.ValidateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddContactActivity extends BaseActivity{
	private EXInputView nameInput, phoneInput;
	/**
	 * Built anew on each confirm press and returned to the caller inside the result intent.
	 */
	Passenger linkman;
	PassengerDao contactStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.add_contact);
		initViews();
	}

	private void initViews() {
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");

		nameInput = (EXInputView) findViewById(R.id.ex_input_username);
		nameInput.setTitleStyled("", false, 15f, getResources().getColor(R.color.default_color_black));
		EditText username = (EditText) nameInput.findViewById(R.id.edittext);
		username.setTextColor(getResources().getColor(R.color.default_color_blue));

		phoneInput = (EXInputView) findViewById(R.id.ex_input_phone);
		phoneInput.setTitleStyled("", false, 15f, getResources().getColor(R.color.default_color_black));
		// Setting the raw input type asks for a numeric keyboard without installing a digit-only
		// key listener, so the pattern check in onButtonClicked still has to reject other
		// characters.
		phoneInput.inputEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);

		contactStore = new PassengerDao(this);
	}

	public void onButtonClicked(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			String name = nameInput.getInputText().trim();
			String modifyDate = getCurrentTime();
			// A logged-out user gets an empty creator id instead of null, so the Passenger always
			// receives a string in that slot.
			String createId = isLogin() ? session.userId : "";

			if (TextUtils.isEmpty(name)) {
				DialogUtils.showLongToast(this, "姓名不能为空，请输入姓名！");
				nameInput.requestFocus();
				return;
			}

			if ( !ValidateUtils.isValidName(name) ){
				DialogUtils.showLongToast(this, "");
				nameInput.requestFocus();
				return;
			}else{
				// When checkRareChars returns anything other than the empty literal, that result
				// is shown in an optional-input dialog and the save stops; the call is made twice,
				// once to test and once to show.
				if (ValidateUtils.checkRareChars(name) != "") {
					DialogUtils.showOptionalInputDialog(AddContactActivity.this,
							"", ValidateUtils
									.checkRareChars(name), null);
					return;
				}
			}
			String regex ="";
					Pattern pattern = Pattern.compile(regex);
			 // The matcher is created before the empty check, but the empty branch returns first,
			 // so the match result is only consulted for non-empty input.
			 Matcher matcher = pattern.matcher(phoneInput.getInputText());
			 
			if (TextUtils.isEmpty(phoneInput.getInputText())) {
				DialogUtils.showLongToast(this, "联系电话不能为空，请输入联系电话！");
				phoneInput.requestFocus();
				return;
			} else {
				// Input containing a space is rejected even if the pattern alone would accept it.
				if (phoneInput.getInputText().contains(" ") || !matcher.matches()) {
					DialogUtils.showLongToast(this,
							"");
					phoneInput.requestFocus();
					return;
				}
				
			}

			
			// Names containing a slash go into the second constructor slot and all others into the
			// first. The untrimmed text is stored here, not the trimmed value validated above.
			if (nameInput.getInputText().contains("/")){
				linkman = new Passenger("", nameInput.getInputText(),
					phoneInput.getInputText(), "", "", "", "", createId, modifyDate);
			}else{
				linkman = new Passenger(nameInput.getInputText(), "",
						phoneInput.getInputText(), "", "", "", "", createId, modifyDate);
			}
			
			// If the save fails, the screen stays open with the entered values, so the user can
			// press confirm again.
			if (contactStore.savePassenger(linkman)) {
				DialogUtils.showLongToast(this, "");
				Intent intent = new Intent();
				intent.putExtra("INTENT_KEY_LINKMAN", linkman);
				setResult(RESULT_OK,intent);

				finish();
			} else {
				DialogUtils.showLongToast(this, "");
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	/**
	 * Makes a new formatter on each call, so callers share no formatter state; the text uses the
	 * device's default time zone.
	 */
	public String getCurrentTime() {
		SimpleDateFormat dateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String currentTime = dateformat.format(new Date(System
				.currentTimeMillis()));
		return currentTime;
	}
}
