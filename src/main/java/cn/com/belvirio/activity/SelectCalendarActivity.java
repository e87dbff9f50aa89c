/*
 * Lets the user pick a date or a date range on a CustomCalendar that is configured from the
 * launching intent, then hands the choice back to the caller. onCreate reads the go-back flag
 * first, then initViews reads the hotel conditions and range options and wires the title bar, and
 * setupCalendar finally picks the calendar mode from those fields. Confirm and close are handled
 * by listener objects that receive this activity. The Back key returns
 * CalendarAdapter.selectedDays together with the airline and cabin extras received at start.
 */
package cn.com.belvirio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import cn.com.belvirio.activity.common.model.HotelListRequest;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.activity.my12580.adapter.CalendarAdapter;
import cn.com.belvirio.ui.CustomCalendar;
import cn.com.belvirio.ui.TitleBar;

import java.util.HashMap;

/**
 * 选择日期
 */
public class SelectCalendarActivity extends BaseActivity {
	
	CustomCalendar calendar;
	
    
    public static final String CALENDAR_REQUEST_KEY = "REQUEST_CALENDAR";
    public static final String DATE_EXTRA_KEY = "INTENT_DATE_KEY";
    public static final int NO_RESULT_CODE = - 1;
    
    boolean hasEndFlag = false;
    boolean isTicketReturn = false; 	//  是否是往返
    boolean isTicketGoBack = false;
    boolean isBeginDay     = false; 	// 是否是开始日期
    
    public String calEndFlag = "";
    public String customBeginEndDate = "";
    public String customEndDate      = "";
    
    String cabinCode = "";
    String airline   = "";
    
    private static HashMap<String, String> HOLIDAY_NAMES = new HashMap<String, String>();
    
    // Hotel Search Condition
    private HotelListRequest inputCondition;
    // Hotel List By NearBy Condition
    private NearbyQueryCondition nearByCondition;
    
    @Override
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_calendar);
        // This is read before initViews because initViews uses it to decide whether the title bar
        // gets a confirm button.
        isTicketGoBack = getIntent().getExtras() == null ? false : getIntent().getBooleanExtra("ticketGoBack", false);
        initViews();
        // 机票传过来的舱位和航空公司
        cabinCode = getIntent().getStringExtra("INTENT_KEY_CW");
        airline = getIntent().getStringExtra("INTENT_KEY_AIRLINE");
        this.setupCalendar();
    }
    
    /**
     * 	initial views
     */
    private void initViews()
    {
    	calendar = (CustomCalendar) this.findViewById(R.id.layout_calendar);
    	calendar.setDateSelectListener(new CalendarSelectListener(this));
    	
        inputCondition = (HotelListRequest)getIntent().getSerializableExtra("InputCondition");
        nearByCondition = (NearbyQueryCondition)getIntent().getSerializableExtra("NearByCondition");
        if (getIntent().getExtras() != null) {
            // This is true whenever the key is present, whatever its value; setupCalendar
            // overwrites it when no begin date is supplied.
            hasEndFlag     = getIntent().getExtras().containsKey("INTENT_KEY_CAL_END_FLAG") ? true : false;
            isTicketReturn = getIntent().getBooleanExtra("isTicketReturn", false);
            isBeginDay     = getIntent().getBooleanExtra("isBeginDay", false);
            // Each of these strings falls back to "" when its key is absent, so setupCalendar can
            // pass them on without further checks.
            calEndFlag      = getIntent().getExtras().containsKey("INTENT_KEY_CAL_END_FLAG") ? getIntent().getStringExtra("INTENT_KEY_CAL_END_FLAG") : "";
            customEndDate   = getIntent().getExtras().containsKey("INTENT_KEY_CAL_CUSTOME_END_DATE") ? getIntent().getStringExtra("INTENT_KEY_CAL_CUSTOME_END_DATE") : "";
            customBeginEndDate   = getIntent().getExtras().containsKey("INTENT_KEY_CAL_CUSTOME_BEGIN_END_DATE") ? getIntent().getStringExtra("INTENT_KEY_CAL_CUSTOME_BEGIN_END_DATE") : "";
        }
        
		if (isTicketGoBack || (!isTicketGoBack && getIntent().hasExtra("ticketGoBack"))) {
        	
        };
        
        TitleBar tBar = this.getTitleBar();
        tBar.setTitle("选择日期");
        
        
        ImageButton ibleft = tBar.getLeftButton();
        // In go-back mode no confirm button is added, so the result can only leave through the
        // other paths, such as the Back key.
        if (!isTicketGoBack) {
	        Button ibRight = tBar.getRightTextButton();
	        ibRight.setText("确定");
	        ibRight.setOnClickListener(new CalendarConfirmListener(this));
        }

        ibleft.setImageResource(R.drawable.top_back); 
        ibleft.setOnClickListener(new CalendarCloseListener(this));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back returns the current static selection instead of discarding it, along with the
        // airline and cabin code received at start.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent it = new Intent();
			it.putExtra("INTENT_DATE_KEY", CalendarAdapter.selectedDays);
			it.putExtra("INTENT_KEY_AIRLINE", airline);
			it.putExtra("INTENT_KEY_CW", cabinCode);
			// NO_RESULT_CODE is -1, the same value as Activity.RESULT_OK, so a caller that tests
			// for RESULT_OK treats this as a normal result.
			this.setResult(NO_RESULT_CODE, it);
			SelectCalendarActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    
    /**
     * 	Set up the calendar
     */
    private void setupCalendar()
    {
    	// A model of 0, which is also the default when the extra is missing, gives single-date
    	// settings. Any other value turns on the end flag and passes isTicketReturn.
    	int calendarModel = getIntent().getIntExtra("CalendarModel", 0);
    	if ( calendar != null) {
    		
	    	// Without a begin date, only options are set. With one, setDate also receives it; for
	    	// example, model 1 with isTicketReturn true calls setDate(date, true, true,
	    	// isBeginDay, ...).
	    	if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("INTENT_KEY_CAL_BEGIN_DATE")) {
		    	if (calendarModel == 0) {
		    		// hasEndFlag is set again here to follow the model, overriding the value
		    		// initViews derived from the end-flag extra.
		    		hasEndFlag = false;
		    		calendar.setOptions(false, false, customBeginEndDate, customEndDate);
		    	}else {
		    		hasEndFlag = true;
		    		calendar.setOptions(true, isTicketReturn, customBeginEndDate, customEndDate);
		    	}
	    		
	    	}else {
	    		String date = getIntent().getExtras().getString("INTENT_KEY_CAL_BEGIN_DATE");
	    		if (calendarModel == 0) {
		    		calendar.setDate(date, false, false, false, customBeginEndDate, customEndDate);
		    	}else {
		    		calendar.setDate(date, true, isTicketReturn, isBeginDay, customBeginEndDate, customEndDate);
		    	}
	    	}
	    	
		}
    }
    
    private void initHolidayNames()
    {
        HOLIDAY_NAMES.put("01-01", "元旦");
        HOLIDAY_NAMES.put("11-01", "国庆");
    }
}
