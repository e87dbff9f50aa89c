/*
 * Adds or edits a linkman (name plus an 11-digit mobile number, with a default flag), choosing
 * edit mode when the intent carries a Passenger under "INTENT_KEY_LINKMAN". onCreate creates the
 * PassengerDao before initData, and initData wires the views and the title-bar listeners for the
 * chosen mode. saveLinkman runs validateInput first, then either inserts a new Passenger after a
 * name-duplicate check or updates the existing one. Either path returns the record under
 * "INTENT_KEY_LINKMAN" or "INTENT_KEY_LINKMAN_EDIT".
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.db.PassengerDao;
import cn.com.belvirio.activity.hotel.model.PriceItem;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.ValidateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddLinkmanActivity extends BaseActivity {
	CustomEditText nameInput;
	/**
	 * Static, so it is shared by every instance and reassigned each time initData runs.
	 */
	public static CustomEditText phoneInput;
	ArrayList<Passenger> linkmen;
	ViewGroup adultLayout;
	ViewGroup childLayout;
	private CheckBox defaultCheck;
	Passenger linkman;// 旧联系人实体
	PassengerDao contactStore;// 联系人数据库操作
	private LinearLayout deleterLayout;

	Passenger newLinkman;// 新联系人实体

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.add_linkman);
		contactStore = new PassengerDao(AddLinkmanActivity.this);
		initData();
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("INTENT_KEY_LINKMAN")) {
			linkman = (Passenger) extras
					.getSerializable("INTENT_KEY_LINKMAN");
		}
		TitleBar titleBar = getTitleBar();
		deleterLayout = (LinearLayout) findViewById(R.id.ly_deleter_passenger);
		adultLayout = (ViewGroup) findViewById(R.id.layout_adult);
		childLayout = (ViewGroup) findViewById(R.id.layout_child);
		defaultCheck = (CheckBox) findViewById(R.id.chb_default);
		nameInput = (CustomEditText) findViewById(R.id.ex_input_username);
		nameInput.setHint("");
		phoneInput = (CustomEditText) findViewById(R.id.ex_input_phone);
		phoneInput.setHint("11位手机号，必填");
		phoneInput.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		// Caps the field at 11 characters, the length of a mainland mobile number checked later by
		// isValidMobile.
		phoneInput.addTextLimit(11);
		if (linkman == null) {
			titleBar.setTitleWithConfirmButton("",
					new LinkmanCloseListener(this),
					new AddLinkmanSaveListener(this));
		} else {
			deleterLayout.setVisibility(View.VISIBLE);
			deleterLayout.setOnClickListener(new AddLinkmanDeleteListener(this));
			titleBar.setTitleWithConfirmButton("",
					new AddLinkmanCancelListener(this),
					new AddLinkmanConfirmListener(this));
			String name;
			// A Passenger with an empty name is shown by its lastName, the field that
			// slash-containing names are saved into.
			if (linkman.name.equals("")) {
				name = linkman.lastName;
				nameInput.setText(name);
			} else {
				name = linkman.name;
				nameInput.setText(name);
			}
			// The default flag is kept in infantCount, and only "1" ticks the checkbox.
			if (linkman.infantCount.equals("1")) {
				defaultCheck.setChecked(true);
			} else {
				defaultCheck.setChecked(false);
			}
			phoneInput.setText(linkman.telephone);

		}
	}

	public void saveLinkman() {
		boolean isSucess = false;
		String modifyDate = getCurrentTime();
		String linkedPersonName = nameInput.getText();
		String telephone = phoneInput.getText();
		if (validateInput(linkedPersonName, telephone)) {
			String flag;
			if (defaultCheck.isChecked()) {
				flag = "";
			} else {
				flag = "";
			}
			// The current default id is read before any write, so the earlier default can still be
			// found and cleared after this one is saved.
			String id = contactStore.getDefaultLinkmanId();
			if (linkman == null) {
				newLinkman = new Passenger(flag, nameInput.getText(),
						phoneInput.getText(), modifyDate);
				if (contactStore.findByName(nameInput.getText()) == null) {
					isSucess = contactStore.savePassenger(newLinkman);
				} else {
					DialogUtils.showLongToast(this, "该用户名已经存在");
				}
				if (isSucess) {
					// The old default is cleared only after a successful insert and only when the
					// flag is "1".
					if (flag.equals("1")) {
						contactStore.clearLinkmanDefault(id);
					}
					Intent intent = new Intent();
					intent.putExtra("INTENT_KEY_LINKMAN", newLinkman);
					setResult(RESULT_OK, intent);
					finish();
				}
			} else {
				if (flag.equals("1")) {
					contactStore.clearLinkmanDefault(id);
				}
				linkman.telephone = phoneInput.getText();
				// A name with a slash replaces lastName and any other name replaces name; the
				// other field keeps its old value.
				if (nameInput.getText().contains("/")) {
					linkman.lastName = nameInput.getText();
					contactStore.updateLinkman(flag, linkman.lastName,
							linkman.telephone,linkman.remark);
				} else {
					linkman.name = nameInput.getText();
					contactStore.updateLinkman(flag, linkman.name,
							linkman.telephone,linkman.remark);
				}
				Intent intent = new Intent();
				intent.putExtra("INTENT_KEY_LINKMAN_EDIT", linkman);
				setResult(RESULT_OK, intent);
				finish();
			}

		}
	}

	/**
	 * 获取日期
	 * 
	 * @return
	 */
	public String getCurrentTime() {
		SimpleDateFormat dateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String currentTime = dateformat.format(new Date(System
				.currentTimeMillis()));
		return currentTime;
	}

	/**
	 * 判断姓名和手机号码是否符合要求
	 * 
	 * @param name
	 * @param phonenumber
	 * @return 校验是否通过
	 */
	public boolean validateInput(String name, String phonenumber) {
		// Returns true only when every check passes. Each failing field is focused, shaken and
		// followed by a toast, except the rare-character case, which opens a dialog and returns at
		// once.
		boolean b = false;

		if (TextUtils.isEmpty(name)) {
			nameInput.playShakeAnimation();
			nameInput.editText.requestFocus();
			DialogUtils.showLongToast(this, "");
		} else {
			// Runs only in add mode and only when linkmen has been set. The list is searched with
			// a PriceItem built from the name, so a match depends on PriceItem.equals.
			if (linkmen != null && linkman == null
					&& linkmen.contains(new PriceItem(name, ""))) {
				DialogUtils.showLongToast(this, "该用户已存在");
				return false;
			}
			if (TextUtils.isEmpty(phonenumber)) {
				phoneInput.playShakeAnimation();
				phoneInput.editText.requestFocus();
				DialogUtils.showLongToast(this, "");
			} else {
				boolean nameValid = ValidateUtils.isValidName(name);
				boolean phoneValid = ValidateUtils.isValidMobile(
						phonenumber);
				if (!nameValid) {
					nameInput.editText.requestFocus();
					nameInput.playShakeAnimation();
					DialogUtils.showLongToast(this, "");
				} else if (ValidateUtils.checkRareChars(name) != "") {
					DialogUtils.showOptionalInputDialog(AddLinkmanActivity.this,
							"", ValidateUtils.checkRareChars(
									name), null);
					return false;
				} else if (!phoneValid) {
					phoneInput.editText.requestFocus();
					phoneInput.playShakeAnimation();
					DialogUtils.showLongToast(this, "");
				} else if (nameValid && phoneValid) {
					b = true;
				}

			}
		}
		return b;
	}
}
