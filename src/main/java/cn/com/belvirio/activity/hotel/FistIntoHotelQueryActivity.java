/*
 * Lets the user toggle eight hotel-preference options on a first-visit screen, then saves the
 * choices in the background. Each option has a RelativeLayout row, a TextView label and a boolean
 * flag. onHotelFistMainOnClick flips the flag for the tapped row and recolors that row and its
 * label. On the go button it marks the first visit as done in SharedPreferences. If hasSelection
 * finds any flag set, buildSelectionCodes turns the flags into two comma-separated code strings,
 * which SaveSelectionTask passes to HotelApi.saveMemberQuestions. The activity finishes right
 * after starting the task, whether or not anything was chosen.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.api.HotelApi;

public class FistIntoHotelQueryActivity extends BaseActivity{

	LinearLayout mainHotelLayout;
	/**
	 * One row per option; its background color shows whether that option is currently selected.
	 */
	private RelativeLayout priceLayout;
	private RelativeLayout starLayout;
	private RelativeLayout barnkLayout;
	private RelativeLayout healthLayout;
	private RelativeLayout environmentLayout;
	private RelativeLayout facilitiesLayout;
	private RelativeLayout localLayout;
	private RelativeLayout anotherLayout;
	
	/**
	 * The label inside each row, recolored together with its row on every toggle.
	 */
	private TextView priceText;
	private TextView starText;
	private TextView barnkText;
	private TextView healthText;
	private TextView environmentText;
	private TextView facilitiesText;
	private TextView localText;
	private TextView anotherText;
	
	/**
	 * One selection flag per option, all false until tapped; they drive both the colors and the
	 * codes produced by buildSelectionCodes.
	 */
	private boolean priceSelected = false;
	private boolean starSelected = false;
	private boolean barnkSelected = false;
	private boolean healthSelected = false;
	private boolean environmentSelected = false;
	private boolean facilitiesSelected = false;
	private boolean localSelected = false;
	private boolean anotherSelected = false;
	
	/**
	 * Comma-separated codes 1 to 6 for the first six options; it starts empty, is only appended
	 * to, and is read by SaveSelectionTask on its worker thread.
	 */
	public String selectedCodes = "";
	/**
	 * Same format as selectedCodes, but holds only codes 7 and 8, for the local and another
	 * options.
	 */
	public String selectedExtraCodes = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fist_into_hotel);
		TravelApplication.getInstance().addActivity(this);
		// initViews must run after setContentView, because findViewById searches the layout that
		// was just set.
		initViews();
	}
	
	public void initViews(){
		mainHotelLayout = (LinearLayout) findViewById(R.id.fist_main_hotel);
		priceLayout = (RelativeLayout) findViewById(R.id.rl_fist_main_hotel_price);
		starLayout = (RelativeLayout) findViewById(R.id.rl_fist_main_hotel_star);
		barnkLayout = (RelativeLayout) findViewById(R.id.rl_fist_main_hotel_barnk);
		healthLayout = (RelativeLayout) findViewById(R.id.rl_fist_main_hotel_health);
		environmentLayout = (RelativeLayout) findViewById(R.id.rl_fist_main_hotel_environment);
		facilitiesLayout = (RelativeLayout) findViewById(R.id.rl_fist_main_hotel_facilities);
		localLayout = (RelativeLayout) findViewById(R.id.rl_fist_main_hotel_local);
		anotherLayout = (RelativeLayout) findViewById(R.id.rl_fist_main_hotel_another);
		
		priceText = (TextView) findViewById(R.id.fist_main_hotel_price);
		starText = (TextView) findViewById(R.id.fist_main_hotel_star);
		barnkText = (TextView) findViewById(R.id.fist_main_hotel_barnk);
		healthText = (TextView) findViewById(R.id.fist_main_hotel_health);
		environmentText = (TextView) findViewById(R.id.fist_main_hotel_environment);
		facilitiesText = (TextView) findViewById(R.id.fist_main_hotel_facilities);
		localText = (TextView) findViewById(R.id.fist_main_hotel_local);
		anotherText = (TextView) findViewById(R.id.fist_main_hotel_another);
	}
	
	/**
	 * Handles taps on all eight option rows and on the go button by comparing the view id; the ids
	 * are distinct, so at most one branch acts per tap.
	 */
	public void onHotelFistMainOnClick(View view){
		// The same toggle repeats for every option: selecting sets a B19 background with B1 text,
		// and deselecting restores a B1 background with C6 text. Tapping the price row twice
		// leaves priceSelected false and the original colors.
		if (view.getId() == R.id.rl_fist_main_hotel_price){
			if (priceSelected == true){
				priceSelected = false;
				priceLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				priceText.setTextColor(getResources().getColor(R.color.C6));
			}else if(priceSelected == false){
				priceSelected = true;
				priceLayout.setBackgroundColor(getResources().getColor(R.color.B19));
				priceText.setTextColor(getResources().getColor(R.color.B1));
			}
		}
		if (view.getId() == R.id.rl_fist_main_hotel_star){
			if (starSelected == true){
				starSelected = false;
				starLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				starText.setTextColor(getResources().getColor(R.color.C6));
			}else if(starSelected == false){
				starSelected = true;
				starLayout.setBackgroundColor(getResources().getColor(R.color.B19));
				starText.setTextColor(getResources().getColor(R.color.B1));
			}
		}
		
		if (view.getId() == R.id.rl_fist_main_hotel_barnk){
			if (barnkSelected == true){
				barnkSelected = false;
				barnkLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				barnkText.setTextColor(getResources().getColor(R.color.C6));
			}else if(barnkSelected == false){
				barnkSelected = true;
				barnkLayout.setBackgroundColor(getResources().getColor(R.color.B19));
				barnkText.setTextColor(getResources().getColor(R.color.B1));
			}
		}
		
		if (view.getId() == R.id.rl_fist_main_hotel_health){
			if (healthSelected == true){
				healthSelected = false;
				healthLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				healthText.setTextColor(getResources().getColor(R.color.C6));
			}else if(healthSelected == false){
				healthSelected = true;
				healthLayout.setBackgroundColor(getResources().getColor(R.color.B19));
				healthText.setTextColor(getResources().getColor(R.color.B1));
			}
		}
		
		if (view.getId() == R.id.rl_fist_main_hotel_environment){
			if (environmentSelected == true){
				environmentSelected = false;
				environmentLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				environmentText.setTextColor(getResources().getColor(R.color.C6));
			}else if(environmentSelected == false){
				environmentSelected = true;
				environmentLayout.setBackgroundColor(getResources().getColor(R.color.B19));
				environmentText.setTextColor(getResources().getColor(R.color.B1));
			}
		}
		
		if (view.getId() == R.id.rl_fist_main_hotel_facilities){
			if (facilitiesSelected == true){
				facilitiesSelected = false;
				facilitiesLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				facilitiesText.setTextColor(getResources().getColor(R.color.C6));
			}else if(facilitiesSelected == false){
				facilitiesSelected = true;
				facilitiesLayout.setBackgroundColor(getResources().getColor(R.color.B19));
				facilitiesText.setTextColor(getResources().getColor(R.color.B1));
			}
		}
		
		if (view.getId() == R.id.rl_fist_main_hotel_local){
			if (localSelected == true){
				localSelected = false;
				localLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				localText.setTextColor(getResources().getColor(R.color.C6));
			}else if(localSelected == false){
				localSelected = true;
				localLayout.setBackgroundColor(getResources().getColor(R.color.B19));
				localText.setTextColor(getResources().getColor(R.color.B1));
			}
		}
		
		if (view.getId() == R.id.rl_fist_main_hotel_another){
			if (anotherSelected == true){
				anotherSelected = false;
				anotherLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				anotherText.setTextColor(getResources().getColor(R.color.C6));
			}else if(anotherSelected == false){
				anotherSelected = true;
				anotherLayout.setBackgroundColor(getResources().getColor(R.color.B19));
				anotherText.setTextColor(getResources().getColor(R.color.B1));
			}
		}
		
		if (view.getId() == R.id.fist_main_hotel_go){
			// isFirst=false goes into FIRSTCOMEINHOTEL before the selection check, so leaving with
			// nothing chosen still records the visit; commit writes synchronously on the UI
			// thread.
			SharedPreferences first = getSharedPreferences("FIRSTCOMEINHOTEL", Context.MODE_PRIVATE);
			SharedPreferences.Editor firstEdit = first.edit();
			firstEdit.putBoolean("isFirst", false);
			firstEdit.commit();
			// With no option selected, no request is sent and both code strings stay empty.
			if (hasSelection()) {
				buildSelectionCodes();
				new SaveSelectionTask().execute();
			}
			// Finishes without waiting for the task; the inner task holds a reference to this
			// activity, so the code fields it reads stay reachable.
			this.finish();
		}
	}

	/**
	 * True when at least one of the eight option flags is set.
	 */
	public boolean hasSelection() {
		return 
			priceSelected ||
			starSelected ||
			starSelected ||
			barnkSelected ||
			healthSelected ||
			environmentSelected ||
			facilitiesSelected ||
			localSelected ||
			anotherSelected;
	}
	
	/**
	 * Appends the codes of the selected options as comma-separated lists:
	 * options 1-6 go to selectedCodes, 7 and 8 to selectedExtraCodes.
	 */
	public void buildSelectionCodes() {
		// Each code gets a leading comma unless its string is still empty. For example, selecting
		// price, health and local gives selectedCodes "1,4" and selectedExtraCodes "7". Codes are
		// appended to whatever the fields already hold, and the go branch calls this once before
		// finishing.
		if (priceSelected) {
			if ("".equals(selectedCodes)) {
				selectedCodes += "1";
			} else {
				selectedCodes += ",1";
			}
		}
		if (starSelected) {
			if ("".equals(selectedCodes)) {
				selectedCodes += "2";
			} else {
				selectedCodes += ",2";
			}
		}
		if (barnkSelected) {
			if ("".equals(selectedCodes)) {
				selectedCodes += "3";
			} else {
				selectedCodes += ",3";
			}
		}
		if (healthSelected) {
			if ("".equals(selectedCodes)) {
				selectedCodes += "4";
			} else {
				selectedCodes += ",4";
			}
		}
		if (environmentSelected) {
			if ("".equals(selectedCodes)) {
				selectedCodes += "5";
			} else {
				selectedCodes += ",5";
			}
		}
		if (facilitiesSelected) {
			if ("".equals(selectedCodes)) {
				selectedCodes += "6";
			} else {
				selectedCodes += ",6";
			}
		}
		if (localSelected) {
			if ("".equals(selectedExtraCodes)) {
				selectedExtraCodes += "7";
			} else {
				selectedExtraCodes += ",7";
			}
		}
		if (anotherSelected) {
			if ("".equals(selectedExtraCodes)) {
				selectedExtraCodes += "8";
			} else {
				selectedExtraCodes += ",8";
			}
		}
	}
	
	/**
	 * Sends the built codes off the UI thread; the call's result is ignored and nothing is shown
	 * when it completes.
	 */
	class SaveSelectionTask extends AsyncTask<Void, Void, Void> {	
		@Override
		protected Void doInBackground(Void... params) {
			// Reads the outer activity's code strings when the task runs, after
			// buildSelectionCodes has filled them.
			HotelApi.saveMemberQuestions("1", selectedCodes, selectedExtraCodes);
			return null;
		}		
	}
	
}
