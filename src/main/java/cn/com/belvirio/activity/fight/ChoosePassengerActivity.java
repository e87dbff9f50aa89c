/*
 * Lets the user pick passengers for a flight order from the member's frequent-passenger list,
 * fetched through MemberApi2 in a background task. Selections live in the adapter's
 * selectedPassengers, seeded once from the launching intent and toggled by item clicks. Passengers
 * lacking credential details, or long-pressed ones, go to AddPassengerInfoActivity, and a
 * RESULT_OK back triggers a refetch that re-selects the edited passenger by name.
 * validateSelectedPassengers applies the order rules: passenger cap, unique names and pinyin, and
 * the adult-to-child ratio.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.my12580.adapter.PassengerChooseAdapter;
import cn.com.belvirio.activity.my12580.api.MemberApi2;
import cn.com.belvirio.activity.my12580.model.ListResult;
import cn.com.belvirio.activity.my12580.db.PassengerDao;
import cn.com.belvirio.activity.my12580.db.PassengerDb;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class ChoosePassengerActivity extends BaseActivity implements
		PassengerItemActionListener {
	ListView passengerListView;
	PassengerDao passengerDao;
	PassengerChooseAdapter adapter;
	String userId;
	/**
	 * Request code for AddPassengerInfoActivity; onActivityResult does not compare against it.
	 */
	private static final int REQUEST_CODE_ADD_PASSENGER = 100;
	Button addPassengerButton;
	LinearLayout emptyPassengerLayout;
	LinearLayout oftenPassengerLayout;
	String flightPassengerStr;// 去程乘机人最多人数
	String flightBackPassengerStr;// 返程乘机人最多人数

	PassengerDb passengerSyncHelper;
	Button doneButton;
	/**
	 * Passenger returned by AddPassengerInfoActivity, held until a reload finds it in the fresh
	 * list.
	 */
	Passenger pendingPassenger;

	/**
	 * Handed to the adapter on first load; later selection code goes through
	 * adapter.selectedPassengers.
	 */
	ArrayList<Passenger> selectedPassengers = new ArrayList<Passenger>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.choose_passenger);
		Intent intent = getIntent();
		// Limits arrive as strings; in validation the value "A" stands for a cap of 9.
		flightPassengerStr = intent.getStringExtra("flightPS");
		flightBackPassengerStr = intent.getStringExtra("flightBackPS");
		initViews();
		// The posted runnable runs after onCreate returns, so passengerSyncHelper below is already
		// set when it starts.
		findViewById(R.id.root).post(new LoadPassengersRunnable(this));
		passengerSyncHelper = new PassengerDb(this);
	}

	private void initViews() {
		emptyPassengerLayout = (LinearLayout) findViewById(R.id.ly_often_passenger_empty);
		oftenPassengerLayout = (LinearLayout) findViewById(R.id.ly_often_passenger);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("选择乘机人");
		ImageButton cancel = titleBar.getLeftButton();
		cancel.setImageResource(R.drawable.top_back);
		cancel.setOnClickListener(new CloseChoosePassengerClickListener(this));
		doneButton = titleBar.getRightOftenButton();
		doneButton.setText("完成");
		doneButton.setOnClickListener(new ConfirmPassengerClickListener(this));
		// Stays disabled until the first successful load creates the adapter, since validation
		// reads adapter.selectedPassengers.
		doneButton.setClickable(false);

		addPassengerButton = (Button) findViewById(R.id.lv_add_passenger);
		addPassengerButton.setOnClickListener(new AddPassengerClickListener(
				this));

		passengerListView = (ListView) findViewById(R.id.lv_passenger);
		ViewGroup addbutton = (ViewGroup) passengerListView
				.findViewById(R.id.rl_group_choose_passenger);
		passengerDao = new PassengerDao(this);
		// Guests get an empty userId rather than null.
		if (isLogin())
			userId = session.userId;
		else
			userId = "";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked and super is not called; every RESULT_OK refetches the whole
		// list from the server.
		if (resultCode == RESULT_OK) {
			pendingPassenger = (Passenger) data
					.getSerializableExtra("PASSENGERINFO");
			new PassengerLoadTask().execute();
		}
	}

	/**
	 * Fetches the list off the main thread and applies it in deliverResult on the main thread; as
	 * an AsyncTask each instance can run only once, so a new one is created per load.
	 */
	class PassengerLoadTask extends AsyncTask<Void, Void, ListResult> {
		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(
					ChoosePassengerActivity.this, this);
		}

		@Override
		protected ListResult doInBackground(Void... params) {
			// Uses the session's memberNo, not userId.
			return MemberApi2.getFrequenterList(session.memberNo);
		}

		@Override
		protected void onPostExecute(ListResult result) {
			deliverResult(result);
		}

		protected void deliverResult(ListResult result) {
			if (progressDialog != null)
				progressDialog.dismiss();
			// Network availability is checked after the fetch; when offline the result is dropped
			// and only a toast shows, even if data arrived.
			if (NetworkUtils.isNetworkAvailable(ChoosePassengerActivity.this)) {
				if (result == null) {
					DialogUtils
							.showLongToast(
									ChoosePassengerActivity.this,
									getResources().getString(R.string.no_result));
					return;
				}
				// A code of "1" counts as failure with the slow-network message, before items are
				// examined.
				if ("1".equals(result.code)) {
					DialogUtils
							.showLongToast(
									ChoosePassengerActivity.this,
									getResources().getString(
											R.string.network_slow_info));
					return;
				}
				// An empty list switches to the empty-state layout; an existing adapter keeps its
				// previous items.
				if ((result.items == null) || (result.items.size() == 0)) {
					emptyPassengerLayout.setVisibility(View.VISIBLE);
					oftenPassengerLayout.setVisibility(View.GONE);
				} else {
					emptyPassengerLayout.setVisibility(View.GONE);
					oftenPassengerLayout.setVisibility(View.VISIBLE);
					// The first successful load builds the adapter, seeds it from
					// INTENT_KEY_PASSENGERINFOLINKEDLIST and enables the done button; that seeding
					// never repeats on later loads.
					if (adapter == null) {
						adapter = new PassengerChooseAdapter(
								ChoosePassengerActivity.this, result.items,
								selectedPassengers);
						java.util.List<Passenger> whiteList = (java.util.List<Passenger>) getIntent()
								.getSerializableExtra(
										"INTENT_KEY_PASSENGERINFOLINKEDLIST");
						if ((whiteList != null) && (whiteList.size() > 0))
							adapter.selectedPassengers.addAll(whiteList);
						adapter.setListener(ChoosePassengerActivity.this);
						passengerListView.setAdapter(adapter);
						adapter.setListener(ChoosePassengerActivity.this);
						doneButton.setClickable(true);
					} else {
						adapter.passengers = result.items;
						// Later loads match the pending passenger by Chinese name (or by English
						// name when it has no Chinese name), taking only the first match, and add
						// it unless its passengerId is already selected. The pending passenger
						// stays set when nothing matches.
						if (pendingPassenger != null) {
							for (Passenger passenger : result.items) {
								if ("".equals(pendingPassenger.name) ? pendingPassenger.lastName
										.equals(passenger.lastName) : passenger.name
										.equals(pendingPassenger.name)) {
									// The duplicate check compares remark values through
									// containsPassenger.
									if (!containsPassenger(
											adapter.selectedPassengers,
											passenger)) {
										adapter.selectedPassengers
												.add(passenger);
									}
									// Cleared after the first name match whether or not it was
									// added, so a later reload cannot add it again.
									pendingPassenger = null;
									break;
								}
							}
						}
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				DialogUtils.showLongToast(
						ChoosePassengerActivity.this,
						getResources().getString(R.string.network_info));
			}

		}
	}

	/**
	 * Checks stop at the first failure, which shows a toast and returns false. The count cap
	 * applies only when flightPS is "A", read as 9 and compared with adapter.selectedPassengers
	 * rather than the argument; null, empty or any other value skips the cap.
	 */
	final boolean validateSelectedPassengers(
			ArrayList<Passenger> selectedPassengers) {
		// 是否选择了乘机人
		if ((selectedPassengers == null) || (selectedPassengers.size() == 0)) {
			DialogUtils.showLongToast(this, "请选择乘机人");
			return false;
		}
		// 是否超过最大乘机人
		if ((flightPassengerStr == null)
				|| ("".equals(flightPassengerStr))
				|| (!flightPassengerStr.equals("A"))
				|| (Integer
						.parseInt(flightPassengerStr.equals("A") ? "9"
								: flightPassengerStr) >= adapter.selectedPassengers
						.size())) {
			// 同名乘机人只能选择一个
			if (selectedPassengers.size() == 2) {
				// With exactly two passengers, both name and lastName must match for them to count
				// as duplicates.
				if (selectedPassengers.get(0).name
						.equals(selectedPassengers.get(1).name)
						&& selectedPassengers.get(0).lastName
								.equals(selectedPassengers.get(1).lastName)) {
					DialogUtils.showLongToast(this, "同名的乘机人只能选择一个");
					return false;
				}
			} else {
				// For other sizes each passenger is keyed by name, or by lastName when name is
				// empty; keys A, A, B give a set of 2 against 3 passengers and fail.
				HashSet<String> chinaNames = new HashSet<String>();
				for (Passenger passenger : selectedPassengers) {
					if ("".equals(passenger.name))
						chinaNames.add(passenger.lastName);
					else {
						chinaNames.add(passenger.name);
					}
				}
				if (chinaNames.size() < selectedPassengers.size()) {
					DialogUtils.showLongToast(this, "同名的乘机人只能选择一个");
					return false;
				}
			}

			// 乘机人拼音不能重复

			ArrayList<String> englishNames = new ArrayList<String>();
			// Pinyin uses the same name-or-lastName choice, so passengers whose
			// StringUtils.toPinyin results are equal are rejected even if their names differ.
			for (Passenger passenger : selectedPassengers) {
				if ("".equals(passenger.name))
					englishNames.add(StringUtils.toPinyin(passenger.lastName));
				else {
					englishNames.add(StringUtils.toPinyin(passenger.name));
				}
			}
			HashSet<String> englishNames2 = new HashSet<String>();
			// Every string, empty ones included, goes into the set, so two empty pinyin values
			// also count as a clash.
			for (String passenger : englishNames) {
				if ("".equals(passenger))
					englishNames2.add(passenger);
				else {
					englishNames2.add(passenger);
				}
			}
			if (englishNames2.size() < selectedPassengers.size()) {
				DialogUtils.showLongToast(this, "乘机人拼音相同的只能选择一个");
				return false;
			}
			// 是否成人陪伴
			int childCount = 0;
			int adultCount = 0;
			for (Passenger passenger : selectedPassengers) {
				// Only type "0002300001" counts as adult; any other type, null included, counts as
				// child.
				if ("0002300001".equals(passenger.type)) {
					adultCount++;
				} else {
					childCount++;
				}
			}
			if (adultCount == 0 && childCount > 0) {
				DialogUtils.showLongToast(this, "儿童不能单独订票，需有成人陪伴");
				return false;
			} else if (adultCount == 0) {
				DialogUtils.showLongToast(this, "请选择乘机人");
				return false;
			} else if (adultCount * 2 < childCount) {
				DialogUtils.showLongToast(this, "一个成人最多可带两个儿童");
				return false;
			}
		} else {
			// Reached only when flightPS is "A" and more than 9 are selected: 10 selected gives 9
			// >= 10, which is false.
			DialogUtils.showLongToast(this, "一个订单最多支持9个乘机人");
			return false;
		}

		return true;
	}

	/**
	 * Linear scan that matches on remark via equals and stops at the first hit; an empty list
	 * returns false.
	 */
	public static boolean containsPassenger(ArrayList<Passenger> list,
			Passenger passenger) {
		boolean result = false;
		for (int i = 0; i < list.size(); i++) {
			if (passenger.remark.equals((list.get(i)).remark)) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	public void onItemClicked(int position, View view) {
		Passenger item = (Passenger) this.adapter.getItem(position);
		// A passenger not of type "0002300002" with no credential number and an empty
		// credentialType is sent to be completed instead of toggled; the edit returns through
		// onActivityResult.
		if ((TextUtils.isEmpty(item.credentialNo))
				&& !"0002300002".equals(item.type) && (item.credentialType.equals(""))) {
			Intent intent = new Intent(this, AddPassengerInfoActivity.class);
			intent.putExtra("PASSENGERINFO", item);
			startActivityForResult(intent, REQUEST_CODE_ADD_PASSENGER);
		} else {
			if (!containsPassenger(this.adapter.selectedPassengers, item)) {
				// New "0002300002" passengers go to the end and all others to the front, keeping
				// the two groups apart in the list.
				if ("0002300002".equals(item.type)) {
					this.adapter.selectedPassengers.add(
							this.adapter.selectedPassengers.size(), item);
				} else {
					this.adapter.selectedPassengers.add(0, item);
				}
			} else {
				// Removal goes through List.remove, which matches by Passenger.equals rather than
				// the remark comparison that chose this branch.
				this.adapter.selectedPassengers.remove(item);
			}
			this.adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onItemLongClicked(int position, View view) {
		Passenger item = (Passenger) this.adapter.getItem(position);
		// Deselected before editing. The reload after a successful edit re-selects it by name.
		this.adapter.selectedPassengers.remove(item);
		// Always opens the editor, whatever the passenger's credential state.
		Intent intent = new Intent(this, AddPassengerInfoActivity.class);
		intent.putExtra("PASSENGERINFO", item);
		startActivityForResult(intent, REQUEST_CODE_ADD_PASSENGER);
	}
}
