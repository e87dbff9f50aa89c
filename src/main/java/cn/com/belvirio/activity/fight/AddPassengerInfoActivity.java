/*
 * Lets the user add a new frequent passenger, or edit one passed in under the "PASSENGERINFO"
 * extra, whose presence switches the screen into edit mode. An adult form takes a name, an ID type
 * from a dropdown and an ID number, with an optional custom number keyboard. A child form takes a
 * name and a birthday picked from a date dialog. submit() validates the visible form, builds a new
 * Passenger and runs AddPassengerTask or EditPassengerTask, which call the member API off the UI
 * thread and, on success, return the passenger as the activity result and finish. passengerType
 * decides which form submit reads, and keyboardMode and keyboardState link the keyboard listeners
 * with the back key.
 */
package cn.com.belvirio.activity.fight;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.my12580.api.MemberApi2;
import cn.com.belvirio.activity.my12580.model.ResultInfo;
import cn.com.belvirio.activity.my12580.db.PassengerDb;
import cn.com.belvirio.ui.CustomDrowView;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.CustomPassengerEText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.NumberKeyboardHelper;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.ValidateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 添加/编辑乘机人信息界面
 */
public class AddPassengerInfoActivity extends BaseActivity {
	/**
	 * Sends a new passenger to MemberApi2.insertFrequenter. onPreExecute opens the loading dialog
	 * that showResult later closes, so the task must be started from the UI thread.
	 */
	class AddPassengerTask extends AsyncTask<Passenger, Void, ResultInfo> {
		Dialog dialog;
		Passenger passenger;

		@Override
		protected ResultInfo doInBackground(Passenger... params) {
			return requestInBackground(params);
		}

		/**
		 * 结果显示
		 */
		@Override
		protected void onPostExecute(ResultInfo result) {
			showResult(result);
		}

		/**
		 * Keeps the passenger in the task so that showResult, running on the UI thread, can put it
		 * into the result intent.
		 */
		protected ResultInfo requestInBackground(Passenger... params) {
			passenger = params[0];
			return MemberApi2.insertFrequenter(passenger);
		}

		/**
		 * Checks run in a fixed order: no network, then no result, then message "1", then message
		 * "0". Network state is tested first, so going offline before the reply arrives shows the
		 * network text even if a result came back. A message other than "1" or "0" only closes the
		 * dialog.
		 */
		protected void showResult(ResultInfo result) {
			dialog.dismiss();
			if (dialog != null) {
				dialog.dismiss();
			}
			if (!NetworkUtils.isNetworkAvailable(AddPassengerInfoActivity.this)) {
				DialogUtils.showLongToast(
						AddPassengerInfoActivity.this,
						AddPassengerInfoActivity.this.getResources().getString(
								R.string.network_info));
				return;
			}
			if (result == null) {
				DialogUtils.showLongToast(AddPassengerInfoActivity.this,
						AddPassengerInfoActivity.this.getResources().getString(R.string.no_result));
				return;
			}
			if ("1".equals(result.message)) {
				DialogUtils
						.showLongToast(
								AddPassengerInfoActivity.this,
								AddPassengerInfoActivity.this.getResources().getString(
										R.string.network_slow_info));
				return;
			}
			// Success needs both message "0" and code "true". The passenger goes back under the
			// same "PASSENGERINFO" key that onCreate reads, and finish() closes the screen.
			if ("0".equals(result.message)) {
				if ("true".equals(result.code)) {
					Intent intent = new Intent();
					intent.putExtra("PASSENGERINFO", passenger);
					if (passenger.credentialType == CHILD_TYPE_CODE)
						passenger.credentialType = "0002100001";
					setResult(RESULT_OK, intent);
					finish();
					return;
				}
				// Message "0" with any other code shows the server's systemErrorMessage and keeps
				// the form open for another try.
				DialogUtils.showLongToast(AddPassengerInfoActivity.this, result.systemErrorMessage);
				return;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is held in a field so that showResult can close it when the reply
			// arrives.
			dialog = DialogUtils.showLoadingDialog(AddPassengerInfoActivity.this, R.id.root, this);
		}
	}

	/**
	 * Sends the passenger to MemberApi2.deleteFrequenter and handles the reply in the same way as
	 * AddPassengerTask, returning the passenger as the result on success.
	 */
	class CheckPassengerTask extends AsyncTask<Passenger, Void, ResultInfo> {
		Dialog dialog;
		Passenger passenger;

		@Override
		protected ResultInfo doInBackground(Passenger... params) {
			return requestInBackground(params);
		}

