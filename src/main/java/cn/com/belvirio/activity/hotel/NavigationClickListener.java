/*
 * Starts navigation from the device's current location to a hotel shown in the map popup. After
 * logging an analytics event it requires a network connection and MainActivity.currentLocation,
 * then checks which of Baidu Map and Amap are installed. With exactly one installed it opens that
 * app's driving route directly; with both it shows a list dialog whose buttons hand the dialog,
 * location and hotel to per-app listeners such as BaiduNavigationClickListener and
 * AmapNavigationClickListener.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;

import java.net.URISyntaxException;

class NavigationClickListener implements View.OnClickListener {
	final MarkerClickListener listener;
	private final HotelInfo hotel;

	NavigationClickListener(MarkerClickListener listener, HotelInfo hotel) {
		this.listener = listener;
		this.hotel = hotel;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(listener.activity, "hour_room_navigation");
		if (!NetworkUtils.isNetworkAvailable(listener.activity)) {
			DialogUtils.showToastRes(listener.activity,
					R.string.network_info);
		} else if (MainActivity.currentLocation == null) {
			DialogUtils.showLongToast(listener.activity, "定位失败");
		} else {
			// One slot per dialog row: "0" means hidden, any other text means shown. Slots 0 and 1
			// become map names when their packages are installed, slots 2 and 3 stay "0", and slot
			// 4 starts as "1", so the cancel row always counts.
			String[] mapList = new String[] { "0", "0", "0", "0", "1" };
			if (listener.activity.isPackageInstalled(listener.activity, "com.baidu.BaiduMap")) {
				mapList[0] = "百度地图";
			}
			if (listener.activity.isPackageInstalled(listener.activity, "com.autonavi.minimap")) {
				mapList[1] = "高德地图";
			}

			// Only slots 0 to 3 are checked, so the cancel slot does not prevent this toast when
			// neither map app is installed.
			if (mapList[0].equals("0") && mapList[1].equals("0")
					&& mapList[2].equals("0") && mapList[3].equals("0")) {
				DialogUtils.showLongToast(listener.activity,
						"请先安装百度、高德地图");
			} else {
				BDLocation myAddrInfo = MainActivity.currentLocation;
				// enableNum counts the visible rows including cancel; for example, with only Amap
				// installed the slots are 0, 高德地图, 0, 0, 1, giving 2.
				int enableNum = 0;
				for (int i = 0; i < mapList.length; i++) {
					if (!mapList[i].equals("0")) {
						enableNum ++;
					}
				}

				// A count of 2 means exactly one map app, so no dialog is shown; with both
				// installed the count is 3 and the dialog is built instead.
				if (enableNum == 2) {
					// An empty slot 1 means Baidu Map is the installed app; this builds the same
					// intent: URI as BaiduNavigationClickListener.
					if (mapList[1].equals("0")) {
						try {
							Intent loveIntent = Intent.getIntent("intent://map/direction?"
									+ "origin=latlng:"
									+ myAddrInfo.getLatitude()
									+ ","
									+ myAddrInfo.getLongitude()
									+ "|name:我的位置"
									+ "&destination="
									+ hotel.latitude
									+ ","
									+ hotel.longitude
									+ "&mode=driving&region=西安&src=yourCompanyName|yourAppName"
									+ "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
							listener.activity.startActivity(loveIntent);
						} catch (URISyntaxException e) {
							// A malformed URI is only logged, and nothing is launched.
							e.printStackTrace();
						}
					} else if (mapList[0].equals("0")) {
							Intent mapLeve = new Intent(
									"android.intent.action.VIEW",
									Uri
											.parse("androidamap://route?"
													+ "sourceApplication=softname"
													+ "&slat=" + myAddrInfo.getLatitude()
													+ "&slon=" + myAddrInfo.getLongitude()
													+ "&sname=我的位置 "
													+ "&dlat=" + hotel.latitude
													+ "&dlon=" + hotel.longitude
													+ "&dname=目的地&dev=0&m=0&t=2&showType=1"));
							// Binding the package makes only the Amap app handle the route URI.
							mapLeve.setPackage("com.autonavi.minimap");
							listener.activity.startActivity(mapLeve);
					}
				} else {
					// 准备对话框内容
					final Dialog dialog = new Dialog(listener.activity, R.style.credit_dialog);
					dialog.show();
					Window window = dialog.getWindow();
					WindowManager.LayoutParams lp = window.getAttributes();
					lp.x = 0;
					lp.y = 0;
					lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
					window.setAttributes(lp);
					window.setGravity(Gravity.CENTER);
					window.setContentView(R.layout.dialog_list);
					TextView mTitle = (TextView) window
							.findViewById(R.id.cusdialog_title);
					TextView mSay   = (TextView) window
							.findViewById(R.id.cusdialog_context);
					Button btn0     = (Button) window
							.findViewById(R.id.btn_one);
					Button btn1     = (Button) window
							.findViewById(R.id.btn_two);
					Button btn2     = (Button) window
							.findViewById(R.id.btn_three);
					Button btn3     = (Button) window
							.findViewById(R.id.btn_four);
					Button btn4     = (Button) window
							.findViewById(R.id.btn_five);
					
					LinearLayout line0 = (LinearLayout) window
							.findViewById(R.id.ly_one);
					LinearLayout line1 = (LinearLayout) window
							.findViewById(R.id.ly_two);
					LinearLayout line2 = (LinearLayout) window
							.findViewById(R.id.ly_three);
					LinearLayout line3 = (LinearLayout) window
							.findViewById(R.id.ly_four);
					LinearLayout line4 = (LinearLayout) window
							.findViewById(R.id.ly_five);
					
					// All rows start hidden and only those whose slot is not "0" are shown again,
					// so with both apps installed rows 0, 1 and 4 appear.
					line0.setVisibility(View.GONE);
					line1.setVisibility(View.GONE);
					line2.setVisibility(View.GONE);
					line3.setVisibility(View.GONE);
					line4.setVisibility(View.GONE);
					
					LinearLayout[] lyList = new LinearLayout[] {line0,line1,line2,line3,line4};
					for (int i = 0; i < mapList.length; i++) {
						if (!mapList[i].equals("0")) {
							lyList[i].setVisibility(View.VISIBLE);
						}
					}
					
					btn0.setText("百度地图");
					btn1.setText("高德地图");
					btn2.setText("老虎地图");
					btn3.setText("自带地图");
					btn4.setText("取消");
					
					// Each listener receives this listener, through which it reaches the activity,
					// and the dialog, so it can close the dialog before acting.
					btn0.setOnClickListener(new BaiduNavigationClickListener(this, dialog, myAddrInfo, hotel));

					btn1.setOnClickListener(new AmapNavigationClickListener(this, dialog, myAddrInfo, hotel));

					btn2.setOnClickListener(new StopBusinessClickListener(this, dialog));

					btn3.setOnClickListener(new SelfNavigationClickListener(this, dialog, myAddrInfo, hotel));

					btn4.setOnClickListener(new CancelDialogClickListener(this, dialog));
				}
			}
		}
	}
}
