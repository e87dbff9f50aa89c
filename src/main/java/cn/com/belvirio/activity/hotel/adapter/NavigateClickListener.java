/*
 * Starts navigation from the device's current location to a row's hotel. It logs an analytics
 * event, then requires a network connection and a non-null MainActivity.currentLocation. It then
 * marks the installed map apps in a five-slot array. If exactly one app is installed, that app
 * launches directly; otherwise a dialog shows only the buttons whose slots are marked, each wired
 * to the matching per-app listener.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;

import java.net.URISyntaxException;

class NavigateClickListener implements View.OnClickListener {
	final HotelHourRoomAdapter adapter;
    private final HotelInfo hotel;

    NavigateClickListener(HotelHourRoomAdapter adapter, final HotelInfo hotel) {
        this.adapter = adapter;
        this.hotel = hotel;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.adapter.context, "hour_room_navigation");
        // Without a network connection, only a toast is shown and nothing else runs.
        if (!NetworkUtils.isNetworkAvailable(this.adapter.context)) {
            DialogUtils.showToastRes(this.adapter.context, R.string.network_info);
        } else {
            // A null shared location stops here with a location-failed toast.
            if(MainActivity.currentLocation == null){
                DialogUtils.showLongToast(this.adapter.context, "定位失败");
                return ;
            }
            // 依次对应百度、高德、老虎、自带地图和取消，"0" 表示不显示
            String[] packageMap = {"0", "0", "0", "0", "1"};
            // Only slots 0 and 1 are filled here; slots 2 and 3 stay "0", and slot 4 is the cancel
            // entry, which is always marked.
            if(this.adapter.isPackageInstalled(this.adapter.context, "com.baidu.BaiduMap"))
            {
            	packageMap[0] = "百度地图";
            }
            if (this.adapter.isPackageInstalled(this.adapter.context, "com.autonavi.minimap"))
            {
            	packageMap[1] = "高德地图";
            }
            
            // Only the four map slots are tested, so the cancel slot does not count as an
            // installed app.
            if(packageMap[0].equals("0") && packageMap[1].equals("0") && packageMap[2].equals("0") && packageMap[3].equals("0")){
                DialogUtils.showLongToast(this.adapter.context, "请先安装百度、高德地图");
                return ;
            }
            
            final BDLocation location = MainActivity.currentLocation;
            // Counts non-"0" slots, cancel included: Baidu alone gives 2 (Baidu plus cancel), and
            // both apps give 3.
            int currentPackageCount = 0;
            for (int i=0; i < packageMap.length; i++) {
            	if(!packageMap[i].equals("0")){
            		currentPackageCount = currentPackageCount + 1;
            	}
            }
            if(currentPackageCount == 2) {
            	// With a count of 2, exactly one of slots 0 and 1 is set; an empty slot 1 means
            	// Baidu is the installed app, and this builds the same URI as
            	// BaiduMapClickListener.
            	if (packageMap[1].equals("0")) {
    	            Intent intent;
    	            try {
    	            	intent = Intent.getIntent("intent://map/direction?" +
    	    	                "origin=latlng:"+ location.getLatitude() + "," + location.getLongitude() + "|name:我的位置&" +   //起点信息
    	    	                "destination=" + hotel.latitude + "," + hotel.longitude + "&" +           //终点信息
    	    	                "mode=driving&" +          //导航方式
    	    	                "region=西安&" +           //检索区域
    	    	                "src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
    	            	this.adapter.context.startActivity(intent); // 启动调用
    				} catch (URISyntaxException e) {
    					// A bad URI is only logged, and no app starts.
    					e.printStackTrace();
    				}
    	        } else if (packageMap[0].equals("0")) {
    	        	Intent intent = new Intent("android.intent.action.VIEW", 
                                Uri.parse("androidamap://route?sourceApplication=softname" + 
                                          "&slat=" + location.getLatitude() + "&slon="+  location.getLongitude() + "&sname=我的位置 " +
                                          "&dlat=" + hotel.latitude + "&dlon=" + hotel.longitude + "&dname=目的地&dev=0&m=0&t=2&showType=1"));  
                        intent.setPackage("com.autonavi.minimap");
                        this.adapter.context.startActivity(intent);
    	        }
            } else {
            	// The dialog is shown before its content view is set, and the window is centred at
            	// wrap-content width.
            	final Dialog dialog = new Dialog(this.adapter.context, R.style.credit_dialog);
            	dialog.show();  
            	Window window = dialog.getWindow();  
	            WindowManager.LayoutParams lp = window.getAttributes();  
	            lp.x = 0;  
	            lp.y = 0;  
	            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;  
	            window.setAttributes(lp); 
	            window.setGravity(Gravity.CENTER);
	            window.setContentView(R.layout.dialog_list);
	            Button one = (Button) window.findViewById(R.id.btn_one);
	            Button two = (Button) window.findViewById(R.id.btn_two);
	            Button three = (Button) window.findViewById(R.id.btn_three);
	            Button four = (Button) window.findViewById(R.id.btn_four);
	            Button five = (Button) window.findViewById(R.id.btn_five);
	            LinearLayout ly_one = (LinearLayout) window.findViewById(R.id.ly_one);
	            LinearLayout ly_two = (LinearLayout) window.findViewById(R.id.ly_two);
	            LinearLayout ly_three = (LinearLayout) window.findViewById(R.id.ly_three);
	            LinearLayout ly_four = (LinearLayout) window.findViewById(R.id.ly_four);
	            LinearLayout ly_five = (LinearLayout) window.findViewById(R.id.ly_five);
	            
	            // Every row starts hidden, and then only rows whose slot is not "0" are shown;
	            // ly_layout_id lines up index by index with packageMap.
	            ly_one.setVisibility(View.GONE);
	            ly_two.setVisibility(View.GONE);
	            ly_three.setVisibility(View.GONE);
	            ly_four.setVisibility(View.GONE);
	            ly_five.setVisibility(View.GONE);
	            final int ly_layout_id[] = {R.id.ly_one, R.id.ly_two, R.id.ly_three, R.id.ly_four, R.id.ly_five}; 
	            for (int i=0; i < packageMap.length; i++) {
	            	if(!packageMap[i].equals("0")){
	            		window.findViewById(ly_layout_id[i]).setVisibility(View.VISIBLE);
	            	}
	            }
	            // All five buttons get labels and listeners even when their rows stay hidden.
	            one.setText("百度地图");
	            two.setText("高德地图");
	            three.setText("老虎地图");
	            four.setText("自带地图");
	            five.setText("取消");
	            // Each listener gets this listener as parent and the dialog so it can close it;
	            // the Baidu, Amap and fourth-option listeners also get the captured location and
	            // hotel.
	            one.setOnClickListener(new BaiduMapClickListener(this, dialog, location, hotel));
	            two.setOnClickListener(new AmapClickListener(this, dialog, location, hotel));
	            three.setOnClickListener(new LaohuMapClickListener(this, dialog));
	            four.setOnClickListener(new SelfMapClickListener(this, dialog, location, hotel));
	            five.setOnClickListener(new CancelDialogListener2(this, dialog));
            } 
            
        }
    }
}