		/**
		 * 结果显示
		 */
		@Override
		protected void onPostExecute(ResultInfo result) {
			showResult(result);
		}

		protected ResultInfo requestInBackground(Passenger... params) {
			passenger = params[0];
			return MemberApi2.deleteFrequenter(passenger);
		}

		protected void showResult(ResultInfo result) {
			dialog.dismiss();
			if (dialog != null) {
				dialog.dismiss();
			}
			if (!NetworkUtils.isNetworkAvailable(AddPassengerInfoActivity.this)) {
				DialogUtils.showLongToast(
						AddPassengerInfoActivity.this,
						AddPassengerInfoActivity.this.getResources().getString(
								R.string.network_info));
				return;
			}
			if (result == null) {
				DialogUtils.showLongToast(AddPassengerInfoActivity.this,
						AddPassengerInfoActivity.this.getResources().getString(R.string.no_result));
				return;
			}
			if ("1".equals(result.message)) {
				DialogUtils
						.showLongToast(
								AddPassengerInfoActivity.this,
								AddPassengerInfoActivity.this.getResources().getString(
										R.string.network_slow_info));
				return;
			}
			if ("0".equals(result.message)) {
				if ("true".equals(result.code)) {
					Intent intent = new Intent();
					intent.putExtra("PASSENGERINFO", passenger);
					if (passenger.credentialType == CHILD_TYPE_CODE)
						passenger.credentialType = "0002100001";
					setResult(RESULT_OK, intent);
					finish();
					return;
				}
				DialogUtils.showLongToast(AddPassengerInfoActivity.this, result.systemErrorMessage);
				return;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = DialogUtils.showLoadingDialog(AddPassengerInfoActivity.this, R.id.root, this);

		}
	}

	/**
	 * Only acts when keyboardMode is 1. A new NumberKeyboardHelper is built on every focus change.
	 * The input type is set to TYPE_NULL while the helper is built and is then restored, so the
	 * field keeps its original type. The cursor is moved to the end of the text.
	 */
	class IdNumberFocusListener implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (keyboardMode == 1) {
				int inputType = idNumberEdit.getInputType();
				idNumberEdit.setInputType(InputType.TYPE_NULL);
				keyboard = new NumberKeyboardHelper(AddPassengerInfoActivity.this,
						AddPassengerInfoActivity.this, idNumberEdit);
				idNumberEdit.setInputType(inputType);
				int length = idNumberEdit.getText().length();
				idNumberEdit.setSelection(length);
				if (hasFocus) {
					// Hides the system input method before showing the custom keyboard, so the two
					// are not open together. keyboardState 1 records that the custom keyboard is
					// showing, for onKeyDown.
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(AddPassengerInfoActivity.this.getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					keyboard.show();
					keyboardLayout.setVisibility(RelativeLayout.VISIBLE);
					keyboardState = 1;
				} else {
					keyboard.hide();
					keyboardLayout.setVisibility(RelativeLayout.GONE);
					keyboardState = 0;
				}
			} else if (keyboardState == 1 && keyboard != null) {
				keyboard.hide();
				keyboardLayout.setVisibility(RelativeLayout.GONE);
				keyboardState = 0;
			}
		}
	}

