/*
 * Lets the user review flight filter settings. It takes a starting filter and a working filter
 * from the launching intent, shows one summary line per filter category, and gives each category
 * row its own listener class built with this activity. When a result comes back with RESULT_OK,
 * the working filter is replaced from it and the summaries are redrawn. Pressing back returns both
 * filters to the caller with RESULT_OK.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.model.SearchResult2;
import cn.com.belvirio.ui.TitleBar;

import com.umeng.analytics.MobclickAgent;

public class ChooseFilterFlightActiivity extends BaseActivity{
	
	RelativeLayout ticketTimeLayout;
	RelativeLayout companyLayout;
	RelativeLayout flightTypeLayout;
	RelativeLayout leaveAirportLayout;
	RelativeLayout landingAirportLayout;
	RelativeLayout spaceLayout;
	TextView ticketTimeText;
	TextView companyText;
	TextView flightTypeText;
	TextView leaveAirportText;
	TextView landingAirportText;
	public TextView spaceText;
	
	/**
	 * Kept as received and sent back unchanged on back press; only chosenFilter is rewritten by
	 * results.
	 */
	SearchResult2 initialFilter;
	/**
	 * The working filter that every summary row is rendered from; each RESULT_OK result replaces
	 * it as a whole.
	 */
	public SearchResult2 chosenFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.choose_filter_flight);
		// Read with the same keys onKeyDown uses for its result, so the two filters travel under
		// identical names in both directions.
		initialFilter = (SearchResult2) getIntent().getExtras().getSerializable("INTENT_KEY_CWNAME");
		chosenFilter = (SearchResult2) getIntent().getExtras().getSerializable("chooseFilterFlight_choosed");
		initViews();
		// Touches on the aaaaa view go to a FilterFlightTouchListener that is given this activity.
		findViewById(R.id.aaaaa).setOnTouchListener(new FilterFlightTouchListener(this));
	}
	private void initViews(){
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("筛选");
		
		ImageButton cancel = titleBar.getLeftButton();
		cancel.setImageResource(R.drawable.top_back);
		cancel.setOnClickListener(new FilterFlightCloseListener(this));
		
		Button ok = titleBar.getRightTextButton();
		ok.setBackgroundResource(R.drawable.titlebar_ringht_btn_selector);
		ok.setText("确认");
		ok.setOnClickListener(new FilterFlightConfirmListener(this));
		
		ticketTimeLayout = (RelativeLayout) findViewById(R.id.rl_ticket_lave_time);
		companyLayout = (RelativeLayout) findViewById(R.id.rl_company_ticket);
		flightTypeLayout = (RelativeLayout) findViewById(R.id.rl_flyt_type);
		leaveAirportLayout = (RelativeLayout) findViewById(R.id.rl_leave_airport);
		landingAirportLayout = (RelativeLayout) findViewById(R.id.rl_landing_airport);
		spaceLayout = (RelativeLayout) findViewById(R.id.rl_space);
		
		ticketTimeText = (TextView) findViewById(R.id.tv_ticket_lave_times);
		companyText = (TextView) findViewById(R.id.tv_company_tickets);
		flightTypeText = (TextView) findViewById(R.id.tv_flyt_types);
		leaveAirportText = (TextView) findViewById(R.id.tv_leave_airports);
		landingAirportText = (TextView) findViewById(R.id.tv_landing_airports);
		spaceText = (TextView) findViewById(R.id.tv_spaces);
		// 初始化文本
		showFilterTexts();
		// 初始化文本点击事件
		initClickListeners();
	}
	/**
	 * 初始化文本
	 * 
	 * */
	private void showFilterTexts(){
		
		// Any exception, such as a null chosenFilter, is only printed, and rows not yet reached
		// keep whatever text they already had.
		try {
			
			// A null or empty list means no restriction and is shown as 不限.
			if ((chosenFilter.takeoffTimes==null)||(chosenFilter.takeoffTimes.size()==0)) {
				ticketTimeText.setText("不限");
			}else{
				// Labels are joined with commas and no spaces, so labels X and Y give "X,Y";
				// airlines and plane types below follow the same pattern.
				String showTimeTickets = "";
				for (int i = 0; i < chosenFilter.takeoffTimes.size(); i++) {
					String timeTickets;
					if(i==0){
						timeTickets = chosenFilter.takeoffTimes.get(i).label;
					}else{
						timeTickets = ","+chosenFilter.takeoffTimes.get(i).label;
					}
					showTimeTickets += timeTickets;
				}
				ticketTimeText.setText(showTimeTickets);
			}
			
			if ((chosenFilter.airlines==null)||(chosenFilter.airlines.size()==0)) {
				companyText.setText("不限");
			}else{
				String showCompanyTicket = "";
				for (int i = 0; i < chosenFilter.airlines.size(); i++) {
					String airline;
					if(i==0){
						airline = chosenFilter.airlines.get(i).name;
					}else{
						airline = ","+chosenFilter.airlines.get(i).name;
					}
					showCompanyTicket += airline;
				}
				companyText.setText(showCompanyTicket);
			}
			
			if ((chosenFilter.planeTypes==null)||(chosenFilter.planeTypes.size()==0)) {
				flightTypeText.setText("不限");
			}else{
				String showFlightType = "";
				for (int i = 0; i < chosenFilter.planeTypes.size(); i++) {
					String flightType;
					if(i==0){
						flightType = chosenFilter.planeTypes.get(i);
					}else{
						flightType = ","+chosenFilter.planeTypes.get(i);
					}
					showFlightType += flightType;
				}
				flightTypeText.setText(showFlightType);
			}
			
			// Airports are single strings, so null and the empty string both map to 不限.
			if ((chosenFilter.departureAirport==null)||("".equals(chosenFilter.departureAirport))) {
				leaveAirportText.setText("不限");
			}else{
				leaveAirportText.setText(chosenFilter.departureAirport);
			}
			if ((chosenFilter.arrivalAirport==null)||("".equals(chosenFilter.arrivalAirport))) {
				landingAirportText.setText("不限");
			}else{
				landingAirportText.setText(chosenFilter.arrivalAirport);
			}
			// Cabin is checked only for null; a non-null cabin shows its first field.
			if ((chosenFilter.cabin==null)) {
				spaceText.setText("不限");
			}else{
				spaceText.setText(chosenFilter.cabin.first);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	/**
	 * 初始化文本点击事件
	 * */
	private void initClickListeners(){
		// Each category row gets its own listener, each constructed with this activity.
		ticketTimeLayout.setOnClickListener(new FilterFlightTimeFilterListener(this));
		
		companyLayout.setOnClickListener(new FilterFlightAirlineFilterListener(this));
		
		flightTypeLayout.setOnClickListener(new FilterFlightAirtypeFilterListener(this));
		
		leaveAirportLayout.setOnClickListener(new FilterFlightDepAirFilterListener(this));
		
		landingAirportLayout.setOnClickListener(new FilterFlightDesAirFilterListener(this));
		
		spaceLayout.setOnClickListener(new FilterFlightCabinFilterListener(this));
	}
	/**
	 * 接收返回的筛选条件并刷新文本
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is ignored, so a RESULT_OK from any started screen is read as a
		// SearchResult2 under chooseFilterFlight_choosed; other result codes keep the current
		// filter and texts.
		if (resultCode == RESULT_OK){
			chosenFilter = (SearchResult2) data.getExtras().getSerializable("chooseFilterFlight_choosed");
			showFilterTexts();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set before finish so the caller receives both filters; super.onKeyDown
		// still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			
			Intent intent = new Intent();
			intent.putExtra("INTENT_KEY_CWNAME", initialFilter);
			intent.putExtra("chooseFilterFlight_choosed", chosenFilter);
			setResult(RESULT_OK, intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		// MobclickAgent is paused here and resumed in onResume, keeping its calls paired with the
		// activity lifecycle.
		MobclickAgent.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
}
