/*
 * Drives the withdrawal form. It reads the available cash and a `MemberTxRule` from the starting
 * intent, and lets the user pick a bank through `ChooseBankActivity` and request an SMS check
 * code. On submit, `validateInput` runs first; then the amount is compared with the rule's fee and
 * limit to choose the text of a confirm dialog, whose confirm button starts `CashSubmitTask`. The
 * helper listeners and tasks in this package share state through the package-visible fields here,
 * such as `selectedBank`, `bankLocation`, `timer` and `handler`. `onDestroy` cancels the timer so
 * its scheduled tasks stop with the screen.
 */
package cn.com.belvirio.activity.cash;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.cash.api.CashApi;
import cn.com.belvirio.activity.cash.model.MemberTxRule;
import cn.com.belvirio.activity.cash.model.SimpleResult;
import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.activity.my12580.MenberTypeActivity;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.NumberKeyboardHelper;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.ValidateUtils;

import java.util.Timer;

public class GetCashActivity extends BaseActivity {

    TextView phoneText;
    EditText amountEdit, nameEdit, checkCodeEdit;
    EditText bankNoEdit;
    TextView cashText, bankText;
    RoomItem selectedBank;
    private MemberTxRule txRule;
    String cashValue;
    Button checkCodeButton;
    /**
     * 1 makes the back key close `tipPopup` instead of taking the default path; `onKeyDown` resets
     * it to 0.
     */
    private int dialogShowing = 0;
    /**
     * Row scroll position returned by `ChooseBankActivity`, sent back to it so the bank list
     * reopens where the user left it.
     */
    int bankLocation = 0;
    private ScrollView scrollView;
    TextView positionHelpView;
    NumberKeyboardHelper tipPopup;
    Timer timer;
    int countdownSeconds = 60;
    /**
     * Receives the what=1 messages that `CheckCodeTimerTask` posts from the `Timer` thread.
     */
    final Handler handler = new CashCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_get_cash);
        TravelApplication.getInstance().addActivity(this);
        TitleBar titleBar = this.getTitleBar();
        // 设置titlebar
        titleBar.setTitle("申请提现");
        ImageButton leftButton = titleBar.getLeftButton();
        leftButton.setImageResource(R.drawable.top_back);
        leftButton.setOnClickListener(new CashFinishListener(this));
        // `getExtras()` must be non-null: the starting intent has to carry "cash" as a string and
        // a serializable `MemberTxRule` under "txRule", which the submit checks read later.
        cashValue = this.getIntent().getExtras().getString("cash");
        txRule = (MemberTxRule) this.getIntent().getExtras().getSerializable("txRule");
        initViews();

        // Attached after `initViews` because `bankNoEdit` is only looked up there.
        bankNoEdit.addTextChangedListener(new CardNumberWatcher(this));
    }

    public void initViews() {
        cashText = (TextView) findViewById(R.id.tv_getcash_cash);
        cashText.setText("￥" + cashValue);
        bankText = (TextView) findViewById(R.id.tv_getcash_bank);
        amountEdit = (EditText) findViewById(R.id.et_getcash_cash);
        bankNoEdit = (EditText) findViewById(R.id.et_getcash_bankNo);
        nameEdit = (EditText) findViewById(R.id.et_getcash_name);
        phoneText = (TextView) findViewById(R.id.tv_getcash_phone);
        // The phone number comes from the session and is not typed here; the check-code and submit
        // paths both validate this text.
        phoneText.setText(session.memberPhone);
        checkCodeEdit = (EditText) findViewById(R.id.et_cash_checkcode);
        checkCodeButton = (Button) findViewById(R.id.bt_cash_checkcode);
        amountEdit.addTextChangedListener(amountWatcher);
        scrollView = (ScrollView) findViewById(R.id.sv_getcash);
        positionHelpView = (TextView) findViewById(R.id.position_help);
        LinearLayout userTipLayout = (LinearLayout) findViewById(R.id.layout_user_tips);
        // The user-tips layout is hidden only when `session.memberFlag` is exactly "Y"; null or
        // any other value keeps it visible.
        if ("Y".equals(session.memberFlag)) {
            userTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One click entry point for several views in the layout, dispatched by view id. Only the
     * bank-choice case leaves `intent` set, so only it reaches `startActivityForResult` with
     * request code 0, which `onActivityResult` checks.
     */
    public void onGetCashBtnClickedHandler(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_update_member:
                intent = new Intent();
                intent.setClass(this, MenberTypeActivity.class);
                intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_GET_CASH");
                this.startActivity(intent);
                // Cleared so the shared `startActivityForResult` at the end does not launch the
                // member screen a second time.
                intent = null;
                break;
            case R.id.ly_cash_bank:
                intent = new Intent(this, ChooseBankActivity.class);
                // The previous bank and scroll position are sent only after an earlier choice, so
                // the chooser can mark that bank and restore the scroll position.
                if (selectedBank != null) {
                    intent.putExtra("choosed", selectedBank);
                    intent.putExtra("location", bankLocation);
                }
                break;

            case R.id.bt_cash_checkcode:
                // Disabled at once, so further taps do nothing while the code request is pending.
                checkCodeButton.setEnabled(false);
                if (!ValidateUtils.isValidMobile(phoneText.getText().toString())) {
                    DialogUtils.showLongToast(this, "请输入正确的手机号码！");
                    return;
                }
                // The timer task is created here and handed to `SendCodeTask` together with the
                // request.
                CheckCodeTimerTask timerTask = new CheckCodeTimerTask(this);
                new SendCodeTask(this, timerTask).execute(new Void[0]);
                break;
            case R.id.btn_get_cash:
                // `validateInput` has already shown a toast for the first invalid field.
                if (!validateInput()) {
                    break;
                }
                // Amount, `txFee` and `txLimitAmt` are compared as whole numbers through `Integer`
                // parsing, so the amount text must be an integer string. Example with `txFee` "2",
                // `txLimitAmt` "100" and `type` not "1": 50 gets the message with the fee, 150
                // also gets it since 150 <= 200, and 300 gets the over-200 notice; 2 or less only
                // gets a toast.
                if (Integer.valueOf(amountEdit.getText().toString()) > Integer.valueOf(txRule.txFee)) {
                    // The dialog is shown first; then its window is set to wrap content, centred,
                    // and filled with `dialog_input`, whose title, text and two buttons are looked
                    // up through the window.
                    final Dialog dialog = new Dialog(GetCashActivity.this, R.style.credit_dialog);
                    dialog.show();
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.x = 0;
                    lp.y = 0;
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    window.setGravity(Gravity.CENTER);
                    window.setContentView(R.layout.dialog_input);
                    TextView cusdialog_title = (TextView) window.findViewById(R.id.cusdialog_title);
                    TextView cusdialog_context = (TextView) window.findViewById(R.id.cusdialog_context);
                    Button cusdialog_sure = (Button) window.findViewById(R.id.btn_sure);
                    cusdialog_sure.setText("确定");
                    Button cusdialog_dismiss = (Button) window.findViewById(R.id.btn_cancel);
                    cusdialog_title.setText("温馨提示");
                    // Up to `txLimitAmt`, the text always mentions the fee. Above it, `type` "1"
                    // drops the fee at any amount, while other types keep the fee up to 200 and
                    // get the limit notice above 200.
                    if (Integer.valueOf(amountEdit.getText().toString()) <= Integer.parseInt(txRule.txLimitAmt)) {
                        cusdialog_context.setText("是否确定将" + amountEdit.getText().toString() + "元（扣除手续费" + txRule.txFee + "元）转帐到" + nameEdit.getText().toString() + "的储蓄卡（" + bankNoEdit.getText().toString() + "）中吗？");
                    } else {
                        if (Integer.valueOf(amountEdit.getText().toString()) <= 200) {
                            if (txRule.type.equals("1")) {
                                cusdialog_context.setText("是否确定将" + amountEdit.getText().toString() + "元转帐到" + nameEdit.getText().toString() + "的储蓄卡（" + bankNoEdit.getText().toString() + "）中吗？");
                            } else {
                                cusdialog_context.setText("是否确定将" + amountEdit.getText().toString() + "元（扣除手续费" + txRule.txFee + "元）转帐到" + nameEdit.getText().toString() + "的储蓄卡（" + bankNoEdit.getText().toString() + "）中吗？");
                            }
                        } else {
                            if (txRule.type.equals("1")) {
                                cusdialog_context.setText("是否确定将" + amountEdit.getText().toString() + "元转帐到" + nameEdit.getText().toString() + "的储蓄卡（" + bankNoEdit.getText().toString() + "）中吗？");
                            } else {
                                cusdialog_context.setText("提示：普通会员每次提现不能超过200元，可升级高级会员取消限制！");
                            }
                        }
                    }
                    // The same four listeners are attached whatever message was chosen. The touch
                    // listeners only recolour text; confirm cancels the dialog and starts
                    // `CashSubmitTask`, while cancel only closes the dialog.
                    cusdialog_sure.setOnTouchListener(new GetCashTouchListener(this, cusdialog_sure));
                    cusdialog_sure.setOnClickListener(new GetCashConfirmListener(this, cusdialog_sure, dialog));
                    cusdialog_dismiss.setOnTouchListener(new CancelTouchListener(this, cusdialog_dismiss));
                    cusdialog_dismiss.setOnClickListener(new CancelClickListener(this, cusdialog_dismiss, dialog));
                    intent = null;
                } else if (Integer.valueOf(amountEdit.getText().toString()) <= Integer.valueOf(txRule.txFee)) {
                    DialogUtils.showLongToast(this, txRule.txFee + "元以上方可提现");
                }
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the bank-chooser launch. A result without data or without a
        // "Bank" extra keeps the previous choice.
        if (requestCode == 0 && data != null && data.getSerializableExtra("Bank") != null) {
            selectedBank = (RoomItem) data.getSerializableExtra("Bank");
            bankLocation = data.getIntExtra("currentLocation", 0);
            // The chosen item's id is shown in `bankText`, which `validateInput` requires to be
            // non-empty; the submit itself sends `roomTypeId`.
            bankText.setText(selectedBank.id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * An inner class, so it reads the form fields and `selectedBank` of the enclosing activity;
     * `GetCashConfirmListener` creates it through `activity.new`.
     */
    public class CashSubmitTask extends AsyncTask<Void, Void, SimpleResult> {

        Dialog progressDialog;

        @Override
        protected SimpleResult doInBackground(Void... params) {
            return requestCash(params);
        }

        @Override
        protected void onPostExecute(SimpleResult result) {
            showResult(result);
        }

        protected SimpleResult requestCash(Void... params) {
            // In the shown flow `selectedBank` is non-null here, because `bankText`, which
            // `validateInput` requires, is only filled together with it.
            return CashApi.addWithdraw(selectedBank.roomTypeId, bankNoEdit.getText().toString().trim(), nameEdit.getText().toString(), amountEdit.getText().toString(), phoneText.getText().toString(), checkCodeEdit.getText().toString());
        }

        protected void showResult(SimpleResult result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Checked in order: null means no response; code "5011" shows the server's own msg;
            // any other code except "0000" is mapped through `CashApi.getErrorMessage`; "0000"
            // opens the success screen. `result.code` must be non-null.
            if (result == null) {
                DialogUtils.showLongToast(GetCashActivity.this, "抱歉！可能网络不稳定。");
            } else if (result.code.equals("5011")) {
                DialogUtils.showLongToast(GetCashActivity.this, result.msg);
            } else if (!result.code.equals("0000")) {
                DialogUtils.showLongToast(GetCashActivity.this, CashApi.getErrorMessage(result.code));
            } else {
                Intent intent = new Intent();
                intent.setClass(GetCashActivity.this, RequestSuccessfulActivity.class);
                GetCashActivity.this.startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before `doInBackground`; `showResult` dismisses the dialog
            // only if it is still showing.
            progressDialog = DialogUtils.showLoadingDialog(GetCashActivity.this, this);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so at most one toast appears;
     * the method returns true only when every check passes. An empty card number and an invalid
     * one share the same message.
     */
    public boolean validateInput() {
        boolean validate = false;
        if (TextUtils.isEmpty(amountEdit.getText().toString())) {
            DialogUtils.showLongToast(this, "请输入提现金额！");
        } else if (TextUtils.isEmpty(bankText.getText().toString())) {
            DialogUtils.showLongToast(this, "请选择银行！");
        } else if (TextUtils.isEmpty(bankNoEdit.getText().toString().trim())) {
            DialogUtils.showLongToast(this, "请输入储蓄卡号，信用卡无效");
        } else if (!ValidateUtils.isValidBankCard(bankNoEdit.getText().toString().replace(" ", ""))) {
            DialogUtils.showLongToast(this, "请输入储蓄卡号，信用卡无效");
        } else if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            DialogUtils.showLongToast(this, "请输入姓名！");
        } else if (!ValidateUtils.isValidName(nameEdit.getText().toString())) {
            DialogUtils.showLongToast(this, "请输入正确的姓名！");
        } else if (!ValidateUtils.isValidMobile(phoneText.getText().toString())) {
            DialogUtils.showLongToast(this, "请输入正确的手机号码！");
        } else if (TextUtils.isEmpty(checkCodeEdit.getText().toString())) {
            DialogUtils.showLongToast(this, "请输入验证码！");
        } else {
            validate = true;
        }
        return validate;
    }

    /**
     * A field initializer runs before `onCreate`, so this watcher already exists when `initViews`
     * attaches it.
     */
    private TextWatcher amountWatcher = new AmountInputWatcher(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When `dialogShowing` is 1, the back key hides the popup and the help view and is
        // consumed here; every other key, or back at 0, goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialogShowing == 1) {
            tipPopup.hide();
            dialogShowing = 0;
            positionHelpView.setVisibility(View.GONE);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
