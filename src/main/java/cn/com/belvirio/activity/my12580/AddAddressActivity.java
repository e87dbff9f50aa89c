/*
 * Lets a user create, edit or delete a saved delivery address with receiver, phone,
 * province/city/district, street and postcode fields, and sends it to a member service on a
 * background task. onCreate reads an optional Address from the launching intent and builds the
 * form, prefilling it and showing the delete row when editing. A bottom dialog of three linked
 * lists picks the region: choosing a province reloads cities from AreaDao, and choosing a city
 * reloads districts. collectInput must run before validateInput, since validation reads the
 * strings it fills. The three AsyncTask subclasses call MemberApi2 and, on success, finish with
 * RESULT_OK carrying resultAddress.
 */
package cn.com.belvirio.activity.my12580;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.IndexLabel;
import cn.com.belvirio.activity.my12580.adapter.AddressAdapter;
import cn.com.belvirio.activity.my12580.api.MemberApi2;
import cn.com.belvirio.activity.my12580.db.AddressDb;
import cn.com.belvirio.activity.my12580.db.AreaDao;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.activity.my12580.model.ErrorInfo;
import cn.com.belvirio.ui.CustomCascadeView;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.ValidateUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 新增地址
 */
@SuppressLint("NewApi")
public class AddAddressActivity extends BaseActivity{
	
	CustomEditText receiverInput;
	CustomEditText phoneInput;
	CustomCascadeView cascadeView;
	TextView regionText;
    /**
     * After initViews this points at the inner edit text of mailCodeInput, so setMailCodeText
     * writes straight into the postcode box.
     */
    public  TextView mailCodeText;
	CustomEditText streetInput;
	CustomEditText mailCodeInput;
	TitleBar titleBar;
	String[] regionNames;
	LinearLayout deleteLayout;
	
	/**
	 * Names highlighted in the picker lists; they start at a default province, city and district
	 * and change as the user taps rows.
	 */
	public String selectedProvinceName="北京市";
	public String selectedCityName="市辖区";
	public String selectedDistrictName="东城区";

    private ListView firstListView;
    private ListView secondListView;
    private ListView thirdListView;
    IndexLabel selectedProvince;
    IndexLabel selectedCity;
    IndexLabel selectedDistrict;
    ArrayList<IndexLabel> provinces;
    ArrayList<IndexLabel> cities;
    ArrayList<IndexLabel> districts;
    
   
    
    AddressAdapter provinceAdapter;
    AddressAdapter cityAdapter;
    AddressAdapter districtAdapter;
    
    /**
     * Sent back to the caller in the result intent by the add, update and delete tasks when the
     * server reports success.
     */
    Address resultAddress;
    Address mAddress;
    AreaDao regionRepository;
    AddressDb addressLoader;
    Dialog pickerDialog;
	private View filterDialogView;
	
	/**
	 * Region values that collectInput reconciles with mAddress when editing; validateInput
	 * requires all three to be non-empty except for three provinces matched by name.
	 */
	String province="";
	String city="";
	String district="";
	String postCode="";
	
	/**
	 * With mAddress set, collectInput syncs region fields only while editMode is 0; addressChanged
	 * set to 1 makes it take every region value from mAddress instead of the form.
	 */
	int editMode=0;
	int addressChanged=0;

