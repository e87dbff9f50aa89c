/*
 * Fetches flight data over HTTP and parses the JSON replies into model objects. The three flight
 * queries share requestFlightList. It builds a query string from whichever arguments are non-null,
 * posts it, and copies the header fields and each flightInfoList entry into a FlightOffer through
 * parseFlight. queryItinerary posts a city pair and builds a RefundItineraryResponse, mapping a
 * timeout reply to code "1". An empty reply gives null from both parsers.
 */
package cn.com.belvirio.activity.fight.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.fight.model.FareInfo;
import cn.com.belvirio.activity.fight.model.FlightOffer;
import cn.com.belvirio.activity.fight.model.ItineraryInfo;
import cn.com.belvirio.activity.fight.model.RefundItineraryResponse;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightApi extends ApiConfig {

    // 获取指定航班列表
    public static FlightOffer queryFlightByNum(String flightId) {

        // Only the flight id is set, so the URL carries just vNum.
        return requestFlightList(flightId, null, null, null);
    }

    // 获取指定航班
    public static FlightOffer queryFlightList(final String origin, final String destination) {

        return requestFlightList(null, origin, destination, null);
    }

    // 获取指定航班列表页
    public static FlightOffer queryFlightListPaged(final String origin, final String destination, final String pageIndex) {
        return requestFlightList(null, origin, destination, pageIndex);
    }


    /**
     * The query is chosen by the first match. A flight id gives ?vNum=id. Origin, destination and
     * page together give all three keys. Origin and destination alone drop the page. Anything else
     * posts the bare URL. Example: null, "AAA", "BBB", "2" gives ?vOrg=AAA&vDst=BBB&page=2. Values
     * are appended as given, without URL encoding.
     */
    private static FlightOffer requestFlightList(final String flightId, final String origin, final String destination, final String pageIndex) {
        FlightOffer offer = null;
        String url = DYNAMIC_FLIGHT_URL;

        if (flightId != null) {// 航班信息
            url += "?vNum=" + flightId;
        } else if (origin != null && destination != null && pageIndex != null) {
            url += "?vOrg=" + origin + "&vDst=" + destination + "&page=" + pageIndex;
        } else if (origin != null && destination != null) {
            url += "?vOrg=" + origin + "&vDst=" + destination;
        }
        // The parameters travel in the query string, so the POST body map is empty.
        String response = HttpUtil.postLogged(url, new HashMap<String, String>());


        // A null or empty reply returns null.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject root = new JSONObject(response);
                // get throws when flightNullCode is missing, which gives null through the catch.
                // Any value other than the string "0", a numeric 0 included, returns null at once.
                if (root.get("flightNullCode").equals("0")) {
                    offer = new FlightOffer();


                    offer.totalCount = root.optString("totalcount");

                    offer.nullCode = root.optString("flightNullCode");
                    offer.note = root.optString("flightNote");
                    offer.date = root.optString("flightDate");

                    // The list is created before any entry is parsed so parseFlight can append to
                    // it. With no entries it stays empty rather than null.
                    offer.fares = new ArrayList<FareInfo>();

                    // When isJsonArray reports an array, each object entry is parsed and
                    // non-object entries are skipped. Otherwise flightInfoList is read as a single
                    // object.
                    if (isJsonArray(root, "flightInfoList")) {
                        JSONArray flights = root.getJSONArray("flightInfoList");
                        for (int i = 0; i < flights.length(); i++) {
                            JSONObject flight = flights.optJSONObject(i);
                            FareInfo fare = new FareInfo();

                            if (flight != null) {
                                parseFlight(offer, fare, flight);
                            }
                        }
                    } else {
                        JSONObject flight = root.optJSONObject("flightInfoList");
                        FareInfo fare = new FareInfo();
                        if (flight != null) {
                            parseFlight(offer, fare, flight);
                        }
                    }
                } else {
                    return offer;
                }
            } catch (JSONException e) {
                // 解析失败时返回已解析的部分
            }
        }
        return offer;
    }

    /**
     * Copies thirteen keys with optString, so a missing key becomes an empty string, then appends
     * the fare to offer.fares, which must already exist. Each key goes into the field on its own
     * line as written, not by matching names.
     */
    private static void parseFlight(FlightOffer offer, FareInfo fare,
                                    JSONObject flight) {

        fare.currency = flight.optString("flightArr");
        fare.carrier = flight.optString("flightArrcode");
        fare.destination = flight.optString("flightArrtime");
        fare.mealCode = flight.optString("flightArrtimeReady");
        fare.cabinCode = flight.optString("flightCompany");
        fare.ticketType = flight.optString("flightDep");
        fare.fareBasis = flight.optString("flightDepcode");
        fare.origin = flight.optString("flightDeptime");
        fare.tagLine = flight.optString("flightDeptimeReady");
        fare.remarks = flight.optString("flightHTerminal");
        fare.travelDate = flight.optString("flightNo");
        fare.refundRule = flight.optString("flightState");
        fare.fareAmount = flight.optString("flightTerminal");
        offer.fares.add(fare);

    }


    /**
     * 行程单信息 fromCity toCity
     */
    public static RefundItineraryResponse queryItinerary(String fromCity, String toCity) {
        // result stays null unless a reply is fully handled, so an empty reply or any
        // JSONException returns null even after some fields were filled.
        RefundItineraryResponse result = null;
        HashMap<String, String> params = new HashMap<>();

        params.put("fromCity", fromCity);
        params.put("toCity", toCity);

        String url = "http://client.app.example:8060/api/flight/queryItinerary?";
        String response = HttpUtil.requestTimed(url, params, 1);
        RefundItineraryResponse itineraryResponse = new RefundItineraryResponse();

        JSONObject root;
        if (!TextUtils.isEmpty(response)) {
            try {
                // A reply equal to the text 网络超时 becomes code "1" with that text as msg, and no
                // JSON is parsed.
                if ("网络超时".equals(response)) {
                    itineraryResponse.code = "1"; // 网络超时
                    itineraryResponse.msg = "网络超时";
                    result = itineraryResponse;
                } else {
                    root = new JSONObject(response);

                    // resultmsg is required. Its code and msg are copied for every parsed reply.
                    JSONObject resultmsg = root.getJSONObject("resultmsg");

                    itineraryResponse.code = resultmsg.optString("code");
                    itineraryResponse.msg = resultmsg.optString("msg");
                    // Only code "0" reads resultdata. Any other code returns the response with
                    // code and msg alone and itineraries left unset.
                    if (itineraryResponse.code.equals("0")) {

                        JSONObject resultdata = root.getJSONObject("resultdata");
                        JSONArray tkItineraryDts = resultdata.getJSONArray("tkItineraryDts");

                        ArrayList<ItineraryInfo> list = new ArrayList<>();
                        // count is stored in version and desc in extra.
                        itineraryResponse.version = resultdata.optString("count");
                        itineraryResponse.extra = resultdata.optString("desc");

                        for (int i = 0; i < tkItineraryDts.length(); i++) {
                            ItineraryInfo info = new ItineraryInfo();
                            // Each array element must be an object. One bad element throws and
                            // discards the whole response, because result is assigned only after
                            // the loop.
                            JSONObject object = tkItineraryDts.getJSONObject(i);
                            info.id = object.optString("id");
                            info.cityCode = object.optString("cityCode");
                            info.remark = object.optString("remark");
                            info.prnAddr = object.optString("prnAddr");
                            info.startTime = object.optString("startTime");
                            info.endTime = object.optString("endTime");
                            info.valStartDate = object.optString("valStartdate");
                            info.valEndDate = object.optString("valEnddate");
                            info.telephone = object.optString("telephone");
                            info.airportName = object.optString("airportName");
                            list.add(info);
                        }
                        itineraryResponse.itineraries = list;
                        itineraryResponse.toString();
                    }
                    result = itineraryResponse;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
