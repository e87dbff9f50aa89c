/*
 * Calls member invoice-title, base-data and courier endpoints through HttpUtil.requestTimed, each
 * method putting one id into a parameter map and converting the JSON reply. The save and delete
 * calls report success as a boolean. The three query calls always return a new result object with
 * a shared status scheme: "1" for a null reply, "2" for the timeout text, "4" when JSON parsing
 * throws, and "0" for success, with parsed items appended to the object's list. A server status
 * other than "0" writes no status at all.
 */
package cn.com.belvirio.activity.hotel.api;

import cn.com.belvirio.activity.hotel.model.BaseDataItem;
import cn.com.belvirio.activity.hotel.model.DeliveryMethodInfo;
import cn.com.belvirio.activity.hotel.model.DeliveryMethodResult;
import cn.com.belvirio.activity.hotel.model.InvoiceDetailResult;
import cn.com.belvirio.activity.hotel.model.InvoiceResult;
import cn.com.belvirio.activity.hotel.model.InvoiceTitleItem;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceCourierApi extends ApiConfig {

    /**
     * 保存发票台头信息
     */
    public static boolean saveInvoice(String memberNo, String title, String type) {
        // Returns true only for a non-null, non-timeout reply whose "result" is "0"; malformed
        // JSON is printed and yields false.
        boolean result = false;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("memberNo", memberNo);
        hashMap.put("title", title);
        hashMap.put("type", type);
        String json = HttpUtil.requestTimed("http://api.hotelapp.example:8060/api/member/saveInvoice?", hashMap, 1);
        // A timeout is recognised only by the reply text equalling "网络超时"; any other text goes to
        // the JSON parser.
        if (json != null && !json.equals("网络超时")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("result") && jsonObject.optString("result").equals("0")) {
                    result = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 删除发票台头信息
     */
    public static boolean deleteInvoice(String invoiceId) {
        // Same success rule as saveInvoice, with the invoice id as the only parameter.
        boolean result = false;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("invoiceId", invoiceId);
        String json = HttpUtil.requestTimed("http://api.hotelapp.example:8060/api/member/deleteInvoice?", hashMap, 1);
        if (json != null && !json.equals("网络超时")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("result") && jsonObject.optString("result").equals("0")) {
                    result = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 查询发票台头信息
     */
    public static InvoiceResult queryInvoiceList(String memberNo) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("memberNo", memberNo);
        String json = HttpUtil.requestTimed(
                "http://api.hotelapp.example:8060/api/member/queryInvoiceListByMemberNo?", hashMap, 1);
        InvoiceResult invoiceResult = new InvoiceResult();
        if (json == null) {
            // In this method messages go into errorCode, while errorMsg is reused for the count.
            invoiceResult.result = "1";
            invoiceResult.errorCode = "暂无数据";
        } else if (json.equals("网络超时")) {
            invoiceResult.result = "2";
            invoiceResult.errorCode = "网络超时";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A reply whose result is not "0" adds no items and leaves the result field
                // unwritten by this method.
                if (jsonObject.optString("result").equals("0")) {
                    invoiceResult.result = "0";
                    // On success errorMsg carries the server's "count" value, not an error text.
                    invoiceResult.errorMsg = jsonObject.optString("count");
                    JSONArray jsonArray = jsonObject.optJSONArray("ghInvoices");
                    // A missing "ghInvoices" array ends the loop at once with an empty list.
                    for (int j = 0; jsonArray != null && j < jsonArray.length(); j++) {
                        JSONObject object = jsonArray.getJSONObject(j);
                        InvoiceTitleItem item = new InvoiceTitleItem();
                        item.invoiceId = object.optString("invoiceId");
                        item.memberNo = object.optString("memberNo");
                        item.title = object.optString("title");
                        item.type = object.optString("type");
                        item.isDefault = object.optString("isDefault");
                        invoiceResult.invoiceInfos.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // getJSONObject throws on a non-object element, so items already added stay in the
                // list while result turns from "0" to "4" with "数据异常" (data error).
                invoiceResult.result = "4";
                invoiceResult.errorCode = "数据异常";
            }
        }
        return invoiceResult;
    }


    /**
     * Always returns false, reading no state.
     */
    public static boolean isUnsupported() {
        return false;
    }

    /**
     * Fetches base data records for a member; messages go to errorMsg, and on success errorCode
     * and errorMsg are copied from the reply.
     */
    public static InvoiceDetailResult queryBaseData(String memberNo) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("memberNo", memberNo);
        String json = HttpUtil.requestTimed(
                "http://api.hotelapp.example:8060/api/data/hotel/queryBaseDataInfo.json?", hashMap, 1);
        InvoiceDetailResult invoiceResult = new InvoiceDetailResult();
        if (json == null) {
            invoiceResult.result = "1";
            invoiceResult.errorMsg = "暂无数据";
        } else if (json.equals("网络超时")) {
            invoiceResult.result = "2";
            invoiceResult.errorMsg = "网络超时";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // For example, a reply with result "0" and an empty bdDataDetaList gives status
                // "0" and an empty invoiceDetailInfos list.
                if (jsonObject.optString("result").equals("0")) {
                    invoiceResult.result = "0";
                    invoiceResult.errorCode = jsonObject.optString("errorCode");
                    invoiceResult.errorMsg = jsonObject.optString("errorMsg");
                    JSONArray jsonArray = jsonObject.optJSONArray("bdDataDetaList");
                    // Each element is read with optJSONObject and its eight string fields are
                    // copied with optString, so absent keys become empty strings.
                    for (int j = 0; jsonArray != null && j < jsonArray.length(); j++) {
                        JSONObject object = jsonArray.optJSONObject(j);
                        BaseDataItem baseDataItem = new BaseDataItem();
                        baseDataItem.datatypeId = object.optString("datatypeId");
                        baseDataItem.sn = object.optString("sn");
                        baseDataItem.projId = object.optString("projId");
                        baseDataItem.projName = object.optString("projName");
                        baseDataItem.startTime = object.optString("startTime");
                        baseDataItem.endTime = object.optString("endTime");
                        baseDataItem.setTime = object.optString("setTime");
                        baseDataItem.setEmp = object.optString("setEmp");
                        invoiceResult.invoiceDetailInfos.add(baseDataItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Here the failure text is "解析异常" (parse error) in errorMsg, whereas
                // queryInvoiceList writes "数据异常" to errorCode.
                invoiceResult.result = "4";
                invoiceResult.errorMsg = "解析异常";
            }
        }
        return invoiceResult;
    }


    /**
     * Uses a nested reply: the status is in resultmsg.code and the data in resultxml, unlike the
     * flat "result" field of the other calls.
     */
    public static DeliveryMethodResult queryCourier(String memberNo) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("memberNo", memberNo);
        String json = HttpUtil.requestTimed("http://api.hotelapp.example:8060/api/flight/queryCourier?", hashMap, 1);
        DeliveryMethodResult methodResult = new DeliveryMethodResult();
        if (json == null) {
            methodResult.code = "1";
            methodResult.msg = "暂无数据";
        } else if (json.equals("网络超时")) {
            methodResult.code = "2";
            methodResult.msg = "网络超时";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing resultmsg object throws, so the catch sets code "4".
                JSONObject object = jsonObject.getJSONObject("resultmsg");
                if (object.optString("code").equals("0")) {
                    // code is set to "0" before resultxml is read; if resultxml is absent the
                    // exception overwrites it with "4", and msg is written only on failure paths.
                    methodResult.code = "0";
                    methodResult.courierNum = jsonObject.getJSONObject("resultxml").optString("courierNum");
                    JSONArray jsonArray = jsonObject.getJSONObject("resultxml").optJSONArray("couriers");
                    // An absent couriers array leaves deliveryMethodInfos empty while courierNum
                    // is still set.
                    for (int j = 0; jsonArray != null && j < jsonArray.length(); j++) {
                        JSONObject ob = jsonArray.optJSONObject(j);
                        DeliveryMethodInfo item = new DeliveryMethodInfo();
                        item.courierCode = ob.optString("courierCode");
                        item.courierName = ob.optString("courierName");
                        item.courierFee = ob.optString("courierFee");
                        methodResult.deliveryMethodInfos.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                methodResult.code = "4";
                methodResult.msg = "解析异常";
            }
        }
        return methodResult;
    }

}
