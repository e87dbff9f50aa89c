/*
 * Drives one of two popups anchored in an activity, and each constructor shows its popup
 * immediately. The first constructor builds a right-side sliding list of options backed by
 * DaysViewAdapter. The other two scale the anchor view group with mode 1 and open a
 * CalendarPickerView, in single mode with one preselected date or in range mode with a preselected
 * list. The fields are shared with separate listener classes: the touch interceptors dismiss on
 * outside touches, and the dismiss listeners restore the anchor's clickability. The calendar's
 * dismiss listener also scales with mode 2, and the slide list's replays exitAnimation.
 */
package cn.com.belvirio.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.PopupWindow;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.adapter.DaysViewAdapter;
import cn.com.belvirio.utils.DensityUtils;

import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerDialog2 {
	View contentView;
	CustomListView slideList;
	LayoutAnimationController exitAnimation;
	private DaysViewAdapter optionAdapter;
	Activity activity;
	public CalendarPickerView calendarView;
	PopupWindow popupWindow;
	int anchorId;
	View anchorView;
	int mode;
	ArrayList<String> options = new ArrayList<String>();
	DaysViewAdapter.OnDaysItemClickListener selectListener;
	/**
	 * Overwritten by the first constructor and passed to the adapter. hideSlideMenu updates it for
	 * any value except 7.
	 */
	private int selectedIndex = 1;
	CalendarPickerView.OnDateSelectedListener dateListener;
	Date startDate;
	List<Date> selectedDates;
	int position = 0;
	/**
	 * The id is stored as anchorId and also passed to showSlideMenu, where it is used as the
	 * popup's y offset.
	 */
	public DatePickerDialog2(Activity context,int id,View anchor,DaysViewAdapter.OnDaysItemClickListener listener,int selected){
		activity = context;
		selectListener = listener;
		anchorId = id;
		anchorView = anchor;
		selectedIndex = selected;
		showSlideMenu(id);
	}
	/**
	 * All fields read by showCalendar are assigned before it runs, so they must stay ahead of that
	 * call.
	 */
	public DatePickerDialog2(Activity context,Date date,int mode,int id,View anchor,CalendarPickerView.OnDateSelectedListener listener){
		activity = context;
		dateListener = listener;
		startDate = date;
		anchorId = id;
		this.mode = mode;
		anchorView = anchor;
		DialogUtils.scaleView((ViewGroup) context.findViewById(id), 1);
		showCalendar();
	}
	public DatePickerDialog2(Activity context,List<Date> list,int mode,int id,View anchor,CalendarPickerView.OnDateSelectedListener listener){
		activity = context;
		dateListener = listener;
		selectedDates = list;
		anchorId = id;
		this.mode = mode;
		anchorView = anchor;
		DialogUtils.scaleView((ViewGroup) context.findViewById(id), 1);
		showCalendar();
	}
	public void showCalendar() {
		contentView = LayoutInflater.from(activity).inflate(R.layout.calender_dialog, null);
		// Full screen width and two thirds of the screen height.
		popupWindow = new PopupWindow(contentView, DensityUtils.getScreenWidth(activity), DensityUtils.getScreenHeight(activity)*2/3);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(dw);
		calendarView = (CalendarPickerView) contentView.findViewById(R.id.calendar_view);
		Calendar calendar = Calendar.getInstance();
		
		// Mode 0 allows one date from today to 180 days ahead, preselecting startDate. Any other
		// mode allows a range from today to 60 days ahead, preselecting selectedDates.
		if (mode == 0) {//单选模式
			calendar.add(Calendar.DAY_OF_YEAR, 180);
			calendarView.init(new Date(), calendar.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(startDate);
		}else {
			calendar.add(Calendar.DAY_OF_YEAR, 60);
			calendarView.init(new Date(), calendar.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(selectedDates);
		}
		calendarView.setOnDateSelectedListener(dateListener);
		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.update();
		
		// Outside touches dismiss through PopupTouchListener, and CalendarDismissListener then
		// undoes the scaling and re-enables the anchor.
		popupWindow.setTouchInterceptor(new PopupTouchListener(this));
		popupWindow.setOnDismissListener(new CalendarDismissListener(this));
	}
	public void showSlideMenu(int id) {
		contentView = LayoutInflater.from(activity).inflate(R.layout.slide_pup, null);
		// One third of the screen width and 282 dp high, converted to pixels.
		popupWindow = new PopupWindow(contentView, DensityUtils.getScreenWidth(activity)/3, DensityUtils.dpToPx(activity, 282.0F));
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(dw);
		slideList = (CustomListView) contentView.findViewById(R.id.slide_pup_list);
		// Appends the nums6 string-array entries to the options list on each call.
		for (String s : activity.getResources().getStringArray(R.array.nums6)) {
			options.add(s);
		}
		optionAdapter = new DaysViewAdapter(activity, options,null, -1, selectListener,selectedIndex);
		slideList.setAdapter(optionAdapter);
		
		//列表进入与退出的布局动画
		AnimationSet inAnimationSet = new AnimationSet(true);
		AnimationSet outAnimationSet = new AnimationSet(true);
		
		Animation inAnimation = AnimationUtils.loadAnimation(activity,R.anim.push_left_in);
		inAnimation.setInterpolator(activity, android.R.anim.decelerate_interpolator);
		inAnimation.setDuration(400);
		Animation outAnimation = AnimationUtils.loadAnimation(activity,R.anim.push_right_out);
		outAnimation.setInterpolator(activity, android.R.anim.decelerate_interpolator);
		outAnimation.setDuration(400);
		Animation alpha = AnimationUtils.loadAnimation(activity,R.anim.my_alpha_action_in);
		outAnimationSet.addAnimation(outAnimation);
		inAnimationSet.addAnimation(inAnimation);
		inAnimationSet.addAnimation(alpha);
		
		// A delay of 0.1 staggers each list row by a tenth of the 400 ms animation, so rows start
		// 40 ms apart.
		LayoutAnimationController enterController = new LayoutAnimationController(inAnimationSet, 0.1f);
		// Kept in a field so hideSlideMenu and SlideDismissListener can replay the exit animation
		// later.
		exitAnimation = new LayoutAnimationController(outAnimationSet, 0.1f);
		slideList.setLayoutAnimation(enterController);
		popupWindow.setFocusable(true);//使得popupWindow内的控件具有响应能力
		popupWindow.setOutsideTouchable(true);//使得点击popupWindow外也会使popupWindow消失。
		// Right-aligned against the anchor's window, using id as the vertical offset.
		popupWindow.showAtLocation(anchorView, Gravity.RIGHT, 0, id);
		popupWindow.setAnimationStyle(R.style.PopupAnimation_Right);
		popupWindow.update();
		
		popupWindow.setTouchInterceptor(new SlidePopupTouchListener(this));
		popupWindow.setOnDismissListener(new SlideDismissListener(this));
	}
	/**
	 * Plays the exit layout animation if the list exists, then dismisses. That dismissal also
	 * fires SlideDismissListener.
	 */
	public void hideSlideMenu(int data) {
		if(data != 7) selectedIndex = data;
		if(slideList != null){
			slideList.setLayoutAnimation(exitAnimation);
			slideList.startLayoutAnimation();
		}
		popupWindow.dismiss();
	}
	public void updatePopup() {
		popupWindow.update();
	}
}