    String tempText="";
    String streetText="";
    String receiverText="";
    String mailCodeText2="";
    String phoneText="";




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(this);//增加窗口
        setContentView(R.layout.addaddresslayout);
        regionRepository = new AreaDao(this);
        // initData must run before initViews, because initViews reads mAddress to choose between
        // add and edit mode.
        initData();
        initViews();
	}
	
	
	public void initData()
	{
		Intent intent = getIntent();
		//判断是普通进入还是编辑还是添加
		if(intent.getExtras()!=null)
		{
			// The address is optional; without it mAddress stays null and the screen opens in add
			// mode.
			if(intent.getExtras().getSerializable("INTENT_KEY_ADDRESS")!=null)
			{
				mAddress = (Address)intent.getExtras().getSerializable("INTENT_KEY_ADDRESS");
			}
		}
		addressLoader = new AddressDb(this);
	}
	
	
	public void initViews()
	{
        titleBar = getTitleBar();
        deleteLayout = (LinearLayout)findViewById(R.id.ly_deleter_address);
        
        streetInput = (CustomEditText)findViewById(R.id.layout_street);
        mailCodeInput = (CustomEditText)findViewById(R.id.layout_mailcode);
        mailCodeInput.setNumericInput();
        receiverInput = (CustomEditText)findViewById(R.id.layout_reciever);
        phoneInput = (CustomEditText)findViewById(R.id.layout_telephone);

        cascadeView =(CustomCascadeView)findViewById(R.id.layout_cascade);
        regionText = (TextView)findViewById(R.id.layout_cascade2);


        //真正的邮编
        mailCodeText=mailCodeInput.editText;
        
        // A null mAddress means a new address; otherwise the form is prefilled and the delete row
        // is shown.
        if(mAddress==null)
        {
        	titleBar.setTitle("添加常用地址");
    	}else
    	{
    		titleBar.setTitle("编辑常用地址");
    		fillForm(mAddress);
    		deleteLayout.setVisibility(View.VISIBLE);
    	}


        ImageButton leftButton=titleBar.getLeftButton();
		
		leftButton.setImageResource(R.drawable.top_back);
		
		leftButton.setOnClickListener(new AddAddressFinishListener(this));

		Button finishButton = titleBar.getRightOftenButton();

		finishButton.setText("完成");
		finishButton.setOnClickListener(new AddressSaveClickListener(this));
		deleteLayout.setOnClickListener(new AddAddressDeleteClickListener(this));

        regionRepository = new AreaDao(this);
        // Province names must be loaded before the cascade view receives them as its first level.
        loadRegionNames();
        cascadeView.setTitleAndLevel1Items("", "请选择", this.regionNames, this.provinces);
        cascadeView.setIndexListener(new AddAddressCityListener(this));
		regionText.setOnClickListener(new AddAddressRegionClickListener(this));
		phoneInput.setNumericInput();
		// Caps the phone field at 11 characters, matching its hint of an 11-digit mobile number.
		phoneInput.addTextLimit(11);
		streetInput.setTitleAndHint("", "必填");
		mailCodeInput.setTitleAndHint("","6位邮编,必填");
		receiverInput.setTitleAndHint("", "必填");
		phoneInput.setTitleAndHint("","11位手机号,必填");
		mailCodeInput.editText.addTextChangedListener(new AddAddressTextWatcher(this));
    }
	
	
	/**
	 *根据选中地址将数据
	 *@param mAddress
	 */
	private void fillForm(Address mAddress) 
	{
		streetInput.setText(mAddress.address);
		// Joins the province, city and district ids with no separator, so ids "a", "b" and "c"
		// give "abc"; a null id is appended as the text "null".
		regionText.setText(new StringBuilder(String.valueOf(mAddress.provinceId)).append(mAddress.cityId).append(mAddress.townId).toString().
				toString().trim());
        mailCodeInput.editText.setText(mAddress.zipCode);
        receiverInput.editText.setText(mAddress.recipients);
        phoneInput.editText.setText(mAddress.recipientsTel);
	}
	
	/**
	 * Copies the form into the String fields that validateInput checks. When editing (mAddress
	 * set, editMode 0), each region value is taken from mAddress if the form left it empty or
	 * addressChanged is 1; otherwise the chosen value is written into mAddress. For example, an
	 * empty province with addressChanged 0 becomes mAddress.provinceId. The district branch moves
	 * the demarcation code the same way through postCode.
	 */
	public void collectInput()
	{

		if(mAddress!=null&&editMode==0)
		{
			if(TextUtils.isEmpty(province)|addressChanged==1)
			{
				province=mAddress.provinceId;
			}else
			{
				mAddress.provinceId=province;
			}
			
			if(TextUtils.isEmpty(city)|addressChanged==1)
			{
				city=mAddress.cityId;
			}else
			{
				mAddress.cityId=city;
			}
			
			if(TextUtils.isEmpty(district)|addressChanged==1)
			{
				district=mAddress.townId;
                postCode=mAddress.demarcationCode;
			}else
			{
				mAddress.townId=district;
                mAddress.demarcationCode=postCode;
			}
		}
	    streetText = streetInput.getText().toString();
	    receiverText = receiverInput.getText().toString();
	    mailCodeText2 = mailCodeInput.getText().toString();
	    phoneText = phoneInput.getText().toString();
	}
	
	public void loadRegionNames()
	{
		// Queries only once; regionNames[i] holds the label of provinces.get(i), so three
		// provinces give a three-element array in the same order.
		if(provinces==null)
		{
			provinces = regionRepository.loadProvinces();
			regionNames = new String[provinces.size()];
			int i = 0;
			for(; i < provinces.size(); i++)
			{
				regionNames[i] = provinces.get(i).label;
			}
		}
	}
	
	
	public boolean validateInput()
	{
		// Checks run in order and only the first failure is shown: receiver, phone, region text,
		// region parts, street, postcode, then name and mobile formats. Returns true only if every
		// check passes.
		boolean valid = false;
		
		if(TextUtils.isEmpty(receiverText))
		{
			DialogUtils.showSimpleMessage(AddAddressActivity.this, "提示", "请填写收件人");
		}
		else if(TextUtils.isEmpty(phoneText))
		{
			DialogUtils.showSimpleMessage(AddAddressActivity.this, "提示", "请填写电话号码");
		}
		else if(TextUtils.isEmpty(regionText.getText().toString()))
		{
			DialogUtils.showSimpleMessage(AddAddressActivity.this, "提示", "请选择省市区");
		}
		else if(!province.equals("台湾省")&&!province.equals("香港特别行政区")&&
				!province.equals("澳门特别行政区")&&(TextUtils.isEmpty(province)|TextUtils.isEmpty(city)|TextUtils.isEmpty(district)))
		{
			// The three provinces named in the condition skip this check; for any other province,
			// an empty province, city or district fails here.
			DialogUtils.showSimpleMessage(AddAddressActivity.this, "提示", "所在地区信息不完整，请重新选择");
		}
		else if(TextUtils.isEmpty(streetInput.getText().toString()))
		{
			DialogUtils.showSimpleMessage(AddAddressActivity.this, "提示", "请填写街道");
		}
		else if(TextUtils.isEmpty(mailCodeText2))
		{
			DialogUtils.showSimpleMessage(AddAddressActivity.this, "提示", "请填写邮政编码");
		}
		else if(!ValidateUtils.isValidName(receiverText)) {
			DialogUtils.showSimpleMessage(AddAddressActivity.this, "提示", "姓名格式不正确，请重新输入");
		}

		else if(!ValidateUtils.isValidMobile(phoneText)) {
			DialogUtils.showSimpleMessage(AddAddressActivity.this, "提示", "电话号码格式不正确，请重新输入");
		}
		else
		{
			valid=true;
		}
		return valid;
	}

    @Override
    protected void onPause() {
        // Reports the page pause and resume to the Umeng analytics agent so it can time the visit.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * Current time in milliseconds since the epoch, as a decimal string.
     */
    public String getTimestamp() {
	    return Long.toString(System.currentTimeMillis());
	}


	/**
	 *显示省市区选择 
	 *@param title
	 */
	public void showRegionPicker(String title){
		// Builds a fresh dialog on each call; the three adapters share the activity's provinces,
		// cities and districts lists and highlight the current selected names.
		pickerDialog = new Dialog(this, R.style.credit_dialog2);
		
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    filterDialogView = layoutInflater.inflate(R.layout.hotel_filter_sort_view, null);

	    firstListView = ((ListView) filterDialogView.findViewById(R.id.lv_filter_sort_list_first));
	    secondListView = ((ListView) filterDialogView.findViewById(R.id.lv_filter_sort_list_second));
	    thirdListView = ((ListView) filterDialogView.findViewById(R.id.lv_filter_sort_list_third));
	    
	    provinceAdapter = new AddressAdapter(this,provinces,selectedProvinceName,new ProvinceSelectListener());
	    firstListView.setVisibility(View.VISIBLE);
	    firstListView.setAdapter(provinceAdapter);
	    
	    secondListView.setVisibility(View.VISIBLE);
	    cityAdapter = new AddressAdapter(this,cities,selectedCityName,new CitySelectListener());
	    secondListView.setAdapter(cityAdapter);
	    
	    thirdListView.setVisibility(View.VISIBLE);
	    districtAdapter = new AddressAdapter(this,districts,selectedDistrictName,new DistrictSelectListener());
	    thirdListView.setAdapter(districtAdapter);
	    
	    filterDialogView.findViewById(R.id.view_filter_sort_list_divide_first).setVisibility(View.VISIBLE);
	    filterDialogView.findViewById(R.id.view_filter_sort_list_divide_second).setVisibility(View.VISIBLE);

	    // Close and confirm buttons get listeners only when a title is given; title must not be
	    // null, because isEmpty is called on it.
	    if(!title.isEmpty()){
	      ((TextView)filterDialogView.findViewById(R.id.tv_filter_sort_title)).setText(title);
	      ((ImageView)filterDialogView.findViewById(R.id.img_filter_sort_close)).setOnClickListener(new AddAddressDismissListener(this));
	      ((ImageView)filterDialogView.findViewById(R.id.img_filter_sort_ok)).setOnClickListener(new AddAddressConfirmListener(this));
	    }

	    // 204 of 255 makes the panel background about 80% opaque, in line with the 0.8 window
	    // alpha set below.
	    filterDialogView.getBackground().setAlpha(204);
	    pickerDialog.setContentView(filterDialogView);
	    pickerDialog.setCanceledOnTouchOutside(true);

	    Window window = pickerDialog.getWindow();
	    WindowManager.LayoutParams lp = window.getAttributes();
	    window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
	    lp.x = 0;
	    lp.y = 0;
	    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the screen width at the
	    // bottom and is only as tall as its content.
	    lp.width = -1;
	    lp.height = -2;
	    lp.alpha = 0.8f;
	    window.setAttributes(lp);
	    pickerDialog.registerForContextMenu(filterDialogView);
	    pickerDialog.show();
	}

	/**
	 * Picking a province resets the lower levels: the first city and that city's first district
	 * become selected, so each level read with get(0) needs at least one entry.
	 */
	class ProvinceSelectListener implements AddressAdapter.AreaClickListener{

		@Override
		public void onClick(int position, View view) {
			selectedProvince = provinces.get(position);
			selectedProvinceName = selectedProvince.label;//省名
			provinceAdapter.setData(provinces, selectedProvinceName, position);
			provinceAdapter.notifyDataSetChanged();
			// For these three provinces the city and district lists are emptied instead of
			// queried, and the previous city and district names stay as highlights.
			if(selectedProvinceName.equals("台湾省")||selectedProvinceName.equals("香港特别行政区")||
						selectedProvinceName.equals("澳门特别行政区")){
				cities.clear();
				cityAdapter.setData(cities, selectedCityName, 0);
				cityAdapter.notifyDataSetChanged();
				districts.clear();
				districtAdapter.setData(districts, selectedDistrictName,0);
				districtAdapter.notifyDataSetChanged();
			}else{
				cities = regionRepository.loadCities(selectedProvince.index);
				selectedCity = cities.get(0);
				selectedCityName = cities.get(0).label;//城市名
				cityAdapter.setData(cities, selectedCityName, 0);
			    cityAdapter.notifyDataSetChanged();
			    
				districts = regionRepository.loadAreas(cities.get(0).index);//对应城市区域
				selectedDistrict=districts.get(0);
				selectedDistrictName = districts.get(0).label;//区域名
				districtAdapter.setData(districts, selectedDistrictName, 0);
			    districtAdapter.notifyDataSetChanged();
			}
			
		}

	}
	/**
	 * Picking a city reloads its districts from AreaDao and highlights the first one.
	 */
	class CitySelectListener implements AddressAdapter.AreaClickListener{

		@Override
		public void onClick(int position, View view) {
			
			selectedCity = cities.get(position);
			selectedCityName = selectedCity.label;
			cityAdapter.setData(cities, selectedCityName, position);
			cityAdapter.notifyDataSetChanged();
			
			districts = regionRepository.loadAreas(selectedCity.index);
			selectedDistrictName = districts.get(0).label;
			districtAdapter.setData(districts, selectedDistrictName, 0);
			districtAdapter.notifyDataSetChanged();
		
		}

	}
	/**
	 * Picking a district only updates the highlight; no lower level depends on it.
	 */
	class DistrictSelectListener implements AddressAdapter.AreaClickListener{

		@Override
		public void onClick(int position, View view) {
			selectedDistrict = districts.get(position);
			selectedDistrictName = selectedDistrict.label;
			districtAdapter.setData(districts, selectedDistrictName, position);
			districtAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * Sends an edited address to MemberApi2.updateAddress off the main thread and shows a loading
	 * dialog until the reply arrives; the first parameter must be an Address.
	 */
	class UpdateAddressTask extends AsyncTask{

		Dialog progressDialog;

		Address address;
		
		@Override
		protected Object doInBackground(Object... params) {
			return requestUpdate((Address[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleUpdateResult((ErrorInfo) result);
		}

		protected ErrorInfo requestUpdate(Address... params) {
			address = params[0];
			ErrorInfo errorInfo = MemberApi2.updateAddress(params[0]);
			return errorInfo;
		}

		/**
		 * After the loader is dismissed, the checks run in order: no network, no reply, message
		 * "1" for a slow reply, then message "0". Only message "0" with code "true" counts as
		 * success. Message "0" with any other code shows the server's error text, and any other
		 * message shows nothing.
		 */
		protected void handleUpdateResult(ErrorInfo errorInfo) {

			if(progressDialog!=null)
			{
				progressDialog.dismiss();
			}

			if(!NetworkUtils.isNetworkAvailable(AddAddressActivity.this))
			{
				DialogUtils.showLongToast(AddAddressActivity.this, getResources().getString(R.string.network_info));
			}
			else if(errorInfo == null)
			{
				DialogUtils.showLongToast(AddAddressActivity.this, getResources().getString(R.string.no_result));
			}
			else if("1".equals(errorInfo.message))
			{
				DialogUtils.showLongToast(AddAddressActivity.this, getResources().getString(R.string.network_slow_info));
			}
			else if("0".equals(errorInfo.message))
			{
				if("true".equals(errorInfo.code))
				{
				    Intent intent = new Intent(); 
			        // Returns resultAddress with RESULT_OK and closes the screen.
			        intent.putExtra("INTENT_KEY_ADDRESS", resultAddress);
			        AddAddressActivity.this.setResult(RESULT_OK, intent); 
			        intent.putExtra("isAdd", true);
					finish();
				}else
				{
					DialogUtils.showLongToast(AddAddressActivity.this, errorInfo.systemErrorMessage);
				}
			}
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = DialogUtils.showLoadingDialog(AddAddressActivity.this, this);
		}
		
	}

	/**
	 * Follows the same flow as UpdateAddressTask but creates the address through
	 * MemberApi2.insertAddress, and attaches its loading dialog to the R.id.root view.
	 */
	class AddAddressTask extends AsyncTask{
		
		Dialog progressDialog;

		Address address;

		@Override
		protected Object doInBackground(Object... params) {
			return requestSave((Address[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleSaveResult((ErrorInfo) result);
		}

		protected ErrorInfo requestSave(Address... params) {
			address = params[0];
			ErrorInfo errorInfo = MemberApi2.insertAddress(params[0]);
			return errorInfo;
		}

		protected void handleSaveResult(ErrorInfo errorInfo) {

			if(progressDialog!=null)
			{
				progressDialog.dismiss();
			}

			if(!NetworkUtils.isNetworkAvailable(AddAddressActivity.this))
			{
				DialogUtils.showLongToast(AddAddressActivity.this, getResources().getString(R.string.network_info));
			}
			else if(errorInfo == null)
			{
				DialogUtils.showLongToast(AddAddressActivity.this, getResources().getString(R.string.no_result));
			}
			else if("1".equals(errorInfo.message))
			{
				DialogUtils.showLongToast(AddAddressActivity.this, getResources().getString(R.string.network_slow_info));
			}
			else if("0".equals(errorInfo.message))
			{
				if("true".equals(errorInfo.code))
				{
				    Intent intent = new Intent(); 
			        intent.putExtra("INTENT_KEY_ADDRESS", resultAddress);
			        AddAddressActivity.this.setResult(RESULT_OK, intent); 
			        intent.putExtra("isAdd", true);
					finish();
				}else
				{
					DialogUtils.showLongToast(AddAddressActivity.this, errorInfo.systemErrorMessage);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(AddAddressActivity.this,R.id.root, this);
		}

	}

	/**
	 * Sets the postcode box text; initViews must have run first so that mailCodeText is assigned.
	 */
	public void setMailCodeText(String mailCodeText) {
		this.mailCodeText.setText(mailCodeText);
	}


	/**
	 * Deletes the given address through MemberApi2.deleteAddress and handles the reply in the same
	 * order as the other two tasks.
	 */
	class DeleteAddressTask extends AsyncTask{

		Dialog progressDialog;

		Address address;

		@Override
		protected Object doInBackground(Object... params) {

			return requestDelete((Address[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {

			handleDeleteResult((ErrorInfo)result);
		}

		protected ErrorInfo requestDelete(Address... params) {
			address = params[0];
			ErrorInfo errorInfo = MemberApi2.deleteAddress(params[0]);
			return errorInfo;
		}

		protected void handleDeleteResult(ErrorInfo errorInfo) {

			if(progressDialog!=null)
			{
				progressDialog.dismiss();
			}

			if(!NetworkUtils.isNetworkAvailable(AddAddressActivity.this))
			{
				DialogUtils.showLongToast(AddAddressActivity.this, getResources().getString(R.string.network_info));
			}
			else if(errorInfo == null)
			{
				DialogUtils.showLongToast(AddAddressActivity.this, getResources().getString(R.string.no_result));
			}
			else if("1".equals(errorInfo.message))
			{
				DialogUtils.showLongToast(AddAddressActivity.this, getResources().getString(R.string.network_slow_info));
			}
			else if("0".equals(errorInfo.message))
			{
				if("true".equals(errorInfo.code))
				{
					// On success the result intent carries a Delete flag of true along with
					// resultAddress.
					Intent intent=new Intent();
					intent.putExtra("Delete",true);
					setResult(RESULT_OK, intent);
			        intent.putExtra("INTENT_KEY_ADDRESS", resultAddress);
			        AddAddressActivity.this.setResult(RESULT_OK, intent);
					finish();
				}else
				{
					DialogUtils.showLongToast(AddAddressActivity.this, errorInfo.systemErrorMessage);
				}
			}
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(AddAddressActivity.this, this);
		}
	}

	
}
