/*
 * Calls the traffic endpoints for record details, usable size, purchasable packages and recharge,
 * and maps each JSON reply onto a result model. Each method sends its parameters through
 * HttpUtil.requestTimed with 1 as the last argument. Before parsing, each one handles the body
 * 网络超时 (network timeout) as a special case. They differ on failure: queryTrafficDetails returns
 * null on a parse error and queryAvailableSize falls back to "". queryTrafficPkgs returns whatever
 * it filled before the error, and rechargeTraffic puts a message into ApiResult.
 */
package cn.com.belvirio.activity.cash.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.cash.model.TrafficDetailResult;
import cn.com.belvirio.activity.cash.model.TrafficPkg;
import cn.com.belvirio.activity.cash.model.TrafficPkgResult;
import cn.com.belvirio.activity.cash.model.TrafficRecord;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量
 */
public class TrafficService extends ApiConfig {

	public static TrafficDetailResult queryTrafficDetails(String account){
		TrafficDetailResult tdr = null;
		String TEST_VERSION_URL = "http://client.service.example:8060/api/traffic/queryTrafficDetails?";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		// Asks only for page 1 with pagesize 100; no further page is requested.
		params.put("pagesize", "100");
		params.put("pageno", "1");
		params.put("orderbytime", "");
		String result = HttpUtil.requestTimed(TEST_VERSION_URL,params,1);
		// An empty or null body returns null. Any other body yields a TrafficDetailResult, which
		// for a timeout carries only errMsg.
		if(TextUtils.isEmpty(result))
		{
			return null;
		}
		else 
		{
			tdr = new TrafficDetailResult();
			if("网络超时".equals(result))
			{
				tdr.errMsg = "网络超时";
			}
			else
			{
				try {
					JSONObject jsonObj = new JSONObject(result);
					tdr.errCode = jsonObj.optString("err_code");
					tdr.errMsg = jsonObj.optString("err_msg");
					tdr.status = jsonObj.optString("status");
					// Any status but 0, including a missing one (optString gives ""), goes on to
					// read usable_size, total and records.
					if (!jsonObj.optString("status").equals("0"))
					{
						tdr.usableSize = jsonObj.optString("usable_size");
						tdr.total = jsonObj.optString("total");
						// getJSONArray throws JSONException when records isn't an array, and
						// getJSONObject throws on a non-object element. Either one turns the whole
						// result into null, even after records were added.
						if (jsonObj.has("records") && !jsonObj.getJSONArray("records").equals(""))
						{
							 JSONArray records = jsonObj.getJSONArray("records");
							 for(int i = 0; i < records.length(); i++)
							 {
								 JSONObject record = records.getJSONObject(i);
								 TrafficRecord tr = new TrafficRecord();
								 tr.ioId = record.optString("io_id");
								 tr.pkgSize = record.optString("pkg_size");
								 tr.tag = record.optString("tag");
								 tr.createTime = record.optString("create_time");
								 tr.reqType = record.optString("req_type");
								 tdr.trafficInfos.add(tr);
							 }
						}
					}
				}catch(JSONException e)
				{
					e.printStackTrace();
					return null;
					
				}
			}
		}
		return tdr;
	}
	
	public static String queryAvailableSize(String account)
	{
		String result = "";
		String http = "http://client.service.example:8060/api/traffic/queryAavailableTrafficSize?";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		String json = HttpUtil.requestTimed(http, params, 1);
		// Only null is checked here. An empty body reaches new JSONObject, throws, and also ends
		// with "".
		if (json == null)
		{
			return result;
		}
		else if (json.equals("网络超时")) {
			return result;
		}
		else
        {
        	 JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(json);
				// The size is returned only when present and non-empty. Every other path gives "",
				// so a timeout and a missing size look the same to the caller.
				if(jsonObj.has("usable_size") && !jsonObj.optString("usable_size").equals(""))
		        {
			        return jsonObj.optString("usable_size");
		        }
			} catch (JSONException e) {
				e.printStackTrace();
			}	     
        }     
		
		return result;
	}
	
	public static TrafficPkgResult queryTrafficPkgs(String phone)
	{
		String result = "http://client.service.example:8060/api/traffic/availableTrafficPkgs?";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		
		String json = HttpUtil.requestTimed(result, params, 1);
		// A null body returns null, while a timeout yields a TrafficPkgResult whose errMsg is the
		// timeout text.
		if (json == null)
		{
			return null;
		}
		else 
		{
			TrafficPkgResult tpr = new TrafficPkgResult();
			if (json.equals("网络超时")) {
				tpr.errMsg = "网络超时";
			}
			else
			{
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(json);
					tpr.errCode = jsonObj.optString("err_code");
					tpr.errMsg = jsonObj.optString("err_msg");
					// Packages are read only when status is exactly 1. status itself isn't copied,
					// so tpr.status stays "".
					if (jsonObj.optString("status").equals("1"))
					{
						if (jsonObj.has("sp_pkgs") && !jsonObj.getJSONArray("sp_pkgs").equals(""))
						{
							JSONArray sp_pkgs = jsonObj.getJSONArray("sp_pkgs");
							for(int i = 0; i < sp_pkgs.length(); i++)
							{
								JSONObject pkg = sp_pkgs.getJSONObject(i);
								TrafficPkg tp = new TrafficPkg();
								tp.pkgCode = pkg.optString("pkg_code");
								tp.pkgSize = pkg.optString("pkg_size");
								tp.pkgPrice = pkg.optString("pkg_price");
								tp.spId = pkg.optString("sp_id");
								tpr.trafficPkgs.add(tp);
							} 
						}
					}
				} catch (JSONException e) {
					// A parse error is only logged. The caller still gets tpr with any errCode,
					// errMsg and packages set before the failure.
					e.printStackTrace();
				}
				
			}
			return tpr;
		}
	}
	
	public static ApiResult rechargeTraffic(String phone, String token, String account,String pkgCode, 
			                                 String pkgSize, String pkgPrice, String spId, String checkCode)
	{
		String result = "http://client.service.example:8060/api/traffic/rechargeTraffic?";
		HashMap<String, String> params = new HashMap<String, String>();
		ApiResult apiResult = new ApiResult();
		params.put("phone", phone);
		params.put("token", token);
		params.put("account", account);
		params.put("pkg_code", pkgCode);
		params.put("pkg_size", pkgSize);
		params.put("pkg_price", pkgPrice);
		params.put("sp_id", spId);
		params.put("checkCode", checkCode);
		String json = HttpUtil.requestTimed(result, params, 1);
		// A null body returns null, and a timeout is reported as code 4 with the timeout text as
		// message.
		if (json == null)
		{
			return null;
		}
		else if (json.equals("网络超时")) {
			apiResult.code = "4";
			apiResult.message = "网络超时";
		}
		else
		{
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(json);
				// Both branches copy status into code and err_msg into message, so the reply's
				// status reaches the caller unchanged whether it is 1 or not.
				if (jsonObj.optString("status").equals("1"))
				{
					apiResult.code = jsonObj.optString("status");
					apiResult.message = jsonObj.optString("err_msg");
				}
				else
				{
					apiResult.code = jsonObj.optString("status");
					apiResult.message = jsonObj.optString("err_msg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// On a parse failure only message is set, to 系统异常 (system error); code keeps
				// whatever ApiResult starts with.
				apiResult.message = "系统异常";
			}
			
		}
		
		return apiResult;
	}
}
