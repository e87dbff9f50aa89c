/*
 * Runs the one-way domestic flight search form. It restores the departure city, arrival city and
 * date from the "historycity" preferences, or takes the cities and cabin codes from a JSON extra.
 * The user picks cities through ChooseCityActivity (request code 0 for departure, 1 for arrival)
 * and a date through DatePickerDialog2. The cabin choice lives in two places: the cabinClass
 * string and which of the three cabin layouts are visible. On search, the entries are validated
 * and written back to preferences, and FlightQueryListActivity is started with a RoundTripQuery
 * built from them.
 */
package cn.com.belvirio.activity.fight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.ChooseCityActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.AreaInfo;
import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.activity.fight.airport.AirportDao;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.model.Airline;
import cn.com.belvirio.activity.fight.model.FlightSearchRequest;
import cn.com.belvirio.activity.fight.model.NamedValue;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.my12580.GuaranteeActivity;
import cn.com.belvirio.activity.my12580.db.CityListProvider;
import cn.com.belvirio.activity.my12580.db.CpaStatisticsDao;
import cn.com.belvirio.ui.CalendarRangeView;
import cn.com.belvirio.ui.DatePickerDialog2;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.SearchHistoryView;
import cn.com.belvirio.utils.DensityUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机票预订主界面
 */
public class TicketBookIndexActivity extends BaseActivity {

	/**
	 * Arguments to selectCabinClass; ALL, CHEAP and EXPENSIVE each choose which checked marker it
	 * makes visible.
	 */
	private static final int VIEW_TYPE_ALL = 0;
	private static final int VIEW_TYPE_CHEAP = 1;
	private static final int VIEW_TYPE_EXPENSIVE = 2;
	private static final int VIEW_TYPE_MIXED = 3;
	RoundTripQuery flightQuery;
	TextView departCityView;
	TextView arriveCityView;
	/**
	 * Passed as the first argument of every RoundTripQuery built here; nothing in this class
	 * reassigns it from 1.
	 */
	int tripType = 1;
	/**
	 * Static, so the list positions from the last city picks outlive this activity instance. They
	 * are filled from the "position" result extra and sent back as checked_city_from_pos /
	 * checked_city_to_pos when the picker reopens.
	 */
	static int fromCityPos ;
	static int toCityPos ;
	/**
	 * Stays "" unless onCreate finds a "yudingsuccess" extra.
	 */
	public String orderSuccessTip="";
	/**
	 * Comma-joined cabin code string from the incoming JSON or the last expanding cabin click.
	 * buildQueryCondition uses it only while all three cabin layouts are shown. It is null until
	 * one of those sources sets it.
	 */
	public String cabinClass ;

	LinearLayout voucherLayout;
	SearchHistoryView historyView;

	RelativeLayout allCabinLayout;
	RelativeLayout cheapCabinLayout;
	RelativeLayout expensiveCabinLayout;
	ImageView doubleCalendarImage;
	CalendarRangeView calendarRangeView;
	CpaStatisticsDao historyStore;

	/**
	 * Both lists are filled from FlightApi2 during initViews.
	 */
	ArrayList<Airline> cabinOptions;
	ArrayList<NamedValue> ticketTypes;

