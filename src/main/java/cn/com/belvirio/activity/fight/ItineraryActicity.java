/*
 * Lets the user choose how a flight itinerary is delivered: no itinerary, an itinerary picked from
 * a list fetched for the departure and arrival codes, or mailing to an address from the member's
 * address list. The starting mode is read from the "address" preferences under "tkLocation".
 * onFlightItineraryClick switches modes and clears the selection that no longer applies. It then
 * starts the matching AsyncTask, which shows a loading dialog, fetches in the background and, on
 * the UI thread, rebuilds the list adapter and preselects the first row. A separate task fetches
 * the courier fee once onCreate has finished.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.fight.adapter.ItineraryAdapter;
import cn.com.belvirio.activity.fight.api.FlightApi;
import cn.com.belvirio.activity.fight.model.ItineraryInfo;
import cn.com.belvirio.activity.fight.model.RefundItineraryResponse;
import cn.com.belvirio.activity.my12580.AddAddressActivity;
import cn.com.belvirio.activity.common.adapter.AddressListAdapter;
import cn.com.belvirio.activity.my12580.api.MemberApi2;
import cn.com.belvirio.activity.my12580.db.AddressDb;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.activity.my12580.model.CourierInfo;
import cn.com.belvirio.activity.my12580.model.OrderListResponse;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

/**
 * 通用行程单页面
 * 
 */
public class ItineraryActicity extends BaseActivity {
	/**
	 * Filled from the "QFJC" and "DDJC" intent extras and passed to FlightApi.queryItinerary.
	 * getStringExtra returns null when an extra is absent, so the "" defaults do not survive
	 * onCreate.
	 */
	String					departureCode	= "";
	String					arrivalCode		= "";
	// 页面初始状态：
	// 0-显示：无行程单
	// 1-显示：自定义行程单 （行程单列表从线上加载）
	// 2-显示：邮寄（地址列表）
	int						selectedTab		= 0;

	/**
	 * Starts as the intent's "Address" extra. It is set to null when switching to no itinerary or
	 * to the itinerary list, and replaced by the first row whenever the address list loads.
	 */
	Address					selectedAddress;
	// 界面参数传递过来的 选中的 行程单
	ItineraryInfo			selectedItinerary;

	/**
	 * Preferences file holding "tkLocation", the mode index restored at startup.
	 */
	SharedPreferences		addressPreferences;
	// 新增地址按钮请求状态
	private static final int	REQUEST_ADD_ADDRESS	= 1002;

