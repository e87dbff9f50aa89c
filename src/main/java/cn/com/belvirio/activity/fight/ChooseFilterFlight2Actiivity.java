/*
 * Shows the cabins of one chosen flight. onCreate takes the flight and cabin objects from the
 * Intent extras, and initViews starts FilterLoadTask, which re-queries FlightApi2 for that flight
 * off the UI thread behind a loading dialog. The result leads to a no-result dialog when null, a
 * network-slow dialog when its seatClass is "1", or otherwise replaces the stored flight and fills
 * the shared list with a CabinAdapter. The list and adapter are static fields shared by every
 * instance.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.adapter.CabinAdapter;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.FlightQuery;
import cn.com.belvirio.activity.fight.model.FlightSearchRequest;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

public class ChooseFilterFlight2Actiivity extends BaseActivity
{

	public static ListView flightListView;
	public static CabinAdapter flightAdapter;
	public static int maxResults = 20;
	Dialog progressDialog;

	FlightInfo flightResult;
	CabinInfo cabinInfo;
	/**
	 * One query object, reused: each load overwrites its departure, carrier and flightNo.
	 */
	FlightQuery filterParams = new FlightQuery();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.choose_filter_flight2);
		flightResult = (FlightInfo) getIntent().getExtras()
				.getSerializable("flight");
		cabinInfo = (CabinInfo)getIntent().getExtras().getSerializable("cabin");
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Clears the shared list and adapter only while the list is still this screen's own view.
		if (flightListView == findViewById(R.id.lv_airline)) {
			flightListView = null;
			flightAdapter = null;
		}
		super.onDestroy();
	}

	private void initViews()
	{
		TitleBar titleBar = getTitleBar();
		String title = "选择舱位";
		titleBar.setTitle(title);
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new FilterFlight2CloseListener(this));

	
		// Starting the task before flightListView is assigned works because onPostExecute is
		// posted to the UI thread and cannot run until onCreate returns.
		new FilterLoadTask().execute();

		flightListView = (ListView) findViewById(R.id.lv_airline);
		
	}



	class FilterLoadTask extends AsyncTask<Void, Void, FlightInfo>
	{
		final ChooseFilterFlight2Actiivity activity = ChooseFilterFlight2Actiivity.this;

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute()
		{
			progressDialog = DialogUtils.showSimpleLoadingDialog(
					ChooseFilterFlight2Actiivity.this, this);
			progressDialog.show();
		}

		@Override
		protected FlightInfo doInBackground(Void... params) {

			return loadFilteredFlights(params);
		}

		@Override
		protected void onPostExecute(FlightInfo result) {
			showFlightResult(result);
		}

		protected FlightInfo loadFilteredFlights(Void... params)
		{
			// Builds the departure leg from the stored flight's city codes, date and time, with
			// the fourth argument null.
			FlightSearchRequest departure = new FlightSearchRequest(
					flightResult.fromCityCode, flightResult.toCityCode,
					flightResult.depDate, null,
					flightResult.depTime);

			filterParams.departure = departure;
			filterParams.carrier = flightResult.carrier;
			filterParams.flightNo = flightResult.flightNumber;
			
			return FlightApi2.queryFlight(filterParams);

		}

		protected void showFlightResult(FlightInfo result) {

			// Closing the dialog first means it goes away on every outcome below.
			if (progressDialog != null)
				progressDialog.cancel();

			if (result == null)
			{
				DialogUtils.showOptionalInputDialog(
						ChooseFilterFlight2Actiivity.this, "提示", getResources()
								.getString(R.string.no_result),
						new FilterFlight2InnerCloseListener(this));
			}
			else if ("1".equals(result.seatClass))
			{
				// Reached when seatClass is "1"; the constant-first equals means a null seatClass
				// goes to the success branch instead.
				DialogUtils.showOptionalInputDialog(
						ChooseFilterFlight2Actiivity.this, "提示", getResources()
								.getString(R.string.network_slow_info),
						new FilterFlight2InnerBackListener(this));
			}
			else {
				flightResult = result;
				
				// The static list may have been cleared by onDestroy while the query ran, so it is
				// checked before use.
				if (flightListView != null) {
				flightAdapter = new CabinAdapter(ChooseFilterFlight2Actiivity.this, flightResult,
						cabinInfo,false);
					flightListView.setAdapter(flightAdapter);
				}
				
			}

		}

	}

}
