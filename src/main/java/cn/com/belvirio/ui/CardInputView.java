/*
 * A credit-card form with a bank picker, a card number split over four inputs, an expiry picker, a
 * CVV, and the holder's name and ID. The form views live in static fields, so the most recently
 * bound instance's views are shared by every instance. initViews must run before use, and
 * resetForm and fillForm call it lazily. The bank list is fetched once by BankListTask and cached
 * in banks. fillForm loads a saved MemberPayInfo into the views, buildPassenger reads them back
 * into a new one, and validate checks them in a fixed order and toasts the first problem.
 */
package cn.com.belvirio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.SetEndTimeActivity;
import cn.com.belvirio.activity.common.service.ApiService;
import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;
import cn.com.belvirio.activity.my12580.db.PassengerDb;
import cn.com.belvirio.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CardInputView extends LinearLayout{
    /**
     * The expiry shown in the title. It is 0 until initViews fills in the current year and month,
     * or until the picker, setExpiry or fillForm sets it.
     */
    int expiryYear,expiryMonth;
    Dialog dialog;
	public static CardCustomEdtext personNameEdit,personIdEdit;
	public static	TextView bankView;
	 /**
	  * The bank currently chosen; null means none, which validate rejects and which
	  * buildPassengerWithBank cannot accept.
	  */
	 public static RoomItem selectedBank;
    public static CustomDrowView creditTimeView;
	public static CustomEditText cvvEditText;
    ViewGroup cardNumberGroup;
    String placeholder="请选择";
    String bankNames[];
    public static  EditText cardPart1,cardPart2,cardPart3,cardPart4;
    /**
     * Null until the first successful load; after that, later taps reuse it without fetching
     * again.
     */
    public ArrayList<RoomItem> banks;

    /**
     * Chooses which bank list to fetch, and whether buildPassenger sends a bank's roomTypeId or
     * its ratePlanId.
     */
    public boolean useAltCode = true;
    Activity activity;
    
    public CardInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        expiryYear=0;
        expiryMonth=0;
        // Skipped in the layout editor, where the context is not an Activity.
        if(!isInEditMode())
        activity=(Activity)context;
    }
    public void initViews(){
        bankView=(TextView) findViewById(R.id.layout_select_bank);
        bankView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BankListTask listTask=new BankListTask();
				// The first tap fetches the list in the background; later taps show the cached
				// list at once.
				if(banks==null)
				    listTask.execute(new Void[0]);
				else
				    showBankDialog().show();
			}
		});
        cardNumberGroup=(ViewGroup) findViewById(R.id.layout_credit_num);

        // Only the children at even indices 0, 2, 4 and 6 are treated as the four number inputs.
        for(int offset:new int[]{0,2,4,6})
        {
            final int index=offset;
            final EditText ct=(EditText) cardNumberGroup.getChildAt(offset);
            ct.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String content=ct.getText().toString();
                    // On the fourth character, focus jumps to the next input, so child 2 hands
                    // over to child 4; child 6 is last and keeps focus.
                    if(content.length()>=4)
                    {
                        if(index<6)
                            cardNumberGroup.getChildAt(index+2).requestFocus();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
        cardPart1=(EditText) cardNumberGroup.getChildAt(0);
        cardPart2=(EditText) cardNumberGroup.getChildAt(2);
         cardPart3=(EditText) cardNumberGroup.getChildAt(4);
        cardPart4=(EditText) cardNumberGroup.getChildAt(6);
        cvvEditText=(CustomEditText) findViewById(R.id.ext_jiaoyan);
        // The CVV field takes digits only, capped at three.
        cvvEditText.setTitleAndHint("","3位数");
        cvvEditText.setBackgroundResourceId(R.drawable.transparent);
        cvvEditText.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        cvvEditText.addTextLimit(3);
    creditTimeView=(CustomDrowView) findViewById(R.id.layout_select_credit_time);
        // The content view is hidden, so the title alone shows the placeholder or the chosen
        // expiry.
        creditTimeView.getContentView().setVisibility(View.INVISIBLE);
        if(expiryYear==0) {
            Calendar calendar=Calendar.getInstance(Locale.CHINA);
            expiryYear = calendar.get(Calendar.YEAR);
            expiryMonth = calendar.get(Calendar.MONTH);
        }
        // validate treats this exact placeholder as meaning no expiry has been chosen.
        creditTimeView.getTitleView().setText("请选择");
        creditTimeView.setOnClickListener(new CardInputClickListener(this));
        personNameEdit=(CardCustomEdtext) findViewById(R.id.ext_card_person_name);
        personNameEdit.setTitleWidthAndHint("", 0, "必填");
        personIdEdit = (CardCustomEdtext) findViewById(R.id.ext_card_person_id);
        personIdEdit.setTitleWidthAndHint("", 0, "必填");
    }
    /**
     * Joins the trimmed groups with no separator, so four full groups give 16 digits and all-empty
     * input gives "".
     */
    private String concatCardNumber(){
        String content="";
        for(int i:new int[]{0,2,4,6}) {
            EditText cp = (EditText) cardNumberGroup.getChildAt(i);
            content+=cp.getText().toString().trim();
        }
        return content;
    }

    /**
     * Binds views if needed, then clears every field and the bank choice but keeps the expiry. The
     * expiry is redrawn in the title format that validate parses.
     */
    public void resetForm(){
        if(creditTimeView==null)
        initViews();
        creditTimeView.getTitleView().setText("有效年" + expiryYear + "年/有效月" + expiryMonth + "月");
        cvvEditText.setText("");
        personNameEdit.setText("");
        personIdEdit.setText("");
        selectedBank=null;
        for(int i=0;i<cardNumberGroup.getChildCount();i++)
        {
            EditText ct=(EditText) cardNumberGroup.getChildAt(i);
            ct.setText("");
        }
    }

    /**
     * Needs initViews to have run, since it writes straight to the title view.
     */
    public void setExpiry(int year,int month){
        expiryYear=year;expiryMonth=month;
        creditTimeView.getTitleView().setText("有效年" + expiryYear + "年/有效月" + expiryMonth + "月");
    }


    /**
     * The result comes back under request code 1 to the activity's onActivityResult, not to this
     * view.
     */
    final void openEndTimePicker() {
        Intent intent = new Intent(activity, SetEndTimeActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * A depth-first search that returns the first DatePicker found, or null for a null group or
     * when there is none.
     */
    private  DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }

    private class DateSetListener implements DatePickerDialog.OnDateSetListener{
		@Override
		public void onDateSet(DatePicker view, int y, int m, int d) {

            expiryYear = y;
            expiryMonth = m;
            String status = "";
            status += "有效年" + Integer.toString(expiryYear) + "年/";
            expiryYear = y;
            // DatePicker months are zero-based, so the stored month is shifted by one: m = 2
            // stores 3 and shows 有效月3月.
            expiryMonth = m + 1;
                String month;
                if (expiryMonth < 10)
                    month = "0" + expiryMonth;
                else month = expiryMonth + "";
                status += "有效月" + expiryMonth + "月";

            creditTimeView.getTitleView().setText(status);

		}
    }

    /**
     * Binds views if needed and fills every field from passenger. When readOnly is false, the bank
     * picker, name, ID, CVV, expiry and card inputs are all locked; when it is true they stay
     * editable.
     */
    public void fillForm(MemberPayInfo passenger,boolean readOnly){
        if(personNameEdit==null)
            initViews();
        // A bank chosen earlier is kept; otherwise one is rebuilt from the saved card name and the
        // cardMonth field, which this class uses as the bank's id.
        if(selectedBank==null)
        {
            selectedBank=new RoomItem();
            selectedBank.roomTypeId =passenger.chargeCardName;
            selectedBank.id=passenger.cardMonth;
        }
        if(!readOnly)
        {

            findViewById(R.id.layout_select_bank).setOnClickListener(null);
            personNameEdit.lockInput();
            personIdEdit.lockInput();
            cvvEditText.disableInteraction();
            creditTimeView.setOnClickListener(null);
            bankView.setBackgroundResource(R.drawable.round_all_bg);
            for(int i=0;i<cardNumberGroup.getChildCount();i++)
            {
                EditText ct=(EditText) cardNumberGroup.getChildAt(i);
                ct.setFocusable(false);
            }
        }
        bankView.setText(passenger.cardMonth);
        personNameEdit.setText(passenger.cardHolder);
        personIdEdit.setText(passenger.paperId);
        cvvEditText.setText(passenger.chargeValidateNo);
        // The expiry may use "-" or "/". If the second part has fewer than 3 characters it is the
        // month and the first part is the year; otherwise the first part is the month. For
        // "7/YYYY", as buildPassenger writes it, dt[1] has 4 characters, so the month is 7 and the
        // year is YYYY. A value with neither separator leaves the expiry as it was.
        if(passenger.effectCardTime.indexOf("-")!=-1) {
            String dt[] = passenger.effectCardTime.split("-");
            if (dt[1].length()<3) {
                int m = Integer.parseInt(dt[1]);
                creditTimeView.getTitleView().setText("有效年" + dt[0] + "年/" + "有效月" + m + "月");
                expiryYear=Integer.parseInt(dt[0]);expiryMonth=m;
            }else
            {
                int m = Integer.parseInt(dt[0]);
                creditTimeView.getTitleView().setText("有效年" + dt[1] + "年/" + "有效月" + m + "月");
                expiryYear=Integer.parseInt(dt[1]);expiryMonth=m;
            }
        }
        else if(passenger.effectCardTime.indexOf("/")!=-1)
        {
            String dt[] = passenger.effectCardTime.split("/");
            if (dt[1].length()<3) {
            int m = Integer.parseInt(dt[1]);
            creditTimeView.getTitleView().setText("有效年" + dt[0] + "年/" + "有效月" + m + "月");
            expiryYear=Integer.parseInt(dt[0]);expiryMonth=m;
        }else
            {
                int m = Integer.parseInt(dt[0]);
                creditTimeView.getTitleView().setText("有效年" + dt[1] + "年/" + "有效月" + m + "月");
                expiryYear=Integer.parseInt(dt[1]);expiryMonth=m;
            }
        }


        String cardNum= passenger.chargeCard;
        // Only a card number of exactly 16 characters is split into four groups of 4.
        // The groups go to the inputs at child indices 0, 2, 4 and 6.
        // Other lengths leave the fields as they are.
        if(cardNum.length()==16)
        {
            ArrayList<String> segments=new ArrayList<String>();
            segments.add(cardNum.substring(0,4));
            segments.add(cardNum.substring(4, 8));
            segments.add(cardNum.substring(8, 12));
            segments.add(cardNum.substring(12, 16));
            for(int i:new int[]{0,2,4,6})
            {
                EditText ct=(EditText) cardNumberGroup.getChildAt(i);
            // i/2 maps child indices 0, 2, 4 and 6 to segments 0 to 3.
            ct.setText(segments.get(i/2));
                ct.setFocusable(false);
            }
        }
    }
    /**
     * Overwrites the bank name with roomTypeId whatever useAltCode says, and needs selectedBank to
     * be non-null.
     */
    public MemberPayInfo buildPassengerWithBank(){
        MemberPayInfo payInfo=buildPassenger();
        payInfo.chargeCardName=selectedBank.roomTypeId ;
        return payInfo;
    }
    public MemberPayInfo buildPassenger(){
        PassengerDb sessionHelper=new PassengerDb(activity);
        MemberPayInfo payInfo = new MemberPayInfo();
		 // The member id is filled in only when a session exists.
		 if (BaseActivity.session != null) {
	            payInfo.memberId = BaseActivity.session.memberId;
	        }
        payInfo.paperType = "0002100001";
        payInfo.paperId = personIdEdit.getText().toString().trim();
        if(selectedBank!=null) {
            // The bank fields stay unset when no bank has been chosen.
            payInfo.chargeCardName =useAltCode?selectedBank.roomTypeId:selectedBank.ratePlanId;
            payInfo.cardMonth = selectedBank.id;
        }
        payInfo.chargeCard = concatCardNumber();
        payInfo.chargeValidateNo = cvvEditText.getText().toString().trim();
        // Stored as month/year, which fillForm's "/" branch reads back correctly because the year
        // part has more than 2 characters.
        payInfo.effectCardTime = expiryMonth+"/"+expiryYear;
        payInfo.cardHolder = personNameEdit.getText().toString().trim();

        return payInfo;
    }
    /**
     * The checks run in order and stop at the first failure, which is shown as a long toast; true
     * means every check passed.
     */
    public boolean validate(){
        if (selectedBank == null){
            DialogUtils.showLongToast(activity, "请选择银行");
            return false;
        }

        if (personNameEdit.getText().toString().trim().equals(""))
        {
            DialogUtils.showLongToast(activity, "请添加持卡人");
            return false;
        }

        if (personIdEdit.getText().toString().trim().equals(""))
        {
            DialogUtils.showLongToast(activity, "请添加持卡人证件号");
            return false;
        }

        if (TextUtils.isEmpty(concatCardNumber())) {
            DialogUtils.showLongToast(activity, "请输入卡号");
            return false;
        }
        if (TextUtils.isEmpty(concatCardNumber())) {
            DialogUtils.showLongToast(activity, "请输入卡号");
            return false;
        }

        if (TextUtils.isEmpty(creditTimeView.getTitleView().getText().toString())||creditTimeView.getTitleView().getText().toString().equals("请选择")) {
            DialogUtils.showLongToast(activity, "请选择有效期");
            return false;
        }
        // A CVV of fewer than three characters fails.
        if (cvvEditText.getText().length()<3) {
            DialogUtils.showLongToast(activity,"校验码必须是三位");
            return false;
        }

        Calendar calendar=Calendar.getInstance();
        int currentYear=calendar.get(Calendar.YEAR);
        int currentMonth=calendar.get(Calendar.MONTH) + 1;
        // title reads "有效年YYYY年/有效月M月": year at 3..7, month from 12 to the last char
        String year=creditTimeView.getTitleView().getText().toString();
        int yearEndInt = Integer.parseInt(year.subSequence(3, 3 + 4).toString());
        int monthEndInt = Integer.parseInt(year.subSequence(12, year.length() - 1).toString());
        // A card that expires in the current month still passes; only an earlier year, or an
        // earlier month of this year, fails.
        if(yearEndInt<currentYear || (yearEndInt==currentYear && monthEndInt<currentMonth)) {
            DialogUtils.showLongToast(activity, "信用卡已过期");
            return false;
        }
        if(TextUtils.isEmpty(personNameEdit.getText().toString().trim())){
            DialogUtils.showLongToast(activity, "请输入持卡人");
            return false;
        }

        if(TextUtils.isEmpty(personIdEdit.getText().toString().trim()))
        {
            DialogUtils.showLongToast(activity, "请输入身份证");
            return false;
        }
        // The checks above only tested that these fields are present; these apply the name and ID
        // card formats from ValidateUtils.
        if(!ValidateUtils.isValidName(personNameEdit.getText().toString().trim())){
            DialogUtils.showLongToast(activity, "姓名格式错误");
            return false;
        }
        if(!ValidateUtils.isValidIdCard(personIdEdit.getText().toString().trim()))
        {
            DialogUtils.showLongToast(activity, "无效的身份证");
            return false;
        }
        return true;
    }
    /**
     * Uses each bank's id as its label, in the same order as banks, so a dialog index points back
     * to the matching RoomItem.
     */
    private  String[] bankNamesArray(){
        ArrayList<String> alls=new ArrayList<String>();
        for(RoomItem info:banks){
            alls.add(info.id);
        }
        String[] arr=new String[alls.size()];
        alls.toArray(arr);
        return arr;
    }
    private Dialog showBankDialog(){
       // The first bank starts out checked, and CardTypeDialogListener handles the pick.
       return new AlertDialog.Builder(activity).setSingleChoiceItems(bankNamesArray(), 0,
                new CardTypeDialogListener(this)).setTitle("请选择")
                .show();
    }
    /**
     * Fetches the bank list off the UI thread. A loading dialog is shown in onPreExecute, and
     * showBanks runs in onPostExecute; both of those run on the UI thread.
     */
    class BankListTask extends AsyncTask{
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            // The loading dialog is attached over the activity's content view.
            progressDialog=DialogUtils.showLoadingDialog(activity, activity.getWindow().getDecorView().findViewById(android.R.id.content), this);
        }

        @Override
        protected Object doInBackground(Object... params) {
            return loadBanks((Void[])params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showBanks((ArrayList<RoomItem>)o);
        }
        protected ArrayList<RoomItem> loadBanks(Void... params){
        	return  useAltCode?     ApiService.getBankList() : ApiService.getHotelBankList();
        }
        protected void showBanks(ArrayList<RoomItem> roomItems) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // A null or empty result leaves banks null, so the next tap fetches again.
            if (roomItems == null || roomItems.size() == 0) {
                DialogUtils.showLongToast(activity, "获取失败，请重试！");
                return;
            }
            // Caches the list and rebuilds bankNames in the same order before opening the picker.
            banks=roomItems;
            bankNames=new String[banks.size()];
            for(int i=0;i<banks.size();i++)
                bankNames[i]=banks.get(i).id;
            Dialog dialog = showBankDialog();
            dialog.show();
        }

    }
  
}