	public static AddressListAdapter	addressListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itinerary_layout);

		TravelApplication.getInstance().addActivity(this);

		/**
		 * 头部 Section
		 */
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("行程单");

		// 地址xml
		addressPreferences = getSharedPreferences("address", MODE_PRIVATE);
		// 左侧按钮
		ImageButton leftButton = titleBar.getLeftButton();
		// 右侧按钮
		Button rightButton = titleBar.getRightOftenButton();

		leftButton.setImageResource(R.drawable.top_back);
		rightButton.setText("确定");
		leftButton.setOnClickListener(new CloseItineraryClickListener(this));
		// 点击 确定按钮，返回选择结果并保存当前选项
		rightButton.setOnClickListener(new ConfirmItineraryClickListener(this));

		/**
		 * 中间内容 Section
		 */
		selectedTab = addressPreferences.getInt("tkLocation", 0);
		// The mode was read just above, and the branch further down chooses the UI for it; a
		// stored value outside 0..2 matches no branch, so no icon or list visibility is set here.
		departureCode = getIntent().getStringExtra("QFJC");
		arrivalCode = getIntent().getStringExtra("DDJC");
		selectedAddress = (Address) getIntent().getSerializableExtra("Address");
		selectedItinerary = (ItineraryInfo) getIntent().getSerializableExtra("Itinerary");

		// Must run before the adapter and tab code below, which use the views it looks up.
		initViews();

		addressHelper = new AddressDb(ItineraryActicity.this);

		itineraryList.setOnItemClickListener(new ItineraryItemClickListener(this));

		// Created with no data so the byself and mail cases of onFlightItineraryClick have an
		// adapter to clear before any list has loaded; each successful load swaps in a new
		// adapter.
		itineraryAdapter = new ItineraryAdapter(this, null);

		if (selectedTab == 0)
		{
			// Reusing the click handler also sets any itinerary or address passed in the intent to
			// null, since mode 0 means nothing is selected.
			onFlightItineraryClick(noItineraryLayout);
			checkedIcon1.setVisibility(View.VISIBLE);
			checkedIcon2.setVisibility(View.GONE);
			checkedIcon3.setVisibility(View.GONE);
			listContent.setVisibility(View.GONE);
		} else if (selectedTab == 1)
		{
			// Unlike mode 0, the intent's selection is kept until the load task sets it to null
			// and then picks the first row of the fetched list.
			checkedIcon1.setVisibility(View.GONE);
			checkedIcon2.setVisibility(View.VISIBLE);
			checkedIcon3.setVisibility(View.GONE);
			// 加载数据
			if (NetworkUtils.isNetworkAvailable(this))
			{
				new FightItineraryTask().execute(new Void[0]);
				listContent.setVisibility(View.VISIBLE);

			} else
			{
				DialogUtils
						.showLongToast(ItineraryActicity.this, getResources().getString(R.string.network_info));
				listContent.setVisibility(View.GONE);
			}

		} else if (selectedTab == 2)
		{
			checkedIcon1.setVisibility(View.GONE);
			checkedIcon2.setVisibility(View.GONE);
			checkedIcon3.setVisibility(View.VISIBLE);
			mailTitleLayout.setVisibility(View.VISIBLE);
			// 加载数据
			if (NetworkUtils.isNetworkAvailable(this))
			{
				new AddressLoadTask().execute(new Void[0]);
				listContent.setVisibility(View.VISIBLE);

			} else
			{
				DialogUtils
						.showLongToast(ItineraryActicity.this, getResources().getString(R.string.network_info));
				listContent.setVisibility(View.GONE);
			}
		}

		// Posting to the root view queues the fee request on the UI thread after onCreate returns;
		// it runs whichever mode is selected.
		findViewById(R.id.root_itineray).post(new Runnable()
		{
			@Override
			public void run()
			{
					// 获取快递费
					new CourierFeeTask().execute(new Void[0]);

			}
		});
	}

	AddressDb			addressHelper;							// 地址数据库

	private ItineraryAdapter	itineraryAdapter;

	// =============================================================================
	public String				courierFee		= "10";			// 快递费数据

	private RelativeLayout		noItineraryLayout;
	private RelativeLayout		mailTitleLayout;

	private ImageView			checkedIcon1;
	private ImageView			checkedIcon2;
	private ImageView			checkedIcon3;

	ListView					itineraryList;
	private LinearLayout		listContent;				// 列表展示区域
	private TextView			emptyView;

	public CourierInfo			feeInfo;

	private TextView			courierFeeView;

	private void initViews()
	{
		noItineraryLayout = (RelativeLayout) findViewById(R.id.ly_itineray_no);
		mailTitleLayout = (RelativeLayout) findViewById(R.id.ly_itineray_mail_title);
		checkedIcon1 = (ImageView) findViewById(R.id.iv_checked_1);
		checkedIcon2 = (ImageView) findViewById(R.id.iv_checked_2);
		checkedIcon3 = (ImageView) findViewById(R.id.iv_checked_3);
		itineraryList = (ListView) findViewById(R.id.list);
		listContent = (LinearLayout) findViewById(R.id.ly_list_content);

		courierFeeView = (TextView) findViewById(R.id.tv_courierFee);
		this.emptyView = (TextView) findViewById(R.id.empty_itineray_byself);
	}

	// =============================================================================
	/**
	 * Page event handler 1.无行程单按钮；2.自定义行程单按钮；3.邮寄按钮；4.新增按钮；
	 * 
	 * @param sender
	 */
	public void onFlightItineraryClick(View sender)
	{
		// Dispatches on the clicked view's id; ids not listed fall to the default case and are
		// ignored.
		switch (sender.getId())
		{

		case R.id.ly_itineray_no:
			selectedAddress = null;
			selectedItinerary = null;
			checkedIcon1.setVisibility(View.VISIBLE);
			checkedIcon2.setVisibility(View.GONE);
			checkedIcon3.setVisibility(View.GONE);
			mailTitleLayout.setVisibility(View.GONE);
			listContent.setVisibility(View.GONE);
			selectedTab = 0;
			break;

		// selectedItinerary is not cleared here; FightItineraryTask sets it to null when it
		// finishes.
		case R.id.ly_itineray_byself:
			selectedAddress = null;

			checkedIcon1.setVisibility(View.GONE);
			checkedIcon2.setVisibility(View.VISIBLE);
			checkedIcon3.setVisibility(View.GONE);
			mailTitleLayout.setVisibility(View.GONE);
			itineraryAdapter.clear();
			itineraryAdapter.notifyDataSetChanged();

			if (NetworkUtils.isNetworkAvailable(this))
			{
				new FightItineraryTask().execute(new Void[0]);
			} else
			{
				DialogUtils.showLongToast(this, getResources().getString(R.string.network_info));
			}

			// The list area is shown even when offline, leaving an emptied list visible.
			listContent.setVisibility(View.VISIBLE);
			selectedTab = 1;
			break;

		case R.id.ly_itineray_mail:
			selectedItinerary = null;
			checkedIcon1.setVisibility(View.GONE);
			checkedIcon2.setVisibility(View.GONE);
			checkedIcon3.setVisibility(View.VISIBLE);
			mailTitleLayout.setVisibility(View.VISIBLE);
			itineraryAdapter.clear();
			itineraryAdapter.notifyDataSetChanged();

			if (NetworkUtils.isNetworkAvailable(ItineraryActicity.this))
			{
				new AddressLoadTask().execute(new Void[0]);
			} else
			{
				DialogUtils.showLongToast(ItineraryActicity.this,
						getResources().getString(R.string.network_info));
			}

			listContent.setVisibility(View.VISIBLE);
			selectedTab = 2;
			break;

		// The new address comes back through onActivityResult with REQUEST_ADD_ADDRESS, which
		// reloads the list.
		case R.id.button_add:
			Intent intent = new Intent(this, AddAddressActivity.class);
			startActivityForResult(intent, REQUEST_ADD_ADDRESS);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case REQUEST_ADD_ADDRESS:
			// Only RESULT_OK triggers a reload; a cancelled add leaves the list and selection as
			// they were. A reload resets the selection to the first address.
			if (resultCode == RESULT_OK)
			{
				if (NetworkUtils.isNetworkAvailable(ItineraryActicity.this))
				{
					new AddressLoadTask().execute(new Void[0]);
				} else
				{
					DialogUtils.showLongToast(ItineraryActicity.this,
							getResources().getString(R.string.network_info));
				}

			}
			break;

		default:
			break;
		}

	}

	/**
	 * 加载地址
	 * 
	 */
	class AddressLoadTask extends AsyncTask
	{
		/**
		 * Created in onPreExecute with the task passed to DialogUtils, and dismissed in
		 * showAddresses.
		 */
		Dialog	progressDialog;

		@Override
		protected void onPreExecute()
		{
			progressDialog = DialogUtils.showLoadingDialog(ItineraryActicity.this, this);
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			// The raw AsyncTask type delivers params as Object[]; the cast to Void[] works because
			// callers pass new Void[0], whose runtime type is Void[].
			OrderListResponse result = loadAddresses((Void[]) params);
			return result;
		}

		@Override
		protected void onPostExecute(Object result)
		{
			OrderListResponse response = (OrderListResponse) result;
			showAddresses(response);
		}

		protected OrderListResponse loadAddresses(Void... voids)
		{
			return MemberApi2.getAddressList(session.memberNo);
		}

		protected void showAddresses(OrderListResponse result)
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
			}
			// The selection is set to null before the result is checked, so any failure branch
			// leaves no address selected.
			selectedAddress = null;

			if (!NetworkUtils.isNetworkAvailable(ItineraryActicity.this))
			{
				DialogUtils
						.showLongToast(ItineraryActicity.this, getResources().getString(R.string.network_info));
			} else if (result == null)
			{
				DialogUtils.showLongToast(ItineraryActicity.this, getResources().getString(R.string.no_result));
			} else if ("1".equals(result.code))
			{
				DialogUtils.showLongToast(ItineraryActicity.this,
						getResources().getString(R.string.network_slow_info));
			} else if (result.orders.size() != 0)
			{
				emptyView.setVisibility(View.INVISIBLE);

				ItineraryAdapter.selectedPosition = 0;
				itineraryAdapter = new ItineraryAdapter(ItineraryActicity.this, result.orders);
				itineraryList.setAdapter(itineraryAdapter);

				selectedAddress = result.orders.get(0);

			}
		}
	}

	/**
	 * 加载自定义行程单
	 * 
	 */
	class FightItineraryTask extends AsyncTask
	{
		private Dialog	progressDialog;

		@Override
		protected void onPreExecute()
		{
			progressDialog = DialogUtils.showLoadingDialog(ItineraryActicity.this, this);
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			RefundItineraryResponse result = loadItinerary((Void[]) params);
			return result;
		}

		@Override
		protected void onPostExecute(Object result)
		{
			RefundItineraryResponse response = (RefundItineraryResponse) result;
			showResult(response);
		}

		protected RefundItineraryResponse loadItinerary(Void... voids)
		{
			return FlightApi.queryItinerary(departureCode, arrivalCode);
		}

		protected void showResult(RefundItineraryResponse result)
		{
			super.onPostExecute(result);
			// Dismissed only while it is still showing, unlike the address task, which dismisses
			// whenever the dialog exists.
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			// Set to null first so every failure or empty outcome below leaves no itinerary
			// selected.
			selectedItinerary = null;
			if (!NetworkUtils.isNetworkAvailable(ItineraryActicity.this))
			{
				DialogUtils
						.showLongToast(ItineraryActicity.this, getResources().getString(R.string.network_info));
			} else if (result == null)
			{
				DialogUtils.showLongToast(ItineraryActicity.this, getResources().getString(R.string.no_result));
			} else if ("1".equals(result.code))
			{
				DialogUtils.showLongToast(ItineraryActicity.this,
						getResources().getString(R.string.network_slow_info));
			} else if (!result.code.equals("0"))
			{
				DialogUtils.showLongToast(ItineraryActicity.this, result.msg);
			} else if (!"".equals(result.version) && !"0".equals(result.version) && result.itineraries != null
					&& result.itineraries.size() >= 1)
			{
				emptyView.setVisibility(View.INVISIBLE);
				ItineraryAdapter.selectedPosition = 0;
				itineraryAdapter = new ItineraryAdapter(ItineraryActicity.this, result.itineraries);
				itineraryList.setAdapter(itineraryAdapter);

				selectedItinerary = result.itineraries.get(0);
			} else
			{
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setText(result.extra);
			}
		}
	}

	/**
	 * 获取快递费
	 * 
	 */
	class CourierFeeTask extends AsyncTask
	{
		/**
		 * Dismissed in showCourierFee whether or not the fee arrives.
		 */
		Dialog	progressDialog;

		@Override
		protected void onPreExecute()
		{
			progressDialog = DialogUtils.showLoadingDialog(ItineraryActicity.this, this);
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			CourierInfo result = loadCourierFee((Void[]) params);
			return result;
		}

		@Override
		protected void onPostExecute(Object result)
		{
			CourierInfo response = (CourierInfo) result;
			showCourierFee(response);

		}

		protected CourierInfo loadCourierFee(Void... voids)
		{
			return MemberApi2.queryCourier();
		}

		protected void showCourierFee(CourierInfo result)
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
			}

			// Offline, a null result or code "1" leaves courierFee at "10", feeInfo unchanged and
			// the fee label with whatever text it already has.
			if (!NetworkUtils.isNetworkAvailable(ItineraryActicity.this))
			{

			} else if (result == null || "1".equals(result.code))
			{

			} else
			{
				feeInfo = result;
				courierFee = result.courierFee;
				// An empty fee hides the label; otherwise a fee of "8" shows "(快递费:8元)".
				if ("".equals(courierFee))
				{
					courierFeeView.setVisibility(View.GONE);
				} else
				{
					courierFeeView.setText("(快递费:" + courierFee + "元)");
				}

			}
		}
	}

}
