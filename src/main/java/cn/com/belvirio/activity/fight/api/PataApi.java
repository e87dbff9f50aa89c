/*
 * Verifies a fare with the server. The request is serialised with toJson(0) and posted as the data
 * parameter to the pata endpoint. The reply is unpacked into a RequestConfig whose generic fields
 * carry the flight, price and policy results. An empty reply or a JSONException anywhere in
 * parsing yields null, and a reply equal to the timeout text yields a config with contentType "1".
 * On status "1", the first fareGroup fills five maps (flight header, adult, child, infant and
 * policy) and sets further fields chosen by the comma-separated changeItems codes. On status "0",
 * only the error reason and type are kept.
 */
package cn.com.belvirio.activity.fight.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.common.model.RequestConfig;
import cn.com.belvirio.activity.fight.model.FareGroupRequest;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;
import cn.com.belvirio.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PataApi extends ApiConfig {

    /**
     * Log tag for the change-code messages, taken from the simple class name.
     */
    private static final String TAG = PataApi.class.getSimpleName();

    // 查询PATA
    public static RequestConfig queryPata(FareGroupRequest fareGroupRequest) {

        HashMap<String, String> params = new HashMap<String, String>();
        // The whole request travels as a single JSON string under the data key rather than as
        // separate form fields.
        params.put("data", fareGroupRequest.toJson(0));
        String url = "http://client.app.example:8060/api/flight/pata?";
        String response = HttpUtil.requestTimed(url, params, 1);// 查询PATA
        RequestConfig mRequestConfig = null;

        // A null or empty reply returns null, the same result a parse failure gives below, so the
        // two cannot be told apart from the return value.
        if (TextUtils.isEmpty(response)) {

            return mRequestConfig;
        }

        // The timeout case reuses contentType as a code and charset as the message text, and no
        // JSON is parsed.
        if ("网络超时".equals(response)) {

            // 网络连接超时
            mRequestConfig = new RequestConfig();
            mRequestConfig.contentType = "1";
            mRequestConfig.charset = "网络超时";

            return mRequestConfig;
        }

        JSONObject root;

        try {
            root = new JSONObject(response);
            // Created only after the body parses. Malformed JSON, or a field missing later on,
            // yields null.
            mRequestConfig = new RequestConfig();

            // resContent must be an object inside resultxml; if it is missing, getJSONObject
            // throws and the method returns null. Without resultxml, an empty but non-null config
            // is returned.
            if (root.has("resultxml") && root.getJSONObject("resultxml") != null)// 解析resultxml
            {

                JSONObject result = root.getJSONObject("resultxml").getJSONObject("resContent");

                // Only a scalar status of "1" enters the fare branch. Status "1" without fareGroup
                // falls through and returns the empty config.
                if (result.has("status") && !isJsonArray(result, "status")
                        && result.getString("status").equals("1")) {

                    if (result.has("fareGroup")) {
                        // fareGroup must be an array, and only its first element is read. An empty
                        // array throws, so the result is null.
                        JSONObject fareGroup = result.getJSONArray("fareGroup").getJSONObject(0);

                        // 航班信息（FROM+DATE+CARRIER+FLIGHTNO+CABIN+@ADTPNR+@CHDPNR）
                        HashMap<String, String> headerParams = new HashMap<String, String>();

                        // 成人办票金额（@AMOUNT+@AIRPORTFEE+@FUELTAX）
                        HashMap<String, String> futureParam = new HashMap<String, String>();

                        // 儿童办票金额（@AMOUNT+@AIRPORTFEE+@FUELTAX）
                        HashMap<String, String> queryParam = new HashMap<String, String>();

                        // 婴儿办票金额（@AMOUNT+@AIRPORTFEE+@FUELTAX）
                        HashMap<String, String> formParam = new HashMap<String, String>();
                        // Each map later goes into its own RequestConfig slot: flight header to
                        // headers, adult to params, child to queries, infant to forms and policy
                        // to extras.
                        HashMap<String, String> mapExtra = new HashMap<String, String>();// 政策数据

                        // flights.flight must be an array; only its first entry supplies the
                        // header fields.
                        JSONArray flightInfoList = fareGroup.getJSONObject("flights").getJSONArray(
                                "flight");

                        // Holds the change codes split from changeItems, or null when that value
                        // is an empty string.
                        String[] BSplitedList;

                        // changeItems must be present, because getString throws when it is missing
                        // and parsing ends with no config. An empty value skips only the
                        // code loop below, not the changed branch.
                        if (fareGroup.getString("changeItems").equals("")) {
                            // 返回数据未变化
                            BSplitedList = null;
                        } else {
                            // Splits on commas with no trimming. "1005,1011" gives the codes 1005
                            // and 1011, but "1005, 1011" gives " 1011", which matches no code and
                            // is logged as undefined.
                            BSplitedList = fareGroup.getString("changeItems").split(",");
                        }

                        if (fareGroup.has("changeItems")) {
                            // Every getString below throws on a missing key. A single absent
                            // flight, policy or amount field therefore discards the whole result.
                            JSONObject flightInfo = flightInfoList.getJSONObject(0);

                            // 设置了信息changeItems
                            headerParams.put("FROM", flightInfo.getString("fromAirport"));
                            headerParams.put("ARRIVE",
                                    flightInfo.getString("arriveAirport"));
                            headerParams.put("DATE", flightInfo.getString("fromDate"));
                            headerParams.put("CARRIER", flightInfo.getString("carrier"));
                            headerParams.put("FLIGHTNO", flightInfo.getString("flightNo"));
                            headerParams.put("ADTCABIN", flightInfo.getString("adtCabin"));
                            headerParams.put("CHDCABIN", flightInfo.getString("chdCabin"));
                            headerParams.put("INFCABIN", flightInfo.getString("infCabin"));
                            // The two PNR values come from the flights object itself, not from the
                            // flight entry.
                            headerParams.put("@ADTPNR", fareGroup.getJSONObject("flights")
                                    .getString("adtPNR"));
                            headerParams.put("@CHDPNR", fareGroup.getJSONObject("flights")
                                    .getString("chdPNR"));

                            JSONObject policy = fareGroup.getJSONObject("policy");

                            // Policy values are copied as text into the extras map under their own
                            // key names.
                            mapExtra.put("rate", policy.getString("rate"));
                            mapExtra.put("pid", policy.getString("pid"));
                            mapExtra.put("policyId", policy.getString("policyId"));
                            mapExtra.put("chdPolicyId", policy.getString("chdPolicyId"));

                            mapExtra.put("carrier", policy.getString("carrier"));
                            mapExtra.put("etType", policy.getString("etType"));
                            mapExtra.put("isAutoEtdz", policy.getString("isAutoEtdz"));
                            mapExtra.put("isNeedChangePnr",
                                    policy.getString("isNeedChangePnr"));
                            mapExtra.put("hasInvocce", policy.getString("hasInvocce"));
                            mapExtra.put("fitSendType",
                                    policy.getString("fitSendType"));
                            mapExtra.put("fitApiType", policy.getString("fitApiType"));
                            mapExtra.put("journeyType", policy.getString("journeyType"));
                            mapExtra.put("productId", policy.getString("productId"));

                            // sourceType is set from hasInvocce on every changed reply. Code 1007
                            // below sets the same value again, along with tag.
                            mRequestConfig.setSourceType(policy.getString("hasInvocce"));
                            // The policy price list is read twice: first to fill the per-passenger
                            // amounts, then to pick up the adult deduction fields.
                            JSONArray ptlistPrice = fareGroup.getJSONObject("policy").getJSONArray(
                                    "price");// 价格列表

                            mRequestConfig.setCancelable(true);
                            // tktAmountAdt, tktAmountChd and tktAmountInf are all required. If any
                            // is missing, parsing stops and no config is returned.
                            JSONObject tktAmountAdt = fareGroup.getJSONObject("tktAmountAdt");

                            // Each passenger map starts with ticket price, airport fee and fuel
                            // tax under @ keys, plus an errMsg text for that passenger type. The
                            // price loop then adds the settlement fields.
                            futureParam.put("@AMOUNT", tktAmountAdt.getString("tkPrice"));
                            futureParam.put("@AIRPORTFEE",
                                    tktAmountAdt.getString("airportFee"));
                            futureParam.put("@FUELTAX",
                                    tktAmountAdt.getString("fueltax"));
                            futureParam.put("errMsg", "成人价格校验变化");

                            mRequestConfig.setCancelable(true);
                            JSONObject tktAmountChd = fareGroup.getJSONObject("tktAmountChd");

                            queryParam.put("@AMOUNT", tktAmountChd.getString("tkPrice"));
                            queryParam.put("@AIRPORTFEE",
                                    tktAmountChd.getString("airportFee"));
                            queryParam.put("@FUELTAX",
                                    tktAmountChd.getString("fueltax"));
                            queryParam.put("errMsg", "儿童价格校验变化");
                            JSONObject tktAmountInf = fareGroup.getJSONObject("tktAmountInf");

                            formParam.put("@AMOUNT", tktAmountInf.getString("tkPrice"));
                            formParam.put("@AIRPORTFEE",
                                    tktAmountInf.getString("airportFee"));
                            formParam.put("@FUELTAX", tktAmountInf.getString("fueltax"));
                            formParam.put("errMsg", "婴儿价格校验变化");

                            // Entries are routed by passengerType: ADT to the adult map, CHD to
                            // the child map, INF to the infant map. Any other type is skipped. A
                            // second entry of the same type overwrites the first, because the keys
                            // repeat.
                            for (int i = 0; i < ptlistPrice.length(); i++) {

                                JSONObject object = ptlistPrice.getJSONObject(i);

                                // passengerType is required in every price entry, even one of a
                                // type that is then skipped.
                                String passengerType = object.getString("passengerType");

                                if ("ADT".equals(passengerType)) {

                                    // DISTPROFITAMOUNT is filled from distTktBalanceAmount, while
                                    // the separate distProfitAmount key takes distProfitAmount.
                                    // Both keys end up in each passenger map.
                                    futureParam.put("TERMINALTKTBALANCEAMOUNT",
                                            object.getString("terminalTktBalanceAmount"));
                                    futureParam.put("DISTPROFITAMOUNT",
                                            object.getString("distTktBalanceAmount"));
                                    futureParam.put("terminalTktSalesAmount",
                                            object.getString("terminalTktSalesAmount"));
                                    futureParam.put("passengerType",
                                            object.getString("passengerType"));// 乘客类型
                                    futureParam.put("distProfitAmount",
                                            object.getString("distProfitAmount"));// 分销商利润
                                    futureParam.put("distRealRate",
                                            object.getString("distRealRate"));
                                    futureParam.put("terminalProfitAmount",
                                            object.getString("terminalProfitAmount"));
                                    futureParam.put("terminalRealRate",
                                            object.getString("terminalRealRate"));
                                }

                                if ("CHD".equals(passengerType)) {

                                    queryParam.put("TERMINALTKTBALANCEAMOUNT",
                                            object.getString("terminalTktBalanceAmount"));
                                    queryParam.put("DISTPROFITAMOUNT",
                                            object.getString("distTktBalanceAmount"));
                                    queryParam.put("terminalTktSalesAmount",
                                            object.getString("terminalTktSalesAmount"));
                                    queryParam.put("passengerType",
                                            object.getString("passengerType"));// 乘客类型
                                    queryParam.put("distProfitAmount",
                                            object.getString("distProfitAmount"));// 分销商利润
                                    queryParam.put("distRealRate",
                                            object.getString("distRealRate"));
                                    queryParam.put("terminalProfitAmount",
                                            object.getString("terminalProfitAmount"));
                                    queryParam.put("terminalRealRate",
                                            object.getString("terminalRealRate"));
                                }

                                if ("INF".equals(passengerType)) {

                                    formParam.put("TERMINALTKTBALANCEAMOUNT",
                                            object.getString("terminalTktBalanceAmount"));
                                    formParam.put("DISTPROFITAMOUNT",
                                            object.getString("distTktBalanceAmount"));
                                    formParam.put("terminalTktSalesAmount",
                                            object.getString("terminalTktSalesAmount"));
                                    formParam.put("passengerType",
                                            object.getString("passengerType"));// 乘客类型
                                    formParam.put("distProfitAmount",
                                            object.getString("distProfitAmount"));// 分销商利润
                                    formParam.put("distRealRate",
                                            object.getString("distRealRate"));
                                    formParam.put("terminalProfitAmount",
                                            object.getString("terminalProfitAmount"));
                                    formParam.put("terminalRealRate",
                                            object.getString("terminalRealRate"));
                                }
                            }

                            // Runs only when changeItems held at least one code. Each code sets at
                            // most two config fields, and the rest are only logged.
                            if (!(BSplitedList == null || BSplitedList.length <= 0)) {

                                // Code-to-field mapping: 1005 sets path from isAutoEtdz, 1006 sets
                                // pageIndex from isNeedChangePnr, 1007 sets sourceType from
                                // hasInvocce and tag from fitSendType, and 1011 sets host from
                                // etType. Example: changeItems "1006" leaves path, tag and host
                                // unset and gives pageIndex the policy's isNeedChangePnr text.
                                for (String B : BSplitedList) {

                                    if (B.equals("1004")) {

                                        // 1004（政策不存在）
                                        LogUtils.log(TAG, "1004（政策不存在）");

                                    } else if (B.equals("1005")) {

                                        // 1005（自动出票类型变化）
                                        mRequestConfig.setPath(fareGroup.getJSONObject("policy")
                                                .getString("isAutoEtdz"));

                                        LogUtils.log(TAG, "1005（自动出票类型变化）");

                                    } else if (B.equals("1006")) {

                                        // 1006(是否需要改变PNR项变动)
                                        mRequestConfig.setPageIndex(fareGroup.getJSONObject("policy")
                                                .getString("isNeedChangePnr"));

                                        LogUtils.log(TAG, "1006（是否需要改变PNR项变动）");

                                    } else if (B.equals("1007")) {

                                        // 1007(是否支持打印行程单项变动)
                                        mRequestConfig.setSourceType(fareGroup
                                                .getJSONObject("policy").getString("hasInvocce"));

                                        mRequestConfig.setTag(fareGroup.getJSONObject("policy")
                                                .getString("fitSendType"));
                                        LogUtils.log(TAG, "1007（是否支持打印行程单项变动）");

                                    } else if (B.equals("1008")) {

                                        // 1008 (代理费率变化)
                                        LogUtils.log(TAG, "1008（代理费率变化）");

                                    } else if (B.equals("1009")) {

                                        // 1009（后返点率变化）
                                        LogUtils.log(TAG, "1009（后返点率变化）");

                                    } else if (B.equals("1010")) {

                                        // 1010（计提变化）
                                        LogUtils.log(TAG, "1010（计提变化）");

                                    } else if (B.equals("1011")) {

                                        // 1011（客票类型变化）
                                        LogUtils.log(TAG, "1011（客票类型变化）");
                                        // Unlike the other codes, 1011 logs before it reads
                                        // etType. The log line appears even when etType is missing
                                        // and parsing then fails.
                                        mRequestConfig.setHost(fareGroup.getJSONObject("policy")
                                                .getString("etType"));

                                    } else if (B.equals("1012")) {

                                        // 1012（不支持该乘客类型）
                                        LogUtils.log(TAG, "1012（不支持该乘客类型）");

                                    } else if (B.equals("1013")) {

                                        // 1013（渠道结算信息变化）
                                        LogUtils.log(TAG, "1013（渠道结算信息变化）");

                                    } else {

                                        // 未定义变化
                                        LogUtils.log(TAG, "未定义变化！");
                                    }
                                }

                            }

                            // 携带航班信息
                            mRequestConfig.setHeaders(headerParams);

                            // 成人、儿童数据
                            mRequestConfig.setParams(futureParam);
                            mRequestConfig.setQueries(queryParam);

                            // 婴儿携带数据
                            mRequestConfig.setForms(formParam);

                            // 携带政策数据
                            mRequestConfig.setExtras(mapExtra);

                            // 成人携带抵现金额和是否抵现标志
                            for (int i = 0; i < ptlistPrice.length(); i++) {

                                // Second pass over the same price list. An ADT entry with a
                                // non-empty deductionModle supplies sortOrder from deductionFee
                                // and cacheMode from isDeduction. If several entries qualify, the
                                // last one wins.
                                JSONObject object = ptlistPrice.getJSONObject(i);
                                String passengerType = object.getString("passengerType");// 成人的抵现金额

                                // deductionModle must hold an object here; a non-empty plain
                                // string makes getJSONObject throw, and the whole result becomes
                                // null.
                                if ("ADT".equals(passengerType) && object.has("deductionModle")
                                        && !object.getString("deductionModle").equals("")) {
                                    mRequestConfig.setSortOrder(object.getJSONObject(
                                            "deductionModle").getString("deductionFee"));// 抵现金额
                                    mRequestConfig.setCacheMode(object.getJSONObject(
                                            "deductionModle").getString("isDeduction")); // isDeduction
                                    // 是否抵现标志
                                }
                            }
                            // The changed-data path always returns here with the five maps
                            // attached, whether or not any change codes were listed.
                            return mRequestConfig;
                        }

                        // 未变化
                        LogUtils.log(TAG, "未变化！");
                        JSONArray tPZPriceArray = fareGroup.getJSONObject("policy")
                                .getJSONArray("price");

                        for (int i = 0; i < tPZPriceArray.length(); i++) {

                            JSONObject object = tPZPriceArray.getJSONObject(i);
                            // 成人的抵现金额
                            String passengerType = object.getString("passengerType");

                            if ("ADT".equals(passengerType) && object.has("deductionModle")
                                    && !object.getString("deductionModle").equals("")) {
                                mRequestConfig.setSortOrder(object.getJSONObject(
                                        "deductionModle").getString("deductionFee"));// 抵现金额
                                mRequestConfig.setCacheMode(object.getJSONObject(
                                        "deductionModle").getString("isDeduction")); // isDeduction
                                // 是否抵现标志
                            }
                        }

                        mRequestConfig.setCancelable(false);
                        return mRequestConfig;
                    }
                }
                // 状态为0时读取错误信息
                else if (result.has("status") && !isJsonArray(result, "status")
                        && result.getString("status").equals("0")) {

                    // 错误原因
                    if (result.has("errorReason")) {
                        // On status "0", the error reason goes to token and the error type to
                        // sessionId. Either may be absent, leaving that field unset.
                        mRequestConfig.setToken(result.getString("errorReason"));
                    }

                    // 错误类型
                    if (result.has("errorType")) {
                        mRequestConfig.setSessionId(result.getString("errorType"));
                    }

                }

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            // a reply missing a field is no price: the caller reports the failed update
            mRequestConfig = null;
        }
        // Reached for status "0" with the error fields set, and also for a missing resultxml, any
        // other status, or status "1" without fareGroup. In those last three cases the config is
        // non-null but has no fields set. After a parse failure it is null.
        return mRequestConfig;
    }

}