	/**
	 * Shows the custom keyboard on every touch while keyboardMode is 1. Unlike the focus listener,
	 * it reuses an existing helper. Returning false leaves the event unconsumed, so the EditText
	 * still takes focus and places the cursor.
	 */
	class IdNumberTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (keyboardMode == 1) {
				int inputType = idNumberEdit.getInputType();
				int length = idNumberEdit.getText().length();
				idNumberEdit.setInputType(InputType.TYPE_NULL);
				if (keyboard == null) {
					keyboard = new NumberKeyboardHelper(AddPassengerInfoActivity.this,
							AddPassengerInfoActivity.this, idNumberEdit);
				}
				idNumberEdit.setInputType(inputType);
				idNumberEdit.setSelection(length);
				keyboard.show();
				keyboardState = 1;
				keyboardLayout.setVisibility(RelativeLayout.VISIBLE);
			}
			return false;
		}
	}

	/**
	 * Caps the watched text at 18 characters. Typing a 19th character gives length 19, and
	 * delete(18, 19) removes it. Each delete fires afterTextChanged again, so a longer paste is
	 * trimmed one character per pass until 18 remain.
	 */
	class NameLengthWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() > 18) {
				s.delete(18, 19);
				return;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	/**
	 * Passenger type codes, written to Passenger.type and held in passengerType.
	 */
	private static final String ADULT_TYPE_CODE = "0002300001";
	private static final String CHILD_TYPE_CODE = "0002300002";
	/**
	 * Static, so it outlives any one activity instance. onDestroy clears it only while it still
	 * holds this activity's view, so a newer instance's field is not wiped.
	 */
	public static EditText idNumberEdit;
	String adultLabel = "成人（12周岁以上）";
	CustomPassengerEText adultNameEdit;
	ViewGroup adultLayout;
	CustomPassengerEText childNameEdit;
	CustomEditText birthdayEdit;
	ViewGroup childLayout;
	CheckBox defaultCheckBox;
	Button deleteButton;
	LinearLayout deleteLayout;
	Passenger passenger;
	public SharedPreferences prefs;
	PassengerDb requestHelper;
	CustomDrowView idTypeView;
	CustomDrowView personTypeView;
	Dialog loadingDialog;
	DatePickerDialog datePicker;
	NumberKeyboardHelper keyboard;
	RelativeLayout keyboardLayout;
	/**
	 * 1 while the custom number keyboard is showing, 0 otherwise. Set by the ID-number listeners
	 * and onKeyDown.
	 */
	int keyboardState = 0;
	/**
	 * 1 makes the ID-number listeners use the custom keyboard. Any other value makes them only
	 * close a keyboard that is still showing.
	 */
	int keyboardMode = 1;
	/**
	 * Maps each ID-type label to the code sent to the server. It is filled in initViews before
	 * initAdultFields, which needs it to find the label for an edited passenger's credentialType.
	 */
	HashMap<String, String> idTypeCodes = new HashMap();
	String selectedIdType = "身份证";
	String passengerType;
	/**
	 * "1" when the default checkbox is ticked, otherwise "0". submit stores it in adultCount, and
	 * initViews ticks the box when an edited passenger's adultCount is "1".
	 */
	String defaultFlag = "0";
	boolean idValid = true;

	String adultTypeNames[];
	String[] childTypeNames;
	String[] idTypeNames;

	/**
	 * Binds the adult widgets and defaults the ID type to the first label. In edit mode the name
	 * falls back to lastName when name is empty. The loop looks for the label whose code in
	 * idTypeCodes equals credentialType, and only on a match are the type label and ID number
	 * filled and focus requested. An unknown code leaves the default type and an empty number.
	 */
	public void initAdultFields() {
		adultNameEdit = (CustomPassengerEText) adultLayout.findViewById(R.id.ex_input_username);
		adultNameEdit.setTitleWidthAndHint("", 0, "必填");
		adultNameEdit.inputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		idTypeView = (CustomDrowView) adultLayout.findViewById(R.id.ex_input_zhengjian);
		idTypeView.setTitleAndOptions("", "请选择", getIdTypeNames());
		idTypeView.getContentView().setText("身份证");
		idTypeView.setIndexListener(new PassengerIdTypeSelectListener(this));
		idNumberEdit = (EditText) adultLayout.findViewById(R.id.ex_input_shenfen);
		if (passenger != null) {
			if (passenger.name.equals(""))
				adultNameEdit.setText(passenger.lastName);
			else
				adultNameEdit.setText(passenger.name);
			if (!passenger.credentialType.equals(""))
				for (int i = 0; i < getIdTypeNames().length; i++) {
					if (passenger.credentialType.equals(idTypeCodes.get(getIdTypeNames()[i]))) {
						idTypeView.getContentView().setText(getIdTypeNames()[i]);
						idNumberEdit.setText(passenger.credentialNo);
						idNumberEdit.requestFocus();
						break;
					}
				}

		}
	}

	/**
	 * Returns a new array on each call. The labels and their order are the dropdown options, and
	 * each label is a key in idTypeCodes.
	 */
	final String[] getIdTypeNames() {
		return new String[]{"身份证", "护照", "回乡证", "台胞证", "军人证", "港澳通行证", "其他有效证件"};
	}

	/**
	 * The same two labels as getChildTypeNames in reverse order. initViews passes whichever array
	 * puts the passenger's current type first.
	 */
	final String[] getAdultTypeNames() {
		return new String[]{"成人（12周岁以上）", "儿童（2-12周岁）"};
	}

	final String[] getChildTypeNames() {
		return new String[]{"儿童（2-12周岁）", "成人（12周岁以上）"};
	}

	/**
	 * The birthday field cannot take focus, so a tap reaches the click listener, which opens the
	 * date dialog instead of letting the user type. In edit mode the name uses the same lastName
	 * fallback as the adult form.
	 */
	public void initChildFields() {
		childNameEdit = (CustomPassengerEText) childLayout
				.findViewById(R.id.ex_input_username_child);
		childNameEdit.setTitleWidthAndHint("", 0, "必填");
		birthdayEdit = (CustomEditText) childLayout.findViewById(R.id.ex_input_chusheng__child);
		birthdayEdit.setTitleWidthAndHint("", 0, "选择日期");
		birthdayEdit.editText.setFocusable(false);
		birthdayEdit.editText.setOnClickListener(new PassengerDialogClickListener(this));
		if (passenger != null) {
			if (passenger.name.equals(""))
				childNameEdit.setText(passenger.lastName);
			else {
				childNameEdit.setText(passenger.name);
			}
			birthdayEdit.setText(passenger.birthday);
		}
	}

	/**
	 * Step order matters here. The layouts are found first, edit mode then sets the title, the
	 * delete row, the checkbox and which form shows, and listeners are attached next. idTypeCodes
	 * is filled before initAdultFields reads it, and initAdultFields assigns idNumberEdit before
	 * listeners are attached to it below.
	 */
	private void initViews() {
		TitleBar titleBar = getTitleBar();
		adultLayout = (ViewGroup) findViewById(R.id.layout_adult);
		childLayout = (ViewGroup) findViewById(R.id.layout_child);
		defaultCheckBox = (CheckBox) findViewById(R.id.chk_passenger);
		deleteButton = (Button) findViewById(R.id.tv_deleter_passenger);
		deleteLayout = (LinearLayout) findViewById(R.id.ly_deleter_passenger);
		keyboardLayout = (RelativeLayout) findViewById(R.id.rl_keyboard_view);
		personTypeView = (CustomDrowView) findViewById(R.id.ex_input_persontype);
		personTypeView.setTitleAndOptions("", "请选择乘机人类型", getAdultTypeNames());
		personTypeView.getContentView().setText("成人（12周岁以上）");
		if (passenger == null) {
			titleBar.setTitle("添加常用人");
			passengerType = ADULT_TYPE_CODE;
			if (passengerType == ADULT_TYPE_CODE) {
				adultLayout.setVisibility(View.VISIBLE);
				childLayout.setVisibility(View.GONE);
			} else {
				childLayout.setVisibility(View.VISIBLE);
				adultLayout.setVisibility(View.GONE);
			}
		} else {
			titleBar.setTitle("编辑常用人");
			deleteLayout.setVisibility(View.VISIBLE);
			if (passenger.adultCount.equals("1"))
				defaultCheckBox.setChecked(true);
			else
				defaultCheckBox.setChecked(false);
			// Only the exact child code picks the child form. Any other type, including an empty
			// one, shows the adult form.
			if (passenger.type.equals(CHILD_TYPE_CODE)) {
				personTypeView.getContentView().setText("儿童（2-12周岁）");
				personTypeView.setTitleAndOptions("", "请选择乘机人类型", getChildTypeNames());
				passengerType = CHILD_TYPE_CODE;
				childLayout.setVisibility(View.VISIBLE);
				adultLayout.setVisibility(View.GONE);
			} else {
				personTypeView.getContentView().setText("成人（12周岁以上）");
				personTypeView.setTitleAndOptions("", "请选择乘机人类型", getAdultTypeNames());
				passengerType = ADULT_TYPE_CODE;
				adultLayout.setVisibility(View.VISIBLE);
				childLayout.setVisibility(View.GONE);
			}
		}
		deleteButton.setOnClickListener(new DeleteConfirmListener(this));
		ImageButton addPassengerFinishButton = titleBar.getLeftButton();
		addPassengerFinishButton.setImageResource(R.drawable.top_back);
		addPassengerFinishButton.setOnClickListener(new AddPassengerFinishListener(this));
		Button addPassengerSubmitButton = titleBar.getRightOftenButton();
		addPassengerSubmitButton.setText("确定");
		addPassengerSubmitButton.setOnClickListener(new AddPassengerSubmitListener(this));
		personTypeView.setIndexListener(new PassengerAgeSelectListener(this));
		idTypeCodes.put("身份证", "0002100001");
		idTypeCodes.put("护照", "0002100002");
		idTypeCodes.put("回乡证", "0002100003");
		idTypeCodes.put("台胞证", "0002100004");
		idTypeCodes.put("军人证", "0002100005");
		idTypeCodes.put("港澳通行证", "0002100006");
		idTypeCodes.put("其他有效证件", "0002100007");
		idTypeNames = getIdTypeNames();
		adultTypeNames = getAdultTypeNames();
		childTypeNames = getChildTypeNames();
		initAdultFields();
		initChildFields();
		// When AppConstants.IS_TEST_MODE is set, the custom keyboard listeners are not attached
		// and the ID field uses normal input.
		if (!AppConstants.IS_TEST_MODE) {
			idNumberEdit.setOnTouchListener(new IdNumberTouchListener());
			idNumberEdit.setOnFocusChangeListener(new IdNumberFocusListener());
		}
		idNumberEdit.addTextChangedListener(new NameLengthWatcher());
	}

	/**
	 * Clears only the visible form. The adult branch clears the name but leaves the ID number.
	 */
	public void onCancelBtnHandler(View v) {
		if (passengerType == ADULT_TYPE_CODE)
			adultNameEdit.clearText();
		else {
			childNameEdit.clearText();
			birthdayEdit.clearText();
		}
	}

	/**
	 * The extra has to be read before initViews, because initViews and both init*Fields methods
	 * branch on whether passenger is null.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.add_aboard);
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("PASSENGERINFO")) {
			passenger = (Passenger) extras.getSerializable("PASSENGERINFO");
		}
		initViews();
		requestHelper = new PassengerDb(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (idNumberEdit != null && idNumberEdit.getContext() == this) {
			idNumberEdit = null;
		}
	}

	/**
	 * While the custom keyboard is showing, back only closes it and returns true, so the activity
	 * stays open. keyboard is non-null here, because keyboardState becomes 1 only after
	 * keyboard.show().
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && keyboardState == 1) {
			keyboard.hide();
			keyboardLayout.setVisibility(RelativeLayout.GONE);
			keyboardState = 0;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Reads the visible form, validates it and builds a fresh Passenger. passengerKey is the
	 * current time, and memberNo stays empty when the user is not logged in. Edit mode, chosen by
	 * passenger being non-null, carries over fields from the old passenger and runs
	 * EditPassengerTask. Add mode runs AddPassengerTask. Each branch ends with return, and the
	 * task result, not this method, closes the screen.
	 */
	public void submit() {
		if (defaultCheckBox.isChecked()) {
			defaultFlag = "1";
		} else {
			defaultFlag = "0";
		}
		selectedIdType = idTypeView.getContentView().getText().toString().trim();
		String currentTime = currentTime();
		String memberNo = "";
		if (isLogin())
			memberNo = session.memberNo;
		Passenger newPassenger = null;
		if (passengerType == ADULT_TYPE_CODE) {
			if (!validateAdult())
				return;
			String idTypeCode = idTypeCodes.get(selectedIdType);
			String name = adultNameEdit.getText().trim();
			String id = idNumberEdit.getText().toString();
			// The adult name, ID number and type code are saved to "autoWriteInfo" once
			// validateAdult has passed but before validateAdultInfo runs. An entry that then fails
			// the ID check is still saved. commit() writes synchronously.
			prefs = getSharedPreferences("autoWriteInfo", MODE_PRIVATE);
			SharedPreferences.Editor adultInfoEditor = prefs.edit();
			adultInfoEditor.putString("exAdultUserName", name);
			adultInfoEditor.putString("exAdultshenfen", id);
			adultInfoEditor.putString("exAdultType", idTypeCode);
			adultInfoEditor.commit();
			// The name has already passed isNameValid inside validateAdult. What this call adds is
			// the ID-card check when the ID-card label is selected.
			if (!validateAdultInfo(name, selectedIdType, id)) {
				return;
			} else if (adultNameEdit.getText().contains("/")) {
				newPassenger = new Passenger();
				newPassenger.name = name;
				newPassenger.lastName = name;
				newPassenger.credentialType = idTypeCode;
				newPassenger.credentialNo = id;
				newPassenger.type = ADULT_TYPE_CODE;
				newPassenger.memberNo = memberNo;
				newPassenger.passengerKey = currentTime;
				newPassenger.birthday = "";
				newPassenger.adultCount = defaultFlag;
			} else {
				newPassenger = new Passenger();
				newPassenger.name = name;
				newPassenger.lastName = "";
				newPassenger.credentialType = idTypeCode;
				newPassenger.credentialNo = id;
				newPassenger.type = ADULT_TYPE_CODE;
				newPassenger.memberNo = memberNo;
				newPassenger.birthday = "";
				newPassenger.passengerKey = currentTime;
				newPassenger.adultCount = defaultFlag;
			}
			// In edit mode the old remark, nationality and pinyin name are carried over and the edit
			// request is sent instead of the add request.
			if (passenger != null) {
				newPassenger.remark = passenger.remark;
				newPassenger.ageGroup = passenger.ageGroup;
				newPassenger.birthCity = passenger.birthCity;
				new EditPassengerTask().execute(new Passenger[]{newPassenger});
			} else {
				new AddPassengerTask().execute(new Passenger[]{newPassenger});
			}
			return;
		} else {
			// A child has no ID entry. Below, credentialType is fixed to the code idTypeCodes
			// gives the last ID-type label, and the birthday is used as the credential number.
			if (!validateChild())
				return;
			String name = childNameEdit.getText().trim();
			String birthday = birthdayEdit.getText().trim();
			if (!validateChildInfo(name, birthday)) {
				return;
			} else if (childNameEdit.getText().contains("/")) {
				newPassenger = new Passenger();
				newPassenger.name = name;
				newPassenger.lastName = name;
				newPassenger.credentialType = "0002100007";
				newPassenger.credentialNo = birthday;
				newPassenger.type = CHILD_TYPE_CODE;
				newPassenger.birthday = birthday;
				newPassenger.memberNo = memberNo;
				newPassenger.passengerKey = currentTime;
				newPassenger.adultCount = defaultFlag;
			} else {
				newPassenger = new Passenger();
				newPassenger.name = name;
				newPassenger.lastName = "";
				newPassenger.credentialType = "0002100007";
				newPassenger.credentialNo = birthday;
				newPassenger.type = CHILD_TYPE_CODE;
				newPassenger.birthday = birthday;
				newPassenger.memberNo = memberNo;
				newPassenger.passengerKey = currentTime;
				newPassenger.adultCount = defaultFlag;
			}
			if (passenger != null) {
				newPassenger.remark = passenger.remark;
				newPassenger.ageGroup = passenger.ageGroup;
				newPassenger.birthCity = passenger.birthCity;
				new EditPassengerTask().execute(new Passenger[]{newPassenger});
			} else {
				new AddPassengerTask().execute(new Passenger[]{newPassenger});
			}
			return;
		}
	}

	/**
	 * Checks, in order: empty name, isNameValid (which shows its own dialog when it fails), a
	 * length under 2, the text from ValidateUtils.checkRareChars, and an empty ID number. It
	 * returns true only when every check passes. For example, "张" passes isNameValid with
	 * byteLength 2 but fails the length check.
	 */
	private boolean validateAdult() {
		boolean flag = false;
		String name = adultNameEdit.getText().trim();
		if (name.equals("")) {
			adultNameEdit.inputView.requestFocus();
			DialogUtils.showOptionalInputDialog(this, "温馨提示", "请输入姓名", null);
		} else if (isNameValid(name))
			if (name.length() < 2) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示", "姓名至少填写2个汉字或4个英文字符", null);
			} else if (ValidateUtils.checkRareChars(name) != "") {
				DialogUtils.showOptionalInputDialog(this, "温馨提示", ValidateUtils.checkRareChars(name),
						null);
			} else if (idNumberEdit.getText().toString().trim().equals("")) {
				idNumberEdit.requestFocus();
				DialogUtils.showOptionalInputDialog(this, "温馨提示", "请输入证件号码", null);
			} else {
				flag = true;
			}
		return flag;
	}

	/**
	 * Same name checks as validateAdult, then a required birthday. The birthday's age range is
	 * checked through NetworkUtils.shiftDate and compareWithToday, with dates in yyyy-MM-dd form.
	 */
	private boolean validateChild() {
		boolean flag = false;
		String name = childNameEdit.getText().trim();
		if (childNameEdit.getText().trim().equals("")) {
			childNameEdit.inputView.requestFocus();
			DialogUtils.showOptionalInputDialog(this, "温馨提示", "请输入姓名", null);
		} else if (isNameValid(name))
			if (name.length() < 2) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示", "姓名至少填写2个汉字或4个英文字符", null);
			} else if (ValidateUtils.checkRareChars(name) != "") {
				DialogUtils.showOptionalInputDialog(this, "温馨提示", ValidateUtils.checkRareChars(name),
						null);
			} else {
				String birthday = birthdayEdit.getText().trim();
				if (birthday.equals("")) {
					birthdayEdit.editText.requestFocus();
					// An empty birthday focuses and shakes the field, because it cannot be typed
					// into and must be picked from the date dialog.
					birthdayEdit.playShakeAnimation();
					DialogUtils.showOptionalInputDialog(this, "温馨提示", "请输入出生年月", null);
				} else {
					// The birthday is shifted by 2 and by 12 years. The child passes only when
					// compareWithToday puts the first below zero and the second above zero, matching
					// the 2-to-under-12 message.
					String beforeDate1 = NetworkUtils.shiftDate(birthday, "yyyy-MM-dd", 2);
					String beforeDate2 = NetworkUtils.shiftDate(birthday, "yyyy-MM-dd", 12);
					if (NetworkUtils.compareWithToday(beforeDate1) < 0
							&& NetworkUtils.compareWithToday(beforeDate2) > 0) {
						flag = true;
					} else {
						DialogUtils.showOptionalInputDialog(this, "温馨提示", "儿童年龄应该在2岁-12岁（不含）之间",
								null);
					}
				}
			}
		return flag;
	}

	/**
	 * Each failing case shows its own dialog. Letters followed by Chinese, Chinese/letters, and
	 * letters alone are rejected as bad format. Letters/letters, Chinese then letters, and Chinese
	 * alone pass only when byteLength is between 1 and 26. Anything else is reported as special
	 * characters. For example, "Li/Ming" has byteLength 7 and passes, 13 Chinese characters give
	 * 26 and pass, and 13 Chinese characters plus one letter give 27 and fail.
	 */
	private boolean isNameValid(String name) {
		boolean flag = false;
		// The patterns are compiled again on every call.
		Pattern englishSlashEnglish = Pattern.compile("^[a-zA-Z]{1,26}/[a-zA-Z]{1,26}$");
		Pattern english = Pattern.compile("^[a-zA-Z]{1,26}$");
		Pattern chineseEnglish = Pattern.compile("^[一-龥]{1,13}[a-zA-Z]{1,26}$");
		Pattern chineseSlashEnglish = Pattern.compile("^[一-龥]{1,13}/[a-zA-Z]{1,26}$");
		Pattern englishChinese = Pattern.compile("^[a-zA-Z]{1,26}[一-龥]{1,13}$");
		Pattern chinese = Pattern.compile("^[一-龥]{1,13}$");
		if (englishChinese.matcher(name).matches() || chineseSlashEnglish.matcher(name).matches()
				|| english.matcher(name).matches()) {
			DialogUtils.showOptionalInputDialog(this, "温馨提示", "姓名格式不正确", null);
		} else if (englishSlashEnglish.matcher(name).matches()
				|| chineseEnglish.matcher(name).matches() || chinese.matcher(name).matches()) {
			if (byteLength(name) <= 0 || byteLength(name) >= 27) {
				DialogUtils.showOptionalInputDialog(this, "温馨提示", "输入姓名，长度不正确", null);
			} else {
				flag = true;
			}
		} else {
			DialogUtils.showOptionalInputDialog(this, "温馨提示", "不能输入特殊字符", null);
		}
		return flag;
	}

	/**
	 * Counts characters in 0x0001 to 0x007E and in 0xFF60 to 0xFF9F as 1 and every other character
	 * as 2. For example, "张a" gives 3, and "Li/Ming" gives 7.
	 */
	private static int byteLength(String name) {
		int length = 0;
		for (int i = 0; i < name.length(); i++) {
			char temp = name.charAt(i);
			if (temp >= 0x0001 && temp <= 0x007e || 0xff60 <= temp && temp <= 0xff9f)
				length++;
			else
				length += 2;
		}
		return length;
	}

	/**
	 * Opens a date dialog set to today on a Calendar in Locale.CHINA. It builds two yyyy-MM-dd
	 * strings for the same month and day, 2 and 12 years back, and passes them with the current
	 * year to PassengerDateSetListener. The dialog is shown before it is returned.
	 */
	final DatePickerDialog showBirthdayPicker() {
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTime(new Date());
		int yearC = c.get(Calendar.YEAR);
		int monthC = c.get(Calendar.MONTH);
		int dayC = c.get(Calendar.DAY_OF_MONTH);
		String dateString;
		String monthString;
		// Calendar.MONTH counts from 0, so one is added, and months and days under 10 get a
		// leading zero. For example, month index 2 with day 5 gives "03" and "05".
		if (monthC + 1 < 10)
			monthString = "0" + Integer.toString(monthC + 1);
		else
			monthString = Integer.toString(monthC + 1);
		if (dayC < 10)
			dateString = "0" + Integer.toString(dayC);
		else
			dateString = Integer.toString(dayC);
		String dateFine = (yearC - 2) + "-" + monthString + "-" + dateString;
		String dateRough = (yearC - 12) + "-" + monthString + "-" + dateString;
		PassengerDateSetListener dateSetListener = new PassengerDateSetListener(this, yearC, dateFine,
				dateRough);
		DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, yearC, monthC, dayC);
		dialog.show();
		return dialog;
	}

	/**
	 * Only the ID-card label goes through ValidateUtils.isValidIdCard, and every other ID type
	 * counts as valid. The idValid field is overwritten on each call. A bad name is reported
	 * before a bad ID, with focus and a shake on the name field.
	 */
	public boolean validateAdultInfo(String name, String idType, String idNumber) {
		boolean flag = false;
		boolean nameValid = isNameValid(name);
		if (idType.equals("身份证"))
			idValid = ValidateUtils.isValidIdCard(idNumber);
		else
			idValid = true;
		if (!nameValid) {
			adultNameEdit.inputView.requestFocus();
			adultNameEdit.playShakeAnimation();
			DialogUtils.showOptionalInputDialog(this, "温馨提示", "用户姓名格式错误", null);
		} else if (!idValid) {
			DialogUtils.showOptionalInputDialog(this, "温馨提示", "证件号码格式错误", null);
		} else if (nameValid && idValid) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Passes only when isNameValid accepts the name. On failure the child name field gets focus
	 * and a shake, and its own message is shown after isNameValid's dialog.
	 */
	public boolean validateChildInfo(String name, String birthday) {
		boolean flag = false;
		boolean nameValid = isNameValid(name);
		ValidateUtils.checkRareChars(name);
		boolean normalNameValid = isNameValid(name);
		if (!nameValid) {
			childNameEdit.inputView.requestFocus();
			childNameEdit.playShakeAnimation();
			DialogUtils.showOptionalInputDialog(this, "温馨提示", "儿童姓名格式错误", null);
		} else if (nameValid && normalNameValid) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Formats the current local time to the second, for example "yyyy-MM-dd HH:mm:ss". submit uses
	 * it as passengerKey.
	 */
	public String currentTime() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(new Date());
	}

	/**
	 * peekDecorView returns null before the window has a decor view, and in that case nothing is
	 * hidden.
	 */
	public void hideKeyboard() {
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Sends the edited passenger to MemberApi2.updateFrequenter. submit chooses this task when an
	 * existing passenger was passed in, and the reply is handled as in AddPassengerTask.
	 */
	class EditPassengerTask extends AsyncTask<Passenger, Void, ResultInfo> {
		Dialog dialog;
		Passenger passenger;

		@Override
		protected ResultInfo doInBackground(Passenger... params) {
			return requestInBackground(params);
		}

		/**
		 * 结果显示
		 */
		@Override
		protected void onPostExecute(ResultInfo result) {
			showResult(result);
		}

		protected ResultInfo requestInBackground(Passenger... params) {
			passenger = params[0];
			return MemberApi2.updateFrequenter(passenger);
		}

		protected void showResult(ResultInfo result) {
			dialog.dismiss();
			if (dialog != null) {
				dialog.dismiss();
			}
			if (!NetworkUtils.isNetworkAvailable(AddPassengerInfoActivity.this)) {
				DialogUtils.showLongToast(
						AddPassengerInfoActivity.this,
						AddPassengerInfoActivity.this.getResources().getString(
								R.string.network_info));
				return;
			}
			if (result == null) {
				DialogUtils.showLongToast(AddPassengerInfoActivity.this,
						AddPassengerInfoActivity.this.getResources().getString(R.string.no_result));
				return;
			}
			if ("1".equals(result.message)) {
				DialogUtils
						.showLongToast(
								AddPassengerInfoActivity.this,
								AddPassengerInfoActivity.this.getResources().getString(
										R.string.network_slow_info));
				return;
			}
			if ("0".equals(result.message)) {
				if ("true".equals(result.code)) {
					Intent intent = new Intent();
					intent.putExtra("PASSENGERINFO", passenger);
					if (passenger.credentialType == CHILD_TYPE_CODE)
						passenger.credentialType = "0002100001";
					setResult(RESULT_OK, intent);
					finish();
					return;
				} else {
					DialogUtils.showLongToast(AddPassengerInfoActivity.this, result.systemErrorMessage
					);
				}
				return;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = DialogUtils.showLoadingDialog(AddPassengerInfoActivity.this, R.id.root, this);
		}
	}
}
