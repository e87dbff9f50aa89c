/*
 * Shows the flight list for the route and date in the RoundTripQuery passed in the launching
 * intent. FlightSearchTask fetches flights through FlightApi2 off the UI thread, and its
 * handleResult filters them with filterFlights. showByMode then picks one of three ListViews
 * inside a ViewFlipper according to sortMode. The previous-day and next-day buttons move
 * queryCondition.outbound.date, reset the filter state and cached sorted lists, and start a new
 * search. When a day has no flights, DateQueryTask fills a grid with other dates. showSortDialog
 * builds a bottom dialog for sort orders or for airline, time and aircraft filters, and its
 * selections live in fields and shared preferences. Vertical touch moves over a long list slide
 * the date bar and the header in and out.
 */
package cn.com.belvirio.activity.fight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.activity.fight.adapter.FlightDateAdapter;
import cn.com.belvirio.activity.fight.adapter.FlightTicketAdapter;
import cn.com.belvirio.activity.fight.adapter.SortAdapter;
import cn.com.belvirio.activity.fight.adapter.SortAdapter2;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.airport.FlightQueryConditionDao;
import cn.com.belvirio.activity.fight.model.Airline;
import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.DateItem;
import cn.com.belvirio.activity.fight.model.FlightGroup;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.fight.model.RouteInfo;
import cn.com.belvirio.activity.fight.model.SearchResult2;
import cn.com.belvirio.activity.fight.model.StringPair;
import cn.com.belvirio.activity.fight.model.TextPair;
import cn.com.belvirio.ui.CalendarUtils;
import cn.com.belvirio.ui.DatePickerDialog2;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.SortListAdapter;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.DensityUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 机票查询 查询返回列表
 */
@SuppressLint({ "NewApi", "ResourceAsColor" })
public class FlightQueryListActivity extends BaseActivity {

	private static final String TAG = FlightQueryListActivity.class
			.getSimpleName();
	// Values of sortMode read by showByMode. MODE_ON_TIME calls showOnTimeList (departure-time
	// order, flipper child 0). MODE_MONEY calls showMoneyList (child 1). MODE_TAKE calls
	// showTakeList (score order, child 2).
	private static final int MODE_ON_TIME = 0;
	private static final int MODE_MONEY = 1;// 价格
	private static final int MODE_TAKE = 2;
	// This field is static, so it outlives the activity instance; onCreate sets it again on each
	// launch.
	public static String timeSortLabel = "时间从早到晚";
	// onCreate sets this to a "不限" Airline with an empty second value. filterFlights passes a
	// flight on the airline test when this is null, when its first value is empty, or when it
	// equals an Airline built from the flight's shareFlightNo and carrier.
	public static Airline unlimitedAirline = null;
	// onCreate sets this to a "不限" pair with an empty second value, and that empty value makes
	// filterFlights' cabin test pass for every flight.
	public static StringPair unlimitedCabin = null;
	// The static lists are assigned in initViews. Each mode fills a list by position, not by name:
	// showMoneyList fills moneyList, showOnTimeList fills takeList, and showTakeList fills
	// onTimeList.
	public static ListView moneyList;// 返现最优列表
	public static ListView onTimeList;// 准点列表
	public static ListView takeList;// 起飞时间List
	public static SortAdapter2 promoAdapter;
	public static SortAdapter searchTask;

	// Read from the intent extra "FlightQueryCondition". The day buttons change outbound.date and
	// onActivityResult changes cabinCode. handleResult saves it through FlightQueryConditionDao
	// after every successful response.
	public RoundTripQuery queryCondition;
	// Unfiltered flights from the latest successful search; filterFlights always starts from this
	// list, so filters never stack on an already filtered list.
	ArrayList<FlightInfo> flights;
	ArrayList<FlightInfo> pendingFlights;
	// Output of filterFlights. The sort handlers pass this list to the show methods, and
	// hasSpecialFare scans it.
	ArrayList<FlightInfo> visibleFlights;
	// Passed unchanged to every FlightTicketAdapter the show methods build; the shown code only
	// ever sets it to null.
	ArrayList<FlightInfo> extraFlights;

	// Distinct Airline pairs (shareFlightNo, carrier) collected by handleResult and stored as
	// filterOptions.airlines.
	ArrayList<Airline> airlineOptions;
	ArrayList<String> airlineNames;

	TextView tvTime, tvTime2;
	String currentDate;
	String routeStr;
	int currentPosition;
	// Chosen row in the airline, take-off time and aircraft columns of the filter dialog.
	// FilterClickListener writes them, and showSortDialog case 2 reloads them from the
	// "FIGHT_FILTER_SELECTED_SP" preferences.
	int selectedAirlineIndex = 0;
	int selectedTimeIndex = 0;
	int selectedModelIndex = 0;

	LinearLayout layoutChangeDay, layoutTimeCity;

	LinearLayout btnNext, btnPre, btnNext2, btnPre2;
	LinearLayout btnFightSort;
	TextView tvBtnPre, tvBtnPre2;
	LinearLayout btnFightDate;
	// Starts as MODE_ON_TIME, so the first result is shown by showOnTimeList.
	int sortMode = MODE_ON_TIME;// 排序方式
	// "0" or "1" makes showMoneyList sort by DurationComparator and any other value by
	// PriceComparator. SortClickListener sets "0" for 价格从低到高 and "2" for 返现从高到低.
	String priceOrder = "0";
	// "0" or "1" sorts by DepartureComparator and "2" by DepartureDescComparator.
	// SortClickListener sets "0" for 时间从早到晚 and "2" for 时间从晚到早.
	String timeOrder = "1";
	// Date of the last completed search. onCancelled puts it back into outbound.date, so a
	// cancelled day change does not leave the query pointing at a day that was never shown.
	String originalDate = "";
	DatePickerDialog2 dateDialog;

	// Rows of the dialog's first column: four sort labels in sort mode, three category labels in
	// filter mode. The click listeners compare positions against indexOf of these labels, so the
	// contents decide which branch runs.
	private ArrayList<String> sortLabels = new ArrayList<String>();

	private ListView filterListThird;

	private ListView filterListFirst;

	private ListView filterListSecond;

	// Rows of the dialog's second column; each load method clears and refills this same list
	// object in place.
	private ArrayList<String> filterLabels = new ArrayList<String>();

	// Initial highlight handed to the sort adapter. The value 8 is not a position among the four
	// sort labels, and SortClickListener replaces it with the row actually picked.
	private int selectedSortIndex = 8;

	private View filterView;

	private SortListAdapter sortAdapter;

	private SortListAdapter filterAdapter;

	// Position of the last row clicked in the first column; FilterClickListener uses it to decide
	// which selected index a second-column click updates.
	private int selectedFilterTab = 0;

	Button tvFightSort;
	Dialog sortDialog;
	View sortPopupView;
	ListView lvFightSort;
	LinearLayout lyFightSort;
	Dialog loadingDialog;
	Dialog filterDialog;

	RelativeLayout rlHaveFlight;
	RelativeLayout rlNoFlight;
	TextView tvNoFlightMsg;
	GridView dateGridView;

	FlightInfo selectedFlight;

	// Created from the first result and updated in place by later ones. Its fromCities and
	// toCities fields receive the airline-code and fare-type lists, and airlines receives
	// airlineOptions.
	SearchResult2 filterOptions;// 筛选条件，可以配合机票查询的返回条件动态增删
	// Same list object as filterOptions.airlines, with a "不限" entry inserted at index 0 by
	// loadAirlineLabels.
	private ArrayList<Airline> airlineChoices;// 航空公司option列表
	private ArrayList<StringPair> cabinOptions;// 机型选项列表
	private ArrayList<TextPair> timeOptions;// 舱位选项列表

	// Distinct airline codes and fare types of the latest flights, rebuilt by every successful
	// handleResult.
	ArrayList<String> airlineCodes;
	ArrayList<String> flightTypes;

