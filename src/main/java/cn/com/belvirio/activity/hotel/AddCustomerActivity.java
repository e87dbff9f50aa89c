/*
 * Adds a new hotel guest or edits an existing one, chosen by whether the intent carries a
 * Passenger under the literal key "Constants.INTENT_KEY_CUSTOMMAN". initData reads the intent,
 * fills the views and picks the title-bar listeners for add or edit mode, and onCreate then
 * creates the PassengerDao that both save paths need. saveCustomer and onBtnClicke run the same
 * name checks in the same order: empty, invalid, then rare characters. In add mode a new Passenger
 * is inserted; in edit mode the existing one is changed in place and updated. A successful result
 * returns the Passenger to the caller under "INTENT_KEY_CUSTOMER" or "INTENT_KEY_CUSTOMER_EDIT".
 */
package cn.com.belvirio.activity.hotel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.CustomerRecord;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.db.PassengerDao;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.ValidateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class AddCustomerActivity extends BaseActivity {
    TextView certificateText;
    private LinearLayout deleterLayout;
    CustomEditText nameInput;
    private CheckBox defaultCheck;
    /**
     * Non-null only in edit mode; this choice decides which listeners, visible rows and save
     * branch are used.
     */
    Passenger customer;
    /**
     * The only id that onCreateDialog handles; any other id gives a null dialog.
     */
    private final int DIALOG_CERTIFICATE = 1;
    CustomerRecord passengerType;
    Passenger newCustomer;
    private String customerName;
    String certificateNumber;
    /**
     * The list row index from the caller, echoed back in saveCustomer's result so the caller can
     * tell which row to update.
     */
    private int position;
    HashMap<String, String> extraFields = new HashMap<String, String>();
    PassengerDao contactStore;

    /**
     * Holds "1" when the default checkbox is ticked and "0" otherwise; it is written into
     * childCount, the same field initData reads back to set the checkbox.
     */
    private String defaultFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(this);
        setContentView(R.layout.add_customer);

        initData();
        // The DAO is created after initData, which only touches the intent and the views; it is
        // first needed when a save runs.
        contactStore = new PassengerDao(this);
    }

    private void initData() {
        findViews();
        Bundle extras = getIntent().getExtras();
        // Defaults to 0 when the caller sends no position.
        position = getIntent().getIntExtra("CHECK_IN_PERSONS_LIST_POSITION", 0);
        // The key is the literal text "Constants.INTENT_KEY_CUSTOMMAN", so callers must put the
        // Passenger under exactly that string.
        if (extras != null && extras.containsKey("Constants.INTENT_KEY_CUSTOMMAN")) {
            customer = (Passenger) extras
                    .getSerializable("Constants.INTENT_KEY_CUSTOMMAN");
        }
        TitleBar titleBar = getTitleBar();
        // No incoming customer means add mode; otherwise the delete row is shown and the fields
        // are prefilled from the stored record.
        if (customer == null) {
            titleBar.setTitleWithConfirmButton("",
                    new FinishClickListener(this),
                    new SubmitCustomerListener(this));
        } else {
            deleterLayout.setVisibility(View.VISIBLE);
            deleterLayout.setOnClickListener(new DeleteConfirmClickListener(
                    this));
            // When name is empty, lastName is shown instead, which matches the two constructor
            // slots that slash and non-slash names are saved into.
            if (!customer.name.equals("")) {
                nameInput.setText(customer.name);
            } else {
                nameInput.setText(customer.lastName);
            }
            // Only the exact value "1" ticks the checkbox; any other value leaves it unticked.
            if (customer.childCount.equals("1")) {
                defaultCheck.setChecked(true);
            } else {
                defaultCheck.setChecked(false);
            }
            titleBar.setTitleWithConfirmButton("",
                    new AddCustomerCloseClickListener(this),
                    new AddCustomerClickListener(this));
        }
        extraFields.put("", "");
        extraFields.put("", "");
        extraFields.put("", "");
        extraFields.put("", "");
        extraFields.put("", "");
    }

    public void findViews() {
        deleterLayout = (LinearLayout) findViewById(R.id.ly_deleter_passenger);
        defaultCheck = (CheckBox) findViewById(R.id.chb_default);
        nameInput = (CustomEditText) findViewById(R.id.ex_input_username);
        nameInput.setHint("");
        certificateText = (TextView) findViewById(R.id.tv_cretificate);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_CERTIFICATE:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("");
                // The choice listener is given to the positive-button listener, so both work on
                // the same selection state; item 0 is preselected both in the list and in
                // selectedIndex.
                CertificateChoiceListener listener = new CertificateChoiceListener();
                CertificateSelectListener listListener = new CertificateSelectListener(
                        this, listener);
                builder.setSingleChoiceItems(R.array.cretificates, 0, listener);
                builder.setPositiveButton("", listListener);
                dialog = builder.create();
                break;
        }
        return dialog;
    }

    class CertificateChoiceListener implements DialogInterface.OnClickListener {
        /**
         * Starts at 0 to match the item preselected in the list, and is updated on every tap.
         */
        private int selectedIndex;

        private CertificateChoiceListener() {
            selectedIndex = 0;
        }

        public void onClick(DialogInterface dialog, int which) {
            selectedIndex = which;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }
    }

    /**
     * Validation stops at the first failure, and each failure leaves the screen open. In add mode
     * a name already found by findByName gets a toast and is not saved. If savePassenger returns
     * false, nothing is shown and the screen stays open. In edit mode the update runs without a
     * duplicate check, and its result is not inspected before finishing.
     */
    public void saveCustomer() {
        customerName = nameInput.getText();
        String modifyDate = getCurrentTime();
        if (TextUtils.isEmpty(customerName)) {
            DialogUtils.showLongToast(this, "入住人姓名不能为空！");
        } else {
            if (!ValidateUtils.isValidName(customerName)) {
                DialogUtils.showLongToast(this, "入住人姓名输入有误，请重新输入！");
            } else {
                if (ValidateUtils.checkRareChars(customerName) != "") {
                    DialogUtils.showOptionalInputDialog(AddCustomerActivity.this,
                            "", ValidateUtils.checkRareChars(
                                    customerName), null);
                } else {
                    certificateNumber = certificateText.getText().toString();

                    boolean isDefaultCustomer = defaultCheck
                            .isChecked();
                    if (isDefaultCustomer) {

                        defaultFlag = "1";
                    } else {

                        defaultFlag = "0";
                    }
                    if (customer == null) {
                        // A slash in the name sends it to the fifth constructor argument;
                        // otherwise it goes to the fourth.
                        if (customerName.contains("/")) {
                            newCustomer = new Passenger("", defaultFlag, "", "",
                                    customerName, "", "", "", "", "", "", modifyDate);
                        } else {
                            newCustomer = new Passenger("", defaultFlag, "",
                                    customerName, "", "", "", "", "", "", "",
                                    modifyDate);
                        }
                        if (contactStore.findByName(customerName) == null) {
                            if (contactStore.savePassenger(newCustomer)) {
                                Intent intent = new Intent();
                                intent.putExtra("INTENT_KEY_CUSTOMER",
                                        newCustomer);
                                intent.putExtra("CHECK_IN_PERSONS_LIST_POSITION", position);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            DialogUtils.showLongToast(this, "该用户名已经存在");
                        }
                    } else {
                        // The in-memory customer is changed before the update, so the object
                        // returned to the caller carries the new name and flag.
                        customer.childCount = defaultFlag;
                        customer.name = customerName;
                        contactStore.updateHotelPassenger(defaultFlag, customerName,
                                customer.remark);
                        Intent intent = new Intent();
                        intent.putExtra("INTENT_KEY_CUSTOMER_EDIT",
                                customer);
                        intent.putExtra("CHECK_IN_PERSONS_LIST_POSITION", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }

    public String getCurrentTime() {
        SimpleDateFormat dateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String currentTime = dateformat.format(new Date(System
                .currentTimeMillis()));
        return currentTime;
    }

    /**
     * Runs the same checks and constructor choice as saveCustomer, but it does not run the
     * findByName duplicate check, and its result intents do not include the list position.
     */
    public void onBtnClicke(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                customerName = nameInput.getText();
                String modifyDate = getCurrentTime();
                if (TextUtils.isEmpty(customerName)) {
                    DialogUtils.showLongToast(this, "入住人姓名不能为空！");
                } else {
                    if (!ValidateUtils.isValidName(customerName)) {
                        DialogUtils.showLongToast(this,
                                "入住人姓名输入有误，请重新输入！");
                    } else {
                        if (ValidateUtils.checkRareChars(customerName) != "") {
                            DialogUtils.showOptionalInputDialog(AddCustomerActivity.this,
                                    "", ValidateUtils.checkRareChars(
                                            customerName), null);
                        } else {
                            certificateNumber = certificateText.getText().toString();
                            boolean isDefaultCustomer = defaultCheck.isChecked();
                            if (isDefaultCustomer) {
                                defaultFlag = "1";
                            } else {
                                defaultFlag = "0";
                            }
                            // This stays false on the edit path, which has already finished with
                            // its own result, so the block at the end only runs after a successful
                            // insert.
                            boolean isInserSuccess = false;
                            if (customer == null) {
                                if (customerName.contains("/")) {
                                    newCustomer = new Passenger("", defaultFlag, "",
                                            "", customerName, "", "", "", "", "", "",
                                            modifyDate);
                                } else {
                                    newCustomer = new Passenger("", defaultFlag, "",
                                            customerName, "", "", "", "", "", "", "",
                                            modifyDate);
                                }
                                isInserSuccess = contactStore.savePassenger(newCustomer);
                            } else {
                                customer.childCount = defaultFlag;
                                customer.name = customerName;
                                contactStore.updateHotelPassenger(defaultFlag,
                                        customerName, customer.remark);
                                Intent intent = new Intent();
                                intent.putExtra("INTENT_KEY_CUSTOMER_EDIT",
                                        customer);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                            if (isInserSuccess) {
                                Intent intent = new Intent();
                                intent.putExtra("INTENT_KEY_CUSTOMER",
                                        newCustomer);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
