/*
 * Turns the home page JSON into a HomeSearchResult, requesting it over HTTP when the caller passes
 * an empty string instead of cached text. The resultmsg code and msg are stored first and decide
 * the outcome. A success fills the top-page activities and the two marketing positions. It also
 * gathers every parsed item into one combined list. An invalid-token reply comes back with only
 * the status fields. Other failures return null, except a timeout, which comes back as a result
 * carrying the marker text.
 */
package cn.com.belvirio.activity.my12580.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.common.model.ActiveItem;
import cn.com.belvirio.activity.common.model.ActiveListInfo;
import cn.com.belvirio.activity.common.model.HomeSearchResult;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应数据解析器---首页
 */
public class HomePageFetcher extends ApiConfig {
    public HomePageFetcher() {
    }
        // 响应数据解析器---首页数据；cache 为空串时从网络请求
    public static HomeSearchResult fetchHomePage(String cache) {
        HomeSearchResult homeSearchResult = new HomeSearchResult();
        ArrayList<ActiveItem> itemList = new ArrayList<ActiveItem>();
        // Only an exact empty string triggers the request; a null cache skips it, and the isEmpty
        // check below then returns null.
        if("".equals(cache))
        {
            cache = HttpUtil.requestTimed("http://app.example:8060/api/msg/getHomePageInfos?", new HashMap<String, String>(),1);//首页数据请求
        }
        if (TextUtils.isEmpty(cache))
        {
            homeSearchResult = null;
        }else if("网络超时".equals(cache))
        {
        	// On timeout, totalCount carries 1 as a status code and result carries the marker
        	// text, with no lists filled.
        	homeSearchResult.totalCount = "1";
        	homeSearchResult.result = "网络超时";
        }
        else
        {
            if (!TextUtils.isEmpty(cache))
                try
                {
                    JSONObject jobj = new JSONObject(cache);
                    // getJSONObject throws when resultmsg is missing, which lands in the catch and
                    // yields null.
                    JSONObject result = jobj.getJSONObject("resultmsg");
                    // totalCount holds the resultmsg code and result holds its msg; both are
                    // tested below to choose what is returned.
                    homeSearchResult.totalCount = result.optString("code").toString();
                    homeSearchResult.result = result.optString("msg").toString();
                    if("0".equals(result.optString("code").toString()))
                    {
						// On success the whole raw reply is kept in code, in the same text form
						// this method accepts as cache.
						homeSearchResult.code = cache;
						if(jobj.has("topPage")){// 顶部活动数据
							ActiveListInfo listinfo=new ActiveListInfo();
							JSONObject toppage = jobj.getJSONObject("topPage");
							listinfo.result=toppage.optString("result").toString();
							// A topPage result other than 1 still attaches the ActiveListInfo,
							// carrying errMsg instead of items.
							if ("1".equals(listinfo.result)) {				
								listinfo.totalCount=toppage.optString("totalCount").toString();
								if(toppage.has("activityInfo")&&isJsonArray(toppage, "activityInfo"))
								{
									JSONArray itemArray = toppage.getJSONArray("activityInfo");
									ArrayList<ActiveItem> items = new ArrayList<ActiveItem>();
									for (int i = 0; i < itemArray.length(); i++) {
										ActiveItem item = new ActiveItem();
										JSONObject entry = (JSONObject) itemArray.get(i);
										// getString throws on any missing key, so one incomplete
										// activity discards the whole home page through the catch.
										item.actId = entry.getString("actId");
										item.picUrl = entry.getString("actPicUrl");
										item.url = entry.getString("actUrl");
										item.lastModifyTime= entry.getString("lastModifyTime");
										item.heading = entry.getString("heading");
										item.content = entry.getString("content");
										item.beginDate = entry.getString("beginDate");
										item.endDate =entry.getString("endDate");
										items.add(item);
										// Each item goes both into its own section list and into
										// the shared itemList.
										itemList.add(item);
									}
									listinfo.activeInfoList=items;
								}
								
							}
							else
							{
								listinfo.errMsg="系统异常";
							}
							homeSearchResult.topPage=listinfo;
						}
						if(jobj.has("marketingActivities"))
						{
							  JSONObject df = jobj.getJSONObject("marketingActivities");
							  if(df.has("position1")&&isJsonArray(df, "position1"))
								{
									JSONArray itemArray = df.getJSONArray("position1");
									ArrayList<ActiveItem> items = new ArrayList<ActiveItem>();
									for (int i = 0; i < itemArray.length(); i++) {
										ActiveItem item = new ActiveItem();
										JSONObject entry = (JSONObject) itemArray.get(i);
										// Marketing entries use other keys than top-page ones: pic
										// for the picture, address for the link, and reserved1
										// stored as lastModifyTime.
										item.heading = entry.getString("heading");
										item.subhead = entry.getString("subhead");
										item.actId = entry.getString("actId");
										item.picUrl =entry.getString("pic");
										item.url = entry.getString("address");
										item.lastModifyTime= entry.getString("reserved1");
										item.beginDate = entry.getString("beginDate");
										item.endDate =entry.getString("endDate");
										items.add(item);
										itemList.add(item);
									}
									homeSearchResult.position1List=items;
								}  
						}
						if(jobj.has("marketingActivities"))
						{
							  JSONObject df = jobj.getJSONObject("marketingActivities");
							  // position2 entries are read with the same keys as position1 into
							  // their own list.
							  if(df.has("position2")&&isJsonArray(df, "position2"))
								{
									JSONArray itemArray = df.getJSONArray("position2");
									ArrayList<ActiveItem> items = new ArrayList<ActiveItem>();
									for (int i = 0; i < itemArray.length(); i++) {
										ActiveItem item = new ActiveItem();
										JSONObject entry = (JSONObject) itemArray.get(i);
										item.heading = entry.getString("heading");
										item.subhead = entry.getString("subhead");
										item.actId = entry.getString("actId");
										item.picUrl =entry.getString("pic");
										item.url = entry.getString("address");
										item.lastModifyTime= entry.getString("reserved1");
										item.beginDate = entry.getString("beginDate");
										item.endDate =entry.getString("endDate");
										items.add(item);
										itemList.add(item);
									}
									homeSearchResult.position2List=items;
								}  
						}
						// Sections are combined in the order topPage, position1, position2; with
						// 2, 3 and 1 items the activityList holds 6 entries.
						homeSearchResult.activityList = itemList;
						return homeSearchResult;
                    }
                    else if("-1".equals(homeSearchResult.totalCount) && (homeSearchResult.result).contains("Invalidaccesstoken"))
                    {
                    	return homeSearchResult;
                    }
                    else
                    {
                    	return null;
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            // Reached only after a JSONException, since every path through the try returns.
            homeSearchResult = null;
        }
        return homeSearchResult;
    }
}