	// Filter choices returned from the filter screen in onActivityResult; each day change replaces
	// it with an empty SearchResult2. When it is null, filterFlights returns its input unchanged.
	SearchResult2 filterResult = new SearchResult2();
	// Number of active filter values. onActivityResult adds to the current total, and day changes
	// reset it to 0.
	int filterCount = 0;
	// Date shown in the header. It is usually the departure date of the first visible flight,
	// which can differ from the queried date, and changeDate opens the picker on it.
	String displayDate = "";

	// While true, the next touch anywhere in dispatchTouchEvent starts a fresh search and clears
	// the flag; onStop also clears it.
	boolean refreshPaused = false;// 刷新暂停标记
	ViewFlipper flipper;
	Animation slideUpIn;
	Animation slideUpOut;
	Animation scrollTopIn;
	Animation scrollTopOut;

	private boolean timerFlagA = false;
	private boolean timerFlagB = false;
	// Position of the previous touch event, used to get per-event movement and direction in
	// dispatchTouchEvent.
	private float lastTouchX = 0;
	private float lastTouchY = 0;

	// One-shot task scheduled five minutes after onCreate or onRestart; onStop cancels both the
	// task and the timer.
	TimerTask refreshTask;
	Timer refreshTimer;

	// showByMode nulls all three adapters before showing a list. dispatchTouchEvent uses whether
	// takeAdapter or moneyAdapter is non-null to tell which list is on screen.
	FlightTicketAdapter moneyAdapter;
	FlightTicketAdapter onTimeAdapter;
	FlightTicketAdapter takeAdapter;

	// Cached sorted copies of the visible flights. They are set to null whenever filters or the
	// date change, so the next show call sorts again.
	ArrayList<FlightInfo> moneySorted;
	ArrayList<FlightInfo> sortedFlights;
	ArrayList<FlightInfo> takeFlights;
	ArrayList<FlightInfo> onTimeFlights;

	// Set when a previous-day search starts and cleared at the top of handleResult;
	// onChangeDayHandler ignores all clicks while it is true.
	boolean dayChanging = false;

	// The search in flight. onKeyDown cancels it and sets it to null on Back, and handleResult
	// stops early when it is null.
	FlightSearchTask queryTask;

