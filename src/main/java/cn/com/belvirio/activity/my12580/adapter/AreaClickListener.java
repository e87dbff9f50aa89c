/*
 * Handles a tap on an ordinary city row. On the location row it only shows a toast and returns
 * when locating failed, is still running, or the city has no airport, in which case it also fills
 * the search box with the name minus "(无机场)". Rows whose name is one of three placeholder messages
 * are ignored. Any other row returns the city and its row index to the activity, records the pick
 * in history and finishes.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.AreaInfo;
import cn.com.belvirio.ui.CustomSearchView;
import cn.com.belvirio.ui.DialogUtils;

class AreaClickListener implements View.OnClickListener { 
	final CityListAdapter adapter ; 
	private final AreaInfo city; 
	private final int position; 


	AreaClickListener(CityListAdapter adapter, AreaInfo city, int position) { 
		this.adapter = adapter;
		this.city = city; 
		this.position = position; 
	} 

	@Override
    public void onClick(View v) { 
	    Intent intent = new Intent();  
	
		//定位项的提示
		if(city.groupTitle.equals("定位到"))
		{
			if(city.name.equals("定位失败"))
			{
				DialogUtils.showLongToast(adapter.activity, "定位失败,请稍后重试");//定位失败，请稍后重试
				
				return;
			}
			else
			if(city.id.equals(""))
			{
				if(city.name.equals("正在定位")){
					DialogUtils.showLongToast(adapter.activity, "正在定位,请稍后重试");//“正在定位，请稍后重试”
					return;
				}	
				if(city.name.contains("(无机场)"))
				{
					DialogUtils.showLongToast(adapter.activity, "该城市无机场,您可以选择邻近机场");//该城市无机场，您可以选择邻近机场
					CustomSearchView search=(CustomSearchView)adapter.activity.findViewById(R.id.ui_search_view);
					search.getSearchText().setText(city.name.replace("(无机场)", ""));//显示搜索文本
				}
				return;
			}
		}
		
		if(city.name.equals("没有找到相关车站")||city.name.equals("没有找到相关城市")||city.name.equals("该城市还未开通航线，请选择其他城市"))
			return;
	 
		intent.putExtra("INTENT_KEY_CHOOSE_CITY", city);
		intent.putExtra("position",position);
		adapter.saveHistory(adapter.airportMode, city);
		adapter.activity.setResult(Activity.RESULT_OK, intent);
		adapter.activity.finish();
	} 

}
