/*
 * Loads the picture records of the hotel whose id comes in the HOTELID extra and shows the usable
 * ones in a grid with a count. onCreate sets up the title bar and the grid, then posts
 * LoadPicturesTask to the root view. The task queries HotelPictureApi on a background thread and
 * stores the raw list in allPictures. Back on the UI thread it filters that list into
 * validPictures and builds the grid adapter from it.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.HotelImageAdapter;
import cn.com.belvirio.activity.hotel.api.HotelPictureApi;
import cn.com.belvirio.activity.hotel.model.HotelDetail;
import cn.com.belvirio.ui.DialogUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Shows a hotel's pictures in a grid with a count; tapping a cell opens that picture full size.
 */
public class PictureActivity extends BaseActivity {
	private GridView pictureGrid;

	private String hotelId;
	private TextView countView;
	ArrayList<HotelDetail> allPictures = new ArrayList<HotelDetail>();
	/**
	 * Only ever appended to, so another run of the task would add to entries from an earlier run.
	 */
	ArrayList<HotelDetail> validPictures = new ArrayList<HotelDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.picture);
		initViews();
		MobclickAgent.onEvent(this, "hotel-image-count");
		loadPictures();
	}

	private void initViews() {
		getTitleBar().setTitleWithBackPhoneHome("酒店详情",
				new PictureCloseListener(this),
				new TelephoneDialogListener(this),
				new PictureBackToRootListener(this));

		hotelId = getIntent().getStringExtra("HOTELID");
		pictureGrid = (GridView) findViewById(R.id.gridview);
		countView = (TextView) findViewById(R.id.picturn_number);
		pictureGrid.setOnItemClickListener(new PictureItemClickListener(this));
	}

	private void loadPictures() {
		findViewById(R.id.root_pic_show).post(new Runnable() {
			public void run() {
				(new LoadPicturesTask()).execute((Void[]) null);
			}
		});
	}

	class LoadPicturesTask extends AsyncTask<Void, Void, ArrayList<HotelDetail>> {
		Dialog loadingDialog;

		@Override
		protected ArrayList<HotelDetail> doInBackground(Void... params) {
			return fetchPictures(params);
		}

		@Override
		protected void onPostExecute(ArrayList<HotelDetail> result) {
			showPictures(result);
		}
		@Override
		protected void onPreExecute() {
			loadingDialog = DialogUtils.showLoadingDialog(PictureActivity.this, this);
			loadingDialog.show();
		}
		protected ArrayList<HotelDetail> fetchPictures(Void... params) {
			allPictures = HotelPictureApi.queryHotelPictures(hotelId);
			return allPictures;
		}
		protected void showPictures(ArrayList<HotelDetail> result) {
			loadingDialog.dismiss();
			// A null result still dismisses the dialog but leaves the count and the grid
			// untouched.
			if (result != null) {
				for (int i = 0; i < result.size(); i++) {
					// A record is kept only when its cityId is not "1" and its checkIn is not
					// empty; records (cityId "2", checkIn "a") and (cityId "1", checkIn "b") leave
					// one, so the count shows 1.
					if (!result.get(i).cityId.equals("1") && !result.get(i).checkIn.equals(""))
						validPictures.add(result.get(i));
				}
				countView.setText("共" + validPictures.size() + "张");
				pictureGrid.setAdapter(new HotelImageAdapter(PictureActivity.this, validPictures));
			}
		}
	}
}