	String[] trainTimeOptions;// 时间段选项（字符串列表）
	String timeRange;// 时间段选项（形式为08:12-16:20）

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.flight_query_list);
		MobclickAgent.onEvent(FlightQueryListActivity.this, "ticket_list_page");
		// The launching intent must carry a RoundTripQuery under "FlightQueryCondition"; every
		// query and header method reads queryCondition.
		queryCondition = (RoundTripQuery) getIntent().getExtras().getSerializable("FlightQueryCondition");
		// Starts as the requested date, so a cancelled first search can restore it.
		originalDate = queryCondition.outbound.date;
		currentDate = NetworkUtils.formatDate(new Date(), "yyyy-MM-dd", 179);
		
		// The filter sentinels are static, so they are rebuilt here instead of carrying over from
		// an earlier instance.
		unlimitedAirline = new Airline("不限", "");
		unlimitedCabin = new StringPair("不限", "");
		timeSortLabel = "时间从早到晚";
		
		// The three index fields are still 0 from their initializers here, so this writes default
		// selections that showSortDialog later reads back instead of choices left by an earlier
		// screen.
		SharedPreferences sp = getSharedPreferences("FIGHT_FILTER_SELECTED_SP", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("FIGHT_FILTER_SELECTED_AIRLINE", selectedAirlineIndex);
		editor.putInt("FIGHT_FILTER_SELECTED_CABIN", selectedTimeIndex);
		editor.putInt("FIGHT_FILTER_SELECTED_MODEL", selectedModelIndex);
		editor.commit();
		
		selectedFilterTab = 0;
		selectedAirlineIndex = 0;
		selectedTimeIndex = 0;
		selectedModelIndex = 0;

		// Views must be looked up before the posted runnable or any search result touches them.
		initViews();

		View root = findViewById(R.id.root);
		// View.post queues the runnable on the UI thread, so it runs after onCreate has returned.
		root.post(new FlightQueryRunnable(this));

		refreshTask = new SecondLooperTimerTask(this);

		// A daemon Timer, so its thread does not keep the process alive. schedule with a single
		// delay runs the task once after 5*60*1000 = 300000 ms.
		refreshTimer = new Timer(true);
		if (refreshTimer != null) {
			refreshTimer.schedule(refreshTask, 5 * 60 * 1000);
		}

	}

	public void initViews() {
		initTitleBar();

		slideUpIn = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		slideUpOut = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
		scrollTopIn = AnimationUtils.loadAnimation(this, R.anim.push_top_scroll_in);
		scrollTopOut = AnimationUtils.loadAnimation(this, R.anim.push_top_scroll_out);

		// Each of the three bottom buttons gets a third of the screen width; for example, a 1080
		// px screen gives 360 px each.
		int simpleTextMaxWidth = DensityUtils.getScreenWidth(this) / 3;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(simpleTextMaxWidth, LinearLayout.LayoutParams.FILL_PARENT);

		flipper = (ViewFlipper) findViewById(R.id.flipper);
		moneyList = (ListView) findViewById(R.id.lv_money);
		onTimeList = (ListView) findViewById(R.id.lv_zhundian);
		takeList = (ListView) findViewById(R.id.lv_take);
		layoutChangeDay = (LinearLayout) findViewById(R.id.layout_change_day);
		// Integer math gives 240*255/300 = 204 on the 0–255 alpha scale, so the bar stays slightly
		// see-through.
		layoutChangeDay.getBackground().setAlpha(240 * 255 / 300);
		layoutTimeCity = (LinearLayout) findViewById(R.id.rl_time_city);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvTime2 = (TextView) findViewById(R.id.tv_time2);
		
		rlHaveFlight = (RelativeLayout) findViewById(R.id.rl_have_flight);
		rlNoFlight = (RelativeLayout) findViewById(R.id.rl_no_flight);
		dateGridView = (GridView) findViewById(R.id.date_GridView);
		tvNoFlightMsg = (TextView) findViewById(R.id.tv_no_flight_msg);

		btnPre = (LinearLayout) findViewById(R.id.btn_pre);
		tvBtnPre = (TextView) findViewById(R.id.tv_btn_pre);

		btnNext = (LinearLayout) findViewById(R.id.btn_next);

		btnPre2 = (LinearLayout) findViewById(R.id.btn_pre2);
		tvBtnPre2 = (TextView) findViewById(R.id.tv_btn_pre2);

		btnNext2 = (LinearLayout) findViewById(R.id.btn_next2);

		btnFightDate = (LinearLayout) findViewById(R.id.btn_fight_date);

		btnPre.setLayoutParams(lp);
		btnNext.setLayoutParams(lp);
		btnFightDate.setLayoutParams(lp);

		// 弹出排序View
		this.btnFightSort = (LinearLayout) findViewById(R.id.btn_fight_sort);
		this.tvFightSort = (Button) findViewById(R.id.tv_fight_sort);
		this.sortDialog = new Dialog(this, R.style.credit_dialog2);
		// The sort popup is inflated once here and kept for reuse; tapping its outer layout
		// triggers DismissFilterDialogClickListener.
		this.sortPopupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fight_list_popupw, null);
		this.lvFightSort = (ListView) this.sortPopupView.findViewById(R.id.lv_fight_sort);
		this.lyFightSort = (LinearLayout) this.sortPopupView.findViewById(R.id.ly_fight_sort);
		this.lyFightSort.setOnClickListener(new DismissFilterDialogClickListener(this));

	}
	
	final void initTitleBar(){
		TitleBar titleBar = getTitleBar(); 
		// The title joins outbound.airline and outbound.remark with "-". The same two fields form
		// the sold-out message in handleResult, and this runs again after every day change.
		routeStr = queryCondition.outbound.airline + "-" + queryCondition.outbound.remark;
		titleBar.setTitleWithBackAndPhone(routeStr,  new CloseFlightListClickListener(this), new TelephoneDialogClickListener(this));
	}

	// Shows an alert titled "提示" with msg; StartIntentClickListener receives the intent to act on
	// when the user confirms.
	public void showIntentDialog(Intent i, String msg) {
		DialogUtils.showInputAlert(FlightQueryListActivity.this, "提示", msg,
				new StartIntentClickListener(FlightQueryListActivity.this, i));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode alone, so any RESULT_OK return is read as a filter result,
		// and the data must carry "chooseFilterFlight_choosed".
		switch (resultCode) {
		case Activity.RESULT_OK:
			filterResult = (SearchResult2) data.getSerializableExtra("chooseFilterFlight_choosed");
			String cabin = "";
			if(filterResult!=null){
				// The chosen cabin's second value becomes cabinCode. With no result or no cabin,
				// cabinCode becomes "", which keeps every cabin in filterFlights.
				cabin = filterResult.cabin==null?"":filterResult.cabin.second;
				if(null != filterResult.filterItems&&filterResult.filterItems.size()!=0){
					// Each non-empty list adds its size and each set single value adds one. For
					// example, two filterItems, one airline and an airlineCode add 4 to the
					// current count.
					filterCount = filterCount + filterResult.filterItems.size();
				}
				if(null != filterResult.airlines&&filterResult.airlines.size()!=0){
					filterCount = filterCount + filterResult.airlines.size();
				}
				if(null != filterResult.extraItems&&filterResult.extraItems.size()!=0){
					filterCount = filterCount + filterResult.extraItems.size();
				}
				if(null != filterResult.airlineCode){
					filterCount++;
				}
				if(null != filterResult.flightType){
					filterCount++;
				}
				if(null != filterResult.cabin){
					filterCount++;
				}
			}
			queryCondition.cabinCode = cabin;
			//重新加载
			takeFlights = null;
			onTimeFlights = null;
			sortedFlights = null;
			moneySorted = null;
			
			// Filtering starts again from the full flight list, so the new cabinCode and
			// filterResult replace earlier filters instead of narrowing them further.
			visibleFlights = filterFlights(flights);
			showByMode(visibleFlights);
			if (null != visibleFlights && !visibleFlights.isEmpty()) {
				// The header follows the first remaining flight's departure date.
				displayDate = visibleFlights.get(0).depDate;
				String displayDateStr = CalendarUtils.formatMonthDayWeek(displayDate);
				tvTime.setText(displayDateStr);
				tvTime2.setText(displayDateStr);
			}
		}
	}

	// Sorts a copy of the given list, so visibleFlights keeps its order. It shows the copy in
	// moneyList on flipper child 1 and closes the sort dialog.
	public void showMoneyList(ArrayList<FlightInfo> flights1) {
		if (flights1 != null) {
			if (moneySorted == null) {
				sortedFlights = new ArrayList<FlightInfo>();
				for (FlightInfo flight : flights1) {
					sortedFlights.add(flight);
				}

				// Order "0" or "1" sorts by FlightInfo.DurationComparator and "2" by
				// PriceComparator.
				if (priceOrder.equals("0") || priceOrder.equals("1")) {
					Collections.sort(sortedFlights, new FlightInfo.DurationComparator());
				} else {
					Collections.sort(sortedFlights, new FlightInfo.PriceComparator());
				}

				moneySorted = sortedFlights;
			} else {
				sortedFlights = new ArrayList<FlightInfo>();
				for (FlightInfo flight : flights1) {
					sortedFlights.add(flight);
				}

				if (priceOrder.equals("0") || priceOrder.equals("1")) {
					Collections.sort(sortedFlights, new FlightInfo.DurationComparator());
				} else {
					Collections.sort(sortedFlights, new FlightInfo.PriceComparator());
				}

				moneySorted = sortedFlights;
			}

			moneyAdapter = new FlightTicketAdapter(this, moneySorted, queryCondition, extraFlights);
			moneyAdapter.setSelectListener(new FlightBookingSelectListener(this));
			moneyList.setAdapter(moneyAdapter);
			flipper.setDisplayedChild(1);
			// With takeAdapter null and moneyAdapter set, dispatchTouchEvent animates the bars
			// against moneyList.
			if (takeAdapter != null) {
				takeAdapter = null;
			}
			if (null != filterDialog && filterDialog.isShowing()) {
				filterDialog.dismiss();
			}
		}
	}

	// With null input it returns at once and leaves the current list on screen.
	public void showOnTimeList(ArrayList<FlightInfo> flights1) {
		if (flights1 == null)
			return;

		// This local list shadows the onTimeFlights field, so the field cache is not filled here.
		ArrayList<FlightInfo> onTimeFlights = new ArrayList<FlightInfo>();
		for (FlightInfo flight : flights1) {
			onTimeFlights.add(flight);
		}
		
		if (timeOrder.equals("0") || timeOrder.equals("1")) {
			Collections.sort(onTimeFlights, new FlightInfo.DepartureComparator());
		} else {
			Collections.sort(onTimeFlights, new FlightInfo.DepartureDescComparator());
		}
		
		// The departure-ordered list goes into takeList on flipper child 0, and nulling
		// moneyAdapter below points touch handling at this list.
		takeAdapter = new FlightTicketAdapter(this, onTimeFlights, queryCondition, extraFlights);
		takeAdapter.setSelectListener(new FlightBookingSelectListenerB(this));
		takeList.setAdapter(takeAdapter);
		flipper.setDisplayedChild(0);
		if (moneyAdapter != null) {
			moneyAdapter = null;
		}
		if (null != filterDialog && filterDialog.isShowing()) {
			filterDialog.dismiss();
		}
	}

	// Sorts a copy by ScoreComparator only when takeFlights is null and reuses it otherwise. It
	// builds an adapter for onTimeList only when onTimeAdapter is null; showByMode nulls that
	// adapter first.
	public void showTakeList(ArrayList<FlightInfo> flights2) {
		if (null != flights2) {
			if (takeFlights == null) {
				takeFlights = new ArrayList<FlightInfo>();
				for (FlightInfo flight : flights2) {
					takeFlights.add(flight);
				}
				Collections.sort(takeFlights, new FlightInfo.ScoreComparator());
			}
			if (onTimeAdapter == null) {
				onTimeAdapter = new FlightTicketAdapter(this, takeFlights, queryCondition, extraFlights);
				onTimeAdapter.setSelectListener(new FlightBookingSelectListenerC(this));
				onTimeList.setAdapter(onTimeAdapter);
			}
			flipper.setDisplayedChild(2);
		}
	}

	// Returns new FlightInfo copies that pass the time window, airline, cabin, airline-code and
	// fare-type tests. Each copy's cabins are trimmed by cabinCode, and its best cabin is set
	// through pickBestSegment.
	public ArrayList<FlightInfo> filterFlights(ArrayList<FlightInfo> flights) {
		if (filterResult == null || queryCondition == null) {
			return flights;
		}
		ArrayList<FlightInfo> filteredFlights = new ArrayList<FlightInfo>();
		for (FlightInfo flight : flights) {
			// timeRange has the form "HH:mm-HH:mm". A flight is skipped when compareDates(from,
			// departTime) is 1 or compareDates(to, departTime) is -1.
			if (timeRange != null && !timeRange.equals("不限")) {
				String timeFrom = timeRange.split("-")[0];
				String timeTo = timeRange.split("-")[1];
				if (NetworkUtils.compareDates(timeFrom, flight.depTime, "HH:mm") == 1) {
					continue;
				}
				if (NetworkUtils.compareDates(timeTo, flight.depTime, "HH:mm") == -1) {
					continue;
				}
			}
			// Trimming and picking the cabin happen on a copy, so the entries in flights keep
			// their full cabin lists for later refiltering.
			FlightInfo flightCopy = flight.copy();
			if ((unlimitedAirline == null || unlimitedAirline.first.equals("")
					|| unlimitedAirline.equals(new Airline(flight.shareFlightNo, flight.carrier)))
					&& (unlimitedCabin == null || unlimitedCabin.second.equals("")
							|| unlimitedCabin.equals(new StringPair(unlimitedCabin.first, flight.fareType)))
					&& (filterResult.airlineCode == null || filterResult.airlineCode.equals(flight.airlineCode))
					&& (filterResult.flightType == null || filterResult.flightType.equals(flight.fareType))) {
				if (flight.cabins != null && flight.cabins.size() > 0) {
					ArrayList<CabinInfo> cabinList = new ArrayList<CabinInfo>();
					for (CabinInfo cabin : flight.cabins) {
						// The "A" test comes first. A cabinCode like "A,C,F,D,R,P,J,F1" keeps only
						// cabins whose name lacks 经济, and "Y,L,T,K,H,M,Q,W,V,N,B,E,S" keeps only
						// those containing it.
						if (queryCondition.cabinCode.contains("A")) {
							if (!cabin.cabinName.contains("经济")) {
								cabinList.add(cabin);
							}
						} else if (queryCondition.cabinCode.contains("Y")) {
							if (cabin.cabinName.contains("经济")) {
								cabinList.add(cabin);
							}
						} else {
							cabinList.add(cabin);
						}
					}
					flightCopy.cabins = cabinList;
				}
				// A flight whose cabins were all removed is still added, with cabin set to null.
				flightCopy.cabin = pickBestSegment(flightCopy.cabins);
				filteredFlights.add(flightCopy);
			}
		}
		return filteredFlights;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Cancelling interrupts the running search and leads to onCancelled, which restores the
		// previous date. Setting queryTask to null makes a late handleResult stop early, and the
		// default Back handling then proceeds.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 是否Back被按下
			if (queryTask != null) {
				queryTask.cancel(true);
				queryTask = null;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
	}

	// Returns null for a null or empty list. For an empty cabinCode or one of the two listed code
	// strings, it sorts the list in place with SegmentComparator before taking the first entry.
	// Any other code returns the first entry in its existing order.
	public CabinInfo pickBestSegment(ArrayList<CabinInfo> list) {
		CabinInfo.SegmentComparator c = null;
		if (list == null || list.size() == 0) {
			return null;
		}
		if (queryCondition.cabinCode.equals("Y,L,T,K,H,M,Q,W,V,N,B,E,S") || TextUtils.isEmpty(queryCondition.cabinCode)) {
			c = new CabinInfo.SegmentComparator();
		} else if (queryCondition.cabinCode.equals("A,C,F,D,R,P,J,F1")) {
			c = new CabinInfo.SegmentComparator();
		}
		if (c != null) {
			Collections.sort(list, c);
		}
		return list.get(0);
	}

	// Scans every cabin of every visible flight without stopping early; true if any cabin has a
	// non-zero isSpecial.
	public boolean hasSpecialFare() {
		boolean b = false;
		for (FlightInfo f : visibleFlights) {
			for (CabinInfo cabinInfo : f.cabins) {
				if (cabinInfo.isSpecial != 0) {
					b = true;
				}
			}
		}
		return b;
	}

	/**
	 * 根据当前的排序方式刷新显示的列表
	 * @param flights
	 */
	final void showByMode(ArrayList<FlightInfo> flights) {
		// Dropping all three adapters makes the chosen show method build a fresh adapter for the
		// new list.
		moneyAdapter = null;
		onTimeAdapter = null;
		takeAdapter = null;
		switch (sortMode) {
		case MODE_ON_TIME:
			showOnTimeList(flights);
			break;
		case MODE_MONEY:
			showMoneyList(flights);
			break;
		case MODE_TAKE:
			showTakeList(flights);
			break;
		default:
			break;
		}
	}

	// Shallow copy: the new list holds the same FlightInfo objects.
	private ArrayList<FlightInfo> copyFlights(ArrayList<FlightInfo> orig) {
		ArrayList<FlightInfo> list = new ArrayList<FlightInfo>();
		for (FlightInfo flight : orig) {
			list.add(flight);
		}
		return list;
	}

	// 处理底部日期切换按钮
	@SuppressLint("ResourceAsColor")
	public void onChangeDayHandler(View v) {

		// While a previous-day search is running, every button handled here is ignored, so the
		// date cannot be moved twice before the result arrives.
		if(dayChanging)return;
		
		if (v.getId() == R.id.btn_change_data) {
			// The date button is disabled before the picker opens, so it cannot open a second
			// picker.
			v.setClickable(false);
			changeDate(v);
		} else if (v.getId() == R.id.btn_next) {
			MobclickAgent.onEvent(FlightQueryListActivity.this, "ticket_list_after_day");
			NetworkUtils.formatDate(new Date(), "yyyy-MM-dd", 179);
			// 设置前一天背景为可用
			btnPre.setBackgroundResource(R.drawable.common_blue_btn_selector);
			// A move forward always makes the previous-day button usable again, so its arrow and
			// text colour return to the active look.
			Drawable dra = getResources().getDrawable(R.drawable.flight_arrow_left);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			tvBtnPre.setCompoundDrawables(dra, null, null, null);
			tvBtnPre.setTextColor(getResources().getColor(R.color.C1));
			// The next-day buttons stop when the route date equals
			// NetworkUtils.getDateAfter("179"). The button is disabled and no query runs.
			if (NetworkUtils.compareDates(NetworkUtils.getDateAfter("179"), queryCondition.outbound.date) == 0) {
				btnNext.setBackgroundColor(getResources().getColor(R.color.B9));
				btnNext.setClickable(false);
				return;
			}
			// 设置后一天背景是否可用
			btnNext.setBackgroundResource(R.drawable.common_blue_btn_selector);
			btnNext.setClickable(true);
			// Filters and sorted caches describe the old day's results, so they are reset before
			// the new search starts.
			queryCondition.outbound.date = queryCondition.outbound.getNextDay();
			filterResult = new SearchResult2();// 生成新的结果类
			filterCount = 0;
			initTitleBar();
			sortedFlights = null;
			takeFlights = null;
			onTimeFlights = null;
			moneySorted = null;
			queryTask = new FlightSearchTask();
			queryTask.execute();
		} else if (v.getId() == R.id.btn_pre) {
			MobclickAgent.onEvent(FlightQueryListActivity.this, "ticket_list_before_day");
			btnNext.setBackgroundResource(R.drawable.common_blue_btn_selector);
			tvBtnPre.setTextColor(getResources().getColor(R.color.C1));
			Drawable draPre = getResources().getDrawable(R.drawable.flight_arrow_left);
			draPre.setBounds(0, 0, draPre.getMinimumWidth(), draPre.getMinimumHeight());
			tvBtnPre.setCompoundDrawables(draPre, null, null, null);
			btnNext.setClickable(true);
			// compareWithToday returning 0 means the query is already on today's date. In that
			// case no search runs and the button only shows its disabled look.
			if (NetworkUtils.compareWithToday(queryCondition.outbound.date) != 0) {
				btnPre.setBackgroundResource(R.drawable.common_blue_btn_selector);
				Drawable dra = getResources().getDrawable(R.drawable.flight_arrow_left);
				dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
				tvBtnPre.setCompoundDrawables(dra, null, null, null);
				// Blocks all day buttons until handleResult clears the flag.
				dayChanging = true;
				queryCondition.outbound.moveToPreviousDay();
				// After the move, reaching today switches to the disabled arrow, so the next tap
				// lands in the else branch below.
				if(NetworkUtils.compareWithToday(queryCondition.outbound.date)==0){
					btnPre.setBackgroundResource(R.drawable.common_blue_btn_selector);
					Drawable dranos = getResources().getDrawable(R.drawable.flight_arrow_left_no);
					dranos.setBounds(0, 0, dranos.getMinimumWidth(), dranos.getMinimumHeight());
					tvBtnPre.setCompoundDrawables(dranos, null, null, null);
				}
				filterResult = new SearchResult2();// 生成新的结果类
				filterCount = 0;
				initTitleBar();
				sortedFlights = null;
				takeFlights = null;
				onTimeFlights = null;
				moneySorted = null;
				queryTask = new FlightSearchTask();
				queryTask.execute();
			} else {
				btnPre.setBackgroundResource(R.drawable.common_blue_btn_selector);
				tvBtnPre.setTextColor(getResources().getColor(R.color.C29));

				Drawable dra2 = getResources().getDrawable(R.drawable.flight_arrow_left_no);
				dra2.setBounds(0, 0, dra2.getMinimumWidth(), dra2.getMinimumHeight());
				tvBtnPre.setCompoundDrawables(dra2, null, null, null);
			}
		} else if (v.getId() == R.id.btn_next2) {
			// Same rules as btn_next, applied to the second set of buttons and their *2 views.
			MobclickAgent.onEvent(FlightQueryListActivity.this, "ticket_list_after_day");
			NetworkUtils.formatDate(new Date(), "yyyy-MM-dd", 179);
			// 设置前一天背景为可用
			Drawable dra = getResources().getDrawable(R.drawable.flight_arrow_left);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			tvBtnPre2.setCompoundDrawables(dra, null, null, null);
			btnPre2.setBackgroundResource(R.drawable.common_blue_btn_selector);
			tvBtnPre2.setTextColor(getResources().getColor(R.color.C1));
			if (NetworkUtils.compareDates(NetworkUtils.getDateAfter("179"), queryCondition.outbound.date) == 0) {
				btnNext2.setBackgroundColor(getResources().getColor(R.color.B9));
				btnNext2.setClickable(false);
				return;
			}
			// 设置后一天背景是否可用
			btnNext2.setBackgroundResource(R.drawable.common_blue_btn_selector);
			Drawable draNext = getResources().getDrawable(R.drawable.flight_arrow_left);
			draNext.setBounds(0, 0, draNext.getMinimumWidth(), draNext.getMinimumHeight());
			tvBtnPre2.setCompoundDrawables(draNext, null, null, null);
			btnNext2.setClickable(true);
			queryCondition.outbound.date = queryCondition.outbound.getNextDay();
			filterResult = new SearchResult2();// 生成新的结果类
			filterCount = 0;
			initTitleBar();
			sortedFlights = null;
			takeFlights = null;
			onTimeFlights = null;
			moneySorted = null;
			queryTask = new FlightSearchTask();
			queryTask.execute();
		} else if (v.getId() == R.id.btn_pre2) {
			// Same rules as btn_pre, applied to the second set of buttons and their *2 views.
			MobclickAgent.onEvent(FlightQueryListActivity.this, "ticket_list_before_day");
			btnNext2.setBackgroundResource(R.drawable.common_blue_btn_selector);
			Drawable draPre = getResources().getDrawable(R.drawable.flight_arrow_left);
			draPre.setBounds(0, 0, draPre.getMinimumWidth(), draPre.getMinimumHeight());
			tvBtnPre2.setCompoundDrawables(draPre, null, null, null);
			tvBtnPre2.setTextColor(getResources().getColor(R.color.C1));
			btnNext2.setClickable(true);
			if (NetworkUtils.compareWithToday(queryCondition.outbound.date) != 0) {

				btnPre2.setBackgroundResource(R.drawable.common_blue_btn_selector);
				Drawable drapre = getResources().getDrawable(R.drawable.flight_arrow_left);
				drapre.setBounds(0, 0, drapre.getMinimumWidth(), drapre.getMinimumHeight());
				tvBtnPre2.setCompoundDrawables(drapre, null, null, null);
				dayChanging = true;
				queryCondition.outbound.moveToPreviousDay();
				if(NetworkUtils.compareWithToday(queryCondition.outbound.date)==0){
					btnPre2.setBackgroundResource(R.drawable.common_blue_btn_selector);
					Drawable dranos = getResources().getDrawable(R.drawable.flight_arrow_left_no);
					dranos.setBounds(0, 0, dranos.getMinimumWidth(), dranos.getMinimumHeight());
					tvBtnPre2.setCompoundDrawables(dranos, null, null, null);
				}
				filterResult = new SearchResult2();// 生成新的结果类
				filterCount = 0;
				initTitleBar();
				sortedFlights = null;
				takeFlights = null;
				onTimeFlights = null;
				moneySorted = null;
				queryTask = new FlightSearchTask();
				queryTask.execute();
			} else {
				btnPre2.setBackgroundResource(R.drawable.common_blue_btn_selector);
				tvBtnPre2.setTextColor(getResources().getColor(R.color.C29));

				Drawable drapre2 = getResources().getDrawable(R.drawable.flight_arrow_left_no);
				drapre2.setBounds(0, 0, drapre2.getMinimumWidth(), drapre2.getMinimumHeight());
				tvBtnPre2.setCompoundDrawables(drapre2, null, null, null);
			}
		} else if (v.getId() == R.id.btn_fight_sort) {
			// Type 1 is the one-column sort list with no title; type 2 is the two-column filter
			// with the "筛选" title and close and confirm icons.
			showSortDialog(1, "");
		} else if (v.getId() == R.id.btn_fight_airline) {
			MobclickAgent.onEvent(FlightQueryListActivity.this, "ticket_list_chose_airline");
			showSortDialog(2, "筛选");
		}
	}

	public void changeDate(View v) {
		// Without a network it only shows a toast. Otherwise the picker starts on displayDate, the
		// date currently shown, and FlightDateSelectListener receives the choice.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			DialogUtils.showToastRes(FlightQueryListActivity.this, R.string.network_info);
		} else {
			MobclickAgent.onEvent(FlightQueryListActivity.this, "ticket_list_change_date");
			FlightDateSelectListener dateListener = new FlightDateSelectListener(this);
			CalendarDate date = new CalendarDate(displayDate);
			dateDialog = new DatePickerDialog2(this, new Date(date.calendar.getTimeInMillis()),
					0, R.id.root, v, dateListener);
		}
	}

	// Replacing queryTask with the new task makes sure its handleResult does not hit the early
	// return for a null queryTask.
	public void startQuery() {
		queryTask = new FlightSearchTask();
		queryTask.execute();
	}

	// doInBackground calls FlightApi2 off the UI thread, and onPreExecute and onPostExecute run on
	// the UI thread, which handleResult needs for its view changes.
	class FlightSearchTask extends AsyncTask<Void, FlightGroup, FlightGroup> {

		/**
		 * Set by onCancelled; handleResult then discards all flight lists instead of showing them.
		 */
		boolean cancelled = false;

		@Override
		protected FlightGroup doInBackground(Void... params) {
			return fetchFlights(params);
		}

		@Override
		protected void onPostExecute(FlightGroup result) {
			handleResult(result);
		}

		protected FlightGroup fetchFlights(Void... params) {
			FlightGroup group = FlightApi2.queryLowerPriceFlights(queryCondition);
			return group;
		}

		protected void handleResult(FlightGroup group) {
			// Cleared before any early return, so the day buttons work again even after an error.
			dayChanging = false;
			if (loadingDialog != null) {
				loadingDialog.cancel();
			}

			// A null queryTask means Back cancelled the search, so the result is dropped.
			if (queryTask == null) {
				return;
			}
			if (!NetworkUtils.isNetworkAvailable(FlightQueryListActivity.this)) {
				String s = FlightQueryListActivity.this.getResources().getString(R.string.network_info);
				DialogUtils.showAlert(FlightQueryListActivity.this, s);
				return;
			}

			if (group == null) {
				String s = FlightQueryListActivity.this.getResources().getString(R.string.no_result);
				DialogUtils.showAlert(FlightQueryListActivity.this, s);
			} else if ("1".equals(group.groupName)) {
				if ("网络超时".equals(group.groupDate)) {
					String s = FlightQueryListActivity.this.getResources().getString(R.string.network_slow_info);
					DialogUtils.showAlert(FlightQueryListActivity.this, s);
				} else {
					String s = FlightQueryListActivity.this.getResources().getString(R.string.no_result);
					DialogUtils.showAlert(FlightQueryListActivity.this, s);
				}
			} else if ("2".equals(group.groupName)) {
				DialogUtils.showAlert(FlightQueryListActivity.this, group.groupDate);
				finish();
			} else {
				flights = group.flights;
				if (null != flights) {
					airlineCodes = new ArrayList<String>();
					flightTypes = new ArrayList<String>();
					airlineOptions = new ArrayList<Airline>();
					// contains checks keep each airline pair, airline code and fare type once, in
					// first-seen order.
					for (FlightInfo info : flights) {
						String airlineCode = info.airlineCode;
						String flightType = info.fareType;
						Airline airlinePair = new Airline(info.shareFlightNo, info.carrier);
						if (!airlineOptions.contains(airlinePair)) {
							airlineOptions.add(airlinePair);
						}
						if (!airlineCodes.contains(airlineCode)) {
							airlineCodes.add(airlineCode);
						}
						if (!flightTypes.contains(flightType)) {
							flightTypes.add(flightType);
						}
					}
					// Later results overwrite the lists on the same filterOptions object, which
					// makes loadAirlineLabels see a new airlines list and rebuild its choices.
					if (filterOptions == null) {
						filterOptions = new SearchResult2(airlineCodes, flightTypes, null, null);
						filterOptions.airlines = airlineOptions;
					} else {
						filterOptions.fromCities = airlineCodes;
						filterOptions.toCities = flightTypes;
						filterOptions.airlines = airlineOptions;
					}
					// When group.flights is null, visibleFlights is cleared so no earlier
					// result is shown.
					visibleFlights = filterFlights(flights);
				} else {
					visibleFlights = null;
				}
				// The condition is saved after every response that carries a group, even an empty
				// one.
				FlightQueryConditionDao con = new FlightQueryConditionDao(FlightQueryListActivity.this);
				con.saveCondition(queryCondition);

				// From here on, a cancelled search restores the date to this one.
				originalDate = queryCondition.outbound.date;
				if (cancelled) {
					flights = null;
					pendingFlights = null;
					visibleFlights = null;
					extraFlights = null;
				} else {

					displayDate = queryCondition.outbound.date;
					String displayDateStr = CalendarUtils.formatMonthDayWeek(displayDate);
					tvTime.setText(displayDateStr);
					tvTime2.setText(displayDateStr);

					// A null flight list hides the list area and the day bar behind the no-result
					// alert.
					if (visibleFlights == null) {
						String s = FlightQueryListActivity.this.getResources().getString(R.string.no_result);
						DialogUtils.showAlert(FlightQueryListActivity.this, s);
						flipper.setVisibility(ViewGroup.INVISIBLE);
						layoutChangeDay.setVisibility(ViewGroup.INVISIBLE);
					} else if (visibleFlights.size() == 0 || "0".equals(group.groupNote)) {  //无航班 
						tvNoFlightMsg.setText(CalendarUtils.formatMonthDay(displayDate)+queryCondition.outbound.airline + "到" + queryCondition.outbound.remark + "的航班已全部售空");
						new DateQueryTask().execute();
						rlHaveFlight.setVisibility(View.GONE);
						rlNoFlight.setVisibility(View.VISIBLE);
					} else {
						rlHaveFlight.setVisibility(View.VISIBLE);
						rlNoFlight.setVisibility(View.GONE);
						flipper.setVisibility(ViewGroup.VISIBLE);
						layoutChangeDay.setVisibility(ViewGroup.VISIBLE);
						layoutTimeCity.setVisibility(ViewGroup.VISIBLE);
						showByMode(visibleFlights);
						// The server may return flights for a different day; the header then
						// follows the flights, and the toast below names both dates.
						displayDate = visibleFlights.get(0).depDate;
						String b = CalendarUtils.formatMonthDayWeek(displayDate);
						tvTime.setText(b);
						tvTime2.setText(b);
						
						if (NetworkUtils.compareDates(visibleFlights.get(0).depDate, queryCondition.outbound.date) != 0) {
							String text = CalendarUtils.formatShortDate(queryCondition.outbound.date);
							String newTime = CalendarUtils.formatShortDate(visibleFlights.get(0).depDate);
							DialogUtils.showToast(FlightQueryListActivity.this, text
									+ "没有航班" + "为您提供" + newTime + "的航班。", true);
						}

						//边界处理
						if(NetworkUtils.compareWithToday(queryCondition.outbound.date) == 0){
							tvBtnPre.setTextColor(getResources().getColor(R.color.C29));
							tvBtnPre2.setTextColor(getResources().getColor(R.color.C29));
							Drawable dranos = getResources().getDrawable(R.drawable.flight_arrow_left_no);
							dranos.setBounds(0, 0, dranos.getMinimumWidth(), dranos.getMinimumHeight());
							tvBtnPre.setCompoundDrawables(dranos, null, null, null);
							tvBtnPre2.setCompoundDrawables(dranos, null, null, null);
						}
						
						if(NetworkUtils.compareDates(NetworkUtils.getDateAfter("179"), queryCondition.outbound.date)==0){
							tvBtnPre.setTextColor(getResources().getColor(R.color.C29));
							tvBtnPre2.setTextColor(getResources().getColor(R.color.C29));
							Drawable dranos = getResources().getDrawable(R.drawable.flight_arrow_left_no);
							dranos.setBounds(0, 0, dranos.getMinimumWidth(), dranos.getMinimumHeight());
							tvBtnPre.setCompoundDrawables(dranos, null, null, null);
							tvBtnPre2.setCompoundDrawables(dranos, null, null, null);
						}
					}
				}
			}
		}

		@Override
		protected void onCancelled() {

			// Restores the date the user was looking at and drops all flight lists, so nothing
			// from the cancelled day is shown.
			super.onCancelled();
			cancelled = true;
			queryCondition.outbound.date = originalDate;
			flights = null;
			pendingFlights = null;
			visibleFlights = null;
			extraFlights = null;
		}

		@Override
		protected void onPreExecute() {
			// The loading dialog is given this task; handleResult and onPause close it.
			loadingDialog = DialogUtils.showLoadingDialog(FlightQueryListActivity.this, this);
			loadingDialog.show();
		}

	}
	// Fetches prices for nearby dates with queryCondition.toJsonBody() and shows them in
	// dateGridView under the sold-out message.
	class DateQueryTask extends AsyncTask<Void, RouteInfo, RouteInfo> {

		@Override
		protected RouteInfo doInBackground(Void... params) {
			
			return fetchDateList(params);
		}

		@Override
		protected void onPostExecute(RouteInfo result) {
			showDateList(result);
		}

		protected RouteInfo fetchDateList(Void... params) {
			RouteInfo result = FlightApi2.queryNDayPrice(queryCondition.toJsonBody());
			return result;
		}

		protected void showDateList(RouteInfo result) {
			// A null response shows a "服务器异常" toast and leaves the grid as it was.
			if (result == null) {
				DialogUtils.showLongToast(FlightQueryListActivity.this, "服务器异常");
			} else {
				// A non-empty result gets a "查看更多" item appended at its end before it reaches the
				// adapter; an empty one hides the grid.
				if (result.entries.size() > 0) {
					dateGridView.setVisibility(View.VISIBLE);
					DateItem dateFirstItem = new DateItem();
					displayDate = queryCondition.outbound.date;
					dateFirstItem.label = CalendarUtils.formatMonthDay(displayDate)+"出发";
					
					DateItem dateLastItem = new DateItem();
					dateLastItem.label = "查看更多";
					
					result.entries.add(result.entries.size(),dateLastItem);
					
					FlightDateAdapter dateAdapter = new FlightDateAdapter(FlightQueryListActivity.this, result.entries);
					dateGridView.setAdapter(dateAdapter);
				}else{
					dateGridView.setVisibility(View.GONE);
				}

				super.onPostExecute(result);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(FlightQueryListActivity.this, " ticket_list_page");
		// Closing the loading dialog here keeps it from staying attached to a window that is going
		// away.
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onRestart() {
		// onStop cancelled the old Timer and a cancelled Timer cannot schedule again, so a new one
		// is made. A TimerTask also cannot be scheduled twice, so a new FirstLooperTimerTask
		// replaces the old one.
		refreshTimer = new Timer(true);
		if (refreshTimer != null) {
			if (refreshTask != null) {
				refreshTask.cancel();
			}
			refreshTask = new FirstLooperTimerTask(this);
			refreshTimer.schedule(refreshTask, 5 * 60 * 1000);
		}
		super.onRestart();
	}

	@Override
	protected void onStop() {
		// Cancelling both stops the five-minute task from firing while the screen is hidden;
		// onRestart sets them up again.
		if (refreshTimer != null && refreshTask != null) {
			refreshTask.cancel();
			refreshTimer.cancel();
			refreshPaused = false;
		}
		super.onStop();
	}

	// Builds a new dialog and view on every call. Both modes share hotel_filter_sort_view, and the
	// unused columns and dividers are hidden.
	public void showSortDialog(int filterType, String titleName) {
		filterDialog = new Dialog(this, R.style.credit_dialog2);

		filterView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hotel_filter_sort_view,
				null);
		this.filterListFirst = (ListView) filterView.findViewById(R.id.lv_filter_sort_list_first);
		this.filterListSecond = (ListView) filterView.findViewById(R.id.lv_filter_sort_list_second);
		this.filterListThird = (ListView) filterView.findViewById(R.id.lv_filter_sort_list_third);

		switch (filterType) {
		case 1:
			MobclickAgent.onEvent(FlightQueryListActivity.this, "ticket_list_sort_btn");
			this.sortLabels.clear();
			
			// SortClickListener matches on these exact strings, so this order fixes the positions:
			// 返现 0, 价格 1, 早到晚 2, 晚到早 3.
			sortLabels.add("返现从高到低");
			sortLabels.add("价格从低到高");
			sortLabels.add("时间从早到晚");
			sortLabels.add("时间从晚到早");
			
			this.sortAdapter = new SortListAdapter(this, this.sortLabels, null, -1, new SortClickListener(), selectedSortIndex);
			this.filterListFirst.setAdapter(this.sortAdapter);
			this.filterListSecond.setVisibility(View.GONE);
			this.filterListThird.setVisibility(View.GONE);

			filterView.findViewById(R.id.view_filter_sort_list_divide_first).setVisibility(View.GONE);
			filterView.findViewById(R.id.view_filter_sort_list_divide_second).setVisibility(View.GONE);

			if (!titleName.isEmpty()) {
				((TextView) filterView.findViewById(R.id.tv_filter_sort_title)).setText(titleName);
			} else {
				filterView.findViewById(R.id.relativeLayout_filter_sort_title).setVisibility(View.GONE);
			}

			ViewGroup.LayoutParams params = filterView.findViewById(R.id.layout_filter_sort)
					.getLayoutParams();
			// The single sort column fills the dialog's height.
			params.height = ViewGroup.LayoutParams.FILL_PARENT;
			filterView.findViewById(R.id.layout_filter_sort).setLayoutParams(params);
			break;

		case 2:
			
			// The stored indices override the fields, with the current field values as defaults
			// when a key is missing.
			SharedPreferences sp = getSharedPreferences("FIGHT_FILTER_SELECTED_SP", Activity.MODE_PRIVATE);
			selectedAirlineIndex = sp.getInt("FIGHT_FILTER_SELECTED_AIRLINE", selectedAirlineIndex);
			selectedTimeIndex = sp.getInt("FIGHT_FILTER_SELECTED_CABIN", selectedTimeIndex);
			selectedModelIndex = sp.getInt("FIGHT_FILTER_SELECTED_MODEL", selectedModelIndex);
			
			this.sortLabels.clear();
			sortLabels.add("航空公司");
			sortLabels.add("起飞时间");
			sortLabels.add("机型筛选");
			// Each load method clears filterLabels, so the airline labels loaded last are what the
			// second column opens on; that matches selectedFilterTab = 0, the position of "航空公司".
			loadModelLabels();
			loadCabinLabels();
			loadAirlineLabels();
			
			this.sortAdapter = new SortListAdapter(this, this.sortLabels, null, -1, new SortClickListener(), selectedTimeIndex);
			sortAdapter.setCheckable(true);

			this.filterListFirst.setAdapter(this.sortAdapter);

			// Weight 2 sets the share of width the category column takes next to the option
			// column.
			LinearLayout.LayoutParams lpL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 2);
			this.filterListFirst.setLayoutParams(lpL);
			
			this.filterListSecond.setVisibility(View.VISIBLE);
			selectedFilterTab = 0;
			//设置默认属性
			this.filterAdapter = new SortListAdapter(this, this.filterLabels, null, R.color.C5, new FilterClickListener(), selectedAirlineIndex);
			this.filterListSecond.setAdapter(this.filterAdapter);
			this.filterListThird.setVisibility(View.GONE);
			filterView.findViewById(R.id.view_filter_sort_list_divide_first).setVisibility(View.VISIBLE);
			filterView.findViewById(R.id.view_filter_sort_list_divide_second).setVisibility(View.GONE);

			// With a title, the close icon gets DismissSortDialogClickListener and the confirm
			// icon gets SaveFilterClickListener.
			if (!titleName.isEmpty()) {
				((TextView) filterView.findViewById(R.id.tv_filter_sort_title)).setText(titleName);
				((ImageView) filterView.findViewById(R.id.img_filter_sort_close)).setOnClickListener(new DismissSortDialogClickListener(this));
				((ImageView) filterView.findViewById(R.id.img_filter_sort_ok)).setOnClickListener(new SaveFilterClickListener(this));
			} else {
				filterView.findViewById(R.id.relativeLayout_filter_sort_title).setVisibility(View.GONE);
			}

			break;
		}

		// Same 204 alpha as the date bar; the window below is pinned to the bottom at full width
		// with 0.8 window alpha.
		filterView.getBackground().setAlpha(240 * 255 / 300);
		filterDialog.setContentView(filterView);
		filterDialog.setCanceledOnTouchOutside(true);
		Window win = filterDialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		win.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		lp.x = 0;
		lp.y = 0;
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = 0.8f;
		win.setAttributes(lp);
		filterDialog.registerForContextMenu(filterView);
		filterDialog.show();

	}
	
	// Labels are each airline's second value, so the first label is "" for the inserted "不限"
	// entry.
	public void loadAirlineLabels() {

		if (this.airlineChoices == null || this.airlineChoices != filterOptions.airlines) {
			// airlineChoices is the same list object as filterOptions.airlines, so inserting "不限"
			// here also changes filterOptions. This runs again whenever a later query replaces
			// filterOptions.airlines. It also requires
			// filterOptions to be non-null, i.e. a query has returned flights.
			this.airlineChoices = filterOptions.airlines;
			this.airlineChoices.add(0, new Airline("不限", ""));
			// A stored index past the new, shorter list falls back to "不限".
			if (selectedAirlineIndex >= this.airlineChoices.size()) {
				selectedAirlineIndex = 0;
			}
		}

		this.filterLabels.clear();
		for (Airline b : this.airlineChoices) {
			this.filterLabels.add(b.second);
		}
	}
	
	// The cabin choices are built once and reused. Each call still rewrites filterLabels with
	// their first values.
	public void loadCabinLabels() {
		if (timeOptions == null) {

			timeOptions = new ArrayList<TextPair>();
			timeOptions.add(new TextPair("不限", ""));
			timeOptions.add(new TextPair("经济舱", "AY"));
			timeOptions.add(new TextPair("商务舱/头等舱", ""));

		}
		this.filterLabels.clear();
		for (TextPair b : this.timeOptions) {
			this.filterLabels.add(b.first);
		}

	}

	// The aircraft-size choices are built once, and each call rewrites filterLabels from them.
	public void loadModelLabels() {
		if (cabinOptions == null) {
			cabinOptions = new ArrayList<StringPair>();
			cabinOptions.add(new StringPair("不限", ""));
			cabinOptions.add(new StringPair("大型机", "L"));
			cabinOptions.add(new StringPair("中型机", "M"));
			cabinOptions.add(new StringPair("小型机", "S"));
		}
		this.filterLabels.clear();
		for (StringPair b : this.cabinOptions) {
			this.filterLabels.add(b.first);
		}
	}

	// Reads the time-slot strings from the alltraintimes array on every call; getTrainTime indexes
	// into this array, so it must run first.
	public void loadTimeLabels() {
		this.trainTimeOptions = getResources().getStringArray(R.array.alltraintimes);
		this.filterLabels.clear();
		for (String b : this.trainTimeOptions) {
			this.filterLabels.add(b);
		}
	}

	/**
	 * 获得航空公司列表项
	 * 
	 * @param index
	 * @return
	 */
	protected Airline getAirlineOption(int index) {
		// index must be within the list built by loadAirlineLabels, including the "不限" entry at 0.
		return airlineChoices.get(index);
	}

	/**
	 * 获得一般时间段列表项
	 * 
	 * @param index
	 * @return
	 */
	protected String getTrainTime(int index) {
		return trainTimeOptions[index];
	}

	/**
	 * 获得机型列表项
	 * 
	 * @param index
	 * @return
	 */
	protected StringPair getCabinOption(int index) {
		return cabinOptions.get(index);
	}

	/**
	 * 获得舱位列表项
	 * 
	 * @param index
	 * @return
	 */
	protected TextPair getTimeOption(int index) {
		// index must fall within the three entries loadCabinLabels creates.
		return timeOptions.get(index);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A pending refresh starts on any touch, before the event reaches the views.
		if (refreshPaused) {
			queryTask = new FlightSearchTask();
			queryTask.execute();
			refreshPaused = false;
		}

		// The event reaches the child views first, then this method tracks movement; it always
		// returns false whatever the children did.
		super.dispatchTouchEvent(ev);
		float x = 0;
		float y = 0;
		int action = ev.getAction();
		y = ev.getY();
		x = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			lastTouchX = x;
			break;

		case MotionEvent.ACTION_MOVE:

			boolean tag = true;// down
			float vDiffY = Math.abs(y - lastTouchY);
			float hDiffX = Math.abs(x - lastTouchX);

			// Screen y grows downward, so a larger y than last time means the finger moved down.
			if (y > lastTouchY) {
				// down
				tag = true;
			} else {
				// up
				tag = false;
			}

			// The stored position is updated on every move, so the differences are per-event steps
			// rather than distance from the first touch.
			lastTouchY = y;
			lastTouchX = x;

			// In MODE_TAKE both adapters are null after showByMode, so no bar animation runs for
			// that list.
			if (takeAdapter != null) {
				handleScrollDirection(takeList, vDiffY, hDiffX, tag);
			} else {
				if (moneyAdapter != null) {
					handleScrollDirection(moneyList, vDiffY, hDiffX, tag);
				}
			}
			break;
		}
		return false;
	}

	public void handleScrollDirection(ListView listView, Float vDiffY, Float hDiffX, boolean direction) {
		// Lists with fewer than 6 rows never hide the bars. A move counts as vertical when it
		// shifts x by under 8 px and y by over 3 px; for example, dx=2, dy=10 upward hides the
		// bars.
		if (listView.getAdapter().getCount() >= 6) {
			if (hDiffX < 8 && vDiffY > 3 && direction) {
				if (!layoutChangeDay.isShown() && !layoutTimeCity.isShown()) {
					layoutChangeDay.startAnimation(slideUpIn);
					layoutTimeCity.startAnimation(scrollTopIn);
					layoutChangeDay.setVisibility(ViewGroup.VISIBLE);
					layoutTimeCity.setVisibility(ViewGroup.VISIBLE);
				}
				// While the bars are visible, the list's bottom margin equals the header's
				// measured height.
				setMarginBottom(listView, layoutTimeCity.getMeasuredHeight());
			} else if (hDiffX < 8 && vDiffY > 3 && !direction) {
				// The bars are only hidden when the last visible position differs from childCount
				// - 1; otherwise the margin stays at the header height.
				if (listView.getLastVisiblePosition() != listView.getChildCount() - 1) {
					if (layoutChangeDay.isShown() && layoutTimeCity.isShown()) {
						layoutChangeDay.startAnimation(slideUpOut);
						layoutTimeCity.startAnimation(scrollTopOut);
						layoutChangeDay.setVisibility(ViewGroup.GONE);
						layoutTimeCity.setVisibility(ViewGroup.GONE);
					}
					setMarginBottom(listView, 0);
				} else {
					setMarginBottom(listView, layoutTimeCity.getMeasuredHeight());
				}
			}
		}

	}

	// For Sorting.
	class SortClickListener implements SortListAdapter.SortItemClickListener {

		public SortClickListener() {
		}

		@Override
		public void onClick(int position, View view) {
			// Positions are compared with indexOf of each label, and a label missing from
			// sortLabels gives -1, which never matches. For example, in filter mode tapping row 1
			// skips the four sort labels and matches "起飞时间".
			selectedFilterTab = position;
			sortAdapter.setSelectedIndex(position);
			sortAdapter.notifyDataSetChanged();

			// A sort choice records the row for the next dialog's highlight, sets mode and order,
			// and redraws visibleFlights through the matching show method, which also closes the
			// dialog.
			if (position == sortLabels.indexOf("时间从早到晚")) {
				selectedSortIndex = position;
				MobclickAgent.onEvent(FlightQueryListActivity.this, "ticket_list_times_low");
				sortMode = MODE_ON_TIME;
				timeOrder = "0";
				showOnTimeList(visibleFlights);

			} else if (position == sortLabels.indexOf("时间从晚到早")) {
				selectedSortIndex = position;
				MobclickAgent.onEvent(FlightQueryListActivity.this, "ticket_list_times_hight");
				sortMode = MODE_ON_TIME;
				timeOrder = "2";
				showOnTimeList(visibleFlights);
			} else if (position == sortLabels.indexOf("价格从低到高")) {
				selectedSortIndex = position;
				MobclickAgent.onEvent(FlightQueryListActivity.this, "ticket_list_price_low");
				sortMode = MODE_MONEY;
				priceOrder = "0";
				showMoneyList(visibleFlights);

			} else if (position == sortLabels.indexOf("返现从高到低")) {
				selectedSortIndex = position;
				MobclickAgent.onEvent(FlightQueryListActivity.this, "ticket_list_price_hight");
				sortMode = MODE_MONEY;
				priceOrder = "2";
				showMoneyList(visibleFlights);

			}  else if(position == sortLabels.indexOf("航空公司")) {
				// Switching category refills the second column and restores that category's
				// remembered row.
				loadAirlineLabels();
				filterAdapter.setSelectedIndex(selectedAirlineIndex);
				filterAdapter.notifyDataSetChanged();
			} else if (position == sortLabels.indexOf("起飞时间")) {
				loadTimeLabels();
				filterAdapter.setSelectedIndex(selectedTimeIndex);
				filterAdapter.notifyDataSetChanged();
			} else if (position == sortLabels.indexOf("机型筛选")) {
				loadModelLabels();
				filterAdapter.setSelectedIndex(selectedModelIndex);
				filterAdapter.notifyDataSetChanged();
			}
		}
	}

	// for Filtering.
	class FilterClickListener implements SortListAdapter.SortItemClickListener {

		public FilterClickListener() {
		}

		@Override
		public void onClick(int position, View view) {
			// The click updates the index of whichever category was last chosen in the first
			// column; the sort rows leave selectedFilterTab at a position that matches no
			// category.
			if(selectedFilterTab == sortLabels.indexOf("航空公司")){
				selectedAirlineIndex = position;
				filterAdapter.setSelectedIndex(selectedAirlineIndex);
				filterAdapter.notifyDataSetChanged();
				
			}else if (selectedFilterTab == sortLabels.indexOf("起飞时间")) {
				selectedTimeIndex = position;
				filterAdapter.setSelectedIndex(selectedTimeIndex);
				filterAdapter.notifyDataSetChanged();
				
			}else if (selectedFilterTab == sortLabels.indexOf("机型筛选")) {
				selectedModelIndex = position;
				filterAdapter.setSelectedIndex(selectedModelIndex);
				filterAdapter.notifyDataSetChanged();
			}
		}
	}

}
