/*
 * Wraps the hotel back end's HTTP endpoints in static methods. Each method builds a parameter map,
 * calls HttpUtil.requestTimed (postLogged for the coordinate service) and maps the JSON reply onto
 * model objects. The list searches all run through fetchHotelList, which shares fillHotelInfo with
 * queryHourRooms. Room data is parsed by parseRoomType for the older room-type endpoint, and by
 * parseRatePlanGroup with parseRatePlan for the list endpoint. Many reply fields may arrive either
 * as a JSON array or as a single object, and every public method catches JSONException itself, so
 * callers get null, an empty or a partly filled result instead of an exception. The only mutable
 * shared state is the last converted coordinate kept for fetchLatLon.
 */
package cn.com.belvirio.activity.hotel.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.common.StringResultCallback;
import cn.com.belvirio.activity.hotel.HotelNearbyQuery;
import cn.com.belvirio.activity.hotel.model.HotelOrderRequest;
import cn.com.belvirio.activity.hotel.model.ThreeStringBean;
import cn.com.belvirio.activity.hotel.model.RoomTypeGroup;
import cn.com.belvirio.activity.hotel.model.HotelSearchRequest;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.NameValue;
import cn.com.belvirio.activity.hotel.model.SixFieldBean;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.hotel.model.CityItem;
import cn.com.belvirio.activity.hotel.model.NearbyQueryCondition;
import cn.com.belvirio.activity.hotel.model.NewHotelRoomType;
import cn.com.belvirio.activity.hotel.model.NewRoomType;
import cn.com.belvirio.activity.hotel.model.CardInfo;
import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.activity.hotel.model.HotelRecord;
import cn.com.belvirio.activity.hotel.model.Campaign;
import cn.com.belvirio.activity.hotel.model.CommentResult;
import cn.com.belvirio.activity.hotel.model.CommentAdd;
import cn.com.belvirio.activity.hotel.model.CommentDetail;
import cn.com.belvirio.activity.hotel.model.CommentCheckResult;
import cn.com.belvirio.activity.hotel.model.ItemGroup;
import cn.com.belvirio.activity.hotel.model.ResultList;
import cn.com.belvirio.activity.hotel.model.CommentList;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.HotelDetail2;
import cn.com.belvirio.activity.hotel.model.OrderCreateResult;
import cn.com.belvirio.activity.hotel.model.Hotel;
import cn.com.belvirio.activity.hotel.model.HotelOrderCondition;
import cn.com.belvirio.activity.hotel.model.HotelConditionHolder;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;
import cn.com.belvirio.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*********** 酒店共用的api **************************/
public class HotelApi
  extends ApiConfig
{
  /**
   * Log tag; createOrder uses it when it logs the raw order-creation reply before parsing it.
   */
  private static final String TAG = HotelApi.class.getSimpleName();
  /**
   * Last coordinate that fetchLatLon converted successfully, kept as a static and shared by every
   * caller. It starts null and is replaced only when a reply parses without errcode, so it can be
   * returned again after later failures.
   */
  private static HotelNearbyQuery.Coordinate lastCoordinate = null;
  
  /**
   * Builds the full search parameter set from a request object and hands it to fetchHotelList.
   * channelPrimary, type, payType, mapType, isShowHotelComment and orderType fall back to fixed
   * values when they are the empty string. For example, type "" is sent as "1" and orderType "" as
   * "3". Those fields, and xcoord and ycoord, have equals called on them, so they must be
   * non-null. Every other field is put as it is, null included.
   */
  public static ResultList searchHotels(HotelSearchRequest request)
  {
  	HashMap<String, String> params = new HashMap<String, String>();
  	params.put("channelPrimary", request.channelPrimary.equals("")?"874020":request.channelPrimary);
  	params.put("type", request.type.equals("")?"1":request.type);
  	params.put("payType", request.payType.equals("")?"301000,302000":request.payType);
  	params.put("mapType", request.mapType.equals("")?"1":request.mapType);
  	params.put("isShowHotelComment", request.isShowHotelComment.equals("")?"1":request.isShowHotelComment);
  	// Dates, city, paging and filter values pass through unchanged; the server receives whatever
  	// the request holds, including empty strings.
  	params.put("innerDate", request.innerDate);
  	params.put("leaveDate", request.leaveDate);
  	params.put("cityName", request.cityName);
  	params.put("page", request.page);
  	params.put("pageSize", request.pageSize);
  	params.put("business", request.business);
  	// The zone value goes out under the key "Zone" in this method, while searchHotelsSimple and
  	// searchHotelsOnMap send "zone".
  	params.put("Zone", request.zone);
  	// Coordinates and the map area are added only when both xcoord and ycoord are non-empty, and
  	// mapArea then defaults to "3". A request with xcoord "116.4" and ycoord "" therefore sends no
  	// coordinates and no mapArea at all.
  	if (!request.xcoord.equals("") && !request.ycoord.equals(""))
  	{
  		params.put("xcoord", request.xcoord);
  		params.put("ycoord", request.ycoord);
  		params.put("mapArea", request.mapArea.equals("")?"3":request.mapArea);
  	}
  	params.put("hotelKey", request.hotelKey);
  	params.put("groupId", request.groupId);
  	params.put("hotelNames", request.hotelNames);
  	params.put("starLv", request.starLv);
  	params.put("priceScope", request.priceScope);
  	params.put("hotelStyle", request.hotelStyle);
  	params.put("hotelOther", request.hotelOther);
  	params.put("cityChnName", request.cityChnName);
  	params.put("hotelId", request.hotelId);
  	params.put("isShowDaoDaoReview", request.isShowDaoDaoReview);
  	// orderType gets the same empty-string default treatment, falling back to "3".
  	params.put("orderType", request.orderType.equals("")?"3":request.orderType);
  	params.put("hourRoom", request.hourRoom);
  	params.put("channelSecond", request.channelSecond);
  	
    // fetchHotelList returns null for an empty reply, so callers must check the result for null
    // before reading its list or paging fields.
    ResultList results = fetchHotelList(params, null);
    return results;
  }
  //按条件查询可预订酒店列表
  public static ResultList searchHotelsSimple(HotelSearchCondition condition)
  {
    // Maps a simpler search condition onto the same search endpoint. Unlike searchHotels, the
    // fixed values here are always hard-coded rather than used as defaults, and the channel is
    // sent under orderChannel instead of channelPrimary.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("innerDate", condition.checkInDate);//入住时间
    params.put("cityName", condition.cityName);//城市名称
    // The single city name from the condition fills both cityName and cityChnName.
    params.put("cityChnName", condition.cityName);//城市中文名称
    params.put("groupId", condition.brandCode);//集团ID
    params.put("page",  condition.pageIndex);//查询的页码
    params.put("leaveDate", condition.checkOutDate);//离开日期
    params.put("payType", "301000,302000");//支付方式
    params.put("orderType", condition.sortType);//排序方式
    params.put("orderChannel", "874020");//下单渠道
    params.put("starLv", condition.starCodes);//星级
    params.put("priceScope", condition.priceRange);//价格范围
    params.put("pageSize", condition.pageSize);//每页条数
    params.put("hotelNames", condition.hotelName);//酒店名称
    // A null keyword is sent as an empty hotelKey. The other condition fields are put unchanged,
    // null included.
    if (condition.keyword == null) {
      params.put("hotelKey","");//查询关键字
    } else {
      params.put("hotelKey", condition.keyword);
    }
    params.put("hotelStyle", condition.styleCode);//酒店类型
    params.put("hotelTheme", condition.themeCode);//酒店主题
    params.put("business", condition.business);//商圈      
    params.put("zone", condition.zone);//行政区
    
    // longitude and latitude must be non-null because equals is called on them. When both are
    // non-empty, the coordinates are sent and the map area is fixed at "3"; otherwise none of the
    // three keys is sent.
    if (!condition.longitude.equals("") && !condition.latitude.equals(""))//经纬度
    {
      params.put("xcoord", condition.longitude);//经纬度
      params.put("ycoord",condition.latitude);//经纬度
      params.put("mapArea", "3");
    }
    // mapType, type and isShowHotelComment are always "1" here and hotelId is always empty, so a
    // caller cannot narrow this search to one hotel.
    params.put("mapType", "1");
    params.put("hotelId","");
    params.put("type", "1");
    params.put("isShowHotelComment", "1");
    params.put("hourRoom", condition.hourRoom);//钟点房
    
    ResultList results = fetchHotelList(params, null);
    return results;
  }
  
  //在地图上按坐标查询酒店
  public static ResultList searchHotelsOnMap(NearbyQueryCondition condition)
  {
    // Map search over the same endpoint as the other list searches. Unlike searchHotelsSimple, it
    // always sends xcoord and ycoord, even empty ones, and takes mapArea from the condition's
    // regionCode instead of a fixed value.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("type", "1");      
    params.put("cityName", condition.cityName);//城市名称
    params.put("innerDate", condition.checkInDate);//入住日期
    params.put("leaveDate", condition.checkOutDate);//离开日期
    params.put("orderChannel", "874020");//渠道
    params.put("page", condition.pageIndex);//查询的页码
    params.put("pageSize", condition.pageSize);//每页条数
    params.put("mapType", "1");
    params.put("business", condition.business);
    params.put("zone", condition.zone);//区域
    params.put("xcoord",condition.longitude);//x坐标
    params.put("ycoord", condition.latitude);//y坐标
    // regionCode is passed through as the map area without a default, so an empty or null
    // regionCode is sent as is.
    params.put("mapArea", condition.regionCode);
    params.put("hotelKey", condition.keyword);//关键字
    params.put("hotelId", "");
    params.put("groupId", condition.brandCode);//品牌ID
    params.put("hotelStyle",condition.styleCode);//风格
    params.put("hotelTheme", condition.themeCode);//主题
    params.put("hotelNames", condition.hotelNames);//名称
    params.put("payType","301000,302000");//支付方式
    params.put("starLv", condition.starCodes);//星级
    params.put("priceScope", condition.priceRange);//价格范围
    params.put("orderType", condition.sortType);//排序方式
    params.put("hourRoom", condition.hourRoom);//钟点房
    params.put("isShowHotelComment", "1");
    params.put("type", "1");
    
    ResultList results = fetchHotelList(params, null);
    return results;
  }
  
  //查询钟点房
  public static ResultList queryHourRooms(NearbyQueryCondition condition)
  {
    // Hour-room search against its own endpoint, whose reply has the same shape as the hotel
    // search. It returns null for an empty reply or one that carries errcode. Otherwise it returns
    // a ResultList whose paging fields and list are built from hotelList, with the same parsing as
    // fetchHotelList.
    ResultList results = null;
    
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("innerDate", condition.checkInDate);
    params.put("groupId", condition.brandCode);
    params.put("page", condition.pageIndex);
    params.put("leaveDate", condition.checkOutDate);
    params.put("payType", "301000,302000");
    params.put("orderType", condition.sortType);
    params.put("orderChannel", "874020");
    params.put("starLv", condition.starCodes);
    params.put("priceScope", condition.priceRange);
    params.put("pageSize", condition.pageSize);
    params.put("mapType", "1");    
    params.put("hotelKey", condition.keyword);
    params.put("hotelId", "");
    params.put("hotelNames", condition.hotelNames);
    params.put("xcoord", condition.longitude);
    params.put("ycoord", condition.latitude);
    params.put("mapArea", "3");    
    params.put("isShowHotelComment", "1");
    params.put("type", "1");
    params.put("hourRoom", condition.hourRoom);
    
    // The last argument to requestTimed is 1 here, as in the search calls; getOrderDetail and
    // searchOrders pass 0.
    String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/queryHourRoom", params, 1);
    if (TextUtils.isEmpty(jsonData))
    {
      results = null;
    }else{
      try
      {
        JSONObject resultJson  = new JSONObject(jsonData);
        // Only the presence of errcode is checked; its value is never read, so any errcode marks
        // the whole reply as failed.
        if (resultJson.has("errcode"))
        {
        	results = null;
        }else{
        	results = new ResultList();
        	// results is created before hotelList is read. If hotelList is absent, getJSONObject
        	// throws and the caller gets a non-null ResultList whose paging fields and list are
        	// still unset.
        	JSONObject hotelList = resultJson.getJSONObject("hotelList");
        	//设置结果集条数、页码、每页条数。便于上拉加载更多的判断
        	results.description = hotelList.optString("count");// 返回的结果条数
        	results.name = hotelList.optString("page");// 当前页码
        	results.code = hotelList.optString("pageSize");// 每页多少条
        	
             
        	results.list = new ArrayList<HotelInfo>();
        	//hotelbases可能是数组，也可能是单个对象
        	JSONArray hotelbases = hotelList.optJSONArray("hotelbases");//hotelbases是一个数组
        	JSONObject hotelbase;
        	if(hotelbases != null){
        		for (int i = 0; i < hotelbases.length(); i++) {
        			// getJSONObject throws for a non-object element, which ends the loop and
        			// leaves only the hotels added so far.
        			hotelbase = hotelbases.getJSONObject(i);
        			HotelInfo hotelInfo = new HotelInfo();
        			if (hotelbase!=null)
        			{
        				fillHotelInfo(results, hotelInfo, hotelbase);
        			}
				} 
        	}else{
        		hotelbase = hotelList.optJSONObject("hotelbases");//hotelbases是一个对象
        		HotelInfo hotelInfo = new HotelInfo();
        		if (hotelbase!=null)
        		{
        			fillHotelInfo(results, hotelInfo, hotelbase);
        		}
        	}
        }
       }catch(JSONException e){
    	  // A parse error is only printed; whatever results holds at that point is returned.
    	  e.printStackTrace();
       }
    }
    return results;
  }
  
  /**
   * Shared request-and-parse path for every list search. It returns null only for an empty reply.
   * Any non-empty reply yields a ResultList, including one carrying errcode, whose paging fields
   * and list then stay unset. The paging values are copied as strings for callers to compare.
   */
  private static ResultList fetchHotelList(HashMap<String, String> params, String paramString)
  {
    ResultList results;
    String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/search?", params, 1);
    if (!TextUtils.isEmpty(jsonData))
    {
      results = new ResultList();
      // The network-timeout text is flagged through selected. Parsing that text then throws
      // JSONException, so the caller receives a ResultList with selected true and no list, which
      // it can tell apart from a null result for an empty reply.
      if (jsonData.equals("网络超时")) {
        results.selected = true;
      }
      try
      {
        JSONObject resultJson  = new JSONObject(jsonData);
        // Replies with errcode skip all parsing but still return the ResultList created above,
        // which differs from queryHourRooms, where errcode gives null.
        if (!resultJson.has("errcode"))
        {
          JSONObject hotelList  = resultJson.getJSONObject("hotelList");
        //设置结果集条数、页码、每页条数。便于上拉加载更多的判断
          results.description = hotelList.optString("count");//返回的结果条数
          results.name = hotelList.optString("page");// 当前页码
          results.code = hotelList.optString("pageSize");;//每页多少条
          results.list = new ArrayList<HotelInfo>();//创建一个ArrayList，继续装数据
          // Same array-or-object handling of hotelbases as in queryHourRooms; an absent hotelbases
          // leaves an empty list.
          JSONArray hotelbases = hotelList.optJSONArray("hotelbases");//hotelbases是一个数组
          JSONObject hotelbase ;
          if(hotelbases != null){
        	  for (int i = 0; i < hotelbases.length(); i++) {
        		  hotelbase = hotelbases.getJSONObject(i);
        		  HotelInfo hotelInfo = new HotelInfo();

        		  if (hotelbase!=null)
        		  {
        			  fillHotelInfo(results, hotelInfo, hotelbase);
        		  }
        	  } 
          }else{
    		hotelbase = hotelList.optJSONObject("hotelbases");//hotelbases是一个对象
    		HotelInfo hotelInfo = new HotelInfo();
    		if (hotelbase!=null)
    		{
    			fillHotelInfo(results, hotelInfo, hotelbase);
    		}
          }
	  	 
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }else{
      results = null;
    }
    return results;
  }
  
  /**
   * Copies one hotelbase JSON object into hotelInfo and appends it to results.list, which the
   * caller must already have created. Plain fields use optString, so absent keys become empty
   * strings. The rebate, comment and activity sections each have their own try, so a failure in
   * one leaves its fields unset without stopping the later sections or the final add.
   */
  private static void fillHotelInfo(ResultList results, HotelInfo hotelInfo, JSONObject json)
  {
    //酒店最低价格
	hotelInfo.price = json.optString("hotelLowPrice");
	//酒店图片
	hotelInfo.imageUrl = "http://img.hotelapp.example/" + json.optString("firstpicpath");
	//酒店名称
	hotelInfo.hotelName = json.optString("hotelName");
	//酒店id
	hotelInfo.hotelId = json.optString("hotelid");
    //X坐标
	hotelInfo.longitude = json.optString("xcoord");
	//y坐标
	hotelInfo.latitude = json.optString("ycoord");
	//具体地址
	hotelInfo.address = json.optString("particularAddress");
	//星级
	hotelInfo.starName = json.optString("starLvName");
	//主题
	hotelInfo.hotelTheme = json.optString("hotelTheme");
	//类型
	hotelInfo.hotelStyle = json.optString("hotelStyle");
	//服务
	hotelInfo.facilities = json.optString("hotelOtherItemInfo");
	//商圈
	hotelInfo.businessCircleName = json.optString("businessCircleName");
	//特色
	hotelInfo.tag = json.optString("salePoint");
	//星级ID
	hotelInfo.starCode = json.optString("starLvId");
	//是否真正酒店
	hotelInfo.isFormal = json.optString("isFormal");
	//商圈Id
	hotelInfo.business = json.optString("business");
	//区域
	hotelInfo.areaId = json.optString("areaId");
	//电话
	hotelInfo.phone = json.optString("telephoneExchange");
	//最低协议价格
	hotelInfo.hotelLowProtocolPrice = json.optString("hotelLowProtocolPrice");
	//酒店等级
	hotelInfo.hotelLv = json.optString("hotellv");
	//距离
    hotelInfo.distance = json.optString("distance");
    // areaName and especiallyMark are read after the plain fields; an absent especiallyMark ends
    // up as an empty string, the same as for the optString fields.
    hotelInfo.areaName = json.optString("areaName");
    if (json.has("especiallyMark"))
    {
    	hotelInfo.especiallyMark = json.optString("especiallyMark");
    }else{
       	hotelInfo.especiallyMark = "";
    }
    try 
    {
      // getJSONObject throws when rebateInfo is absent or not an object, and the catch then leaves
      // cashBack unset. A rebateInfo object without returnPrice gives an empty cashBack instead.
      JSONObject rebateInfo = json.getJSONObject("rebateInfo");//返点信息
      if (rebateInfo.has("returnPrice"))
      {
    	hotelInfo.cashBack = rebateInfo.optString("returnPrice");
      }else{
    	hotelInfo.cashBack = "";  
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    
    // A hotelComment sent as an empty string is skipped by the getString check. Score, count and
    // positives are each copied only when their key exists; otherwise the field keeps the model's
    // value.
    if (json.has("hotelComment"))//用户点评信息
    {
      JSONObject hotelComment = json.optJSONObject("hotelComment");
      try
      {
        if (!json.getString("hotelComment").equals(""))
        {
          if (hotelComment.has("averageScore")) {
            hotelInfo.commentScore = hotelComment.optString("averageScore");
          }
          if (hotelComment.has("commentAmount")) {
            hotelInfo.commentCount = hotelComment.optString("commentAmount");
          }
          if (hotelComment.has("positives")) {
            hotelInfo.positives = hotelComment.optString("positives");
          }
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    try
    {
    // acInfos may be a single object or an array, and only that object or the first array element
    // is used. An empty string or an empty array leaves every activity field unset. The member
    // flag is read from the key acMeberFlag as spelled.
    if(json.has("acInfos")
    	     && !json.getString("acInfos").equals("") && !isJsonArray(json, "acInfos")){
   			JSONObject acInfoJsonObject  = json.getJSONObject("acInfos");
   			hotelInfo.acType = acInfoJsonObject.optString("acType").toString();//活动类型
   			hotelInfo.acName = acInfoJsonObject.optString("acName").toString();;//活动名称
   			hotelInfo.acDes = acInfoJsonObject.optString("acDes").toString();//活动描述
   			hotelInfo.acStartTime = acInfoJsonObject.optString("acStartTime").toString();;//起始时间
   			hotelInfo.acEndTime = acInfoJsonObject.optString("acEndTime").toString();//结束时间
   			hotelInfo.acFlag = acInfoJsonObject.optString("acFlag").toString();
   			hotelInfo.acMemberFlag= acInfoJsonObject.optString("acMeberFlag").toString();
   		  }else if(json.has("acInfos")
  			   &&!json.getString("acInfos").equals("") && isJsonArray(json, "acInfos")){
  			   JSONArray acInfoJsonArray  = json.getJSONArray("acInfos");
  			   if (acInfoJsonArray.length()>0)
  			   {
  				// The first array element is cast to JSONObject, so the activity data must be an
  				// object inside the array.
  				JSONObject acInfoJsonObject  = (JSONObject) acInfoJsonArray.get(0);
  				//活动类型
  				hotelInfo.acType = acInfoJsonObject.optString("acType").toString();
  				//活动名称
  				hotelInfo.acName = acInfoJsonObject.optString("acName").toString();
  				//活动描述
  				hotelInfo.acDes = acInfoJsonObject.optString("acDes").toString();
  				//起始时间
  				hotelInfo.acStartTime = acInfoJsonObject.optString("acStartTime").toString();
  				//结束时间
  				hotelInfo.acEndTime = acInfoJsonObject.optString("acEndTime").toString();
  				hotelInfo.acFlag = acInfoJsonObject.optString("acFlag").toString();
  				hotelInfo.acMemberFlag = acInfoJsonObject.optString("acMeberFlag").toString();
  			   }
  		   }        
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // The add follows all the try blocks, so each call appends exactly one HotelInfo, however much
    // of the JSON was parsed.
    results.list.add(hotelInfo);
  }
  
  //坐标转换，失败时返回上一次的结果
  public static HotelNearbyQuery.Coordinate fetchLatLon(HotelNearbyQuery.Coordinate coordinate)
  {
    // Sends the coordinate to the GIS service through postLogged and reads latlon02 back. An empty
    // reply returns null. A reply with errcode, or one that fails to parse, returns lastCoordinate
    // instead: the previous success, or null if there has been none.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("apiMethod", "getLatLon");
    // Both values are turned into strings by concatenation with an empty string, using the
    // coordinate's own getters.
    params.put("lat", "" + coordinate.getLatitude());
    params.put("lon", "" + coordinate.getLongitude());
    
    String jsonData = HttpUtil.postLogged(ApiConfig.GIS_URL, params);
    if (TextUtils.isEmpty(jsonData))
    {
      return null;
    }else{
      try
      {
        JSONObject resultJSON  = new JSONObject(jsonData);
        if (!resultJSON.has("errcode"))
        {
        	JSONObject latlon02 = resultJSON.getJSONObject("latlon02");
          // getJSONObject and getString throw when latlon02, lat or lon is absent, so
          // lastCoordinate changes only when the reply has all three.
          lastCoordinate = new HotelNearbyQuery.Coordinate(latlon02.getString("lat"), latlon02.getString("lon"));
        }
      }catch (JSONException e){
        e.printStackTrace();
      }
    }
    return lastCoordinate;
  }
  
  public static HotelDetail2 getHotelDetail(String cityName, String hotelId, String innerDate, String leaveDate)
  {
    HotelDetail2 result = null;

    // Fetches one hotel's detail through the search endpoint with type "2" and maps the first
    // element of hotelList.hotelbases. It returns null for an empty reply, and also when that path
    // is absent, when hotelbases is not an array or when the array is empty, since getJSONArray
    // and getJSONObject(0) throw. Unlike fillHotelInfo, it reads no rebate or activity data.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("cityName", cityName);
    params.put("hotelId", hotelId);
    params.put("innerDate", innerDate);
    params.put("leaveDate", leaveDate);
    params.put("orderChannel", "874020");
    params.put("isShowHotelComment", "1");
    params.put("type","2");
    params.put("mapType", "1");
    
    String hotelNewInfoJsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/search?", params, 1);
    if (TextUtils.isEmpty(hotelNewInfoJsonData))
    {
    	result = null;
    }else{
      JSONObject hotelNewinfo;
      try
      {
        // The whole chain sits in one try, so a break anywhere along hotelList, hotelbases or
        // element 0 ends with a null result.
        hotelNewinfo = new JSONObject(hotelNewInfoJsonData).getJSONObject("hotelList").getJSONArray("hotelbases").getJSONObject(0);
        HotelDetail2 hotelDetail = new HotelDetail2();
        //酒店信息 start
        //区域
        hotelDetail.areaId = hotelNewinfo.optString("areaId");
        //酒店简介
        hotelDetail.briefIntroduction = hotelNewinfo.optString("briefIntroduction");
        //商圈id
        hotelDetail.business = hotelNewinfo.optString("business");
        //商圈名称
        hotelDetail.businessCircleName = hotelNewinfo.optString("businessCircleName");
        //是否支持信用卡
        hotelDetail.creditcard = hotelNewinfo.optString("creditcard");
        //信用卡名称
        hotelDetail.creditcardName = hotelNewinfo.optString("creditcardName");
        //开业时间
        hotelDetail.debutDate = hotelNewinfo.optString("debutDate");
        //距离
        hotelDetail.distance = hotelNewinfo.optString("distance");
        //酒店ID
        hotelDetail.hotelId = hotelNewinfo.optString("hotelid");
        //最低价格
        hotelDetail.hotelLowPrice = hotelNewinfo.optString("hotelLowPrice");
        //酒店名
        hotelDetail.hotelName = hotelNewinfo.optString("hotelName");
        //配套服务
        hotelDetail.facilities = hotelNewinfo.optString("hotelOtherItemInfo");
        //是否真实酒店
        hotelDetail.isFormal = hotelNewinfo.optString("isFormal");
        //最后一次装修
        hotelDetail.lastFitment = hotelNewinfo.optString("lastfitment");
        //具体地址
        hotelDetail.address = hotelNewinfo.optString("particularAddress");
        //地标建筑
        hotelDetail.signBuilding = hotelNewinfo.optString("signBuilding");
        //星级id
        hotelDetail.starLvId = hotelNewinfo.optString("starLvId");
        //星级名称
        hotelDetail.starLevel = hotelNewinfo.optString("starLvName");
        //x坐标
        hotelDetail.longitude = hotelNewinfo.optString("xcoord");
        //y坐标
        hotelDetail.latitude = hotelNewinfo.optString("ycoord");
        //酒店图片
        hotelDetail.imageUrl = "http://img.hotelapp.example/" + hotelNewinfo.optString("firstpicpath");
        //酒店信息 end
        //other 服务设施 start
        JSONArray otherItemJsonArray = null;
        // Facilities normally arrive as an array named hotelOtherItemInfo inside
        // hotelOtherItemInfoObject. Each object element becomes one ThreeStringBean, and
        // non-object elements are skipped.
        JSONObject otherItemJsonObject = hotelNewinfo.optJSONObject("hotelOtherItemInfoObject");
        if (otherItemJsonObject != null) {
          otherItemJsonArray = otherItemJsonObject.optJSONArray("hotelOtherItemInfo");
        }
        // otherItems is always created, even when no facilities are found, so callers can iterate
        // it without a null check.
        hotelDetail.otherItems = new ArrayList<ThreeStringBean>();
        int i = 0;
        if (otherItemJsonArray != null) {
          while (i < otherItemJsonArray.length()) {
            otherItemJsonObject = otherItemJsonArray.optJSONObject(i);
            if (otherItemJsonObject != null) {
              addOtherItemInfo(hotelDetail, otherItemJsonObject);
            }
            i++;
          }
        }
        else if (hotelNewinfo.optJSONObject("hotelOtherItemInfoObject") != null) {
          otherItemJsonObject = hotelNewinfo.optJSONObject("hotelOtherItemInfoObject");
          if (otherItemJsonObject != null) {
            addOtherItemInfo(hotelDetail, otherItemJsonObject);
          }
        }
        //other 服务设施 end
        
        //用户点评 start
        if (hotelNewinfo.has("hotelComment"))
        {
          JSONObject hotelComment = hotelNewinfo.optJSONObject("hotelComment");
          try
          {
            if (!hotelNewinfo.getString("hotelComment").equals("")) {
              if (hotelComment.has("averageScore")) {
                hotelDetail.commentScore = hotelComment.optString("averageScore");
              }
              if (hotelComment.has("commentAmount")) {
                hotelDetail.commentCount = hotelComment.optString("commentAmount");
              }
              if (hotelComment.has("positives")) {
                hotelDetail.positives = hotelComment.optString("positives"); 
              }
            }
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
        //用户点评 end
        result = hotelDetail;
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  /**
   * Maps one facility entry by position: parentId goes into first, parameterId into second and
   * parameterName into third. The caller must have created otherItems before calling.
   */
  private static void addOtherItemInfo(HotelDetail2 hotelDetail, JSONObject json)
  {
    ThreeStringBean item = new ThreeStringBean();
    item.second = json.optString("parameterId");
    item.third = json.optString("parameterName");
    item.first = json.optString("parentId");
    hotelDetail.otherItems.add(item);
  }
  
  public static HotelConditionHolder getOrderDetail(String orderId)
  {
	// Loads one order by id and copies hotelOrderDetail field by field. It returns null for an
	// empty reply, a reply that is not JSON, or one without hotelOrderDetail. Any other absent key
	// becomes an empty string through optString.
	HotelConditionHolder orderDetail;
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("orderId", orderId);
    
    String orderDetailJsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/order/get?", params, 0);
    if (TextUtils.isEmpty(orderDetailJsonData))
    {
    	orderDetail = null;
    }else{
      try
      {
    	  JSONObject jsonObject = new JSONObject(orderDetailJsonData).getJSONObject("hotelOrderDetail");
        
    	  // orderDetail is created only after hotelOrderDetail has been found, so a partly filled
    	  // holder is never returned.
    	  orderDetail = new HotelConditionHolder();
    	  orderDetail.lastArrivalTime = jsonObject.optString("lastArrivalTime");//最晚到店时间
    	  orderDetail.hotelChineseName = jsonObject.optString("hotelChineseName");//酒店名字
    	  orderDetail.orderStatusId = jsonObject.optString("orderStatusId");  //订单状态ID
    	  orderDetail.innerDate = jsonObject.optString("innerDate");//入住时间
    	  orderDetail.bookingDate = jsonObject.optString("bookingDate");//预定时间
    	  orderDetail.particularAddress = jsonObject.optString("particularAddress");//酒店详细地址
    	  orderDetail.xcoord = jsonObject.optString("xcoord");
    	  orderDetail.ycoord = jsonObject.optString("ycoord");
    	  orderDetail.payType = jsonObject.optString("payType");//支付方式
    	  orderDetail.roomCount = jsonObject.optString("roomCount");//房间数
    	  orderDetail.orderChannel = jsonObject.optString("orderChannel");//渠道
    	  orderDetail.contactMobile = jsonObject.optString("contactMobile");//联系人手机
    	  orderDetail.totalAmount = jsonObject.optString("totalAmount");//总价格
    	  orderDetail.contactName = jsonObject.optString("contactName");//联系人名字
    	  orderDetail.leaveDate = jsonObject.optString("leaveDate");//离店时间
    	  orderDetail.ratePlanName = jsonObject.optString("ratePlanName"); //价格计划名称
    	  orderDetail.orderStatus = jsonObject.optString("orderStatus");//订单状态
    	  orderDetail.orderId = jsonObject.optString("orderId");//订单ID
    	  orderDetail.customerName = jsonObject.optString("customerName");//客户名字
    	  orderDetail.firstArrivalTime = jsonObject.optString("firstArrivalTime");//最早到店时间
    	  orderDetail.roomChnName = jsonObject.optString("roomChnName");//房间中文名字
    	  orderDetail.cancelStatus = jsonObject.optString("cancelStatus");//取消状态
    	  orderDetail.hotelId = jsonObject.optString("hotelId");//酒店ID
    	  orderDetail.totalReturnPrice = jsonObject.optString("totalReturnPrice");//返现总价
    	  orderDetail.shippingPrice = jsonObject.optString("shippingPrice");
    	  orderDetail.isComment = jsonObject.optString("isComment");     //是否评论
          
      }catch (JSONException e) {
    	orderDetail = null;
        e.printStackTrace();
      }
    }
    return orderDetail;
  }
  
  public static ArrayList<Hotel> searchOrders(HotelOrderRequest request)
  {
    // Sends the request's own parameter map to the order search endpoint. It returns null for an
    // empty reply. Otherwise it returns a list that stays empty when count is "0", when count is
    // absent or when the reply cannot be parsed.
    ArrayList<Hotel> list ;
    
    String orderJsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/order/search?", request.toParamMap(), 0);
    if (TextUtils.isEmpty(orderJsonData))
    {
      list = null;
    }else{
      list = new ArrayList<Hotel>();
      try
      {
        JSONObject hotelOrderJSON  = new JSONObject(orderJsonData).getJSONObject("hotelOrderList");
        
        // count is compared as text with "0"; any other value leads to reading orderInfo.
        if (!hotelOrderJSON.getString("count").equals("0"))
        {
          // orderInfo holds an array when there are several orders and a single object when there
          // is one; both shapes go through addOrderItem.
          if (isJsonArray(hotelOrderJSON, "orderInfo"))
          {
            JSONArray orderInfo  = hotelOrderJSON.getJSONArray("orderInfo");
            int i = 0;
            while (i < orderInfo.length())
            {
              addOrderItem(list, orderInfo.optJSONObject(i));
              i++;
            }
          }else{
            addOrderItem(list, hotelOrderJSON.optJSONObject("orderInfo"));
          }
        }
      }catch(JSONException e){
        e.printStackTrace();
      }
    }
    return list;
  }
  
  /**
   * Skips a null entry, which optJSONObject yields for a non-object array element or an absent
   * orderInfo. Such entries are dropped instead of failing the whole search. The remaining fields
   * map one to one, with absent keys becoming empty strings.
   */
  private static void addOrderItem(ArrayList<Hotel> orders, JSONObject json)
  {
    if (json != null)
    {
      Hotel order = new Hotel();
      order.orderTime = json.optString("bookingDate");//预定时间
      order.hotelName = json.optString("hotelChineseName");//酒店名字
      order.innerDate = json.optString("innerDate");//入住时间
      order.leaveDate = json.optString("leaveDate");//离店时间
      order.orderId = json.optString("orderId");//订单id
      order.orderStatus = json.optString("orderStatus");//订单状态
      order.roomType = json.optString("roomChnName");
      order.totalPrice = json.optString("totalAmount");
      order.orderStatusId = json.optString("orderStatusId");
      order.totalReturnPrice = json.optString("totalReturnPrice");
      order.orderChannel = json.optString("orderChannel");
      order.payType = json.optString("payType");
      order.shippingPrice = json.optString("shippingPrice");
      orders.add(order);
    }
  }
  
  public static ArrayList<HotelRoomType> getRoomTypes(String cityName, String hotelId, String innerDate, String leaveDate, String roomId, String ratePlanId)
  {
    // Queries the room-type endpoint for one hotel, optionally narrowed to roomId and ratePlanId.
    // It returns null for an empty reply or any JSONException at this level. Otherwise it returns
    // one HotelRoomType per hotelRoomType entry, which may arrive as an array or as a single
    // object.
    ArrayList<HotelRoomType> list;
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("cityName", cityName);//城市
    params.put("hotelId", hotelId);//酒店Id
    params.put("innerDate", innerDate);//入住时间
    params.put("leaveDate", leaveDate);//离店时间
    params.put("orderChannel", "874020");
    params.put("channelPrimary", "");
    params.put("roomTypeId", roomId);
    params.put("ratePlanId", ratePlanId);
    params.put("payType", "301000,302000");
    
    String roomtypeInfo = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/roomtype/get?", params, 1);
    if (TextUtils.isEmpty(roomtypeInfo))
    {
      list = null;
    }else{
        list = new ArrayList<HotelRoomType>();
      try
      {
    	JSONObject jsonObject = new JSONObject(roomtypeInfo);
        // get throws when roomTypeList or hotelRoomType is absent; the catch turns that into a
        // null list.
        Object hotelRoomType = jsonObject.getJSONObject("roomTypeList").get("hotelRoomType");
        int i = 0;
        // The instanceof test decides the shape. A single object still yields a one-element list,
        // so callers always receive a list.
        if ((hotelRoomType instanceof JSONArray))
        {
          JSONArray roomTypeJsonArray = jsonObject.getJSONObject("roomTypeList").getJSONArray("hotelRoomType");
          while (i < roomTypeJsonArray.length())
          {
            JSONObject roomTypeJsonObject = (JSONObject)roomTypeJsonArray.opt(i);
            HotelRoomType roomType = parseRoomType(roomTypeJsonObject);
            list.add(roomType);
            i++;
          }
        }
        else
        {
          // parseRoomType catches its own errors, so a bad entry still adds a partly filled
          // HotelRoomType instead of failing the list.
          HotelRoomType roomType = parseRoomType(jsonObject.getJSONObject("roomTypeList").getJSONObject("hotelRoomType"));
          list.add(roomType);
        }
      }catch(JSONException e){
    	list = null;
        e.printStackTrace();
      }
    }
    return list;
  }
  
  /**
   * Parses one room-type entry, unwrapping an inner roomtype object when present. The whole body
   * shares one try, so the first throwing call ends parsing. For example, an absent rebateInfo
   * makes getString throw right after sHotelId, and the object is returned with the later fields,
   * lists and activity unset.
   */
  private static HotelRoomType parseRoomType(JSONObject json)
  {
    HotelRoomType roomType= new HotelRoomType();
    try
    {
      // Entries may be wrapped as {"roomtype": {...}}; after this step, json always points at the
      // object that holds the fields.
      if (json.has("roomtype")) {
    	json = json.getJSONObject("roomtype");
      }
      roomType.chargeType = json.optString("chargeType");
      roomType.week = json.optString("week");
      roomType.startTime = json.optString("startTime");
      roomType.endTime = json.optString("endTime");
      roomType.rulemes = json.optString("rulemes");
      roomType.breakfast = json.optString("breakfast");
      roomType.bed = json.optString("bed");
      roomType.exBedEnable = json.optString("exBedEnable");
      roomType.exBedPrice = json.optString("exBedPrice");
      roomType.hotelId = json.optString("hotelId");
      roomType.rpNote = json.optString("rpNote");
      roomType.networkType = json.optString("networkType");
      roomType.vipPrice = json.optString("vipPrice");
      roomType.vipBrandPrice = json.optString("vipBrandPrice");
      roomType.sHotelId = json.optString("sHotelId");
      // An empty-string rebateInfo skips the rebate fields. A rebateInfo object supplies the
      // average and daily return prices, policyId and returnNum.
      if (!json.getString("rebateInfo").equals(""))
      {
        JSONObject rebateInfo = json.getJSONObject("rebateInfo");
        roomType.roomAvgReturnPrice = rebateInfo.optString("roomAvgReturnPrice");
        roomType.policyId = rebateInfo.optString("policyId");
        roomType.roomEveryDayReturnPrice = rebateInfo.optString("roomEveryDayReturnPrice");
        roomType.returnNum = rebateInfo.optString("returnNum");
      }
      ArrayList<SixFieldBean> increments = new ArrayList<SixFieldBean>();
      ArrayList<Campaign> campaigns = new ArrayList<Campaign>();
      // Increment entries are stored in SixFieldBean under unrelated field names: addPrice in
      // type, include in name, isAdd in startDate, note in endDate, serviceType in remark and
      // unitPrice in code. A non-array increment is ignored.
      if (isJsonArray(json, "increment"))
      {
        JSONArray incrementJsonArray = json.getJSONArray("increment");
        int i = 0;
        while (i < incrementJsonArray.length())
        {
          JSONObject incrementJsonObject = incrementJsonArray.getJSONObject(i);
          SixFieldBean sixFieldBean = new SixFieldBean();
          sixFieldBean.type = incrementJsonObject.optString("addPrice");
          sixFieldBean.name = incrementJsonObject.optString("include");
          sixFieldBean.startDate = incrementJsonObject.optString("isAdd");
          sixFieldBean.endDate = incrementJsonObject.optString("note");
          sixFieldBean.remark = incrementJsonObject.optString("serviceType");
          sixFieldBean.code = incrementJsonObject.optString("unitPrice");
          increments.add(sixFieldBean);
          i += 1;
        }
      }
      // This endpoint nests campaign inside a campaigns object. The inner campaign may be an array
      // or a single object, and both produce Campaign entries with the same eight fields.
      if ((json.has("campaigns")) && (!json.getString("campaigns").equals("")))
      {
        JSONObject campaignsJsonObject = json.getJSONObject("campaigns");
        if (isJsonArray(campaignsJsonObject, "campaign"))
        {
          JSONArray campaignJsonArray = campaignsJsonObject.getJSONArray("campaign");
          int i = 0;
          while (i < campaignJsonArray.length())
          {
            JSONObject campaignJsonObject = campaignJsonArray.getJSONObject(i);
            Campaign campaign = new Campaign();
            campaign.campaignType = campaignJsonObject.optString("campaignType");
            campaign.campaignTypes = campaignJsonObject.optString("campaignTypes");
            campaign.content = campaignJsonObject.optString("content");
            campaign.endDate = campaignJsonObject.optString("endDate");
            campaign.startDate = campaignJsonObject.optString("startDate");
            campaign.campaignPromotionId = campaignJsonObject.optString("campaignPromotionId");
            campaign.campaignPromotionName = campaignJsonObject.optString("campaignPromotionName");
            campaign.campaignPrice = campaignJsonObject.optString("campaignPrice");
            campaigns.add(campaign);
            i += 1;
          }
        }
        else
        {
          JSONObject campaignJsonObject = campaignsJsonObject.getJSONObject("campaign");
          Campaign campaign = new Campaign();
          campaign.campaignType = campaignJsonObject.optString("campaignType");
          campaign.campaignTypes = campaignJsonObject.optString("campaignTypes");
          campaign.content = campaignJsonObject.optString("content");
          campaign.endDate = campaignJsonObject.optString("endDate");
          campaign.startDate = campaignJsonObject.optString("startDate");
          campaign.campaignPromotionId = campaignJsonObject.optString("campaignPromotionId");
          campaign.campaignPromotionName = campaignJsonObject.optString("campaignPromotionName");
          campaign.campaignPrice = campaignJsonObject.optString("campaignPrice");
          campaigns.add(campaign);
        }
      }
      // campaigns and increments are assigned only if parsing gets this far; they may be empty
      // lists, but an earlier throw leaves both unset.
      roomType.campaigns = campaigns;
      roomType.increments = increments;
      roomType.isAssure = json.optString("isAssure");
      roomType.isAllDayAssure = json.optString("isAllDayAssure");
      roomType.assureSetting = json.optString("assureSetting");
      roomType.cancelDate = json.optString("cancelDate");
      roomType.cancelTime = json.optString("cancelTime");
      roomType.cancelHours = json.optString("cancelHours");
      roomType.isFul = json.optString("isFul");
      roomType.isPhoneAssure = json.optString("isPhoneAssure");
      roomType.marketPrice = json.optString("marketPrice");
      roomType.memberPrice = json.optString("memberPrice");
      roomType.orderMinDays = json.optString("orderMinDays");
      roomType.orderMaxDays = json.optString("orderMaxDays");
      roomType.orderMinTime = json.optString("orderMinTime");
      roomType.orderMaxTime = json.optString("orderMaxTime");
      roomType.conditionRoomAmount = json.optString("conditionRoomAmount");
      roomType.roomTypeRoomCount = json.optString("roomTypeRoomCount");
      roomType.orderTimeType = json.optString("orderTimeType");
      roomType.payType = json.optString("payType");
      roomType.picPath = json.optString("picPath");
      roomType.roomArea = json.optString("roomArea");
      // ratePromotion is read here as a single object: rpochname goes into name, startDate into
      // type and endDate into value of the CardInfo.
      if ((json.has("ratePromotion")) && (!json.getString("ratePromotion").equals(""))) {
    	  JSONObject ratePromotionObject = json.getJSONObject("ratePromotion");
          CardInfo ratePromotion = new CardInfo();
          ratePromotion.name = ratePromotionObject.optString("rpochname");
          ratePromotion.type = ratePromotionObject.optString("startDate");
          ratePromotion.value = ratePromotionObject.optString("endDate");
          roomType.ratePromotion = ratePromotion;
      }
      roomType.roomChnName = json.optString("roomChnName");
      roomType.broadband = json.optString("broadband");
      roomType.roomCount = json.optString("roomCount");
      roomType.roomEveryDayPrice = json.optString("roomEveryDayPrice");
      roomType.roomEveryDayProtocolPrice = json.optString("roomEveryDayProtocolPrice");
      roomType.roomFloor = json.optString("roomFloor");
      roomType.roomMark = json.optString("roomMark");
      roomType.broadbandNote = json.optString("broadbandNote");
      // This endpoint uses the lower-case keys roomplanid and roomtypeid, while parseRatePlan
      // reads ratePlanId and roomTypeId.
      roomType.ratePlanId = json.optString("roomplanid");
      roomType.ratePlanName = json.optString("roomPlanName");
      roomType.isRoomCount = json.optString("isRoomCount");
      roomType.roomTypeId = json.optString("roomtypeid");
      roomType.roomTypelv = json.optString("roomTypelv");
      roomType.servicePriceRate = json.optString("servicePriceRate");
      roomType.stayInMaxDays = json.optString("stayInMaxDays");
      roomType.stayInMinDays = json.optString("stayInMinDays");
      // The top-level return prices overwrite the rebateInfo values only when their keys exist, so
      // values taken from rebateInfo above survive when the top level lacks them.
      if (json.has("roomEveryDayReturnPrice")) {
        roomType.roomEveryDayReturnPrice = json.optString("roomEveryDayReturnPrice");
      }
      if (json.has("roomAvgReturnPrice")) {
        roomType.roomAvgReturnPrice = json.optString("roomAvgReturnPrice");
      }
      //活动
      if(json.has("acInfos")
   		   && !json.getString("acInfos").equals("") && !isJsonArray(json, "acInfos")){
			// Same handling as in fillHotelInfo: one activity object, or the first element of a
			// non-empty array, with the member flag read from acMeberFlag.
			JSONObject acInfoJsonObject  = json.getJSONObject("acInfos");
			//活动类型
			roomType.acType = acInfoJsonObject.optString("acType").toString();
			//活动名称
			roomType.acName = acInfoJsonObject.optString("acName").toString();;
			//活动描述
			roomType.acDes = acInfoJsonObject.optString("acDes").toString();
			//起始时间
			roomType.acStartTime = acInfoJsonObject.optString("acStartTime").toString();;
			//结束时间
			roomType.acEndTime = acInfoJsonObject.optString("acEndTime").toString();
			roomType.acFlag = acInfoJsonObject.optString("acFlag").toString();
			roomType.acMemberFlag = acInfoJsonObject.optString("acMeberFlag").toString();
		  }else if(json.has("acInfos")
			   &&!json.getString("acInfos").equals("") && isJsonArray(json, "acInfos")){
			   JSONArray acInfoJsonArray  = json.getJSONArray("acInfos");
			   if (acInfoJsonArray.length()>0)
			   {
				JSONObject acInfoJsonObject  = (JSONObject) acInfoJsonArray.get(0);
				//活动类型
				roomType.acType = acInfoJsonObject.optString("acType").toString();
				//活动名称
				roomType.acName = acInfoJsonObject.optString("acName").toString();;
				//活动描述
				roomType.acDes = acInfoJsonObject.optString("acDes").toString();
				//起始时间
				roomType.acStartTime = acInfoJsonObject.optString("acStartTime").toString();;
				//结束时间
				roomType.acEndTime = acInfoJsonObject.optString("acEndTime").toString();
				roomType.acFlag = acInfoJsonObject.optString("acFlag").toString();
				roomType.acMemberFlag = acInfoJsonObject.optString("acMeberFlag").toString();
			   }
		   }
    }catch (JSONException e) {
      e.printStackTrace();
    }
    return roomType;
  }
  
  //房型列表，只有请求成功且有数据时才返回结果
  public static NewHotelRoomType getRoomTypeListNew(String cityname, String hotelId, String innerDate, String leaveDate, String roomTypeId, String ratePlanId)
  {
	// Queries the newer room-type list endpoint and builds one group per room type, each with its
	// rate plans. A result is returned only when resultmsg.code is "0" and hotelRoomType has at
	// least one element, and only that first element is used. Every other path, including an empty
	// reply and parse errors, returns newHotelRoomType, which stays null.
	NewHotelRoomType newHotelRoomType = null;
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("cityName",cityname);
    params.put("hotelId", hotelId);
    params.put("innerDate", innerDate);
    params.put("leaveDate", leaveDate);
    params.put("orderChannel", "874020");
    params.put("channelPrimary", "");
    params.put("roomTypeId", roomTypeId);
    params.put("ratePlanId", ratePlanId);
    params.put("payType", "301000,302000");
    
    String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/roomtype/list?", params, 1);
    if (!TextUtils.isEmpty(jsonData))
    {
      NewHotelRoomType resultRoomType = new NewHotelRoomType();
      try
      {
        JSONObject resultJsonObject  = new JSONObject(jsonData);
        // resultmsg must be present: without it, getJSONObject throws and the method returns null.
        JSONObject resultMsg = resultJsonObject.getJSONObject("resultmsg");
    	if (resultMsg.getString("code").equals("0")) {
    	    JSONArray hotelRoomTypeJsonArray = resultJsonObject.getJSONArray("hotelRoomType");
    	    if (hotelRoomTypeJsonArray.length()>=1)
    	    {
    			JSONObject hotelRoomTypeJsonObjcet = hotelRoomTypeJsonArray.getJSONObject(0);
    			
    			resultRoomType.hotelId = hotelRoomTypeJsonObjcet.optString("hotelId");
    			resultRoomType.cityId = hotelRoomTypeJsonObjcet.optString("cityId");
    			// Each roomType entry becomes a NewRoomType through parseRatePlanGroup and is
    			// appended to newRoomTypes, so the model must provide that list already created.
    			JSONArray roomTypeJsonArray = hotelRoomTypeJsonObjcet.getJSONArray("roomType");
	            int i = 0;
	            while (i < roomTypeJsonArray.length())
	            {
		              JSONObject roomTypeJsonObject = roomTypeJsonArray.getJSONObject(i);
		              NewRoomType roomType = parseRatePlanGroup(roomTypeJsonObject);
		              resultRoomType.newRoomTypes.add(roomType);
		              i += 1;
		        }
	            // Returning from inside the try is the only way a non-null result leaves this
	            // method.
	            return resultRoomType;
    	      }
    	    }
		  }catch (JSONException e){
		    e.printStackTrace();
		  }
        }
        return newHotelRoomType;
      }
  
  private static NewRoomType parseRatePlanGroup(JSONObject roomType)
  {
	  // Builds one room-type group: its name, member price, the average return price from
	  // rebateInfo as cashBack, then one HotelRoomType per ratePlan element. An absent or
	  // non-array ratePlan throws, and the group is returned with whatever plans were added before
	  // that, possibly none.
	  NewRoomType newRoomType= new NewRoomType();
    try
    {
    	newRoomType.roomChnName = roomType.optString("roomChnName");
    	newRoomType.memberPrice = roomType.optString("memberPrice");
    	// An absent or empty-string rebateInfo leaves cashBack unset. A non-object value makes
    	// optJSONObject return null, so the rebate object must be a JSON object whenever it is
    	// non-empty.
    	if ((roomType.has("rebateInfo")) && (!roomType.getString("rebateInfo").equals(""))) {
    		newRoomType.cashBack = roomType.optJSONObject("rebateInfo").optString("roomAvgReturnPrice");
    	}
    	JSONArray ratePlanJsonArray = roomType.getJSONArray("ratePlan");
        int i = 0;
        while (i < ratePlanJsonArray.length())
        {
          JSONObject ratePlanJsonObject = ratePlanJsonArray.getJSONObject(i);
          // The group's roomChnName is passed down so every rate plan carries the group name
          // instead of its own.
          HotelRoomType ratePlan = parseRatePlan(ratePlanJsonObject, newRoomType.roomChnName);
          newRoomType.ratePlans.add(ratePlan);
          i += 1;
        }}catch (JSONException e) {
    	e.printStackTrace();
    }
    return newRoomType;
  }

  private static HotelRoomType parseRatePlan(JSONObject json,String roomTypeName)
  {
    // Parses one rate plan from the newer endpoint into a HotelRoomType. Like parseRoomType it
    // runs in a single try, but rebateInfo is first read with optString, so an absent rebateInfo
    // does not stop parsing. A throw anywhere else still returns the partly filled object.
    HotelRoomType roomType= new HotelRoomType();
    try
    {
      roomType.chargeType = json.optString("chargeType");
      roomType.week = json.optString("week");
      roomType.startTime = json.optString("startTime");
      roomType.endTime = json.optString("endTime");
      roomType.rulemes = json.optString("rulemes");
      roomType.breakfast = json.optString("breakfast");
      roomType.bed = json.optString("bed");
      roomType.exBedEnable = json.optString("exBedEnable");
      roomType.exBedPrice = json.optString("exBedPrice");
      roomType.hotelId = json.optString("hotelId");
      roomType.rpNote = json.optString("rpNote");
      roomType.networkType = json.optString("networkType");
      roomType.vipPrice = json.optString("vipPrice");
      roomType.vipBrandPrice = json.optString("vipBrandPrice");
      roomType.sHotelId = json.optString("sHotelId");
      roomType.isAssure = json.optString("isAssure");
      roomType.isAllDayAssure = json.optString("isAllDayAssure");
      roomType.assureSetting = json.optString("assureSetting");
      roomType.cancelDate = json.optString("cancelDate");
      roomType.cancelTime = json.optString("cancelTime");
      roomType.cancelHours = json.optString("cancelHours");
      // roomState and the two member-card fields are read only on this path, not by parseRoomType.
      roomType.roomState = json.optString("roomState");//房态
      roomType.isPhoneAssure = json.optString("isPhoneAssure");
      roomType.marketPrice = json.optString("marketPrice");
      roomType.memberPrice = json.optString("memberPrice");
      roomType.orderMinDays = json.optString("orderMinDays");
      roomType.orderMaxDays = json.optString("orderMaxDays");
      roomType.orderMinTime = json.optString("orderMinTime");
      roomType.orderMaxTime = json.optString("orderMaxTime");
      roomType.conditionRoomAmount = json.optString("conditionRoomAmount");//条件房数
      roomType.roomTypeRoomCount = json.optString("roomTypeRoomCount");
      roomType.orderTimeType = json.optString("orderTimeType");
      roomType.payType = json.optString("payType");
      roomType.picPath = json.optString("picPath");
      roomType.roomArea = json.optString("roomArea");
      roomType.roomChnName = roomTypeName;//分组名字
      roomType.broadband = json.optString("broadband");
      roomType.roomCount = json.optString("roomCount");
      roomType.roomEveryDayPrice = json.optString("roomEveryDayPrice");
      roomType.roomEveryDayProtocolPrice = json.optString("roomEveryDayProtocolPrice");
      roomType.roomFloor = json.optString("roomFloor");
      roomType.roomMark = json.optString("roomMark");
      roomType.broadbandNote = json.optString("broadbandNote");
      roomType.ratePlanId = json.optString("ratePlanId");
      roomType.ratePlanName = json.optString("ratePlanName");
      roomType.isRoomCount = json.optString("isRoomCount");
      roomType.roomTypeId = json.optString("roomTypeId");
      roomType.roomTypelv = json.optString("roomTypelv");
      roomType.servicePriceRate = json.optString("servicePriceRate");
      roomType.stayInMaxDays = json.optString("stayInMaxDays");
      roomType.stayInMinDays = json.optString("stayInMinDays");
      roomType.memberPriceFlag = json.optString("memberPriceFlag");
      roomType.memberCardCompCode = json.optString("memberCardCompCode");
      // Top-level return prices are copied first and then replaced by the rebateInfo values when
      // rebateInfo is non-empty. A plan with roomAvgReturnPrice 10 and
      // rebateInfo.roomAvgReturnPrice 15 therefore ends with 15.
      if (json.has("roomEveryDayReturnPrice")) {
          roomType.roomEveryDayReturnPrice = json.optString("roomEveryDayReturnPrice");
        }
        if (json.has("roomAvgReturnPrice")) {
          roomType.roomAvgReturnPrice = json.optString("roomAvgReturnPrice");
        }
      // optString yields an empty string for an absent key, so only a present, non-empty
      // rebateInfo reaches getJSONObject. A non-object value there throws and stops parsing.
      if (!json.optString("rebateInfo").equals(""))
      {
        JSONObject rebateInfo = json.getJSONObject("rebateInfo");
        roomType.roomAvgReturnPrice = rebateInfo.optString("roomAvgReturnPrice");
        roomType.policyId = rebateInfo.optString("policyId");
        roomType.roomEveryDayReturnPrice = rebateInfo.optString("roomEveryDayReturnPrice");
        roomType.returnNum = rebateInfo.optString("returnNum");
      }
      ArrayList<SixFieldBean> increments = new ArrayList<SixFieldBean>();
      ArrayList<Campaign> campaigns = new ArrayList<Campaign>();
      // Same increment mapping into SixFieldBean as in parseRoomType; a non-array increment leaves
      // the list empty.
      if (isJsonArray(json, "increment"))
      {
        JSONArray incrementJsonArray = json.getJSONArray("increment");
        int i = 0;
        while (i < incrementJsonArray.length())
        {
          JSONObject incrementJsonObject = incrementJsonArray.getJSONObject(i);
          SixFieldBean sixFieldBean = new SixFieldBean();
          sixFieldBean.type = incrementJsonObject.optString("addPrice");
          sixFieldBean.name = incrementJsonObject.optString("include");
          sixFieldBean.startDate = incrementJsonObject.optString("isAdd");
          sixFieldBean.endDate = incrementJsonObject.optString("note");
          sixFieldBean.remark = incrementJsonObject.optString("serviceType");
          sixFieldBean.code = incrementJsonObject.optString("unitPrice");
          increments.add(sixFieldBean);
          i += 1;
        }
      }
      roomType.increments = increments;
      
      // Here campaign sits directly on the plan instead of inside a campaigns object. An array
      // yields several entries and an object yields one.
      if ((json.has("campaign")) && (!json.getString("campaign").equals("")))
      {
          if (isJsonArray(json, "campaign"))
          {
        	  JSONArray campaignJsonArray = json.getJSONArray("campaign");
              int i = 0;
              while (i < campaignJsonArray.length())
              {
                JSONObject campaignJsonObject = campaignJsonArray.getJSONObject(i);
                Campaign campaign = new Campaign();
                campaign.campaignType = campaignJsonObject.optString("campaignType");
                campaign.campaignTypes = campaignJsonObject.optString("campaignTypes");
                campaign.content = campaignJsonObject.optString("content");
                campaign.endDate = campaignJsonObject.optString("endDate");
                campaign.startDate = campaignJsonObject.optString("startDate");
                campaign.campaignPromotionId = campaignJsonObject.optString("campaignPromotionId");
                campaign.campaignPromotionName = campaignJsonObject.optString("campaignPromotionName");
                campaign.campaignPrice = campaignJsonObject.optString("campaignPrice");
                campaigns.add(campaign);
                i += 1;
              }
          }else{
            JSONObject campaignJsonObject = json.getJSONObject("campaign");
            Campaign campaign = new Campaign();
            campaign.campaignType =campaignJsonObject.optString("campaignType");
            campaign.campaignTypes =campaignJsonObject.optString("campaignTypes");
            campaign.content =campaignJsonObject.optString("content");
            campaign.endDate =campaignJsonObject.optString("endDate");
            campaign.startDate =campaignJsonObject.optString("startDate");
            campaign.campaignPromotionId =campaignJsonObject.optString("campaignPromotionId");
            campaign.campaignPromotionName =campaignJsonObject.optString("campaignPromotionName");
            campaign.campaignPrice =campaignJsonObject.optString("campaignPrice");
            campaigns.add(campaign);
          }
      }
      roomType.campaigns = campaigns;
      //活动
      if(json.has("acInfos")
    		   && !json.getString("acInfos").equals("") && !isJsonArray(json, "acInfos")){
    			JSONObject acInfoJsonObject  = json.getJSONObject("acInfos");
    			//活动类型
    			roomType.acType = acInfoJsonObject.optString("acType").toString();
    			//活动名称
    			roomType.acName = acInfoJsonObject.optString("acName").toString();;
    			//活动描述
    			roomType.acDes = acInfoJsonObject.optString("acDes").toString();
    			//起始时间
    			roomType.acStartTime = acInfoJsonObject.optString("acStartTime").toString();;
    			//结束时间
    			roomType.acEndTime = acInfoJsonObject.optString("acEndTime").toString();
    			roomType.acFlag = acInfoJsonObject.optString("acFlag").toString();
    			roomType.acMemberFlag = acInfoJsonObject.optString("acMeberFlag").toString();
    		  }else if(json.has("acInfos")
    			   &&!json.getString("acInfos").equals("") && isJsonArray(json, "acInfos")){
    			   JSONArray acInfoJsonArray  = json.getJSONArray("acInfos");
    			   if (acInfoJsonArray.length()>0)
    			   {
    				JSONObject acInfoJsonObject  = (JSONObject) acInfoJsonArray.get(0);
    				//活动类型
    				roomType.acType = acInfoJsonObject.optString("acType").toString();
    				//活动名称
    				roomType.acName = acInfoJsonObject.optString("acName").toString();;
    				//活动描述
    				roomType.acDes = acInfoJsonObject.optString("acDes").toString();
    				//起始时间
    				roomType.acStartTime = acInfoJsonObject.optString("acStartTime").toString();;
    				//结束时间
    				roomType.acEndTime = acInfoJsonObject.optString("acEndTime").toString();
    				roomType.acFlag = acInfoJsonObject.optString("acFlag").toString();
    				roomType.acMemberFlag = acInfoJsonObject.optString("acMeberFlag").toString();
    			   }
    		   }     
      //返现信息
      if ((json.has("rebateInfo")) && (!json.getString("rebateInfo").equals(""))){
    	roomType.rebateAvgReturnPrice = json.getJSONObject("rebateInfo").optString("roomAvgReturnPrice");
      }
      //价格促销信息，可能是数组，也可能是单个对象
      if ((json.has("ratePromotion")) && (!json.getString("ratePromotion").equals("")))
      {
          CardInfo ratePromotion = new CardInfo();
          if (isJsonArray(json, "ratePromotion")&&json.getJSONArray("ratePromotion").length()>=1)
          {
        	  JSONArray ratePromotionJsonArray = json.getJSONArray("ratePromotion");
              int i = 0;
              // Each pass reads element 0, so whatever the array length, the card ends up with the
              // first promotion's values.
              while (i < ratePromotionJsonArray.length())
              {
                JSONObject ratePromotionObject = ratePromotionJsonArray.getJSONObject(0);
                // Each key is copied only if present, so a promotion without endDate keeps value
                // unset; startDate goes into type and endDate into value.
                if (ratePromotionObject.has("rpochname")) {
                	ratePromotion.name = ratePromotionObject.optString("rpochname");
                }
                if (ratePromotionObject.has("startDate")) {
                	ratePromotion.type = ratePromotionObject.optString("startDate");
                }
                if (ratePromotionObject.has("endDate")) {
                	ratePromotion.value = ratePromotionObject.optString("endDate");
                }
                i += 1;
              }
          }else{
        	if (!isJsonArray(json, "ratePromotion")) {
        	    // optJSONObject returns null for a non-object value here, so this branch relies on
        	    // ratePromotion being an object when it is not an array.
        	    JSONObject ratePromotionObject = json.optJSONObject("ratePromotion");
                if (ratePromotionObject.has("rpochname")) {
                	ratePromotion.name = ratePromotionObject.optString("rpochname");
                }
                if (ratePromotionObject.has("startDate")) {
                	ratePromotion.type = ratePromotionObject.optString("startDate");
                }
                if (ratePromotionObject.has("endDate")) {
                	ratePromotion.value = ratePromotionObject.optString("endDate");
                }
			}
          }
          roomType.ratePromotion = ratePromotion;
        }
      
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return roomType;
  }
  
  //酒店周边交通
  public static ArrayList<NameValue> getTrafficList(String hotelId)
  {
    // Fetches a hotel's nearby traffic landmarks as name/value pairs. It returns null for an empty
    // reply. Otherwise it returns a list, which is empty when parsing fails, for example when
    // hotelTraffic is absent.
    ArrayList<NameValue> list;
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("hotelId",hotelId);
    
    String msgJsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/traffic/get?", params, 1);
    if (TextUtils.isEmpty(msgJsonData))
    {
      list = null;
    }else{
      list = new ArrayList<NameValue>();
      try
      {
        JSONObject hotelTraffic = new JSONObject(msgJsonData).getJSONObject("hotelTraffic");
        JSONArray trafficJsonArray;
        int i;
        // hotelTrafficResponse is either an array of landmark objects or an object wrapping a
        // single trafficbase; both shapes reach addTraffic. Non-object array elements are skipped.
        if (isJsonArray(hotelTraffic, "hotelTrafficResponse"))
        {
          trafficJsonArray = hotelTraffic.getJSONArray("hotelTrafficResponse");
          i = 0;
          while (i < trafficJsonArray.length())
          {
            JSONObject trafficJsonObject = trafficJsonArray.optJSONObject(i);
            if (trafficJsonObject != null) {
              addTraffic(list, trafficJsonObject);
            }
            i++;
            }
        }else{
          // In the object shape, the landmark sits one level deeper under trafficbase;
          // getJSONObject throws when it is absent, which ends with an empty list.
          JSONObject trafficJsonObject = hotelTraffic.getJSONObject("hotelTrafficResponse").getJSONObject("trafficbase");
          if (trafficJsonObject != null) {
            addTraffic(list, trafficJsonObject);
          }
        }
      }catch(JSONException e){
        e.printStackTrace();
      }
    }
    return list;
  }
  
  /**
   * consultname becomes the pair's name and physicsDistance its value; both are kept as strings.
   */
  private static void addTraffic(ArrayList<NameValue> list, JSONObject json)
  {
    NameValue nameValue = new NameValue();
    nameValue.name = json.optString("consultname");
    nameValue.value = json.optString("physicsDistance");
    list.add(nameValue);
  }
  
  public static String createOrder(HotelOrderCondition condition, StringResultCallback callback)
  {
	  // Submits an order built by condition.buildOrderParams and returns a single string whose
	  // meaning depends on the path. It is the timeout text itself, null for an empty reply, a
	  // fixed error message when hotelNewOrder is absent, or the new orderId. The callback
	  // receives that error message or a non-empty errorMsg, so it must be non-null whenever the
	  // reply parses.
	  String result ;
    String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/order/create?", condition.buildOrderParams(), 1);
    // The timeout check comes before the emptiness check and is null-tolerant, because the
    // constant's equals is called on the reply.
    if ("网络超时".equals(jsonData))
    {
      result = jsonData;
    }else{
      if (TextUtils.isEmpty(jsonData))
      {
        result = null;
      }else{
    	  // Starts empty, so a reply that fails to parse before orderId is read returns an empty
    	  // string rather than null.
    	  result = "";
          String resultMesg;
          try
          {
	            LogUtils.log(TAG, new Object[]{"---------" + jsonData});
	            
	            JSONObject createOrderJson = new JSONObject(jsonData);
	            if (!createOrderJson.has("hotelNewOrder"))
	            {
	              result = "数据库查询异常！";
	              callback.onResult("数据库查询异常！");
	            }else{
	            JSONObject orderJson = createOrderJson.getJSONObject("hotelNewOrder");
	            // orderId is stored before errorMsg is read, so an absent errorMsg throws but the
	            // orderId is still returned.
	            result = orderJson.getString("orderId");
	            resultMesg = orderJson.getString("errorMsg");
	            if (!TextUtils.isEmpty(resultMesg))
	              callback.onResult(resultMesg);
	          }}
          catch (JSONException e)
          {
            e.printStackTrace();
          }
      }
      
    }
    return result;
  }
  
  public static OrderCreateResult createOrderResult(HotelOrderCondition condition)
  {
    // Submits the same order parameters as createOrder but reports the outcome through codes. The
    // code is "1" for a null reply, "2" for the timeout text, "0" when resultmsg.code is "0", and
    // otherwise the server's own code. With code "0", the order fields are filled only if
    // hotelNewOrder is present. A parse failure leaves code unset by this method.
    OrderCreateResult orderCreateResult = new OrderCreateResult();
    String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/order/create?", condition.buildOrderParams(), 1);
    // Only null counts as no reply here. An empty string goes on to parsing, throws, and is
    // reported through the catch.
    if (jsonData == null)
    {
      orderCreateResult.code = "1";
      orderCreateResult.message = "无返回数据";
    }else{
      if (jsonData.equals("网络超时"))
      {
        orderCreateResult.code = "2";
        orderCreateResult.message = "网络超时";
      }else{
          try
          {
	            JSONObject resultMsgJsonObject = new JSONObject(jsonData).getJSONObject("resultmsg");
	            // optString turns an absent code into an empty string, which is not "0" and is
	            // copied through as the result code.
	            if ((resultMsgJsonObject.optString("code")).equals("0"))
	            {
	              orderCreateResult.code = "0";
	              JSONObject createOrderJson = new JSONObject(jsonData);
	              if (!createOrderJson.has("hotelNewOrder"))
	              {
	   
	              }else{
	                JSONObject orderJson = createOrderJson.getJSONObject("hotelNewOrder");
	                // All order fields use optString, so a hotelNewOrder without a given key
	                // yields an empty string rather than an exception.
	                orderCreateResult.orderId = orderJson.optString("orderId");
	                orderCreateResult.status = orderJson.optString("status");
	                orderCreateResult.errorCode = orderJson.optString("errorCode");
	                orderCreateResult.errorMsg = orderJson.optString("errorMsg");
	                orderCreateResult.newTotalAmount = orderJson.optString("newTotalAmount");
	                orderCreateResult.oldTotalAmount = orderJson.optString("oldTotalAmount");
	                orderCreateResult.avgReturnPrice = orderJson.optString("avgReturnPrice");
	                orderCreateResult.roomEverydayPrice = orderJson.optString("roomEverydayPrice");
					orderCreateResult.roomEveryDayReturnPrice =orderJson.optString("roomEveryDayReturnPrice");
					orderCreateResult.roomEverydayProtocolPrice =orderJson.optString("roomEverydayProtocolPrice");
	              }
	            }else{
	              orderCreateResult.code = resultMsgJsonObject.optString("code");
	            }
	        }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
      }
    }
    return orderCreateResult;
  }
  
  //取消订单
  public static String cancelOrder(String orderId)
  {
	 // Returns a human-readable result: the server's hotelCancelOrder.result, or the message of
	 // hotelError under hotelNewOrder. Otherwise it returns the fixed unknown-error text, which
	 // also covers a null reply, parse errors and replies with neither key.
	 String cancelResult = "未知错误,请重试";
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("orderId", orderId);
    
    String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/order/cancel?", params, 1);
    if (jsonData == null) return cancelResult;
    try
    {
      JSONObject orderCancelJsonObject = new JSONObject(jsonData);
      JSONObject cancelJsonObject ;
      if (orderCancelJsonObject.has("hotelCancelOrder"))
      {
        cancelJsonObject = orderCancelJsonObject.getJSONObject("hotelCancelOrder");
        // The result is returned as the server sent it; it is not checked against any expected
        // value.
        if (cancelJsonObject.has("result"))
          return cancelJsonObject.getString("result");
      }else if(orderCancelJsonObject.has("hotelNewOrder")){
    	  cancelJsonObject = orderCancelJsonObject.getJSONObject("hotelNewOrder");
    	  if(cancelJsonObject.has("hotelError")){
    		  JSONObject hotelError = cancelJsonObject.getJSONObject("hotelError");
    		  if(hotelError.has("message")){
    			  return hotelError.getString("message");
    		  }
    	  }
      }
    }catch (JSONException e){
      e.printStackTrace();
    }
    return cancelResult;
  }
  
  //下单前校验订单
  public static RoomTypeGroup checkOrder(HotelOrderCondition condition)
  {
	  // Checks an order before creation, using the same parameters as createOrder. It returns null
	  // only for an empty reply. Otherwise it returns a RoomTypeGroup that stays empty when
	  // hotelNewOrder lacks roomTypeInfo, when hotelNewOrder itself is absent, or when parsing
	  // fails.
	  RoomTypeGroup checkResult;
	  String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/order/check?", condition.buildOrderParams(), 1);
    if (TextUtils.isEmpty(jsonData))
    {
      checkResult = null;
    }else{
        checkResult = new RoomTypeGroup();
      try
      {
        JSONObject jsonObject = new JSONObject(jsonData);
        if (jsonObject.getJSONObject("hotelNewOrder").has("roomTypeInfo"))
        {
          JSONObject hotelNewOrderJSON = jsonObject.getJSONObject("hotelNewOrder");
          JSONObject hotelRoomTypeJSON  = hotelNewOrderJSON.getJSONObject("roomTypeInfo");
          JSONObject orderResultJSON  = hotelNewOrderJSON.getJSONObject("orderResult");
          // orderResult.code is kept in title and its optional message in content. These are set
          // before the price fields, so an absent price key throws after them and the result
          // carries the code but no ratePlan.
          checkResult.title =orderResultJSON.getString("code");
          if (orderResultJSON.has("message"))
          {
        	  checkResult.content = orderResultJSON.getString("message");
          }
          // The current prices are read with getString, so every key must exist. The keys
          // avgReturnPrice and roomEverydayReturnPrice are spelled differently from those in the
          // room-type parsers.
          HotelRoomType ratePlan = new HotelRoomType();
          ratePlan.isFul = hotelRoomTypeJSON.getString("isFul");
          ratePlan.memberPrice = hotelRoomTypeJSON.getString("memberPrice");
          ratePlan.roomAvgReturnPrice = hotelRoomTypeJSON.getString("avgReturnPrice");
          ratePlan.roomEveryDayPrice = hotelRoomTypeJSON.getString("roomEveryDayPrice");
          ratePlan.roomEveryDayReturnPrice = hotelRoomTypeJSON.getString("roomEverydayReturnPrice");
          ratePlan.roomEveryDayProtocolPrice=  hotelRoomTypeJSON.getString("roomEveryDayProtocolPrice");
          checkResult.ratePlan = ratePlan;
          
        }
      }catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return checkResult;
  }
  
  //保存会员问卷，结果不解析，始终返回null
  public static ArrayList<Hotel> saveMemberQuestions(String classId, String question1, String question2)
  {
    // Sends the member survey answers. The reply only feeds an empty if, so nothing from it
    // reaches the caller.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("classId", classId);
    params.put("question1", question1);
    params.put("question2", question2);
    if (TextUtils.isEmpty(HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/member/save?", params, 1))) {}
    return null;
  }
  
  //按关键字查询酒店，无结果或出错时返回null
  public static ArrayList<HotelRecord> getHotelKeys(String keyword, String areaId)
  {
    // Looks up hotels matching a keyword within areaId, with a fixed region value. A list comes
    // back only when hotelList is non-empty and holds a hotelKeyResponse array, and that list
    // itself can be empty when the array is. Every other case returns null.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("hotelKey", keyword);
    params.put("region", "北京");
    params.put("areaId", areaId);
    
    String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/hotelkey/getBaseInfo?", params, 1);
    // The list is created before the reply is checked, but it is returned only from inside the
    // non-empty branch.
    ArrayList<HotelRecord> records = new ArrayList<HotelRecord>();
    try
    {
      if (jsonData != null)
      {
        JSONObject resultJson  = new JSONObject(jsonData);
        // getString throws when hotelList is absent, which also ends in null through the catch. An
        // object-valued hotelList never equals the empty string.
        if (!resultJson.getString("hotelList").equals(""))
        {
          JSONArray hotelKeyResponseJsonArray  = resultJson.getJSONObject("hotelList").getJSONArray("hotelKeyResponse");
          int i = 0;
          while (i < hotelKeyResponseJsonArray.length())
          {
            HotelRecord record = new HotelRecord();
            // The same array element is looked up once per field; each lookup throws for a
            // non-object element, which ends the method with null.
            record.hotelId = hotelKeyResponseJsonArray.getJSONObject(i).optString("hotelId");
            record.hotelName = hotelKeyResponseJsonArray.getJSONObject(i).optString("hotelName");
            record.areaId = hotelKeyResponseJsonArray.getJSONObject(i).optString("areaId");
            records.add(record);
            i++;
          }
          return records;
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  public static ArrayList<CityItem> getHotelKeyList(String hotelKey, String region, String area)
  {
    // Uses the same lookup endpoint as getHotelKeys but with a caller-chosen region and area, and
    // it never returns null. A null reply, an empty hotelList or a parse error all yield an empty
    // list, and items parsed before an error stay in it.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("hotelKey", hotelKey);
    params.put("region",region);
    params.put("area", area);
    
    String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/hotelkey/getBaseInfo?", params, 1);
    ArrayList<CityItem> cityItems = new ArrayList<CityItem>();
    if (jsonData != null)
    {
      try
      {
    	JSONObject hotelKeyListJsonObject  = new JSONObject(jsonData);
        if (!hotelKeyListJsonObject.getString("hotelList").equals(""))
        {
          JSONArray hotelKeyResponseJsonArray = hotelKeyListJsonObject.getJSONObject("hotelList")
        		  .getJSONArray("hotelKeyResponse");
          for (int i = 0; i < hotelKeyResponseJsonArray.length(); i++) {
            CityItem cityItem = new CityItem();
            cityItem.hotelKey = hotelKeyResponseJsonArray.getJSONObject(i).optString("hotelKey");
            cityItem.type = hotelKeyResponseJsonArray.getJSONObject(i).optString("type");
            cityItem.keyId = hotelKeyResponseJsonArray.getJSONObject(i).optString("keyId");
            cityItem.typeName = hotelKeyResponseJsonArray.getJSONObject(i).optString("typeName");
            cityItem.subTypeName = hotelKeyResponseJsonArray.getJSONObject(i).optString("subTypeName");
            // xBaidu and yBaidu are copied as strings without conversion, so callers parse them
            // themselves.
            cityItem.xBaidu = hotelKeyResponseJsonArray.getJSONObject(i).optString("xBaidu");
            cityItem.yBaidu= hotelKeyResponseJsonArray.getJSONObject(i).optString("yBaidu");
            
            cityItems.add(cityItem);
          }
        }
     }catch (JSONException e){
       e.printStackTrace();
     }
    }
    return cityItems;
  }

  //查询酒店点评
  public static CommentList getHotelComments(String hotelId, String page, String commentType){
	  // Fetches one page of comments, 20 per page, filtered by commentType. It returns null only
	  // for a null reply or when resultmsg is absent or unparsable. Otherwise code and msg are
	  // always set. The summary and comment list are filled only when code is "0" and
	  // commentResponse is not the literal "[]".
	  CommentList comList =null;
	  HashMap<String, String> params = new HashMap<String, String>();
	  params.put("hotelId", hotelId);
	  params.put("page", page);
	  params.put("pageSize", "20");
	  params.put("commentType", commentType);
	  String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/queryHotelComment?",params, 1);
	  if (jsonData == null) return comList;
	  try
	  {
		  JSONObject resultValJSON = new JSONObject(jsonData);
		  JSONObject msgJSON = resultValJSON.getJSONObject("resultmsg");
		  comList = new CommentList();
		  comList.code = msgJSON.optString("code");
		  comList.msg = msgJSON.optString("msg");
		  if(comList.code.equals("0")){
			  JSONObject commentResponseJSON = resultValJSON.getJSONObject("resultdata");
			  // The emptiness test compares the array's string form with "[]", so an empty
			  // commentResponse array skips all the summary fields.
			  if (!commentResponseJSON.getString("commentResponse").equals("[]"))
			  {
				  // Only the first commentResponse element is read; it carries both the score
				  // summary and this page's commentDetails.
				  JSONObject commentResponse = commentResponseJSON.getJSONArray("commentResponse").optJSONObject(0);
				  if(commentResponse!=null){
					  comList.comAmount = commentResponse.optString("comAmount");
					  comList.positives = commentResponse.optString("positives");
					  comList.moderates = commentResponse.optString("moderates");
					  comList.negatives = commentResponse.optString("negatives");
					  comList.averageScore = commentResponse.optString("averageScore");
					  comList.page = commentResponse.optString("page");
					  comList.pageSize = commentResponse.optString("pageSize");
					  comList.count = commentResponse.optString("count");
					  comList.aveEScore = commentResponse.optString("aveEScore");
					  comList.aveFScore = commentResponse.optString("aveFScore");
					  comList.aveSScore = commentResponse.optString("aveSScore");
					  comList.aveHScore = commentResponse.optString("aveHScore");			  
					  // comments is created only when a first element exists, so callers must
					  // treat a null comments list as no comments.
					  JSONArray commentDetails = commentResponse.optJSONArray("commentDetails");
					  comList.comments = new ArrayList<CommentDetail>();
					  for (int i = 0; i < commentDetails.length(); i++) {
				            JSONObject commentDetail = commentDetails.optJSONObject(i);
				            CommentDetail detaBean = new CommentDetail();
				            detaBean.content = commentDetail.optString("commentContent");
				            detaBean.date = commentDetail.optString("commentDate");
				            detaBean.score = commentDetail.optString("score");
				            detaBean.environment = commentDetail.optString("environment");
				            detaBean.facilities = commentDetail.optString("facilities");
				            detaBean.service = commentDetail.optString("service");
				            detaBean.health = commentDetail.optString("health");
				            detaBean.createUserId = commentDetail.optString("createUserID");
				            detaBean.source = commentDetail.optString("source");
				            
				            comList.comments.add(detaBean);
					  }   
				  }       
			  }
	      }
		  
	  }catch (JSONException e){
		  e.printStackTrace();
	  }

	  return comList;
  }
  
  //增加点评
  public static CommentAdd addHotelComment(String hotelId, String facilities, String environment, 
		  String service, String health, String commentContent, String telephone, String createUserID, String orderId){
	  // Sends the four sub-scores and the text of a comment for one order. It returns null for a
	  // null reply or any parse error, including a code "0" reply without resultMap. Otherwise it
	  // returns code and msg from resultmsg, plus resultCode and result when code is "0".
	  CommentAdd commentAdd = null;
	  HashMap<String, String> params = new HashMap<String, String>();
	  params.put("hotelId", hotelId);
	  params.put("facilities", facilities);
	  params.put("environment", environment);
	  params.put("service", service);
	  params.put("health", health);
	  params.put("commentContent", commentContent);
	  params.put("telephone", telephone);
	  params.put("createUserID", createUserID);
	  params.put("orderId", orderId);
	  String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/addHotelComment?",params, 1);
	  if (jsonData == null) return commentAdd;
	  try
	  {
		  JSONObject resultValJSON = new JSONObject(jsonData);
		  JSONObject msgJSON = resultValJSON.getJSONObject("resultmsg");
		  commentAdd = new CommentAdd();
		  commentAdd.code = msgJSON.optString("code");
		  commentAdd.msg = msgJSON.optString("msg");
		  if(commentAdd.code.equals("0")){
			  JSONObject resultdataJSON = resultValJSON.getJSONObject("resultMap");
			  commentAdd.resultCode = resultdataJSON.optString("resultCode");
			  commentAdd.result = resultdataJSON.optString("result");
		  }
	  }catch (JSONException e){
		  e.printStackTrace();
		  // Resetting to null here discards the code and msg already read, so callers see one null
		  // for every parse failure.
		  commentAdd=null;
	  }
	  return commentAdd;
  }
  
  //收藏或者常住酒店查询，type为"1"时查询常住酒店
  public static HotelListResult getMemberHotels(String memberNo, String type){
	  // Never returns null. status is "0" only on success, and message is set when the list is
	  // empty or the call fails. type also chooses the empty-list message, so it must be non-null
	  // when resultdata is empty.
	  HotelListResult hotelListResult = new HotelListResult();
	  HashMap<String, String> params = new HashMap<String, String>();
	  params.put("memberNo", memberNo);
	  params.put("type", type);
	  String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/queryMemberHotel?",params, 1);
	  if(jsonData != null){
		  try
		  {
			  JSONObject resultValJSON = new JSONObject(jsonData);
			  JSONObject msgJSON = resultValJSON.getJSONObject("resultmsg");
			  // get returns the raw value, so success requires code to arrive as the JSON string
			  // "0". A numeric 0 fails the equals check and is reported as a system error.
			  if(msgJSON.has("code") && "0".equals(msgJSON.get("code"))){
				  hotelListResult.status = "0";
				  // An empty-string resultdata means no hotels and picks a message; any other
				  // value must be an object holding a hotels array.
				  if (!resultValJSON.getString("resultdata").equals(""))
				  {
					  ArrayList<CommentResult> arraylist = new ArrayList<CommentResult>();
					  JSONArray hotelJsonArray = resultValJSON.getJSONObject("resultdata").getJSONArray("hotels");
					  for(int i=0;i < hotelJsonArray.length();i++){
						  CommentResult dataBean = new CommentResult();
						  dataBean.hotelId = hotelJsonArray.getJSONObject(i).optString("hotelId");//酒店id
						  dataBean.cityId = hotelJsonArray.getJSONObject(i).optString("cityId");
						  dataBean.hotelName = hotelJsonArray.getJSONObject(i).optString("hotelName");//酒店名称
						  dataBean.businessId = hotelJsonArray.getJSONObject(i).optString("businessId");
						  dataBean.businessCircleName = hotelJsonArray.getJSONObject(i).optString("businessCircleName");//商圈名称
						  dataBean.around = hotelJsonArray.getJSONObject(i).optString("around");
						  // The picture path is appended to the fixed image host prefix, as in
						  // fillHotelInfo and getHotelDetail.
						  dataBean.imageUrl = "http://img.hotelapp.example/" + hotelJsonArray.getJSONObject(i).optString("picPath");//图片地址
						  dataBean.isWifi = hotelJsonArray.getJSONObject(i).optString("isWifi");
						  dataBean.isPark = hotelJsonArray.getJSONObject(i).optString("isPark");
						  dataBean.orderChannel = hotelJsonArray.getJSONObject(i).optString("orderChannel");
						  dataBean.isUsed = hotelJsonArray.getJSONObject(i).optString("isUsed");
						  dataBean.starLv = hotelJsonArray.getJSONObject(i).optString("starLv");
						  dataBean.commentPoint = hotelJsonArray.getJSONObject(i).optString("commentPoint");

						  arraylist.add(dataBean);
					  }
					  hotelListResult.items = arraylist;
				  }else{
					  if (type.equals("1")){
						  hotelListResult.message = "您还没有常住酒店";
					  }else{
						  hotelListResult.message = "您还没有收藏酒店"; 
					  }
				  }
			  }else{
				  hotelListResult.message = "系统异常，请稍后重试！";
			  }
		  }catch (JSONException e){
			  e.printStackTrace();
		  }
	  }
	  return hotelListResult;
  }
  //酒店收藏接口	
  public static CommentResult collectHotel(String hotelId, String cityId, String memberNo, String type){
	  // Sends a collect request for one hotel and member and returns a CommentResult that is never
	  // null. code "0" marks an accepted call, with status and msg taken from resultdata. An empty
	  // resultdata or a failure code sets a fixed message instead, and a null reply returns the
	  // object untouched.
	  CommentResult collectHotel = new CommentResult();
	  HashMap<String, String> params = new HashMap<String, String>();
	  params.put("hotelId", hotelId);
	  params.put("cityId", cityId);
	  params.put("memberNo", memberNo);
	  params.put("type", type);
	  String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/hotelCollect?",params, 1);
	  if(jsonData != null){
		  try
		  {
			  JSONObject resultValJSON = new JSONObject(jsonData);
			  JSONObject msgJSON = resultValJSON.getJSONObject("resultmsg");
			  // Same string-only check of the code as in getMemberHotels: a numeric 0 counts as
			  // failure.
			  if(msgJSON.has("code") && "0".equals(msgJSON.get("code"))){
				  collectHotel.code = "0";
				  if (!resultValJSON.getString("resultdata").equals(""))
				  {
					  JSONObject result = resultValJSON.getJSONObject("resultdata");
				      collectHotel.status = result.optString("status");
				      collectHotel.msg = result.optString("msg");
				  }else{
					  collectHotel.msg = "收藏失败！";
				  }
			  }else{
				  collectHotel.msg = "系统异常，请稍后重试！";
			  }
		  }catch (JSONException e){
			  e.printStackTrace();
		  }
	  }
	  return collectHotel;
  }
  //设置、修改、取消常住酒店
  public static CommentResult updateMemberHotel(String hotelId, String isUsed, String type){
	  // Changes a member-hotel setting through isUsed and type. The reply is handled exactly like
	  // collectHotel, including the same fixed message for an empty resultdata.
	  CommentResult collectHotel = new CommentResult();
	  HashMap<String, String> params = new HashMap<String, String>();
	  params.put("hotelId", hotelId);
	  params.put("isUsed", isUsed);
	  params.put("type", type);
	  String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/modifyMemberHotel?",params, 1);
	  if(jsonData != null){
		  try
		  {
			  JSONObject resultValJSON = new JSONObject(jsonData);
			  JSONObject msgJSON = resultValJSON.getJSONObject("resultmsg");
			  if(msgJSON.has("code") && "0".equals(msgJSON.get("code"))){
				  collectHotel.code = "0";
				  if (!resultValJSON.getString("resultdata").equals(""))
				  {
					  JSONObject result = resultValJSON.getJSONObject("resultdata");
				      collectHotel.status = result.optString("status");
				      collectHotel.msg = result.optString("msg");
				  }else{
					  collectHotel.msg = "收藏失败！";
				  }
			  }else{
				  collectHotel.msg = "系统异常，请稍后重试！";
			  }
		  }catch (JSONException e){
			  e.printStackTrace();
		  }
	  }
	  return collectHotel;
  }
  
  // 查询所有的积分银行列表接口
  public static ItemGroup getBankList(){
	  // Lists point banks, reusing RoomItem fields: bankid goes into roomTypeId, bankname into id,
	  // picName into name and hbankId into ratePlanId. It never returns null. name carries the
	  // error text when the call fails or resultdata is empty, and a null reply leaves both items
	  // and name unset.
	  ItemGroup savedResult = new ItemGroup();
	  HashMap<String, String> params = new HashMap<String, String>();
	  String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/msg/getHotelBankList",params, 1);
	  if(jsonData != null){
		  try
		  {
			  JSONObject resultValJSON = new JSONObject(jsonData);
			  JSONObject msgJSON = resultValJSON.getJSONObject("resultmsg");
			  // Sends no parameters; the same string-only success check applies before banklist is
			  // read.
			  if(msgJSON.has("code") && "0".equals(msgJSON.get("code"))){
				  if (!resultValJSON.getString("resultdata").equals(""))
				  {
					  ArrayList<RoomItem> arraylist = new ArrayList<RoomItem>();
					  JSONArray bankJsonArray = resultValJSON.getJSONObject("resultdata").getJSONArray("banklist");
					  for(int i=0;i < bankJsonArray.length();i++){
						  RoomItem dataBean = new RoomItem();
						  dataBean.roomTypeId = bankJsonArray.getJSONObject(i).optString("bankid");//银行id
						  dataBean.id = bankJsonArray.getJSONObject(i).optString("bankname");//银行名称
						  dataBean.name = bankJsonArray.getJSONObject(i).optString("picName");//银行图片名称
						  dataBean.ratePlanId = bankJsonArray.getJSONObject(i).optString("hbankId");
						  arraylist.add(dataBean);
					  }
					  savedResult.items = arraylist;
				  }else{
					  savedResult.name = "获取银行列表失败！";
				  }
			  }else{
				  savedResult.name = "系统异常，请稍后重试！";
			  }
		  }catch (JSONException e){
			  e.printStackTrace();
		  }
	  }
	  return savedResult;
  }
  //点评酒店
  public static CommentResult submitHotelReview(String hotelId, String facilities, String service, 
		  String environment, String health, String ratingContent, String phoneString){
	  // Sends a hotel rating with comment text and parses the reply like collectHotel. Unlike
	  // collectHotel, code is not set on success, and the empty-result message is different.
	  CommentResult savedResult = new CommentResult();
	  HashMap<String, String> params = new HashMap<String, String>();
	  params.put("hotelId", hotelId);
	  params.put("facilities", facilities);
	  params.put("service", service);
	  params.put("environment", environment);
	  params.put("health", health);
	  params.put("commentContent", ratingContent);
	  params.put("telephone", phoneString);
	  String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/hotelCollect?",params, 1);
	  if(jsonData != null){
		  try
		  {
			  JSONObject resultValJSON = new JSONObject(jsonData);
			  JSONObject msgJSON = resultValJSON.getJSONObject("resultmsg");
			  if(msgJSON.has("code") && "0".equals(msgJSON.get("code"))){
				  if (!resultValJSON.getString("resultdata").equals(""))
				  {
					  JSONObject result = resultValJSON.getJSONObject("resultdata");
				      savedResult.status = result.optString("status");
				      savedResult.msg = result.optString("msg");
				  }else{
					  savedResult.msg = "酒店点评失败！";
				  }
			  }else{
				  savedResult.msg = "系统异常，请稍后重试！";
			  }
		  }catch (JSONException e){
			  e.printStackTrace();
		  }
	  }
	  return savedResult;
  }
  //查看客户是否可点评该酒店
  public static CommentCheckResult validateComment(String hotelId){
	  // Checks whether the current customer may comment on the hotel. It returns null only for an
	  // empty reply. Otherwise code and msg come from resultmsg, and on code "0" resultCode,
	  // message and orderId come from resultData, with a capital D unlike the other endpoints. The
	  // object is created before parsing, so a malformed reply yields a non-null result with its
	  // fields unset.
	  CommentCheckResult savedResult = null;
	  HashMap<String, String> params = new HashMap<String, String>();
	  params.put("hotelId", hotelId);
	  String jsonData = HttpUtil.requestTimed("http://client.hotelapp.example:8060/api/hotel/validateComment?",params, 1);
	  if(!TextUtils.isEmpty(jsonData)){
		  try
		  {
			  savedResult = new CommentCheckResult();
			  JSONObject resultValJSON = new JSONObject(jsonData);
			  JSONObject msgJSON = resultValJSON.getJSONObject("resultmsg");
			  savedResult.code = msgJSON.optString("code");
			  savedResult.msg = msgJSON.optString("msg");
			  // With code "0", resultData must be an object; otherwise getJSONObject throws after
			  // code and msg were set, and those two remain on the returned object.
			  if(savedResult.code.equals("0")){
				  JSONObject msgMapJSON = resultValJSON.getJSONObject("resultData");
				  savedResult.resultCode = msgMapJSON.optString("resultCode");
				  savedResult.message = msgMapJSON.optString("message");
				  savedResult.orderId = msgMapJSON.optString("orderId");
			  }
		  }catch (JSONException e){
			  e.printStackTrace();
		  }
	  }
	  return savedResult;
  }
}
