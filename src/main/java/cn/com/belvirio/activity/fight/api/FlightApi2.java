/*
 * Client-side wrapper for a flight booking backend: each public query builds a parameter map,
 * sends it through HttpUtil, and turns the JSON reply into the app's model objects. Most replies
 * are handled in the same way. An empty reply usually gives null. The literal "网络超时" gives a model
 * whose code field is "1". Otherwise the JSON is walked, and a JSONException ends the parse.
 * Flight searches go through parseFlight and parseCabin, order details go through parseOrder and
 * its helpers, and groupFlightsByPrice with PriceGroupComparator regroups already parsed flights
 * by cabin price. The class holds two static lookup tables, airline code to name and bank name to
 * bank code, both filled at class load.
 */
package cn.com.belvirio.activity.fight.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.common.model.ActInstance;
import cn.com.belvirio.activity.common.model.ItemInfo;
import cn.com.belvirio.activity.common.model.ItemListInfo;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.common.model.RefundEndorseInfo;
import cn.com.belvirio.activity.fight.model.Airline;
import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.CabinServiceResult;
import cn.com.belvirio.activity.fight.model.CancelRequest;
import cn.com.belvirio.activity.fight.model.ContactInfo2;
import cn.com.belvirio.activity.fight.model.DateItem;
import cn.com.belvirio.activity.fight.model.DetailRequest;
import cn.com.belvirio.activity.fight.model.FeedbackResult;
import cn.com.belvirio.activity.fight.model.FlightDateRequest;
import cn.com.belvirio.activity.fight.model.FlightGroup;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.FlightOrder;
import cn.com.belvirio.activity.fight.model.FlightOrderDetail;
import cn.com.belvirio.activity.fight.model.FlightQuery;
import cn.com.belvirio.activity.fight.model.InsuranceInfo;
import cn.com.belvirio.activity.fight.model.Insurance;
import cn.com.belvirio.activity.fight.model.ItemGroup;
import cn.com.belvirio.activity.fight.model.NamedValue;
import cn.com.belvirio.activity.fight.model.OrderJsonBuilder;
import cn.com.belvirio.activity.fight.model.OrderQueryRequest;
import cn.com.belvirio.activity.fight.model.OrderSummary;
import cn.com.belvirio.activity.fight.model.PassengerDetail;
import cn.com.belvirio.activity.fight.model.PassengerGroup;
import cn.com.belvirio.activity.fight.model.PassengerInfo;
import cn.com.belvirio.activity.fight.model.PayOrderInfo;
import cn.com.belvirio.activity.fight.model.PolicyPrice;
import cn.com.belvirio.activity.fight.model.RefundFlightInfo;
import cn.com.belvirio.activity.fight.model.RefundTicket;
import cn.com.belvirio.activity.fight.model.RouteInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.activity.fight.model.TextInfo;
import cn.com.belvirio.activity.fight.model.TimeSlot;
import cn.com.belvirio.activity.fight.model.TripInfo;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;
import cn.com.belvirio.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightApi2 extends ApiConfig {

    /**
     * Tag passed to LogUtils so this class's debug and error lines can be filtered together.
     */
    private static final String LOG_TAG = FlightApi2.class.getSimpleName();
    /**
     * Built once at class load by createAirlineNameMap; getAirlineName reads it and never changes
     * it.
     */
    static HashMap<String, String> airlineNames = createAirlineNameMap();
    /**
     * Public and mutable, filled by the static block below; getBankCode returns null for any name
     * that is not one of its keys.
     */
    public static HashMap<String, String> bankCodes = null;

    static {
        //银行名称转编码
        bankCodes = new HashMap<String, String>();
        // The keys are bank display names exactly as the caller passes them, so a lookup only
        // succeeds on an exact string match.
        bankCodes.put("建设银行", "0000800001");
        bankCodes.put("工商银行", "0000800003");
        bankCodes.put("招商银行", "0000800004");
        bankCodes.put("民生银行", "0000800005");
        bankCodes.put("交通银行", "0000800006");
        bankCodes.put("中国银行", "0000800007");
        bankCodes.put("兴业银行", "0000800008");
        bankCodes.put("中信银行", "0000800009");
        bankCodes.put("浦东发展银行", "0000800010");
        bankCodes.put("上海银行", "0000800011");
        bankCodes.put("华夏银行", "0000800012");
        bankCodes.put("农业银行", "0000800013");
        bankCodes.put("广东发展银行", "0000800014");
    }

    /**
     * 查询航班信息
     **/
    public static FlightInfo queryFlight(FlightQuery query) {
        // The whole query is sent as one "data" parameter holding FlightQuery's JSON; the trailing
        // 1 passed to requestTimed is forwarded as given.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", query.toJson());
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/get?", params, 1);
        FlightInfo flightInfo = null;
        // An empty reply leaves flightInfo null, so callers must treat null as "no answer" and
        // check seatClass only on a non-null result.
        if (!TextUtils.isEmpty(json)) {
            // A timeout is not a null result: it comes back as a FlightInfo with seatClass "1" and
            // the timeout text in transferCode, so the UI can show the message.
            if ("网络超时".equals(json)) {
                flightInfo = new FlightInfo();
                flightInfo.seatClass="1";
                flightInfo.transferCode="网络超时";
            } else {
                try {
                    // The reply must contain resultxml.resContent; if either level is missing,
                    // getJSONObject throws and the method returns null.
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject contentObj = jsonObject.getJSONObject("resultxml").getJSONObject("resContent");
                    String ticketLimit = "";
                    // queueID is optional; when present it is copied onto the parsed flight as
                    // ticketLimit so later requests can carry it.
                    if (contentObj.has("queueID")) {
                        ticketLimit = (String) contentObj.get("queueID");
                    } else {
                        ticketLimit = "";
                    }
                    // The server sends "flight" as an empty string when nothing matched; that case
                    // is reported with seatClass "2" instead of being parsed. If the key is
                    // missing altogether, get throws and the result is null.
                    if ("".equals(contentObj.get("flight"))) {
                        flightInfo = new FlightInfo();
                        flightInfo.seatClass="2";
                        flightInfo.transferCode="没有查询到更多舱位";
                    } else {
                        JSONObject flightObj = contentObj.getJSONObject("flight");
                        // parseFlight can throw part way through, for example when a required key
                        // is missing; flightInfo then stays null, and that null is returned.
                        flightInfo = parseFlight(flightObj);
                        flightInfo.ticketLimit = ticketLimit;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return flightInfo;
    }


    /***
     * 查询特殊舱位
     */
    public static FlightInfo querySpecialCabins(FlightQuery flightQuery) {
        // Same request and reply handling as queryFlight, sent to the special-cabin endpoint; the
        // seatClass values "1" (timeout) and "2" (no cabins) mean the same as there.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", flightQuery.toJson());
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/queryFlightSpecialCabins?",
                params, 1);
        FlightInfo flightInfo = null;
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                flightInfo = new FlightInfo();
                flightInfo.seatClass="1";
                flightInfo.transferCode="网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject contentObj = jsonObject.getJSONObject("resultxml").getJSONObject("resContent");
                    String ticketLimit = "";
                    if (contentObj.has("queueID")) {
                        ticketLimit = (String) contentObj.get("queueID");
                    } else {
                        ticketLimit = "";
                    }
                    // An empty-string "flight" means no special cabins were found, and the
                    // status-coded placeholder is returned.
                    if ("".equals(contentObj.get("flight"))) {
                        flightInfo = new FlightInfo();
                        flightInfo.seatClass="2";
                        flightInfo.transferCode="没有查询到更多舱位";
                    } else {
                        JSONObject flightObj = contentObj.getJSONObject("flight");
                        flightInfo = parseFlight(flightObj);
                        flightInfo.ticketLimit = ticketLimit;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return flightInfo;
    }

    /***
     * 往返查询
     */
    public static FlightGroup queryLowerPriceFlights(RoundTripQuery query) {
        // Only an empty reply returns null; every other path returns a FlightGroup whose groupName
        // carries the status. "1" means a timeout or a parse error, "2" means no segments, and
        // otherwise it holds the server's resultmsg code.
        HashMap<String, String> params = new HashMap<String, String>();
        ArrayList<FlightInfo> flights = null;
        params.put("data", query.toJson());
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/queryLowerPriceFlights?",
                params, 1);
        FlightGroup flightGroup = new FlightGroup();
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                flightGroup.groupName = "1";
                flightGroup.groupDate="网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // resContent is fetched before resultmsg, so a reply without
                    // resultxml.resContent throws here even when resultmsg holds an error code,
                    // and it falls into the catch that sets groupName "1".
                    JSONObject xmlObject = jsonObject.getJSONObject("resultxml");
                    JSONObject resObject = xmlObject.getJSONObject("resContent");
                    JSONObject messageObject = jsonObject.getJSONObject("resultmsg");
                    flightGroup.groupName = messageObject.optString("code");
                    flightGroup.groupDate = messageObject.optString("msg");
                    // Server code "1" ends processing early, with the server's message kept in
                    // groupDate and flights left null.
                    if ("1".equals(flightGroup.groupName))
                        return flightGroup;
                    // A stat other than "0000" only replaces groupDate with the resContent
                    // message; parsing still goes on and may still produce flights.
                    if (!"0000".equals(resObject.getString("stat"))) {
                        flightGroup.groupDate = resObject.optString("msg");
                    }
                    String ticketLimit = "";
                    JSONObject segmentsObject = null;
                    if (resObject.has("queueID")) {
                        ticketLimit = resObject.getString("queueID");
                    }
                    // "segments" present but neither an object nor an array (for example an empty
                    // string) means no results: an empty list is returned with groupName "2".
                    if (resObject.has("segments") && (isJsonObject(resObject, "segments") == false && isJsonArray(resObject, "segments") == false)) {
                        flights = new ArrayList<>();
                        flightGroup.flights = flights;
                        flightGroup.groupName = "2";
                        return flightGroup;
                    }
                    // Only the first segment of a segments array is used; the object form nests a
                    // second "segments" key inside the first.
                    if (isJsonArray(resObject, "segments")) {
                        segmentsObject = resObject.getJSONArray("segments").getJSONObject(0);
                    } else {
                        segmentsObject = resObject.getJSONObject("segments").getJSONObject("segments");
                    }
                    if (segmentsObject.has("isSellOut")) {
                        flightGroup.groupNote = segmentsObject.optString("isSellOut");
                    }

                    // isSellOut "0" returns the group with an empty flight list and groupNote "0",
                    // so callers can tell a sold-out route from a failed query.
                    if ("0".equals(flightGroup.groupNote)) {
                        flights = new ArrayList<>();
                        flightGroup.flights = flights;
                        return flightGroup;
                    }
                    JSONArray flightsArray = null;
                    // A single flight comes back as a bare object, so its text is wrapped in
                    // brackets and reparsed. One loop then handles both shapes; for example
                    // {"flightNo":"X"} becomes [{"flightNo":"X"}].
                    if (isJsonArray(segmentsObject, "flights")) {
                        flightsArray = segmentsObject.getJSONArray("flights");
                    } else {
                        String flightsStr = segmentsObject.getJSONObject("flights").toString();
                        flightsArray = new JSONArray(("[" + flightsStr + "]"));
                    }

                    if (flightsArray == null) {
                        flights = new ArrayList<>();
                        flightGroup.flights = flights;
                        return flightGroup;
                    }
                    flights = new ArrayList<>();
                    for (int j = 0; j < flightsArray.length(); j++) {
                        // Every flight shares the segment's queueID as its ticketLimit.
                        FlightInfo flightInfo = parseFlight(flightsArray.getJSONObject(j));
                        flightInfo.ticketLimit = ticketLimit;
                        flights.add(flightInfo);
                    }

                    // 每个航班取排序后的第一个舱位
                    for (int i = 0; i < flights.size(); i++) {
                        FlightInfo flight = flights.get(i);
                        ArrayList<CabinInfo> priceInfos = flight.cabins;
                        if (priceInfos != null) {
                            // The cabins are copied before sorting, so flight.cabins keeps the
                            // server's order while flight.cabin gets the first cabin under
                            // CabinInfo.SegmentComparator. A flight with an empty cabin list keeps
                            // whatever cabin it already had.
                            ArrayList<CabinInfo> cabinList = new ArrayList<>();
                            for (CabinInfo cabin : priceInfos) {
                                cabinList.add(cabin);
                            }
                            Collections.sort(cabinList, new CabinInfo.SegmentComparator());
                            if (cabinList.size() >= 1)
                                flight.cabin = cabinList.get(0);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    flightGroup.groupName = "1";
                    flights = null;
                }
                flightGroup.flights = flights;
            }
        } else {
            flightGroup = null;
        }
        return flightGroup;
    }


    /**
     * 解析航班 FlightInfo 对象
     *
     * @throws JSONException JSONException
     */
    private static FlightInfo parseFlight(JSONObject jsonObject) throws JSONException {
        // Fills a FlightInfo from one flight object and then builds its cabin list through
        // parseCabin; any JSONException is passed up to the query method that called it.
        FlightInfo flightInfo = new FlightInfo();
        // Keys checked only by isJsonArray, with no has() guard, reach getString whenever
        // isJsonArray returns false. getString throws JSONException for an absent key, which ends
        // the whole flight parse. Keys wrapped in has() are optional.
        if (!isJsonArray(jsonObject, "carrierCNName")) {// 航空公司中文名称
            flightInfo.shareFlightNo = jsonObject.getString("carrierCNName");
        }
        if (!isJsonArray(jsonObject, "carrier")) //航空公司
            flightInfo.carrier = jsonObject.getString("carrier");
        if (jsonObject.has("insuranceFlag")) {
            if (!isJsonArray(jsonObject, "insuranceFlag"))
                flightInfo.sellerNote = jsonObject.getString("insuranceFlag");
        }
        if (!isJsonArray(jsonObject, "flightNo")) //航班编号
            flightInfo.flightNumber = jsonObject.getString("flightNo");
        if (!isJsonArray(jsonObject, "depDate")) //起飞日期
            flightInfo.depDate = jsonObject.getString("depDate");
        if (!isJsonArray(jsonObject, "depTime")) //起飞时间
            flightInfo.depTime = jsonObject.getString("depTime");
        if (!isJsonArray(jsonObject, "arrDate")) //降落日期
            flightInfo.arrDate = jsonObject.getString("arrDate");
        if (!isJsonArray(jsonObject, "arrTime")) //降落时间
            flightInfo.arrTime = jsonObject.getString("arrTime");
        if (!isJsonArray(jsonObject, "outTerminal"))
            flightInfo.outerTerminal = jsonObject.getString("outTerminal");
        if (!isJsonArray(jsonObject, "outTerminalCn"))
            flightInfo.outerTerminalName = jsonObject.getString("outTerminalCn");
        if (!isJsonArray(jsonObject, "inTerminal"))
            flightInfo.innerTerminal = jsonObject.getString("inTerminal");
        if (!isJsonArray(jsonObject, "inTerminalCn"))
            flightInfo.innerTerminalName = jsonObject.getString("inTerminalCn");
        if (!isJsonArray(jsonObject, "planeStyle")) // 机型
            flightInfo.planeStyle = jsonObject.getString("planeStyle");
        // The "lastseat" and "mostseat" keys are stored in dayOffset and mealInfo, and later keys
        // also land in fields with other names (shareCarrier in remark, depAirportName in
        // priceTag). Callers must read these fields by this mapping, not by their names.
        if (!isJsonArray(jsonObject, "lastseat"))
            flightInfo.dayOffset = jsonObject.getString("lastseat");
        if (!isJsonArray(jsonObject, "mostseat"))
            flightInfo.mealInfo = jsonObject.getString("mostseat");
        if (!isJsonArray(jsonObject, "depCity")) //起飞城市
            flightInfo.fromCityCode = jsonObject.getString("depCity");
        if (!isJsonArray(jsonObject, "depAirport")) //起飞机场
            flightInfo.depAirport = jsonObject.getString("depAirport");
        if (!isJsonArray(jsonObject, "arrCity")) //降落城市
            flightInfo.toCityCode = jsonObject.getString("arrCity");
        if (!isJsonArray(jsonObject, "arrAirport")) //降落机场
            flightInfo.arrAirport = jsonObject.getString("arrAirport");
        // viaport is read with getInt, so a value that is not numeric throws instead of being
        // stored as text.
        if (!isJsonArray(jsonObject, "viaport"))
            flightInfo.viaPort = jsonObject.getInt("viaport");
        if (!isJsonArray(jsonObject, "shareCarrier")) //共享航空公司
            flightInfo.remark = jsonObject.getString("shareCarrier");
        if (!isJsonArray(jsonObject, "shareFlight"))
            flightInfo.baggage = jsonObject.getString("shareFlight");
        if (!isJsonArray(jsonObject, "depAirportName"))
            flightInfo.priceTag = jsonObject.getString("depAirportName");
        if (!isJsonArray(jsonObject, "arrAirportName"))
            flightInfo.rank = jsonObject.getString("arrAirportName");
        if (!isJsonArray(jsonObject, "planeStyleType"))
            flightInfo.fareType = jsonObject.getString("planeStyleType");
        // tPM is always stored as an array: a scalar becomes a one-element array, and a JSON array
        // is converted element by element.
        if (!isJsonArray(jsonObject, "tPM"))
            flightInfo.tpms = new String[]{jsonObject.getString("tPM")};
        else flightInfo.tpms = parseStringArray(jsonObject.getJSONArray("tPM"));
        // The fee keys airportFee, fuelTax, fuelTaxCHL and fuelTaxINF are optional and end up in
        // refundRule, changeRule, sellerCode and sellerName.
        if (jsonObject.has("airportFee")) {
            if (!isJsonArray(jsonObject, "airportFee"))
                flightInfo.refundRule = jsonObject.getString("airportFee");
        }//机场建设费
        if (jsonObject.has("fuelTax")) {
            if (!isJsonArray(jsonObject, "fuelTax"))
                flightInfo.changeRule = jsonObject.getString("fuelTax");
        }// 燃油费
        if (jsonObject.has("fuelTaxCHL")) {
            if (!isJsonArray(jsonObject, "fuelTaxCHL"))
                flightInfo.sellerCode = jsonObject.getString("fuelTaxCHL");

        }//儿童燃油费
        if (jsonObject.has("fuelTaxINF")) {
            if (!isJsonArray(jsonObject, "fuelTaxINF"))
                flightInfo.sellerName = jsonObject.getString("fuelTaxINF");
        }// 婴儿燃油费
        if (!isJsonArray(jsonObject, "elapseTime")) //飞行时间
            flightInfo.elapseTime = jsonObject.getString("elapseTime");
        if (jsonObject.has("delay")) {
            if (!isJsonArray(jsonObject, "delay"))
                flightInfo.score = jsonObject.getString("delay");
        }

        ArrayList<CabinInfo> cabins = new ArrayList<CabinInfo>();
        // An array of cabins is filtered. A cabin whose first policyPrices entry has a
        // terminalTktBalanceAmount of exactly "0" is skipped, so a flight can end up with an empty
        // cabin list.
        if (isJsonArray(jsonObject, "cabins")) {
            JSONArray priceInfosObj = jsonObject.getJSONArray("cabins");
            for (int i = 0; i < priceInfosObj.length(); i++) {
                JSONObject jsonobject = priceInfosObj.getJSONObject(i);
                // The filter reads only index 0 of policyPrices; later passenger-type entries
                // never cause a skip.
                if (jsonobject.has("policyPrices") && isJsonArray(jsonobject, "policyPrices")) {
                    JSONObject object = jsonobject.getJSONArray("policyPrices").getJSONObject(0);
                    String ticketBalance = object.getString("terminalTktBalanceAmount");
                    if (ticketBalance.equals("0")) continue;
                }
                cabins.add(parseCabin(priceInfosObj.getJSONObject(i)));
            }
        } else {
            //只有一个舱位
            CabinInfo cabin = parseCabin(jsonObject.getJSONObject("CABINS").getJSONObject("CABIN"));
            cabins.add(cabin);
        }
        flightInfo.cabins = cabins;
        return flightInfo;
    }

    private static String[] parseStringArray(JSONArray jsonArray) throws JSONException {
        // Null or empty input gives a zero-length array rather than null, so callers can iterate
        // without a null check.
        if (jsonArray == null || jsonArray.length() == 0) return new String[0];
        ArrayList<String> strings = new ArrayList<String>();
        for (int i = 0; i < jsonArray.length(); i++) {
            strings.add(jsonArray.getString(i));
        }
        String[] result = strings.toArray(new String[jsonArray.length()]);
        return result;
    }

    /**
     * Copies the optional fields of one cabin object into a CabinInfo, then reads prices from
     * policyPrices and one promotion from acInfos. Every scalar is guarded by has(), so only the
     * price entries inside policyPrices can throw for missing keys.
     */
    private static CabinInfo parseCabin(JSONObject cabinObject) throws JSONException {
        CabinInfo cabinInfo = new CabinInfo();
        if (cabinObject.has("tktPriceAdt")) {
            if (!isJsonArray(cabinObject, "tktPriceAdt"))//成人票面价
                cabinInfo.fare = cabinObject.getString("tktPriceAdt");
        }
        if (cabinObject.has("tktPriceChd")) {
            if (!isJsonArray(cabinObject, "tktPriceChd"))//儿童票面价
                cabinInfo.childTicketPrice = cabinObject.getString("tktPriceChd");
        }
        if (cabinObject.has("tktPriceInf")) {
            if (!isJsonArray(cabinObject, "tktPriceInf"))//婴儿票面价
                cabinInfo.infantTicketPrice = cabinObject.getString("tktPriceInf");
        }
        if (cabinObject.has("rate")) {
            if (!isJsonArray(cabinObject, "rate")) // 折扣
                cabinInfo.discount = cabinObject.getString("rate");
        }
        if (cabinObject.has("cabin")) {
            if (!isJsonArray(cabinObject, "cabin")) // 舱位等级代码
                cabinInfo.code = cabinObject.getString("cabin");
        }
        if (cabinObject.has("cabinClassCN")) {
            if (!isJsonArray(cabinObject, "cabinClassCN")) //舱位等级中文描述
                cabinInfo.cabinName = cabinObject.getString("cabinClassCN");
        }
        if (cabinObject.has("cabinChd")) {
            if (!isJsonArray(cabinObject, "cabinChd")) //儿童舱位等级代码
                cabinInfo.childCabinCode = cabinObject.getString("cabinChd");
        }
        if (cabinObject.has("cabinClassCNChd")) {
            if (!isJsonArray(cabinObject, "cabinClassCNChd"))//儿童舱位等级中文描述
                cabinInfo.childCabinClassName = cabinObject.getString("cabinClassCNChd");
        }
        if (cabinObject.has("pId")) {
            if (!isJsonArray(cabinObject, "pId"))
                cabinInfo.pid = cabinObject.getString("pId");
        }
        // Both pIdChd and policyIDChd write childPolicyId; policyIDChd is read later, so it wins
        // when both are present.
        if (cabinObject.has("pIdChd")) {
            if (!isJsonArray(cabinObject, "pIdChd"))
                cabinInfo.childPolicyId = cabinObject.getString("pIdChd");
        }
        if (cabinObject.has("cabinNum")) {
            if (!isJsonArray(cabinObject, "cabinNum"))// 剩余舱位数
                cabinInfo.seatCount = cabinObject.getString("cabinNum");
        }
        if (cabinObject.has("endorsementRMK")) {
            if (!isJsonArray(cabinObject, "endorsementRMK"))// 成人退改签信息【改期】
                cabinInfo.endorsementRmk = cabinObject.getString("endorsementRMK");
        }
        if (cabinObject.has("signRMK")) {
            if (!isJsonArray(cabinObject, "signRMK"))// 成人退改签信息【签转】
                cabinInfo.signRmk = cabinObject.getString("signRMK");
        }
        if (cabinObject.has("refundRMK")) {
            if (!isJsonArray(cabinObject, "refundRMK"))// 成人退改签信息【退票】
                cabinInfo.refundRmk = cabinObject.getString("refundRMK");
        }
        if (cabinObject.has("endorsementRMKChd")) {
            if (!isJsonArray(cabinObject, "endorsementRMKChd"))// 儿童退改签信息【改期】
                cabinInfo.childEndorsementRmk = cabinObject.getString("endorsementRMKChd");
        }
        if (cabinObject.has("signRMKChd")) {
            if (!isJsonArray(cabinObject, "signRMKChd"))// 儿童退改签信息【签转】
                cabinInfo.childSignRmk = cabinObject.getString("signRMKChd");
        }
        if (cabinObject.has("refundRMKChd")) {
            if (!isJsonArray(cabinObject, "refundRMKChd")) // 儿童退改签信息【退票】
                cabinInfo.childRefundRmk = cabinObject.getString("refundRMKChd");
        }
        if (cabinObject.has("refundFee")) {
            if (!isJsonArray(cabinObject, "refundFee"))
                cabinInfo.refundFee = cabinObject.getString("refundFee");
        }
        if (cabinObject.has("productID")) {
            if (!isJsonArray(cabinObject, "productID"))// 产品id
                cabinInfo.productId = cabinObject.getString("productID");
        }
        if (cabinObject.has("policyIDChd")) {
            if (!isJsonArray(cabinObject, "policyIDChd"))// 儿童匹配的政策id
                cabinInfo.childPolicyId = cabinObject.getString("policyIDChd");
        }
        if (cabinObject.has("policyID")) {
            if (!isJsonArray(cabinObject, "policyID")) // 匹配的政策id
                cabinInfo.policyId = cabinObject.getString("policyID");
        }
        if (cabinObject.has("productName")) {
            if (!isJsonArray(cabinObject, "productName"))//产品名称
                cabinInfo.productName = cabinObject.getString("productName");
        }
        // isPat and isSpecial are read with getInt, so a value that is not numeric throws and
        // aborts the flight parse.
        if (cabinObject.has("isPat")) {
            if (!isJsonArray(cabinObject, "isPat")) // 是否PAT政策
                cabinInfo.isPat = cabinObject.getInt("isPat");
        }
        if (cabinObject.has("isSpecial")) {
            if (!isJsonArray(cabinObject, "isSpecial")) // 是否特殊政策
                cabinInfo.isSpecial = cabinObject.getInt("isSpecial");
        }
        if (cabinObject.has("OUTTICKETDATE")) {
            if (!isJsonArray(cabinObject, "OUTTICKETDATE")) //出票时间
                cabinInfo.outTicketDate = cabinObject.getString("OUTTICKETDATE");
        }
        // These flags use get().toString(), so numbers and booleans are kept as their text form,
        // for example 1 becomes "1" and true becomes "true".
        if (cabinObject.has("etType")) {
            if (!isJsonArray(cabinObject, "etType")) // 政策ET标识
                cabinInfo.etType = cabinObject.get("etType").toString();
        }
        if (cabinObject.has("isAutoEtdz")) {
            if (!isJsonArray(cabinObject, "isAutoEtdz"))
                cabinInfo.isAutoEtdz = cabinObject.get("isAutoEtdz").toString();
        }
        if (cabinObject.has("isNeedChangePnr")) {
            if (!isJsonArray(cabinObject, "isNeedChangePnr")) // 是否更改Pnr
                cabinInfo.isNeedChangePnr = cabinObject.get("isNeedChangePnr").toString();
        }
        if (cabinObject.has("hasInvocce")) {
            if (!isJsonArray(cabinObject, "hasInvocce")) // 是否有发票
                cabinInfo.hasInvoice = cabinObject.get("hasInvocce").toString();
        }
        if (cabinObject.has("fitSendType")) {
            if (!isJsonArray(cabinObject, "fitSendType")) // 接口方式
                cabinInfo.fitSendType = cabinObject.get("fitSendType").toString();
        }
        if (cabinObject.has("journeyType")) {
            if (!isJsonArray(cabinObject, "journeyType")) // 行程类型
                cabinInfo.journeyType = cabinObject.get("journeyType").toString();
        }
        if (cabinObject.has("fitApiType")) {
            if (!isJsonArray(cabinObject, "fitApiType")) // 接口类型
                cabinInfo.fitApiType = cabinObject.get("fitApiType").toString();
        }
        if (cabinObject.has("fastEtdz")) {
            if (!isJsonArray(cabinObject, "fastEtdz"))
                cabinInfo.fastEtdz = cabinObject.get("fastEtdz").toString();
        }
        if (cabinObject.has("actShowName")) {
            if (!isJsonArray(cabinObject, "actShowName"))
                cabinInfo.actShowName = cabinObject.get("actShowName").toString();
        }

        //政策实体
        if (cabinObject.has("policyPrices") && !isJsonArray(cabinObject, "policyPrices")) {
            JSONObject jsonObject = cabinObject.getJSONObject("policyPrices");
            PolicyPrice policyPrice = new PolicyPrice();

            // In the object form all seven price keys are required; get throws JSONException when
            // any of them is missing.
            policyPrice.setPassengerType(jsonObject.get("passengerType").toString());
            policyPrice.setDistTktBalanceAmount(jsonObject.get("distTktBalanceAmount").toString());
            policyPrice.setDistProfitAmount(jsonObject.get("distProfitAmount").toString());
            policyPrice.setDistRealRate(jsonObject.get("distRealRate").toString());
            policyPrice.setTerminalTktBalanceAmount(jsonObject.get("terminalTktBalanceAmount").toString());
            policyPrice.setTerminalProfitAmount(jsonObject.get("terminalProfitAmount").toString());
            policyPrice.setTerminalRealRate(jsonObject.get("terminalRealRate").toString());

            //成人
            cabinInfo.price = jsonObject.getDouble("terminalTktSalesAmount");
            cabinInfo.adultDistBalance = jsonObject.getDouble("distTktBalanceAmount");
            cabinInfo.adultBalanceAmount = jsonObject.getDouble("terminalTktBalanceAmount");
            //儿童
            cabinInfo.childPrice = 0;
            cabinInfo.childDistBalance = 0;

            // deductionModle is used only when it is a JSON object; any other shape leaves the
            // adult deduction fields untouched.
            if (jsonObject.has("deductionModle") && isJsonObject(jsonObject, "deductionModle")) {

                cabinInfo.adultDeductionFee = jsonObject.getJSONObject("deductionModle").get("deductionFee").toString();
                cabinInfo.adultIsDeduction = jsonObject.getJSONObject("deductionModle").get("isDeduction").toString();
                cabinInfo.adultDeductionName = jsonObject.getJSONObject("deductionModle").get("name").toString();
                cabinInfo.adultDeductionType = jsonObject.getJSONObject("deductionModle").getString("type");
            }

            cabinInfo.policyPrices.add(policyPrice);

        } else if (cabinObject.has("policyPrices") && isJsonArray(cabinObject, "policyPrices")) {
            JSONArray policyPricesObj = cabinObject.getJSONArray("policyPrices");
            for (int j = 0; j < policyPricesObj.length(); j++) {
                JSONObject jsonObject = policyPricesObj.getJSONObject(j);
                String passengerType = jsonObject.getString("passengerType");

                if ("ADT".equals(passengerType)) {
                    cabinInfo.price = jsonObject.getDouble("terminalTktSalesAmount");
                    cabinInfo.adultDistBalance = jsonObject.getDouble("distTktBalanceAmount");
                    // The adult balance is parsed only when it is not an empty string, because
                    // getDouble("") would throw. The string check itself still needs the key to
                    // exist.
                    if (!jsonObject.getString("terminalTktBalanceAmount").equals(""))
                        cabinInfo.adultBalanceAmount = jsonObject.getDouble("terminalTktBalanceAmount");

                    if (jsonObject.has("deductionModle") && isJsonObject(jsonObject, "deductionModle")) {
                        JSONObject deductionModle = jsonObject.getJSONObject("deductionModle");
                        cabinInfo.adultDeductionFee = deductionModle.getString("deductionFee");
                        cabinInfo.adultIsDeduction = deductionModle.getString("isDeduction");
                        cabinInfo.adultDeductionName = deductionModle.getString("name");
                        cabinInfo.adultDeductionType = deductionModle.getString("type");
                        // Unlike the object form, the array form's deductionModle must also carry
                        // strategyId; if it is absent, getString throws.
                        cabinInfo.adultStrategyId = deductionModle.getString("strategyId");
                    }
                    PolicyPrice policyPrice = new PolicyPrice();
                    policyPrice.setPassengerType(jsonObject.get("passengerType").toString());
                    policyPrice.setDistTktBalanceAmount(jsonObject.get("distTktBalanceAmount").toString());
                    policyPrice.setDistProfitAmount(jsonObject.get("distProfitAmount").toString());
                    policyPrice.setDistRealRate(jsonObject.get("distRealRate").toString());
                    policyPrice.setTerminalTktBalanceAmount(jsonObject.get("terminalTktBalanceAmount").toString());
                    policyPrice.setTerminalProfitAmount(jsonObject.get("terminalProfitAmount").toString());
                    policyPrice.setTerminalRealRate(jsonObject.get("terminalRealRate").toString());
                    cabinInfo.policyPrices.add(policyPrice);
                }
                if ("CHD".equals(passengerType)) {
                    cabinInfo.childPrice = jsonObject.getDouble("terminalTktSalesAmount");
                    cabinInfo.childDistBalance = jsonObject.getDouble("distTktBalanceAmount");
                    // Child and infant balances are kept as strings with no empty check, while the
                    // adult balance is a double.
                    cabinInfo.childBalanceAmount = jsonObject.getString("terminalTktBalanceAmount");

                    if (jsonObject.has("deductionModle") && isJsonObject(jsonObject, "deductionModle")) {
                        JSONObject deductionModle = jsonObject.getJSONObject("deductionModle");
                        cabinInfo.childDeductionFee = deductionModle.getString("deductionFee");
                        cabinInfo.childIsDeduction = deductionModle.getString("isDeduction");
                        cabinInfo.childDeductionName = deductionModle.getString("name");
                        cabinInfo.childDeductionType = deductionModle.getString("type");
                        cabinInfo.childStrategyId = deductionModle.getString("strategyId");
                    }
                    PolicyPrice policyPrice = new PolicyPrice();
                    policyPrice.setPassengerType(jsonObject.get("passengerType").toString());
                    policyPrice.setDistTktBalanceAmount(jsonObject.get("distTktBalanceAmount").toString());
                    policyPrice.setDistProfitAmount(jsonObject.get("distProfitAmount").toString());
                    policyPrice.setDistRealRate(jsonObject.get("distRealRate").toString());
                    policyPrice.setTerminalTktBalanceAmount(jsonObject.get("terminalTktBalanceAmount").toString());
                    policyPrice.setTerminalProfitAmount(jsonObject.get("terminalProfitAmount").toString());
                    policyPrice.setTerminalRealRate(jsonObject.get("terminalRealRate").toString());
                    cabinInfo.policyPrices.add(policyPrice);
                }

                if ("INF".equals(passengerType)) {
                    cabinInfo.infantPrice = jsonObject.getDouble("terminalTktSalesAmount");
                    cabinInfo.infantDistBalance = jsonObject.getDouble("distTktBalanceAmount");
                    cabinInfo.infantBalanceAmount = jsonObject.getString("terminalTktBalanceAmount");
                    if (jsonObject.has("deductionModle") && isJsonObject(jsonObject, "deductionModle")) {
                        JSONObject deductionModle = jsonObject.getJSONObject("deductionModle");
                        cabinInfo.infantDeductionFee = deductionModle.getString("deductionFee");
                        cabinInfo.infantIsDeduction = deductionModle.getString("isDeduction");
                        cabinInfo.infantDeductionName = deductionModle.getString("name");
                        cabinInfo.infantDeductionType = deductionModle.getString("type");
                        cabinInfo.infantStrategyId = deductionModle.getString("strategyId");
                    }

                    PolicyPrice policyPrice = new PolicyPrice();
                    policyPrice.setPassengerType(jsonObject.get("passengerType").toString());
                    policyPrice.setDistTktBalanceAmount(jsonObject.get("distTktBalanceAmount").toString());
                    policyPrice.setDistProfitAmount(jsonObject.get("distProfitAmount").toString());
                    policyPrice.setDistRealRate(jsonObject.get("distRealRate").toString());
                    policyPrice.setTerminalTktBalanceAmount(jsonObject.get("terminalTktBalanceAmount").toString());
                    policyPrice.setTerminalProfitAmount(jsonObject.get("terminalProfitAmount").toString());
                    policyPrice.setTerminalRealRate(jsonObject.get("terminalRealRate").toString());
                    cabinInfo.policyPrices.add(policyPrice);
                }
            }
        }
        // getString returns the JSON text of any value, so the empty check only skips an acInfos
        // sent as an empty string; an object or array passes it.
        if (cabinObject.has("acInfos")&&!cabinObject.getString("acInfos").equals("")) {
            if (!isJsonArray(cabinObject, "acInfos")) {
                //只有一个活动
                JSONObject acInfos = cabinObject.getJSONObject("acInfos");
                cabinInfo.acType = acInfos.optString("acType").toString();//活动类型
                cabinInfo.acName = acInfos.optString("acName").toString(); //活动名称
                cabinInfo.acDes = acInfos.optString("acDes").toString();// 活动描述
                cabinInfo.acStartTime = acInfos.optString("acStartTime").toString();//活动开始时间
                cabinInfo.acEndTime = acInfos.optString("acEndTime").toString();//活动结束时间
                cabinInfo.acFlag = acInfos.optString("acFlag").toString();//领取标识
                cabinInfo.acMemberFlag = acInfos.optString("acMeberFlag").toString();//活动会员标识
            } else {
                //多个活动取一个
                JSONArray acInfos = cabinObject.getJSONArray("acInfos");
                // When several promotions are listed, only the first is kept; an empty array
                // leaves all ac* fields unset.
                if (acInfos.length() > 0) {
                    JSONObject acInfo = (JSONObject) acInfos.get(0);
                    cabinInfo.acType = acInfo.optString("acType").toString();//活动类型
                    cabinInfo.acName = acInfo.optString("acName").toString(); //活动名称
                    cabinInfo.acDes = acInfo.optString("acDes").toString();// 活动描述
                    cabinInfo.acStartTime = acInfo.optString("acStartTime").toString();//活动开始时间
                    cabinInfo.acEndTime = acInfo.optString("acEndTime").toString();//活动结束时间
                    cabinInfo.acFlag = acInfo.optString("acFlag").toString();//领取标识
                    cabinInfo.acMemberFlag = acInfo.optString("acMeberFlag").toString();//活动会员标识
                }
            }
        }
        return cabinInfo;
    }

    /**
     * Submits the order JSON and reads the outcome into an OrderSummary. hasRefund carries success
     * as "true" or "false", while flightNo and fromCity carry the error code and text. Null means
     * no reply or a parse failure.
     */
    public static OrderSummary createOrder(OrderJsonBuilder builder) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", builder.toJson());
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/order/create?", params, 1);
        // The request JSON is logged after the call returns, so it is logged even when the call
        // timed out.
        LogUtils.d(LOG_TAG, builder.toJson());
        OrderSummary orderInfo = new OrderSummary();
        if (!TextUtils.isEmpty(json)) {
            // A timeout uses the same fields as a server error: flightNo "1" and the timeout text
            // in fromCity. hasRefund stays unset.
            if ("网络超时".equals(json)) {
                orderInfo.flightNo = "1";
                orderInfo.fromCity = json;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("resultxml")) {
                        JSONObject orderResultInfo = jsonObject.getJSONObject("resultxml").getJSONObject("orderResultInfo");
                        // status "1" is success: orderNo is kept and hasRefund becomes "true". A
                        // status other than "1" or "0" returns the summary with hasRefund unset.
                        if (orderResultInfo.has("status") && orderResultInfo.getString("status").equals("1")) {
                            if (orderResultInfo.has("orderNo") && !isJsonArray(orderResultInfo, "orderNo"))
                                orderInfo.orderNo = orderResultInfo.getString("orderNo");
                            orderInfo.hasRefund = "true";

                        } else if (orderResultInfo.has("status") && orderResultInfo.getString("status").equals("0")) {

                            if (orderResultInfo.has("errorType") && !isJsonArray(orderResultInfo, "errorType"))
                                orderInfo.flightNo = orderResultInfo.getString("errorType");
                            if (orderResultInfo.has("errorReason") && !isJsonArray(orderResultInfo, "errorReason"))
                                orderInfo.fromCity = orderResultInfo.getString("errorReason");
                            // PatResultMsg is read as an object: its pataErrCode goes to remark
                            // and pataErrMsg to payStatus, next to the general errorType and
                            // errorReason.
                            if (orderResultInfo.has("PatResultMsg") && !isJsonArray(orderResultInfo, "PatResultMsg")) {
                                JSONObject patResultMsg = orderResultInfo.getJSONObject("PatResultMsg");
                                //pata 错误类型
                                if (patResultMsg.has("pataErrCode") && !isJsonArray(patResultMsg, "pataErrCode"))
                                    orderInfo.remark = patResultMsg.getString("pataErrCode");
                                //pata错误描述
                                if (patResultMsg.has("pataErrMsg") && !isJsonArray(patResultMsg, "pataErrMsg"))
                                    orderInfo.payStatus = patResultMsg.getString("pataErrMsg");
                            }
                            orderInfo.hasRefund = "false";
                        }
                    } else {
                        // A reply without resultxml is reported as a failure with a fixed code and
                        // message, not as null.
                        orderInfo.hasRefund = "false";
                        orderInfo.flightNo = "1010101";
                        orderInfo.fromCity = "服务器又偷懒了，努力解决中";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    orderInfo = null;
                }

            }
        } else {
            orderInfo = null;
        }
        return orderInfo;
    }


    /**
     * 查询往返航班
     *
     * @param roundTripRequest 往返查询请求
     * @return 航班列表
     */
    public static ArrayList<FlightInfo> listLowerPriceFlights(RoundTripQuery roundTripRequest) {
        // Returns the flights from queryLowerPriceFlights unchanged. A new empty list comes back
        // only when the group or its flight list is null, so callers never get null, but they also
        // cannot tell an empty search from a failure.
        FlightGroup group = queryLowerPriceFlights(roundTripRequest);
        ArrayList<FlightInfo> flights = group != null ? group.flights : null;
        ArrayList<FlightInfo> result = new ArrayList<FlightInfo>();
        if (flights == null) return result;
        for (int i = 0; i < flights.size(); i++) {
        }
        return flights;

    }

    /**
     * Unknown codes return the code itself, for example "XX" gives "XX", so the UI always has
     * something to show.
     */
    public static String getAirlineName(String code) {
        if (airlineNames.containsKey(code)) {
            return airlineNames.get(code);
        } else {
            return code;
        }
    }

    /**
     * Builds a new list on every call in a fixed display order; each Airline pairs the full
     * Chinese name with its two-character code.
     */
    public static ArrayList<Airline> getAirlines() {
        ArrayList<Airline> result = new ArrayList<Airline>();
        result.add(new Airline("中国南方航空公司", "CZ"));
        result.add(new Airline("中国东方航空公司", "MU"));
        result.add(new Airline("中国国际航空公司", "CA"));
        result.add(new Airline("海南航空公司", "HU"));
        result.add(new Airline("深圳航空公司", "ZH"));
        result.add(new Airline("中国厦门航空公司", "MF"));
        result.add(new Airline("上海航空公司", "FM"));
        result.add(new Airline("四川航空公司", "3U"));
        result.add(new Airline("山东航空公司", "SC"));
        result.add(new Airline("奥凯航空公司", "BK"));
        result.add(new Airline("北京首都航空有限公司", "JD"));
        result.add(new Airline("成都航空公司", "EU"));
        result.add(new Airline("重庆航空公司", "OQ"));
        result.add(new Airline("大新华航空公司", "CN"));
        result.add(new Airline("吉祥航空", "HO"));
        result.add(new Airline("河南航空公司", "VD"));
        result.add(new Airline("河北航空公司", "NS"));
        result.add(new Airline("华夏航空公司", "G5"));
        result.add(new Airline("昆明航空公司", "KY"));
        result.add(new Airline("天津航空有限责任公司", "GS"));
        result.add(new Airline("西部航空", "PN"));
        result.add(new Airline("西藏航空有限公司", "TV"));
        result.add(new Airline("幸福航空公司", "JR"));
        result.add(new Airline("祥鹏航空公司", "8L"));
        result.add(new Airline("中国联合航空公司", "KN"));
        result.add(new Airline("深圳航空公司", "ZH"));
        return result;
    }

    /**
     * Each entry's value is a comma-separated list of cabin codes for that class, which callers
     * split themselves.
     */
    public static ArrayList<NamedValue> getCabinClasses() {
        ArrayList<NamedValue> result = new ArrayList<NamedValue>();
        result.add(new NamedValue("经济舱", "Y,L,T,K,H,M,Q,W,V,N,B,E,S"));
        result.add(new NamedValue("商务/头等舱", "A,C,F,D,R,P,J,F1"));
        return result;
    }

    public static ArrayList<String> getPlaneSizes() {
        ArrayList<String> result = new ArrayList<String>();
        result.add("大机型");
        result.add("中机型");
        result.add("小机型");
        return result;
    }

    /**
     * Each slot holds a label, an HH:mm-HH:mm range and a short hour-range caption, covering the
     * day in three parts.
     */
    public static ArrayList<TimeSlot> getTimeSlots() {
        ArrayList<TimeSlot> result = new ArrayList<TimeSlot>();
        result.add(new TimeSlot("上午", "00:00-12:00", "0-12点"));
        result.add(new TimeSlot("下午", "12:00-18:00", "12-18点"));
        result.add(new TimeSlot("晚上", "18:00-24:00", "18-24点"));
        return result;
    }

    /**
     * Public, so other callers can build their own copy; the static airlineNames field holds the
     * one used by getAirlineName.
     */
    public static HashMap<String, String> createAirlineNameMap() {
        HashMap<String, String> result = new HashMap<String, String>();
        //航空公司编码转中文
        result.put("BK", "奥凯航空");
        result.put("3U", "四川航空");
        result.put("JR", "幸福航空");
        result.put("OQ", "重庆航空");
        result.put("NS", "河北航空");
        result.put("CN", "大新华航空");
        result.put("VD", "河南航空");
        result.put("PN", "西部航空");
        result.put("HU", "海南航空");
        result.put("GS", "天津航空");
        result.put("FM", "上海航空");
        result.put("SC", "山东航空");
        result.put("MU", "东方航空");
        result.put("MF", "厦门航空");
        result.put("KN", "联合航空");
        result.put("EU", "成都航空");
        result.put("8L", "祥鹏航空");
        result.put("HO", "吉祥航空");
        result.put("G5", "华夏航空");
        result.put("JD", "首都航空");
        result.put("CZ", "南方航空");
        result.put("CA", "国际航空");
        result.put("KY", "昆明航空");
        result.put("TV", "西藏航空");
        result.put("ZH", "深圳航空");
        return result;
    }


    /**
     * Searches the member's flight orders with paging and a status filter. The result's passengers
     * list holds FlightOrder objects, one per order, each with its segments.
     */
    public static PassengerGroup searchOrders(OrderQueryRequest keywrodRequest) {
        HashMap<String, String> params = new HashMap<String, String>();

        // Every request field is put as given; the request's pageSize goes to "pageNum" and its
        // pageNo to "page".
        params.put("memberCardNo", keywrodRequest.memberNo);
        params.put("phone", keywrodRequest.callPhone);
        params.put("queryType", keywrodRequest.queryType);
        params.put("startDate", keywrodRequest.startTime);
        params.put("endDate", keywrodRequest.endTime);
        params.put("pageNum", keywrodRequest.pageSize);
        params.put("page", keywrodRequest.pageNo);
        params.put("orderStatus", keywrodRequest.orderState);

        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/order/search?", params, 1);
        PassengerGroup orderList = new PassengerGroup();
        ArrayList<FlightOrder> flightOrders = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                orderList.errorCode = "1";
                orderList.errorMessage = "网络超时";
            } else {
                try {
                    JSONObject flightInfo = new JSONObject(json);
                    // Orders are parsed only when resultmsg.code is "0" and resContent.status is
                    // "1". Otherwise the result has an empty list rather than null, so an empty
                    // list can also mean a rejected query.
                    if (flightInfo.has("resultmsg") && flightInfo.getJSONObject("resultmsg") != null &&
                            "0".equals(flightInfo.getJSONObject("resultmsg").optString("code"))) {
                        JSONObject resObj = flightInfo.getJSONObject("resultxml").getJSONObject("resContent");
                        if (resObj.has("status") && !isJsonArray(resObj, "status") && resObj.getString("status").equals("1")) {
                            // getJSONArray throws when fltOrderList is not an array; the broad
                            // catch below then turns the whole result into null.
                            if (resObj.has("fltOrderList") && resObj.getJSONArray("fltOrderList").length() > 0) {
                                JSONArray fltOrderList = resObj.getJSONArray("fltOrderList");
                                for (int i = 0; i < fltOrderList.length(); i++) {
                                    FlightOrder flightOrder = new FlightOrder();
                                    JSONObject flightOrder1 = fltOrderList.getJSONObject(i);
                                    if (flightOrder1.has("orderNo"))
                                        flightOrder.orderNumber = flightOrder1.getString("orderNo");
                                    if (flightOrder1.has("orderSource"))
                                        flightOrder.sellerCode = flightOrder1.getString("orderSource");
                                    // rtnCashTotal is copied into both agentCode and refundStatus,
                                    // so either field gives the same value.
                                    if (flightOrder1.has("rtnCashTotal"))
                                        flightOrder.agentCode = flightOrder1.getString("rtnCashTotal");
                                    if (flightOrder1.has("jianCashTotal"))
                                        flightOrder.agentName = flightOrder1.getString("jianCashTotal");
                                    flightOrder1.has("ORDERDESC");
                                    if (flightOrder1.has("orderPayState"))
                                        flightOrder.flightNo = flightOrder1.getString("orderPayState");
                                    if (flightOrder1.has("sendTicketCity"))
                                        flightOrder.fromCity = flightOrder1.getString("sendTicketCity");
                                    if (flightOrder1.has("orderFee"))
                                        flightOrder.totalPrice = flightOrder1.getString("orderFee");
                                    if (flightOrder1.has("orderTime"))
                                        flightOrder.orderDate = flightOrder1.getString("orderTime");
                                    if (flightOrder1.has("orderState"))
                                        flightOrder.statusCode = flightOrder1.getString("orderState");
                                    if (flightOrder1.has("rtnCashTotal"))
                                        flightOrder.refundStatus = flightOrder1.getString("rtnCashTotal");
                                    // Each orderList entry becomes a FlightInfo with only the keys
                                    // present set; fromCityName is stored in stopCount and
                                    // arrCityName in airlineCode.
                                    if (flightOrder1.has("orderList") && flightOrder1.getJSONArray("orderList").length() > 0) {
                                        JSONArray orderList1 = flightOrder1.getJSONArray("orderList");
                                        flightOrder.flightSegments = new ArrayList<FlightInfo>();
                                        for (int j = 0; j < orderList1.length(); j++) {
                                            JSONObject object = orderList1.getJSONObject(j);
                                            FlightInfo flightInfo1 = new FlightInfo();
                                            if (object.has("flightNo"))
                                                flightInfo1.flightNumber = object.getString("flightNo");
                                            if (object.has("fromCity"))
                                                flightInfo1.fromCityCode = object.getString("fromCity");
                                            if (object.has("fromCityName"))
                                                flightInfo1.stopCount = object.getString("fromCityName");
                                            if (object.has("fromAirport"))
                                                flightInfo1.depAirport = object.getString("fromAirport");
                                            if (object.has("arrCity"))
                                                flightInfo1.toCityCode = object.getString("arrCity");
                                            if (object.has("arrCityName"))
                                                flightInfo1.airlineCode = object.getString("arrCityName");

                                            if (object.has("arrAirport"))
                                                flightInfo1.arrAirport = object.getString("arrAirport");
                                            if (object.has("fromDate"))
                                                flightInfo1.depDate = object.getString("fromDate");
                                            if (object.has("fromTime"))
                                                flightInfo1.depTime = object.getString("fromTime");
                                            if (object.has("arrDate"))
                                                flightInfo1.arrDate = object.getString("arrDate");
                                            if (object.has("arrTime"))
                                                flightInfo1.arrTime = object.getString("arrTime");
                                            flightOrder.flightSegments.add(flightInfo1);
                                        }
                                    }
                                    flightOrders.add(flightOrder);

                                }
                            }
                        }
                    }

                    orderList.passengers = flightOrders;
                } catch (Exception e) {
                    e.printStackTrace();
                    orderList = null;
                }
            }
        } else {
            orderList = null;
        }

        return orderList;
    }

    /**
     * Fetches one order by orderId and parses it with parseOrder. It returns null for an empty
     * reply, a non-zero code or any JSON error, and a placeholder with id "1" for a timeout.
     */
    public static FlightOrder getOrderDetail(DetailRequest request) {
        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", request.orderId);
        FlightOrder orderInfo = new FlightOrder();
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/order/get?", param, 1);
        if (!TextUtils.isEmpty(json)) {
            if (json.equals("网络超时")) {
                orderInfo.id = "1";
                orderInfo.channel = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The reply text is parsed a second time here just to read resultmsg.code; a
                    // missing resultmsg throws, and the catch returns null.
                    String code = new JSONObject(json).getJSONObject("resultmsg").getString("code");
                    if (code.equals("0")) {
                        JSONObject xml = jsonObject.getJSONObject("resultxml");
                        JSONObject resContent = xml.getJSONObject("resContent");
                        JSONObject orderInfo1 = resContent.getJSONObject("orderInfo");
                        orderInfo = parseOrder(orderInfo1);
                    } else {
                        orderInfo = null;
                        // The log reads ERRORTYPE and ERRORREASON from the top level; if either is
                        // absent, getString throws, and the catch still leaves null.
                        LogUtils.e(LOG_TAG, "订单详情获取失败！！错误类型:"
                                + jsonObject.getString("ERRORTYPE")
                                + "-错误信息" + jsonObject.getString("ERRORREASON"));
                    }

                } catch (JSONException e) {
                    orderInfo = null;
                }
            }

        } else {
            orderInfo = null;
        }
        return orderInfo;
    }


    /**
     * 解析机票订单详情
     *
     * @throws JSONException
     */
    public static FlightOrder parseOrder(JSONObject result) throws JSONException {
        FlightOrder orderInfo = new FlightOrder();
        // baseObj starts as an empty object, so the later optString("insNum") gives "" when
        // basicOrderInfo is missing.
        JSONObject baseObj = new JSONObject();
        InsuranceInfo insInfo;
        if (result.has("basicOrderInfo")) {
            baseObj = result.getJSONObject("basicOrderInfo");
            orderInfo.statusCode = baseObj.has("orderState") ? baseObj.get("orderState").toString() : "";// 订单状态
            orderInfo.orderNumber = baseObj.has("orderNo") ? baseObj.get("orderNo").toString() : "";
            orderInfo.totalPrice = baseObj.has("orderFee") ? baseObj.get("orderFee").toString() : "";
            orderInfo.flightNo = baseObj.has("payState") ? baseObj.get("payState").toString() : "";// 支付状态
            orderInfo.orderDate = baseObj.has("orderTime") ? baseObj.get("orderTime").toString() : "";
            // rtnCashTotal defaults to "0" rather than "", unlike the other basic fields.
            orderInfo.refundStatus = baseObj.has("rtnCashTotal") ? baseObj.get("rtnCashTotal").toString() : "0";
        }
        //付款方式
        if (result.has("payinfos")) {
            // payinfos may be a single object or an array; for an array only the first element's
            // payType is used.
            if (!isJsonArray(result, "payinfos")) {
                if (isJsonObject(result, "payinfos")) {
                    JSONObject jsonobject = result.getJSONObject("payinfos");
                    orderInfo.channelCode = jsonobject.has("payType") ? jsonobject.get("payType").toString() : "";
                }
            } else {
                JSONArray payinfos = result.getJSONArray("payinfos");
                if (payinfos.length() > 0) {
                    JSONObject jsonobject = payinfos.getJSONObject(0);
                    orderInfo.channelCode = jsonobject.has("payType") ? jsonobject.get("payType").toString() : "";
                }

            }
        }
        //会员信息
        if (result.has("parameterCrm") && !isJsonArray(result, "parameterCrm")) {
            JSONObject jsonObject = result.getJSONObject("parameterCrm");
            orderInfo.memberCardNo = jsonObject.has("memberCardNo") ? jsonObject.get("memberCardNo").toString() : "";//会员卡号
            orderInfo.paymentInfo.linkUser = jsonObject.has("orderCustomer") ? jsonObject.get("orderCustomer").toString() : "";//会员姓名
            orderInfo.paymentInfo.mobilePhone = jsonObject.has("orderTel") ? jsonObject.get("orderTel").toString() : "";//预订电话
        }
        // 纸质行程单、快递
        if (result.has("delivery")) {
            // Every delivery key is required; a delivery object missing any of them throws and the
            // whole order parse fails.
            JSONObject delivery = result.getJSONObject("delivery");
            orderInfo.contactInfo.deliveryType = delivery.getString("type");// 收货方式
            orderInfo.contactInfo.mailAddress = delivery.getString("courierAddress");// 收货地址
            orderInfo.contactInfo.receiveUser = delivery.getString("courierRecipientsName");//收货人
            orderInfo.contactInfo.userPhone = delivery.getString("courierTel");
            orderInfo.contactInfo.zipCode = delivery.getString("zipcode");
            orderInfo.contactInfo.airportPrintCity = delivery.getString("airportPrintCityCn");
            orderInfo.contactInfo.airportPrintAddr = delivery.getString("airportPrintAddr");
            orderInfo.contactInfo.courierCode = delivery.getString("courierCode");
            orderInfo.contactInfo.courierFee = delivery.getString("courierFee");
        }

        // 报销凭证信息
        if (result.has("vouchers")) {
            // For a single voucher object the count is "1"; for an array the count is its length
            // and the fee comes from the first entry. For example three vouchers give count "3".
            if (!isJsonArray(result, "vouchers")) {
                if (isJsonObject(result, "vouchers")) {
                    JSONObject object = result.getJSONObject("vouchers");
                    orderInfo.deliveryInfo.fee = object.getString("fee");
                    orderInfo.deliveryInfo.count = "1";
                }

            } else {
                JSONArray vouchers = result.getJSONArray("vouchers");
                if (vouchers.length() > 0) {
                    JSONObject object = vouchers.getJSONObject(0);
                    orderInfo.deliveryInfo.fee = object.getString("fee");
                    orderInfo.deliveryInfo.count = vouchers.length() + "";
                }

            }
        }
        // Header fields for the order's flight come from the first element of "flights" only; this
        // block needs "flights" to be an array.
        if (result.has("flights")) {
            JSONArray flights = result.getJSONArray("flights");
            if (flights.length() > 0) {
                JSONObject jsonObject = flights.getJSONObject(0);
                orderInfo.fromCity = jsonObject.has("ticketCity") ? jsonObject.get("ticketCity").toString() : "";
                orderInfo.flightInfo.shareFlightNo = jsonObject.has("carrierCNName") ? jsonObject.get("carrierCNName").toString() : "";
                orderInfo.flightInfo.planeStyle = (jsonObject.has("planeStyleType") ? jsonObject.get("planeStyleType").toString() : "");// 机型
                orderInfo.flightInfo.carrier = (jsonObject.has("carrier") ? jsonObject.get("carrier").toString() : "");
                orderInfo.flightInfo.flightNumber = (jsonObject.has("flightNo") ? jsonObject.get("flightNo").toString() : "");
                orderInfo.flightInfo.sellerNote = (jsonObject.has("insuranceFlag") ? jsonObject.get("insuranceFlag").toString() : "");
            }
        }
        // Every segment from both "flights" and "ORDERTICKET" is collected here through
        // parseFlightSegment, which stores the departure and arrival city names in passengerName
        // and cardType.
        ArrayList<InsuranceInfo> flightInfoList = new ArrayList<InsuranceInfo>();
        if (result.has("flights")) {
            if (isJsonArray(result, "flights")) {
                JSONArray flights = result.getJSONArray("flights");
                String key = "";
                for (int i = 0; i < flights.length(); i++) {
                    insInfo = parseFlightSegment(flights.getJSONObject(i));
                    flightInfoList.add(insInfo);
                    // segmentList keeps the first segment and at most one more whose city pair
                    // differs. The second is added only while the list holds exactly one entry.
                    // For example A→B, A→B, B→A gives two entries, A→B and B→A.
                    if (i == 0) {
                        PassengerDetail passengerDetail = new PassengerDetail();
                        passengerDetail.setFlightNo(insInfo.passengerName);
                        passengerDetail.setAirline(insInfo.cardType);
                        passengerDetail.setArrivalDate(insInfo.sex);
                        passengerDetail.setArrivalCity(insInfo.ticketNo);
                        passengerDetail.setDepartureCity(insInfo.passengerName);
                        passengerDetail.setDepartureDate(insInfo.mobile);
                        passengerDetail.setCabinClass(insInfo.address);
                        passengerDetail.setDuration(insInfo.birthday);
                        passengerDetail.setStopCount(insInfo.cardNo);
                        passengerDetail.setDepartureTime(insInfo.stopFlag);
                        key = insInfo.passengerName + insInfo.cardType;
                        orderInfo.segmentList.add(passengerDetail);
                    } else {
                        int len = orderInfo.segmentList.size();
                        if (len == 1 && !key.equals(insInfo.passengerName + insInfo.cardType)) {
                            PassengerDetail passengerDetail = new PassengerDetail();
                            passengerDetail.setFlightNo(insInfo.passengerName);
                            passengerDetail.setAirline(insInfo.cardType);
                            passengerDetail.setArrivalDate(insInfo.sex);
                            passengerDetail.setArrivalCity(insInfo.ticketNo);
                            passengerDetail.setDepartureCity(insInfo.passengerName);
                            passengerDetail.setDepartureDate(insInfo.mobile);
                            passengerDetail.setCabinClass(insInfo.address);
                            passengerDetail.setDuration(insInfo.birthday);
                            passengerDetail.setStopCount(insInfo.cardNo);
                            passengerDetail.setDepartureTime(insInfo.stopFlag);
                            orderInfo.segmentList.add(passengerDetail);
                        }

                    }
                }
            } else {
                insInfo = parseFlightSegment(result.getJSONObject("flights"));
                flightInfoList.add(insInfo);
            }
        }
        // ORDERTICKET is handled like "flights" but copies only six fields into each entry. Its
        // first entry is always added, so segmentList can grow past two when both keys are
        // present.
        if (result.has("ORDERTICKET")) {
            if (isJsonArray(result, "ORDERTICKET")) {
                JSONArray ORDERTICKET = result.getJSONArray("ORDERTICKET");
                String key = "";
                for (int i = 0; i < ORDERTICKET.length(); i++) {
                    insInfo = parseFlightSegment(ORDERTICKET.getJSONObject(i));
                    flightInfoList.add(insInfo);
                    if (i == 0) {
                        PassengerDetail passengerDetail = new PassengerDetail();
                        passengerDetail.setFlightNo(insInfo.passengerName);
                        passengerDetail.setAirline(insInfo.cardType);
                        passengerDetail.setArrivalDate(insInfo.sex);
                        passengerDetail.setArrivalCity(insInfo.ticketNo);
                        passengerDetail.setDepartureCity(insInfo.passengerName);
                        passengerDetail.setDepartureDate(insInfo.mobile);
                        key = insInfo.passengerName + insInfo.cardType;
                        orderInfo.segmentList.add(passengerDetail);
                    } else {
                        int len = orderInfo.segmentList.size();
                        if (len == 1 && !key.equals(insInfo.passengerName + insInfo.cardType)) {
                            PassengerDetail passengerDetail = new PassengerDetail();
                            passengerDetail.setFlightNo(insInfo.passengerName);
                            passengerDetail.setAirline(insInfo.cardType);
                            passengerDetail.setArrivalDate(insInfo.sex);
                            passengerDetail.setArrivalCity(insInfo.ticketNo);
                            passengerDetail.setDepartureCity(insInfo.passengerName);
                            passengerDetail.setDepartureDate(insInfo.mobile);
                            orderInfo.segmentList.add(passengerDetail);
                        }

                    }
                }
            } else {
                insInfo = parseFlightSegment(result.getJSONObject("ORDERTICKET"));
                flightInfoList.add(insInfo);
            }
        }

        // The single-object form of flights or ORDERTICKET adds its segment to this list but never
        // to segmentList.
        orderInfo.flights = flightInfoList;

        ArrayList<Passenger> passengerInfoList = new ArrayList<Passenger>();
        if (result.has("passengers")) {
            if (isJsonArray(result, "passengers")) {
                JSONArray passengers = result.getJSONArray("passengers");
                for (int i = 0; i < passengers.length(); i++) {
                    JSONObject passenger = passengers.getJSONObject(i);
                    if (passenger.has("passengerTicket") && isJsonArray(passenger, "passengerTicket")) {
                        JSONArray passengerTicket = passenger.getJSONArray("passengerTicket");
                        for (int j = 0; j < passengerTicket.length(); j++) {
                            JSONObject object = passengerTicket.getJSONObject(j);
                            // Each ticket overwrites the order's rule texts, so the last ticket
                            // wins. A missing or array value falls back to the fixed "not allowed"
                            // text for signing, date change or refund.
                            orderInfo.flightInfo.cabin.signRmk = object.has("signRMK") && !isJsonArray(object, "signRMK") ? object.getString("signRMK") : "不得签转";//签转
                            orderInfo.flightInfo.cabin.endorsementRmk = object.has("endorsementRMK") && !isJsonArray(object, "endorsementRMK") ? object.getString("endorsementRMK") : "不得改期";//改期
                            orderInfo.flightInfo.cabin.refundRmk = object.has("refundRMK") && !isJsonArray(object, "refundRMK") ? object.getString("refundRMK") : "不得退票";//退票
                            if (object.has("ticketNo")) {
                                // Ticket numbers are appended, each followed by a comma, so
                                // tickets T1 and T2 add "T1,T2,".
                                orderInfo.flightInfo.cabin.ticketNos += object.getString("ticketNo") + ",";//票号，多个票号用逗号分隔
                            }
                        }
                    }
                    Passenger passengerInfo = parsePassenger(passenger);
                    // The insurance count is the order-level insNum from basicOrderInfo, copied
                    // onto every passenger; the single-object form below does not set it.
                    passengerInfo.insuranceCount = (baseObj.optString("insNum"));
                    passengerInfoList.add(passengerInfo);
                }

            } else {
                Passenger passengerInfo = parsePassenger(result.getJSONObject("passengers"));
                passengerInfoList.add(passengerInfo);
            }
            // Both fields point to the same list, so a change through one is seen through the
            // other.
            orderInfo.passengers = passengerInfoList;
            orderInfo.passengerInfoList = passengerInfoList;
        }

        if (result.has("INFOMEMBERHIS")) { //会员支付信息
            orderInfo.paymentInfo = parseMemberInfo(result.getJSONObject("INFOMEMBERHIS"));
        }

        return orderInfo;
    }

    /**
     * Copies only the "code" value into the title of a new ActInstance; the other fields stay at
     * their defaults.
     */
    public static ActInstance parseResultCode(JSONObject result) throws JSONException {
        ActInstance resCodeInfo = new ActInstance();
        if (result.has("code")) {
            if (!isJsonArray(result, "code")) {
                resCodeInfo.title = result.getString("code");//返回码
            }
        }
        return resCodeInfo;
    }


    /**
     * 解析机票子信息
     *
     * @throws JSONException
     */
    public static InsuranceInfo parseFlightSegment(JSONObject mObject) throws JSONException {
        InsuranceInfo flightInfo = new InsuranceInfo();
        if (mObject.has("fromCityName") && !isJsonArray(mObject, "fromCityName"))
            flightInfo.passengerName = mObject.getString("fromCityName");//出发城市
        if (mObject.has("arrCityName") && !isJsonArray(mObject, "arrCityName")) {
            flightInfo.cardType = mObject.getString("arrCityName");//到达城市
        }
        if (mObject.has("fromAirportName") && !isJsonArray(mObject, "fromAirportName")) {
            flightInfo.cardNo = mObject.getString("fromAirportName");//出发机场
        }
        if (mObject.has("arrAirportName") && !isJsonArray(mObject, "arrAirportName")) {
            flightInfo.birthday = mObject.getString("arrAirportName");//到达机场
        }
        if (mObject.has("fromTerminalName") && !isJsonArray(mObject, "fromTerminalName"))
            flightInfo.gender = mObject.getString("fromTerminalName");//出发航站楼
        if (mObject.has("arrTerminalName") && !isJsonArray(mObject, "arrTerminalName"))
            flightInfo.nationality = mObject.getString("arrTerminalName");//到达航站楼
        if (mObject.has("fromDate") && !isJsonArray(mObject, "fromDate"))
            flightInfo.issueDate = mObject.getString("fromDate");//起飞日期
        if (mObject.has("fromTime") && !isJsonArray(mObject, "fromTime"))
            flightInfo.mobile = mObject.getString("fromTime");
        if (mObject.has("arrDate") && !isJsonArray(mObject, "arrDate"))
            flightInfo.zipCode = mObject.getString("arrDate");//到达日期
        if (mObject.has("arrTime") && !isJsonArray(mObject, "arrTime"))
            flightInfo.address = mObject.getString("arrTime");
        if (mObject.has("isStop") && !isJsonArray(mObject, "isStop"))
            flightInfo.stopFlag = mObject.getString("isStop");//是否经停标识
        if (mObject.has("CLASSNAME") && !isJsonArray(mObject, "CLASSNAME"))
            flightInfo.expiryDate = mObject.getString("CLASSNAME");//舱位
        if (mObject.has("flightNo") && !isJsonArray(mObject, "flightNo"))
            flightInfo.sex = mObject.getString("flightNo");
        if (mObject.has("carrier") && !isJsonArray(mObject, "carrier"))
            flightInfo.ticketNo = mObject.getString("carrier");
        if (mObject.has("insuranceFlag") && !isJsonArray(mObject, "insuranceFlag"))
            flightInfo.remark = mObject.getString("insuranceFlag");

        return flightInfo;
    }

    /**
     * 解析乘机人
     *
     * @throws JSONException
     */
    public static Passenger parsePassenger(JSONObject object) throws JSONException {
        Passenger passengers = new Passenger();
        if (object.has("psgName") && !isJsonArray(object, "psgName"))
            passengers.name = object.getString("psgName");//乘机人姓名
        if (object.has("psgType") && !isJsonArray(object, "psgType"))
            passengers.type = object.getString("psgType");//乘机人类型
        if (object.has("paperId") && !isJsonArray(object, "paperId"))
            passengers.credentialNo = object.getString("paperId");//证件号
        if (object.has("birthDay") && !isJsonArray(object, "birthDay"))
            passengers.birthday = object.getString("birthDay");//出生年月
        return passengers;
    }

    /**
     * 会员支付信息
     *
     * @throws JSONException
     */
    public static MemberPayInfo parseMemberInfo(JSONObject object) throws JSONException {
        MemberPayInfo payInfo = new MemberPayInfo();
        if (object.has("BANKNAME") && !isJsonArray(object, "BANKNAME"))
            payInfo.cardMonth = object.getString("BANKNAME");
        if (object.has("CHARGECARD") && !isJsonArray(object, "CHARGECARD"))
            payInfo.chargeCard = object.getString("CHARGECARD");
        if (object.has("CHARGECARDNM") && !isJsonArray(object, "CHARGECARDNM"))
            payInfo.chargeCardName = object.getString("CHARGECARDNM");
        if (object.has("CONFIRMTYPE") && !isJsonArray(object, "CONFIRMTYPE"))
            payInfo.confirmType = object.getString("CONFIRMTYPE");
        if (object.has("LINKUSER") && !isJsonArray(object, "LINKUSER"))
            payInfo.linkUser = object.getString("LINKUSER");
        if (object.has("MOBILETELPHONE") && !isJsonArray(object, "MOBILETELPHONE"))
            payInfo.mobilePhone = object.getString("MOBILETELPHONE");
        return payInfo;
    }

    //按价格分组
    public static ArrayList<HashMap<Double, ArrayList<FlightInfo>>>
    groupFlightsByPrice(ArrayList<FlightInfo> infos) {
        // Expands every cabin of every flight into a copy of the flight with that cabin and groups
        // the copies by exact cabin price. Each group is a map with one price key. For example
        // X(800,500) and Y(500) give [{500:[X,Y]},{800:[X]}].
        FlightInfo info = null;
        ArrayList<HashMap<Double, ArrayList<FlightInfo>>> groups =
                new ArrayList<HashMap<Double, ArrayList<FlightInfo>>>();
        for (int i = 0; i < infos.size(); i++) {
            ArrayList<CabinInfo> priceInfos = infos.get(i).cabins;
            // A flight whose cabins list is null throws NullPointerException here; an empty list
            // adds nothing.
            for (CabinInfo mCabinInfo : priceInfos) {
                // Both the flight and the cabin are copied, so setting info.cabin never changes
                // the caller's FlightInfo or CabinInfo.
                info = infos.get(i).copy();
                HashMap<Double, ArrayList<FlightInfo>> group = findPriceGroup(groups, mCabinInfo.price);
                info.cabin = mCabinInfo.copy();
                if (group == null) {
                    group = new HashMap<Double, ArrayList<FlightInfo>>();
                    ArrayList<FlightInfo> theFlights = new ArrayList<FlightInfo>();
                    theFlights.add(info);
                    group.put(mCabinInfo.price, theFlights);
                    groups.add(group);
                } else {
                    group.get(mCabinInfo.price).add(info);
                }
            }
        }
        for (HashMap<Double, ArrayList<FlightInfo>> group : groups) {
            for (Map.Entry<Double, ArrayList<FlightInfo>> entry : group.entrySet()) {
                ArrayList<FlightInfo> f = entry.getValue();
                String p = entry.getKey() + "";
            }
            group.entrySet().iterator();
        }
        // The list is sorted by price in ascending order through PriceGroupComparator; with fewer
        // than two groups there is nothing to order.
        if (groups.size() >= 2) {
            Collections.sort(groups, new PriceGroupComparator());
        }
        return groups;
    }

    /**
     * Raw Comparator over the one-key price maps built by groupFlightsByPrice; a non-map element
     * causes a ClassCastException during the sort.
     */
    static class PriceGroupComparator implements Comparator {
        @Override
        public int compare(Object object, Object object2) {
            return compareGroups((HashMap<Double, ArrayList<FlightInfo>>) object,
                    (HashMap<Double, ArrayList<FlightInfo>>) object2);
        }  public int compareGroups(HashMap<Double, ArrayList<FlightInfo>> group, HashMap<Double,
                ArrayList<FlightInfo>> group2) {
            // Only the first key of each map is compared, which is enough because every group
            // holds a single price. An empty map counts as price 0.
            double sum = 0, sum2 = 0;
            for (Map.Entry<Double, ArrayList<FlightInfo>> entry : group.entrySet()) {
                sum = entry.getKey().doubleValue();
                break;
            }
            for (Map.Entry<Double, ArrayList<FlightInfo>> entry2 : group2.entrySet()) {
                sum2 = entry2.getKey().doubleValue();
                break;
            }
            return Double.compare(sum, sum2);
        }

    }

    /**
     * Matching uses HashMap.containsKey on the boxed Double, so prices must be exactly equal;
     * 500.0 matches 500.0, but 500.0 and 500.0001 form separate groups.
     */
    private static HashMap<Double, ArrayList<FlightInfo>>
    findPriceGroup(ArrayList<HashMap<Double, ArrayList<FlightInfo>>> groups, Double price) {
        for (HashMap<Double, ArrayList<FlightInfo>> group : groups) {
            if (group.containsKey(price)) {
                return group;
            }
        }
        return null;
    }


    /**
     * Looks only at the first entry of each group and compares flights with FlightInfo.equals; it
     * returns the first group that holds a match, or null.
     */
    private static HashMap<Double, ArrayList<FlightInfo>>
    findGroupContaining(ArrayList<HashMap<Double, ArrayList<FlightInfo>>> groups, FlightInfo info) {
        HashMap<Double, ArrayList<FlightInfo>> theGroup = null;
        loop:
        for (int i = 0; i < groups.size(); i++) {
            HashMap<Double, ArrayList<FlightInfo>> group = groups.get(i);
            // 只检查每组的第一个价格
            Iterator<Map.Entry<Double, ArrayList<FlightInfo>>> entries = group.entrySet().iterator();
            if (entries.hasNext()) {
                ArrayList<FlightInfo> theFlights = entries.next().getValue();
                for (FlightInfo mInfo : theFlights) {
                    if (info.equals(mInfo)) {
                        theGroup = group;
                        break loop;
                    }
                }
            }
        }
        return theGroup;
    }

    /**
     * Exact-name lookup in bankCodes; null for any name not put in the static block.
     */
    public static String getBankCode(String bankName) {
        return bankCodes.get(bankName);
    }

    /**
     * 查询航班经停信息
     */
    public static TripInfo queryFlightStops(FlightDateRequest flightRequest) {
        // Unlike the requestTimed calls, this goes to the shared API_TICKET_URL with an apiMethod
        // name and XML content, and asks for a JSON reply through resDataType "1".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("apiMethod", "UNION_FLTSTOPINQUERY");
        params.put("reqDataType", "0");
        params.put("resDataType", "1");
        params.put("aipContent", flightRequest.toXml());
        String json = HttpUtil.postLogged(API_TICKET_URL, params);
        TripInfo tripInfo = new TripInfo();
        ArrayList<TextInfo> textInfos = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                tripInfo.label = "1";
                tripInfo.note = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject resContent = jsonObject.getJSONObject("RESCONTENT");
                    JSONObject queryResults = resContent.getJSONObject("QUERYRESULTS");
                    // Each entry of the AIRLINES array becomes a TextInfo: the airport code,
                    // departure time, arrival time and Chinese airport name fill firstText,
                    // secondText, thirdText and fourthText. If AIRLINES is missing or not an
                    // array, items is an empty list.
                    if (queryResults.has("AIRLINES") && isJsonArray(queryResults, "AIRLINES")) {
                        JSONArray airlines = queryResults.getJSONArray("AIRLINES");
                        for (int i = 0; i < airlines.length(); i++) {
                            TextInfo flightInfo = new TextInfo();
                            JSONObject mObject = airlines.getJSONObject(i);
                            if (mObject.has("AIRPORT"))
                                flightInfo.firstText = mObject.getString("AIRPORT");
                            if (mObject.has("AIRPORTCN"))
                                flightInfo.fourthText = mObject.getString("AIRPORTCN");
                            if (mObject.has("DEPTIME"))
                                flightInfo.secondText = mObject.getString("DEPTIME");
                            if (mObject.has("ARRTIME"))
                                flightInfo.thirdText = mObject.getString("ARRTIME");
                            textInfos.add(flightInfo);
                        }
                    }
                    tripInfo.items = textInfos;
                } catch (JSONException e) {
                    e.printStackTrace();
                    tripInfo = null;
                }
            }
        } else {
            tripInfo = null;
        }

        return tripInfo;
    }

    /**
     * 退票改签规则信息查询
     *
     * @param refundInfo 退票改签
     * @return 查询结果
     */
    public static RefundEndorseInfo queryRefundEndorseRules(RefundEndorseInfo refundInfo) {

        // Returns null only for an empty reply. Any other failure, including a JSONException or
        // STATUS "0", returns an object with empty rule fields.
        RefundEndorseInfo endorseInfo = new RefundEndorseInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("apiMethod", "UNION_FLTTICKETRETURNANDENDORSE");
        params.put("reqDataType", "0");
        params.put("resDataType", "1");
        params.put("orderId", refundInfo.orderId);
        String json = HttpUtil.postLogged(API_TICKET_URL, params);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray msgInfo = null;
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("RESCONTENT") && !isJsonArray(jsonObject, "RESCONTENT")) {
                    JSONObject resContent = jsonObject.getJSONObject("RESCONTENT");
                    // Rules are read only for STATUS "1", and only from the first ticket of
                    // ORDERTICKETS.
                    if (resContent.has("STATUS") && resContent.getString("STATUS").equals("1")) {
                        if (resContent.has("ORDERTICKETS") && isJsonArray(resContent, "ORDERTICKETS")) {
                            msgInfo = resContent.getJSONArray("ORDERTICKETS");
                        }
                        if (msgInfo != null && msgInfo.length() > 0) {
                            JSONObject object = msgInfo.getJSONObject(0);
                            endorseInfo.signRule = !isJsonArray(object, "SIGNRMK") ? object.getString("SIGNRMK") : "";//签转
                            endorseInfo.endorseRule = !isJsonArray(object, "ENDORSEMENTRMK") ? object.getString("ENDORSEMENTRMK") : "";//改期
                            endorseInfo.refundRule = !isJsonArray(object, "REFUNDRMK") ? object.getString("REFUNDRMK") : "";//退票
                            // The summary joins the rules in the order refund, date change,
                            // signing, separated by semicolons, for example "R;E;S".
                            endorseInfo.ruleSummary = endorseInfo.refundRule + ";" + endorseInfo.endorseRule + ";" + endorseInfo.signRule;
                        }
                    } else if (resContent.has("STATUS") && resContent.getString("STATUS").equals("0")) {
                        LogUtils.e(LOG_TAG, "获取退改签出差--ERRORTYPE:" + resContent.getString("ERRORTYPE")
                                + " ERRORREASON:" + resContent.getString("ERRORREASON"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            endorseInfo = null;
        }
        return endorseInfo;
    }



    /**
     * 支付订单
     */
    public static PayOrderInfo payOrder(PayOrderInfo payInfo) {
        // Sends the payment JSON and copies each scalar field of the flat reply into a new
        // PayOrderInfo; merchantId goes to memberId and trace_id to tradeNo.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", payInfo.toJson());
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/pay/ticket/payOrder?", params, 1);
        PayOrderInfo orderInfo = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                orderInfo = new PayOrderInfo();
                if (jsonObject.has("result") && !isJsonArray(jsonObject, "result"))
                    orderInfo.result = jsonObject.getString("result");
                if (jsonObject.has("version") && !isJsonArray(jsonObject, "version"))
                    orderInfo.version = jsonObject.getString("version");
                if (jsonObject.has("merchantId") && !isJsonArray(jsonObject, "merchantId"))
                    orderInfo.memberId = jsonObject.getString("merchantId");
                if (jsonObject.has("orderId") && !isJsonArray(jsonObject, "orderId"))
                    orderInfo.orderId = jsonObject.getString("orderId");
                if (jsonObject.has("trace_id") && !isJsonArray(jsonObject, "trace_id"))
                    orderInfo.tradeNo = jsonObject.getString("trace_id");
                if (jsonObject.has("retCode") && !isJsonArray(jsonObject, "retCode"))
                    orderInfo.retCode = jsonObject.getString("retCode");
                if (jsonObject.has("retMsg") && !isJsonArray(jsonObject, "retMsg"))
                    orderInfo.retMsg = jsonObject.getString("retMsg");
                if (jsonObject.has("transAmount") && !isJsonArray(jsonObject, "transAmount"))
                    orderInfo.payAmount = jsonObject.getString("transAmount");
                if (jsonObject.has("payTraceId") && !isJsonArray(jsonObject, "payTraceId"))
                    orderInfo.payTraceId = jsonObject.getString("payTraceId");
                if (jsonObject.has("registTime") && !isJsonArray(jsonObject, "registTime"))
                    orderInfo.timestamp = jsonObject.getString("registTime");
                if (jsonObject.has("tpReturnUrl") && !isJsonArray(jsonObject, "tpReturnUrl"))
                    orderInfo.returnUrl = jsonObject.getString("tpReturnUrl");
                if (jsonObject.has("tpNoticeUrl") && !isJsonArray(jsonObject, "tpNoticeUrl"))
                    orderInfo.notifyUrl = jsonObject.getString("tpNoticeUrl");
                if (jsonObject.has("dtTime") && !isJsonArray(jsonObject, "dtTime"))
                    orderInfo.dtTime = jsonObject.getString("dtTime");
                if (jsonObject.has("nameGoods") && !isJsonArray(jsonObject, "nameGoods"))
                    orderInfo.description = jsonObject.getString("nameGoods");
                if (jsonObject.has("sign") && !isJsonArray(jsonObject, "sign"))
                    orderInfo.sign = jsonObject.getString("sign");
                if (jsonObject.has("validTime") && !isJsonArray(jsonObject, "validTime"))
                    orderInfo.validTime = jsonObject.getString("validTime");
            } catch (Exception e) {
                // Any exception, including a timeout text that is not JSON, gives null, so a
                // non-null result always came from a reply that parsed.
                orderInfo = null;
            }
        } else {
            orderInfo = null;
        }
        return orderInfo;
    }

    /**
     * 活动信息查询
     *
     * @return 返回活动信息列表
     */
    public static ItemListInfo queryActivities() {

        HashMap<String, String> params = new HashMap<String, String>();

        // Posted to CMS_URL with a fixed channelId and umpermit that are sent exactly as written.
        params.put("apiMethod", "findActinfoList");
        params.put("channelId", "YOUR_CHANNEL_ID");
        params.put("umpermit", "YOUR_UMPERMIT");
        String json = HttpUtil.postLogged(CMS_URL, params);
        ItemInfo itemInfo = null;
        ItemListInfo itemListInfo = new ItemListInfo();
        if (!TextUtils.isEmpty(json)) {
            // Unlike the other timeout handlers, a timeout here returns null rather than a coded
            // placeholder.
            if ("网络超时".equals(json)) {
                itemListInfo = null;
            } else {
                try {
                    JSONArray actinfoLsArry = null;
                    JSONObject actInfoLs = null;
                    JSONObject sequence = new JSONObject(json);
                    itemListInfo.result = sequence.getString("retCode");
                    itemListInfo.errMsg = sequence.getString("retMsg");
                    // A retCode other than "0" returns the object with the server's code and
                    // message but with items unset.
                    if (!itemListInfo.result.equals("0")) {
                        return itemListInfo;
                    }
                    ArrayList<ItemInfo> list = new ArrayList<ItemInfo>();
                    // actinfoLs may be one object or an array; each entry needs id, actName,
                    // money, avalidEtime and maxOneTime, or getString throws and the result
                    // becomes null.
                    if (sequence.has("actinfoLs") && !isJsonArray(sequence, "actinfoLs")) {
                        actInfoLs = sequence.getJSONObject("actinfoLs");
                        itemInfo = new ItemInfo();
                        itemInfo.code = actInfoLs.getString("id");
                        itemInfo.name = actInfoLs.getString("actName");//活动名称
                        itemInfo.value = actInfoLs.getString("money");
                        itemInfo.description = actInfoLs.getString("avalidEtime");//失效时间
                        itemInfo.type = actInfoLs.getString("maxOneTime");
                        list.add(itemInfo);
                    } else if (sequence.has("actinfoLs") && isJsonArray(sequence, "actinfoLs")) {
                        actinfoLsArry = sequence.getJSONArray("actinfoLs");
                        for (int i = 0; i < actinfoLsArry.length(); i++) {
                            actInfoLs = actinfoLsArry.getJSONObject(i);
                            itemInfo = new ItemInfo();
                            itemInfo.code = actInfoLs.getString("id");
                            itemInfo.name = actInfoLs.getString("actName");//活动名称
                            itemInfo.value = actInfoLs.getString("money");
                            itemInfo.description = actInfoLs.getString("avalidEtime");//失效时间
                            itemInfo.type = actInfoLs.getString("maxOneTime");
                            list.add(itemInfo);
                        }
                    }
                    itemListInfo.items = list;
                } catch (JSONException e) {
                    e.printStackTrace();
                    itemListInfo = null;
                }
            }
        } else {
            itemListInfo = null;
        }
        return itemListInfo;
    }

    /**
     * 取消机票订单
     *
     * @param cancelRequest 订单ID
     * @return
     */
    public static PassengerInfo cancelOrder(CancelRequest cancelRequest) {
        // On success the PassengerInfo fields hold the cancel reply: status in name, orderNo in
        // idType, errorType in idNo and errorReason in mobile. All four keys must exist.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", cancelRequest.orderId);
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/order/cancel?", params, 1);
        PassengerInfo result = null;
        if (!TextUtils.isEmpty(json)) {
            result = new PassengerInfo();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject resultMessage = jsonObject.getJSONObject("resultmsg");
                // Any code other than "0" is logged and gives null; a timeout text fails JSON
                // parsing and also gives null.
                if (resultMessage.has("code") && "0".equals(resultMessage.getString("code"))) {
                    JSONObject xml = jsonObject.getJSONObject("resultxml");
                    JSONObject resContent = xml.getJSONObject("resContent");
                    result.name = resContent.getString("status");
                    result.idType = resContent.getString("orderNo");
                    result.idNo = resContent.getString("errorType");
                    result.mobile = resContent.getString("errorReason");
                } else {
                    result = null;
                    LogUtils.e(LOG_TAG, "取消失败！！错误类型:" + resultMessage.getString("code") + "--错误信息：" + resultMessage.getString("msg"));
                    result = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = null;
            }

        }
        return result;
    }


    /**
     * 退票查询
     */
    public static FeedbackResult queryRefund(String data) {
        // Returns null for an empty reply or a JSON error; otherwise the status fields and one
        // RefundFlightInfo per non-null element of the required "flights" array.
        FeedbackResult feedbackResult = null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", data);
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/queryRefund?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            feedbackResult = new FeedbackResult();
            try {
                JSONObject jsonObject = new JSONObject(json);
                // resultmsg is read with capitalized keys "Code" and "Msg", while the status
                // fields come from the top level of the reply.
                feedbackResult.code = jsonObject.optJSONObject("resultmsg").optString("Code");
                feedbackResult.msg = jsonObject.optJSONObject("resultmsg").optString("Msg");
                feedbackResult.status = jsonObject.optString("status");
                feedbackResult.errorType = jsonObject.optString("errorType");
                feedbackResult.errorReason = jsonObject.optString("errorReason");
                JSONArray flights = jsonObject.getJSONArray("flights");
                for (int i = 0; i < flights.length(); i++) {
                    JSONObject fliObj = flights.optJSONObject(i);
                    RefundFlightInfo refundFliInfo = new RefundFlightInfo();
                    if (fliObj != null) {
                        fillRefundFlight(feedbackResult, fliObj, refundFliInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                feedbackResult = null;
            }
        }
        return feedbackResult;
    }

    /**
     * Adds refundFliInfo to result.flights, creating the list on first use. A flight with no valid
     * "tickets" array is still added, with its tickets left unset.
     */
    private static void fillRefundFlight(FeedbackResult result, JSONObject fliObj, RefundFlightInfo refundFliInfo) {
        refundFliInfo.fromCityCode = fliObj.optString("fromCityCode");
        refundFliInfo.destCityCode = fliObj.optString("destCityCode");
        refundFliInfo.adtReturnPay = fliObj.optString("adtReturnPay");
        refundFliInfo.chdReturnPay = fliObj.optString("chdReturnPay");
        try {
            // tickets is created before the loop, which fillRefundTicket relies on when it
            // appends; null array elements are skipped.
            JSONArray jsonArray = fliObj.getJSONArray("tickets");
            refundFliInfo.tickets = new ArrayList<RefundTicket>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tickObj = jsonArray.optJSONObject(i);
                RefundTicket refundTicket = new RefundTicket();
                if (tickObj != null) {
                    fillRefundTicket(refundFliInfo, tickObj, refundTicket);
                }
            }
        } catch (JSONException e) {
        }
        if (result.flights == null)
            result.flights = new ArrayList<RefundFlightInfo>();
        result.flights.add(refundFliInfo);
    }

    /**
     * Copies one ticket's status, number, passenger name, ID, memo and type, then appends it to
     * the flight's ticket list created by fillRefundFlight.
     */
    private static void fillRefundTicket(RefundFlightInfo refundFliInfo, JSONObject tickObj, RefundTicket refundTicket) {
        refundTicket.refundStatus = tickObj.optString("ticketStatus");
        refundTicket.ticketNo = tickObj.optString("ticketNo");
        refundTicket.passengerName = tickObj.optString("psgName");
        refundTicket.paperId = tickObj.optString("paperId");
        refundTicket.memo = tickObj.optString("memo");
        refundTicket.psgType = tickObj.optString("psgType");
        refundFliInfo.tickets.add(refundTicket);
    }

    /**
     * 退票申请
     */
    public static FeedbackResult applyRefund(String data) {
        // Reads the same status fields as queryRefund plus "result"; there are no flight details,
        // and a JSON error gives null.
        FeedbackResult result = null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", data);
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/applyRefundTk?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            result = new FeedbackResult();
            try {
                JSONObject jsonObject = new JSONObject(json);
                result.code = jsonObject.optJSONObject("resultmsg").optString("Code");
                result.msg = jsonObject.optJSONObject("resultmsg").optString("Msg");
                result.status = jsonObject.optString("status");
                result.errorType = jsonObject.optString("errorType");
                result.errorReason = jsonObject.optString("errorReason");
                result.result = jsonObject.optString("result");

            } catch (JSONException e) {
                result = null;
            }
        }
        return result;
    }

    /**
     * 查询航线是否有保险
     *
     * @return 返回 ItemGroup
     */
    public static ItemGroup queryInsurance(String data) {
        // The data argument is sent as the "airway" parameter. On code "0" the insurance list is
        // parsed; otherwise code becomes "1" and note takes errorReason.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("airway", data);
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/queryInsurance?", params, 1);
        ItemGroup groupInfo = new ItemGroup();
        if (TextUtils.isEmpty(json)) {
            groupInfo = null;
        } else if ("网络超时".equals(json)) {
            groupInfo.code = "1";
            groupInfo.note = "网络超时";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject resultMsg = jsonObject.getJSONObject("resultmsg");
                if (resultMsg.has("code") && "0".equals(resultMsg.getString("code"))) {
                    groupInfo.code = resultMsg.optString("code");
                    if (isJsonArray(jsonObject, "insuranceList")) {
                        JSONArray insuranceList = jsonObject.getJSONArray("insuranceList");
                        ArrayList<Insurance> inList = new ArrayList<Insurance>();
                        for (int i = 0; i < insuranceList.length(); i++) {
                            Insurance insurance = new Insurance();
                            JSONObject insuranceJson = (JSONObject) insuranceList.get(i);
                            insurance.id = insuranceJson.optString("id");//险种代码
                            insurance.companyName = insuranceJson.optString("companyName");//保险公司名称
                            insurance.productName = insuranceJson.optString("productName");//险种名称
                            insurance.effDay = insuranceJson.optString("effDay");//保险生效日期
                            insurance.price = insuranceJson.optString("saleFee");//保险单价
                            insurance.policy = insuranceJson.optString("policy");//保险理赔条件

                            // saleRule is required for every insurance; if one is missing,
                            // getJSONArray throws and the whole result becomes null.
                            JSONArray array = insuranceJson.getJSONArray("saleRule");
                            ArrayList<ContactInfo2> saleRulList = new ArrayList<ContactInfo2>();
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject object = (JSONObject) array.get(j);
                                ContactInfo2 contactInfo = new ContactInfo2();
                                // The age limits and buy count are stored in ContactInfo2's
                                // contactName, contactPhone and contactEmail.
                                contactInfo.contactName = object.optString("ageMin");
                                contactInfo.contactPhone = object.optString("ageMax");
                                contactInfo.contactEmail = object.optString("buyCount");
                                saleRulList.add(contactInfo);
                            }
                            insurance.saleRule = saleRulList;
                            inList.add(insurance);
                        }
                        groupInfo.items = inList;
                    } else {
                        // A code "0" reply without an insuranceList array sets items to null, not
                        // to an empty list.
                        groupInfo.items = null;
                    }
                } else {
                    groupInfo.code = "1";
                    groupInfo.note = jsonObject.optString("errorReason");
                }
            } catch (JSONException e) {
                groupInfo = null;
            }
        }
        return groupInfo;
    }

    /**
     * 查询订单失效通知
     *
     * @return 返回 FlightOrderDetail
     */
    public static FlightOrderDetail queryInvalidOrderNotice(String orderNo) {
        FlightOrderDetail detail = null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderNo", orderNo);
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/invalidOrderNotice?", params, 1);
        detail = new FlightOrderDetail();
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                detail.code = "1";
                detail.errorReason = "网络超时";
            } else {
                try {
                    JSONObject resultMsg = null;
                    JSONObject jsonObject = new JSONObject(json);
                    resultMsg = jsonObject.optJSONObject("resultmsg");
                    // Like queryRefund, this reads capitalized "Code" and "Msg"; a missing
                    // resultmsg leaves resultMsg null before these calls.
                    detail.code = resultMsg.optString("Code");
                    detail.msg = resultMsg.optString("Msg");
                    if ("0".equals(detail.code)) {
                        detail.optRes = jsonObject.optString("optRes");
                        // A missing or empty-string resultHeader skips the header fields, so
                        // status, errorType and errorReason stay unset while optRes is kept.
                        if (!jsonObject.has("resultHeader") || "".equals(jsonObject.get("resultHeader"))) {
                        } else {
                            resultMsg = jsonObject.getJSONObject("resultHeader");
                            detail.status = resultMsg.optString("status");
                            detail.errorType = resultMsg.optString("errorType");
                            detail.errorReason = resultMsg.optString("errorReason");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    detail = null;
                }
            }
        } else {
            detail = null;
        }
        return detail;
    }

    /**
     * 查询往返下N天机票
     *
     * @return 返回 RouteInfo
     */
    public static RouteInfo queryNDayPrice(String data) {
        // Each price entry becomes a DateItem with full date, short date label, weekday, price,
        // current-day flag and rate; entries is set only when code is "0" and "prices" is an
        // array.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", data);
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/queryFlightNDayPrice?", params, 1);
        RouteInfo info = new RouteInfo();
        if (TextUtils.isEmpty(json)) {
            info = null;
        } else if ("网络超时".equals(json)) {
            info.label = "1";
            info.note = "网络超时";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                info.label = jsonObject.optJSONObject("resultmsg").optString("code");
                info.note = jsonObject.optJSONObject("resultmsg").optString("msg");
                if ("0".equals(info.label) && jsonObject.has("prices") && isJsonArray(jsonObject, "prices")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("prices");
                    ArrayList<DateItem> itemList = new ArrayList<DateItem>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject priceJson = (JSONObject) jsonArray.get(i);
                        DateItem item = new DateItem();
                        item.date = priceJson.optString("dateYMD");
                        item.dateLabel = priceJson.optString("dateMd");
                        item.weekday = priceJson.optString("weekDay");
                        item.price = priceJson.optString("price");
                        item.isCurrent = priceJson.optString("iscurr");
                        item.rate = priceJson.optString("rate");
                        itemList.add(item);
                    }
                    info.entries = itemList;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                info = null;
            }
        }
        return info;
    }

    /**
     * Looks up the service and rule texts for one carrier and cabin. signRMK goes to endorseRule
     * and endorsementRMK to changeRule; the child rules keep their key names.
     */
    public static CabinServiceResult queryCabinService(String carrier, String cabin) {
        CabinServiceResult resultInfo = null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("carrier", carrier);
        params.put("cabin", cabin);
        String json = HttpUtil.requestTimed("http://flightapi.example:8060/api/flight/queryCabinService?", params, 1);
        resultInfo = new CabinServiceResult();
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                resultInfo.code = "1";
                resultInfo.msg = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    resultInfo.code = jsonObject.optJSONObject("resultmsg").optString("code");
                    resultInfo.msg = jsonObject.optJSONObject("resultmsg").optString("msg");
                    // Only code "0" fills the rule fields; other codes return just code and msg.
                    if ("0".equals(resultInfo.code)) {
                        if (jsonObject.has("refundRMK"))
                            resultInfo.refundRule = jsonObject.optString("refundRMK");
                        if (jsonObject.has("endorsementRMK"))
                            resultInfo.changeRule = jsonObject.optString("endorsementRMK");
                        if (jsonObject.has("signRMK"))
                            resultInfo.endorseRule = jsonObject.optString("signRMK");
                        if (jsonObject.has("refundRMKChd"))
                            resultInfo.refundRMKChd = jsonObject.optString("refundRMKChd");
                        if (jsonObject.has("endorsementRMKChd"))
                            resultInfo.endorsementRMKChd = jsonObject.optString("endorsementRMKChd");
                        if (jsonObject.has("signRMKChd"))
                            resultInfo.signRMKChd = jsonObject.optString("signRMKChd");
                        if (jsonObject.has("errorReason"))
                            resultInfo.errorReason = jsonObject.optString("errorReason");
                        if (jsonObject.has("errorType"))
                            resultInfo.errorType = jsonObject.optString("errorType");
                        if (jsonObject.has("explainSwitch"))
                            resultInfo.explainSwitch = jsonObject.optString("explainSwitch");
                        if (jsonObject.has("serviceMemo"))
                            resultInfo.title = jsonObject.optString("serviceMemo");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultInfo = null;
                }
            }
        } else {

            resultInfo = null;
        }
        return resultInfo;
    }

}
