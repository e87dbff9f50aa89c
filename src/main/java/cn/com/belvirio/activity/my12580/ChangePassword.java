/*
 * Lets a member change the login password. Three masked inputs are checked against each other and
 * against the password held in session. ChangePasswordTask then sends the hashed new password
 * through MemberApi.modifyPassword off the UI thread. On success the plain new password is written
 * back to session and to the SP_MEM_SP preferences, handed to the caller as the activity result,
 * and the screen closes. The task reads the newPassword field when it runs, so that field must
 * hold the value before the task is executed.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.HashUtils;

/**
 *
 * 类 ---名：   修改密码
 * 
 */
public class ChangePassword extends BaseActivity {
	CustomEditText oldPasswordInput;
	CustomEditText newPasswordInput;
	CustomEditText confirmPasswordInput;

	Button enterButton;

	private MemberInfo2 member;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TravelApplication.getInstance().addActivity(this);

		setContentView(R.layout.change_password);

		initViews();

	}

	private void initViews() {
		// getSerializableExtra returns null when the starting intent carries no "member" extra.
		member = (MemberInfo2) this.getIntent().getSerializableExtra("member");

		TitleBar titleBar = this.getTitleBar();
		titleBar.setTitle("");
		ImageButton button = titleBar.getLeftButton();
		button.setImageResource(R.drawable.top_back);
		button.setOnClickListener(new ChangePasswordFinishListener(this));

		oldPasswordInput = (CustomEditText) findViewById(R.id.ex_input_oldpwd);
		oldPasswordInput.setTitleAndHint("", "");
		oldPasswordInput.enablePasswordMask();
		newPasswordInput = (CustomEditText) findViewById(R.id.ex_input_newpwd);
		newPasswordInput.setTitleAndHint("", "");
		newPasswordInput.enablePasswordMask();
		confirmPasswordInput = (CustomEditText) findViewById(R.id.ex_input_confirmpwd);
		confirmPasswordInput.setTitleAndHint("", "");
		confirmPasswordInput.enablePasswordMask();

		enterButton = (Button) findViewById(R.id.btn_enter);
		enterButton.setOnClickListener(new ChangePasswordSubmitListener(this));
	}

	/**
	 * These fields are shared with ChangePasswordTask: updatePassword and handleResult read
	 * newPassword at the moment they run, not a copy taken when the task was started.
	 */
	String oldPassword;
	String newPassword;
	String confirmedPassword;

	/**
	 * Checks run in a fixed order, and only the first failure shows a message before false is
	 * returned. The order is: each field non-empty, each at least four characters, old password
	 * equal to session.password, new equal to confirm, then a non-empty session.memberNo. For
	 * example, an old password of "abc" passes the empty check but stops at the length check with
	 * the old-password message.
	 */
	final boolean validatePasswords(String oldPassword, String newPassword,
			String confirmPassword) {
		if (oldPassword.length() == 0) {
			DialogUtils.showLongToast(this, "");
		} else if (newPassword.length() == 0) {
			DialogUtils.showLongToast(this, "");
		} else if (confirmPassword.length() == 0) {
			DialogUtils.showLongToast(this, "");
		} else if (oldPassword.length() > 0 && oldPassword.length() < 4) {
            DialogUtils.showLongToast(this, "请填写大于等于4位的旧密码");
        } else if (newPassword.length() > 0 && newPassword.length() < 4) {
            DialogUtils.showLongToast(this, "请填写大于等于4位的新密码");
        } else if (confirmPassword.length() > 0 && confirmPassword.length() < 4) {
            DialogUtils.showLongToast(this, "请重复填写大于等于4位的新密码");
        }

		
		else if (!session.password.equals(oldPassword)) {
			DialogUtils.showLongToast(this, "");

		} else if (!newPassword.equals(confirmPassword)) {
			DialogUtils.showSimpleMessage(this, "", "两次填写的密码不相同！");
		} else if (session == null || session.memberNo == null
				|| "".equals(session.memberNo)) {
			DialogUtils.showLongToast(this, "");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * 说明：修改会员密码
	 */
	class ChangePasswordTask extends AsyncTask<Void, Void, ApiResult> {

		@Override
		protected ApiResult doInBackground(Void... params) {
			return updatePassword(params);
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			handleResult(result);
		}

		/**
		 * Only the new password is sent, hashed by HashUtils.hashString and keyed by
		 * session.memberNo; the old password is compared only locally in validatePasswords.
		 */
		protected ApiResult updatePassword(Void... params) {
			return MemberApi.modifyPassword(session.memberNo,
					HashUtils.hashString(newPassword));
		}

		/**
		 * Runs on the UI thread. A null result and a result code of "1" are handled before success
		 * is looked at, so a response carrying code "1" never reaches the success branch.
		 */
		protected void handleResult(ApiResult result) {
			if (result == null) {
				Toast.makeText(ChangePassword.this,// 获取上下文，当前界面
						getResources().getString(R.string.no_result),
						Toast.LENGTH_SHORT).show();
			} else if ("1".equals(result.code)) {
				Toast.makeText(ChangePassword.this,// 获取上下文，当前界面
						getResources().getString(R.string.network_slow_info),
						Toast.LENGTH_SHORT).show();
			} else if (result.success && result != null) {
				// Keeps session.password in step with the change, so a later validatePasswords
				// compares against the new value. The same plain value is persisted under
				// SP_MEM_PASSWORD and returned as the RESULT_OK extra.
				session.password = newPassword;

				SharedPreferences sharedPreferences = getSharedPreferences("SP_MEM_SP",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("SP_MEM_PASSWORD", newPassword);
				editor.commit();

				Toast.makeText(ChangePassword.this,// 获取上下文，当前界面
						"成功修改密码！", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent();
				intent.putExtra("", newPassword);
				setResult(RESULT_OK, intent);

				finish();
			} else {
				Toast.makeText(ChangePassword.this, "", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

}