	DatePickerDialog2 datePopup;
	Dialog confirmDialog;
	Dialog noticeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.ticket_book_index);
		
		MobclickAgent.onEvent(this, "ticket_bookindex_page");
		// Starts a timed event that onPause ends with onEventEnd under the same name.
		MobclickAgent.onEventBegin(this, "ticket_bookindex_page");

		historyStore = new CpaStatisticsDao(this);
		if(getIntent().getStringExtra("yudingsuccess")!=null){
			orderSuccessTip = getIntent().getStringExtra("yudingsuccess");
		}
		// Must follow setContentView, since initViews resolves every view with findViewById.
		initViews();
	}
 
	/***
	 * 统计用户平均使用时间发起调用onPause
	 */
	@Override
	protected void onPause() { 
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "ticket_bookindex_page");
		super.onPause();
	}

	/**
	 * 统计用户平均使用时间发起调用onResume
	 */
	@Override
	protected void onResume() { 
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/**
	 * Tomorrow's date; used when no saved date exists or the saved one is expired.
	 */
	private CalendarDate defaultDate() {
		return CalendarRangeView.today().getNextDay();
	}

	private void initViews() {
		//标题栏跳转事件
		getTitleBar().setTitleWithBackAndPhone("国内机票", new TicketBookBackListener(this), new IndexTelephoneDialogListener(this));
		
		allCabinLayout = (RelativeLayout)findViewById(R.id.ly_fight_cabin_choose_all);
		cheapCabinLayout = (RelativeLayout)findViewById(R.id.ly_fight_cabin_choose_cheap);
		expensiveCabinLayout = (RelativeLayout)findViewById(R.id.ly_fight_cabin_choose_expen);

		//缓存 城市和日期
		SharedPreferences sharedData = getSharedPreferences("historycity", MODE_PRIVATE);
		// An empty default means nothing is saved; later checks compare against "" to pick
		// fallbacks.
		String leaveCity = sharedData.getString("leave", "");
		String arriveCity = sharedData.getString("arrive", "");
		String date = sharedData.getString("lastDate", "");

		//解析其他页面点击跳转带过来的数据
		Intent intent = getIntent();
		// A JSON extra overrides the saved cities. If the JSON cannot be parsed, a toast appears,
		// the saved cities remain and cabinClass stays null. A missing key yields "" from
		// optString, which then falls through to the default city below.
		if(intent.getStringExtra("TravelWebViewActivity")!=null){
			String str = intent.getStringExtra("TravelWebViewActivity");
			try {
				JSONObject obj = new JSONObject(str);
				leaveCity = obj.optString("fromCityName");
				arriveCity = obj.optString("arriveCityName");
				cabinClass = obj.optString("cabinClass");
			} catch (JSONException e) {
				Toast.makeText(this, "服务器又偷懒了，努力解决中", Toast.LENGTH_SHORT).show();
			}
			//根据传入的舱位代码显示对应舱位
			if("0006400003,0006400001,0006400002".equals(cabinClass)){
				allCabinLayout.setVisibility(View.VISIBLE);
				cheapCabinLayout.setVisibility(View.GONE);
				expensiveCabinLayout.setVisibility(View.GONE);
			}else if("0006400003".equals(cabinClass)){
				cheapCabinLayout.setVisibility(View.VISIBLE);
				expensiveCabinLayout.setVisibility(View.GONE);
				allCabinLayout.setVisibility(View.GONE);
			}else if("0006400001,0006400002".equals(cabinClass)){
				cheapCabinLayout.setVisibility(View.GONE);
				allCabinLayout.setVisibility(View.GONE);
				expensiveCabinLayout.setVisibility(View.VISIBLE);
			}
		}
		SharedPreferences shareEcon = getSharedPreferences("have_voucher", MODE_PRIVATE);
		final String  econVoucher = shareEcon.getString("voucherMoney",	"");

		cabinOptions = FlightApi2.getAirlines();
		ticketTypes = FlightApi2.getCabinClasses();

		doubleCalendarImage = (ImageView) this.findViewById(R.id.im_calendar_view_double);
		voucherLayout = (LinearLayout)this.findViewById(R.id.ly_select_ticket_voucher);

		departCityView = (TextView) this.findViewById(R.id.tv_depart_city);
		// Departure fallback order is the saved or JSON name, then MainActivity.currentCity, then
		// "北京". The arrival view is left untouched when no name is available.
		if(!leaveCity.equals("")){
			departCityView.setText(leaveCity);
		}else if(MainActivity.currentCity != null){
			departCityView.setText(MainActivity.currentCity);
		}else{
			departCityView.setText("北京");
		}
		arriveCityView = (TextView) this.findViewById(R.id.tv_arrive_city);
		getSharedPreferences("hoteladdress", MODE_PRIVATE);
		if(!arriveCity.equals("")){
			arriveCityView.setText(arriveCity);
		}

		calendarRangeView = (CalendarRangeView)findViewById(R.id.calendar_view_single);
		calendarRangeView.endOffset = 180;
		//判断用户第一次打开界面默认时的当前时间
		if ("".equals(date)) {
			calendarRangeView.setDate(defaultDate(),0);
		} else {
			// When NetworkUtils.isDateExpired reports the saved yyyy-MM-dd text as expired, the
			// calendar falls back to tomorrow instead of restoring it.
			if (NetworkUtils.isDateExpired(date, "yyyy-MM-dd") == true) {
				calendarRangeView.setDate(defaultDate(),0);
			} else {
				CalendarDate calendar = new CalendarDate(date);
				calendarRangeView.setDate(calendar,0);
			}
		}
		//航班查看记录
		historyView = (SearchHistoryView) this.findViewById(R.id.search_view);
	}

	/**
	 * 按钮点击事件
	 * @param view
	 */
	public void onButtonClickMethod(View view) {
		// The search checks run in order, and each failure shows its message and breaks, so only
		// the first problem is reported. For example, depart "上海" with arrive "上海" passes both
		// empty checks and stops at the same-city dialog.
		switch (view.getId()) {

		case R.id.btn_select_ticket:
			//查询点击事件处理
			if (!NetworkUtils.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.network_info, Toast.LENGTH_LONG).show();
				break;
			}
			// The empty checks trim the text, but the same-city comparison below compares the raw
			// text.
			if (departCityView.getText().toString().trim().equals("")) {
				DialogUtils.showSimpleMessage(this, "提示", "请选择出发城市");
				break;
			}
			if (arriveCityView.getText().toString().trim().equals("")) {
				DialogUtils.showSimpleMessage(this, "提示", "请选择到达城市");
				break;
			}
			if(departCityView.getText().toString().equals(arriveCityView.getText().toString())){
				DialogUtils.showSimpleMessage(this, "提示", "起飞城市和降落城市不能相同！");
				break;
			}
			// A departure city with no airport reopens the picker under request code 0, so its
			// result lands in onActivityResult's departure branch. noAriportCity carries the
			// rejected name.
			if(!hasAirport(departCityView.getText().toString().trim())){
				DialogUtils.showLongToast(this, "该城市无机场,您可以选择邻近机场");
				Intent chooseCity = new Intent(this,ChooseCityActivity.class);
				chooseCity.putExtra("INTENT_KEY_CHOOSE_CITY_FLAG", "INTENT_KEY_CHOOSE_CITY_FLAG");
				chooseCity.putExtra("checked_city_from",departCityView.getText());
				chooseCity.putExtra("checked_city_from_pos", fromCityPos);
				chooseCity.putExtra("hotel_city_select",  "选择城市");
				chooseCity.putExtra("noAriportCity",departCityView.getText());
				startActivityForResult(chooseCity, 0);
				break;
			}
			// Same as above for the arrival city, using request code 1 and the arrival-side
			// extras.
			if(!hasAirport(arriveCityView.getText().toString().trim())){
				DialogUtils.showLongToast(this, "该城市无机场,您可以选择邻近机场");
				Intent chooseCity = new Intent(this,ChooseCityActivity.class);
				chooseCity.putExtra("INTENT_KEY_CHOOSE_CITY_FLAG", "INTENT_KEY_CHOOSE_CITY_FLAG");
				chooseCity.putExtra("checked_city_to",arriveCityView.getText());
				chooseCity.putExtra("checked_city_to_pos", toCityPos);
				chooseCity.putExtra("hotel_city_select",  "选择城市");
				chooseCity.putExtra("noAriportCity",arriveCityView.getText());
				startActivityForResult(chooseCity, 1);
				break;
			}
			// Builds the query and saves the entered cities and date to preferences before
			// starting the result list.
			RoundTripQuery q = buildQueryCondition();
			if (q != null) {
				//调用查询 列表
				Intent intent = new Intent(this, FlightQueryListActivity.class);
				intent.putExtra("FlightQueryCondition", q);
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;

		case R.id.ly_guar_flight:
			//服务保障跳转
			Intent intent = new Intent(this, GuaranteeActivity.class);
			intent.putExtra("type", "fight");
			this.startActivity(intent);
			break;

		}
	}

	/**
	 * Loads the whole city list from CityListProvider on every call and scans each entry for an
	 * exact name match without trimming, so callers trim first. It returns true if any entry
	 * matches and false for an empty list.
	 */
	public boolean hasAirport(String departCityView){
		boolean flag = false;
		CityListProvider provider = new CityListProvider(this);
		List<AreaInfo> list = provider.loadCityList();
		for(AreaInfo info : list){
			if(info.name.equals(departCityView)){
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 构建查询条件
	 * @return
	 */
	private RoundTripQuery buildQueryCondition() {
		// Preferences are written first, so the chosen cities and date are restored on the next
		// launch whatever the code lookups return. commit writes synchronously.
		AirportDao airportDao = new AirportDao(this);
		String toCity = "";
		String fromCity = "";

		fromCity = departCityView.getText().toString();
		toCity = arriveCityView.getText().toString();

		// 缓存用户搜索的城市 日期
		SharedPreferences sharedata = getSharedPreferences("historycity", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedata.edit();
		editor.putString("leave", fromCity);
		editor.putString("arrive", toCity);
		editor.putString("lastDate", calendarRangeView.getBeginDateText());
		editor.commit();


		// Airport codes are looked up by full city name. The city code comes from the departure
		// name through a short-name lookup and goes into the RoundTripQuery constructor.
		String fromCode = airportDao.getAirportCodeByCity(fromCity);
		String toCode = airportDao.getAirportCodeByCity(toCity);
		String cityCode = airportDao.getCityCodeByShortName(fromCity);

		RoundTripQuery query = new RoundTripQuery(tripType, cityCode, "");
		query.outbound = new FlightSearchRequest(fromCode, toCode, calendarRangeView.getBeginDateText(), "", "");
		// In the expanded state (all three layouts shown), the code is cabinClass as set by the
		// last click or JSON. Otherwise exactly one layout is left visible after a collapse, and
		// its fixed code is used. If none is shown, cabinCode is not assigned here.
		if(isAllCabinSelected()){
			query.cabinCode=cabinClass;
		}else if(cheapCabinLayout.isShown()){
			query.cabinCode="0006400003";
		}else if(expensiveCabinLayout.isShown()){
			query.cabinCode="0006400001,0006400002";
		} else if(allCabinLayout.isShown()){
			query.cabinCode="0006400003,0006400001,0006400002";
		}
		// The departure and arrival names travel in outbound.airline and outbound.remark
		// respectively.
		query.outbound.airline = fromCity;
		query.outbound.remark = toCity;

		// 单程
		query.inbound = null;

		//添加友盟事件
		MobclickAgent.onEvent(this, "ticket-single-query-page");

		return query;
	}

	/**
	 * 布局点击事件
	 * @param view
	 */
	@SuppressLint("NewApi")
	public void onLayoutClickMethod(View view) {
		// Layout clicks cover three things: the city pickers, swapping the two cities, and the
		// cabin panel toggle.
		switch (view.getId()) {
		case R.id.layout_single_pass_depart:
			Intent chooseCity = new Intent(this,ChooseCityActivity.class);
			chooseCity.putExtra("INTENT_KEY_CHOOSE_CITY_FLAG", "INTENT_KEY_CHOOSE_CITY_FLAG");
			chooseCity.putExtra("checked_city_from",departCityView.getText());
			chooseCity.putExtra("checked_city_from_pos", fromCityPos);

			chooseCity.putExtra("hotel_city_select",  "选择城市");
			startActivityForResult(chooseCity, 0);
			break;
			// 切换
		case R.id.img_change_city:
			// 动画效果
			View fromCityTextViewEndAnimation = findViewById(R.id.tv_depart_city);
			// Both city labels slide 51dp in opposite directions. Only the departure animation
			// gets a listener, so the texts swap once, after that slide ends.
			Animation setAnimation  = DialogUtils.createSlideAnimation(this,DensityUtils.dpToPx(this,51.0F));
			fromCityTextViewEndAnimation.startAnimation(setAnimation);
			View toCityTextViewEndAnimation = findViewById(R.id.tv_arrive_city);
			Animation ToCtSetAnimation  = DialogUtils.createSlideAnimation(this, -DensityUtils.dpToPx(this,51.0F));
			toCityTextViewEndAnimation.startAnimation(ToCtSetAnimation);
			// getAnimation returns the animation just started above, so the listener attaches to
			// that same instance.
			fromCityTextViewEndAnimation.getAnimation().setAnimationListener(new AnimationListener(){
				@Override
				public void onAnimationStart(Animation animation) {}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {
					// 交换出发城市和到达城市
					String temp1 = departCityView.getText().toString();
					departCityView.setText(arriveCityView.getText().toString());
					arriveCityView.setText(temp1);
				}
			});
			break;
		case R.id.layout_single_pass_arrive:
			Intent chooseToCity = new Intent(this,ChooseCityActivity.class);
			chooseToCity.putExtra("INTENT_KEY_CHOOSE_CITY_FLAG", "INTENT_KEY_CHOOSE_CITY_FLAG");
			chooseToCity.putExtra("checked_city_to",arriveCityView.getText());
			chooseToCity.putExtra("checked_city_to_pos", toCityPos);

			chooseToCity.putExtra("hotel_city_select",  "选择城市");
			startActivityForResult(chooseToCity, 1);
			break;
			//舱位动画逻辑的处理
		case R.id.ly_fight_cabin_choose_all:
			// Each cabin case toggles the panel. When expanded, a click collapses to the clicked
			// layout: the other two layouts, every checked marker and both below-cabin lines are
			// hidden, and the title icon for that choice is shown. When collapsed, a click sets
			// cabinClass and expands through selectCabinClass.
			if(isAllCabinSelected()){
				//动画处理
				View imageCabinHide = findViewById(R.id.im_cabin_view_double_all);
				Animation has1 = AnimationUtils.loadAnimation(this, R.anim.cycle_back);
				imageCabinHide.startAnimation(has1);
				//业务数据处理
				findViewById(R.id.im_cabin_view_double_checked_all).setVisibility(View.GONE);
				findViewById(R.id.im_cabin_view_double_checked).setVisibility(View.GONE);
				findViewById(R.id.im_cabin2_view_double_checked).setVisibility(View.GONE);
				expensiveCabinLayout.setVisibility(View.GONE);
				cheapCabinLayout.setVisibility(View.GONE);
				findViewById(R.id.iv_single_below_cabin).setVisibility(View.GONE);
				findViewById(R.id.iv_single_below_cabin_all).setVisibility(View.GONE);
				//设定舱位选择可以点击
				cheapCabinLayout.setClickable(true);
				expensiveCabinLayout.setClickable(true);
				allCabinLayout.setClickable(true);
				findViewById(R.id.im_cabin_view_double).setVisibility(View.GONE);
				findViewById(R.id.im_cabin2_view_double).setVisibility(View.GONE);
				findViewById(R.id.im_cabin_view_double_all).setVisibility(View.VISIBLE);

			}else{
				// Set before expanding, so a search made while expanded sends this code through
				// buildQueryCondition.
				cabinClass="0006400003,0006400001,0006400002";
				selectCabinClass(VIEW_TYPE_ALL);
			}
			break;
		case R.id.ly_fight_cabin_choose_cheap:
			if(isAllCabinSelected()){
				//动画处理

				View imageCabinHide = findViewById(R.id.im_cabin_view_double_all);
				Animation has1 = AnimationUtils.loadAnimation(this, R.anim.cycle_back);
				imageCabinHide.startAnimation(has1);
				

				//业务数据处理
				findViewById(R.id.im_cabin_view_double_checked_all).setVisibility(View.GONE);
				findViewById(R.id.im_cabin_view_double_checked).setVisibility(View.GONE);
				findViewById(R.id.im_cabin2_view_double_checked).setVisibility(View.GONE);
				expensiveCabinLayout.setVisibility(View.GONE);
				allCabinLayout.setVisibility(View.GONE);
				findViewById(R.id.iv_single_below_cabin).setVisibility(View.GONE);
				findViewById(R.id.iv_single_below_cabin_all).setVisibility(View.GONE);
				//设定舱位选择可以点击
				cheapCabinLayout.setClickable(true);
				expensiveCabinLayout.setClickable(true);
				allCabinLayout.setClickable(true);

				findViewById(R.id.im_cabin_view_double).setVisibility(View.VISIBLE);
				findViewById(R.id.im_cabin2_view_double).setVisibility(View.GONE);
				findViewById(R.id.im_cabin_view_double_all).setVisibility(View.GONE);
			}else{
				cabinClass="0006400003";
				selectCabinClass(VIEW_TYPE_CHEAP);
			}
			break;
		case R.id.ly_fight_cabin_choose_expen:
			if(isAllCabinSelected()){
				//动画处理
				View imageCabinHide = findViewById(R.id.im_cabin_view_double_all);
				Animation has1 = AnimationUtils.loadAnimation(this, R.anim.cycle_back);
				imageCabinHide.startAnimation(has1);

				// Only the expensive collapse also runs fadeView on img_ticket_fly_cabin2.
				DialogUtils.fadeView(findViewById(R.id.img_ticket_fly_cabin2), true);

				//业务数据处理
				findViewById(R.id.im_cabin_view_double_checked_all).setVisibility(View.GONE);
				findViewById(R.id.im_cabin_view_double_checked).setVisibility(View.GONE);
				findViewById(R.id.im_cabin2_view_double_checked).setVisibility(View.GONE);
				cheapCabinLayout.setVisibility(View.GONE);
				allCabinLayout.setVisibility(View.GONE);
				findViewById(R.id.iv_single_below_cabin).setVisibility(View.GONE);
				findViewById(R.id.iv_single_below_cabin_all).setVisibility(View.GONE);
				//设定舱位选择可以点击
				cheapCabinLayout.setClickable(true);
				expensiveCabinLayout.setClickable(true);
				allCabinLayout.setClickable(true);

				findViewById(R.id.im_cabin2_view_double).setVisibility(View.VISIBLE);
				findViewById(R.id.im_cabin_view_double).setVisibility(View.GONE);
				findViewById(R.id.im_cabin_view_double_all).setVisibility(View.GONE);
			}else{
				cabinClass="0006400001,0006400002";
				selectCabinClass(VIEW_TYPE_EXPENSIVE);
			}
			break;
		default:
			break;
		}
	}

	//判断 all 
	public boolean isAllCabinSelected(){
		// isShown is true only when a view and all its ancestors are visible, so this holds only
		// in the expanded state.
		return cheapCabinLayout.isShown() 
				&& expensiveCabinLayout.isShown() 
				&& allCabinLayout.isShown();
	}
	//状态机
	public void selectCabinClass(int viewType){
		//切换为 all 全部模式 标题显示为 check
		findViewById(R.id.im_cabin_view_double).setVisibility(View.GONE);
		findViewById(R.id.im_cabin2_view_double).setVisibility(View.GONE);
		findViewById(R.id.im_cabin_view_double_all).setVisibility(View.VISIBLE);
		View imageCabin3 = allCabinLayout.findViewById(R.id.im_cabin_view_double_all);
		Animation has3 = AnimationUtils.loadAnimation(this, R.anim.cycle);
		imageCabin3.startAnimation(has3);

		if(viewType==VIEW_TYPE_ALL){
			findViewById(R.id.im_cabin_view_double_checked_all).setVisibility(View.VISIBLE);

			cheapCabinLayout.setVisibility(View.VISIBLE);
			expensiveCabinLayout.setVisibility(View.VISIBLE);
			allCabinLayout.setVisibility(View.VISIBLE);

		}else if(viewType==VIEW_TYPE_CHEAP){
			findViewById(R.id.im_cabin_view_double_checked).setVisibility(View.VISIBLE);

			cheapCabinLayout.setVisibility(View.VISIBLE);
			expensiveCabinLayout.setVisibility(View.VISIBLE);
			allCabinLayout.setVisibility(View.VISIBLE);

		}else if (viewType==VIEW_TYPE_EXPENSIVE) {
			findViewById(R.id.im_cabin2_view_double_checked).setVisibility(View.VISIBLE);

			cheapCabinLayout.setVisibility(View.VISIBLE);
			expensiveCabinLayout.setVisibility(View.VISIBLE);
			allCabinLayout.setVisibility(View.VISIBLE);
		}

		findViewById(R.id.iv_single_below_cabin).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_single_below_cabin_all).setVisibility(View.VISIBLE);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK results are handled, so a cancelled picker leaves both cities as they
		// were.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				// Expects an AreaInfo under "INTENT_KEY_CHOOSE_CITY". Choosing the current arrival
				// city as departure swaps the two. For example, with depart 北京 and arrive 上海,
				// picking 上海 gives depart 上海 and arrive 北京.
				String fromCity = ((AreaInfo)data.getSerializableExtra("INTENT_KEY_CHOOSE_CITY")).name;
				fromCityPos = data.getIntExtra("position", 0);
				String to = departCityView.getText().toString().trim();
				String toTo = arriveCityView.getText().toString().trim();
				if(toTo.equals(fromCity)){
					arriveCityView.setText(to);
				}
				departCityView.setText(fromCity);
			}else if(requestCode == 1) {
				String arriveCity = ((AreaInfo)data.getSerializableExtra("INTENT_KEY_CHOOSE_CITY")).name;
				toCityPos = data.getIntExtra("position", 0);

				String to = departCityView.getText().toString().trim();
				String toTo = arriveCityView.getText().toString().trim();
				// The mirror of the departure branch: picking the current departure city as
				// arrival moves the old arrival into departure.
				if(to.equals(arriveCity)){
					departCityView.setText(toTo);
				}
			    
				arriveCityView.setText(arriveCity);
			} else {
				// Any other request code is forwarded to the calendar view to handle.
				calendarRangeView.onActivityResult(requestCode, resultCode, data);
			}
		} 
	}


	/**
	 * 单程出行日期选择
	 * @param view
	 */
	public void onSingleCalendarClicked(View view) {
		// The tapped view is made unclickable and handed to DatePickerDialog2 together with the
		// selection listener.
		view.setClickable(false);
		CalendarDateSelectListener listener = new CalendarDateSelectListener(this);
		Calendar afterDay = Calendar.getInstance();
		afterDay.add(Calendar.DATE,1);
		// The picker opens on the calendar's current begin date, or on tomorrow when none is set.
		if(calendarRangeView.beginDate!=null){
			Date dateBefore  = new Date(calendarRangeView.beginDate.calendar.getTimeInMillis());
			datePopup = new DatePickerDialog2(this,dateBefore,0, R.id.ticket_book_index,view,listener);
		}else{
			Date dateBefore  = new Date(afterDay.getTimeInMillis());
			datePopup = new DatePickerDialog2(this,dateBefore,0, R.id.ticket_book_index,view,listener);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the event is still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {   

			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
