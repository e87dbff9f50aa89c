/*
 * Fetches one hotel's pictures and turns each picture record into a HotelDetail.
 * queryHotelPictures sends the code as "hotelId" and accepts "hotelPicResponse" either as an array
 * of records or as a single record; parsePicture fills each record and appends it to the shared
 * list.
 */
package cn.com.belvirio.activity.hotel.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.hotel.model.HotelDetail;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelPictureApi extends ApiConfig {
    public static ArrayList<HotelDetail> queryHotelPictures(String hotelCode) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("hotelId", hotelCode);
        String response = HttpUtil.requestTimed("http://api.hotelapp.example:8060/api/hotel/image/get?", parameters, 0);
        // Stays null only for an empty response; once parsing starts the list exists, so a JSON
        // error returns an empty list rather than null.
        ArrayList<HotelDetail> list = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                list = new ArrayList<HotelDetail>();
                JSONObject result = new JSONObject(response);
                JSONObject data = result.getJSONObject("hotelPicList");
                if (isJsonArray(data, "hotelPicResponse")) {
                    JSONArray array = data.getJSONArray("hotelPicResponse");
                    // optJSONObject gives null for elements that are not objects, and those are
                    // skipped.
                    for (int j = 0; j < array.length(); j++) {
                        HotelDetail hotelDetail = new HotelDetail();
                        JSONObject perHotel = array.optJSONObject(j);
                        if (perHotel != null) {
                            parsePicture(list, hotelDetail, perHotel);
                        }
                    }
                } else {
                    // A missing or non-object value throws here, and the catch returns the
                    // still-empty list.
                    JSONObject perHotel = data.getJSONObject("hotelPicResponse");
                    HotelDetail hotelDetail = new HotelDetail();
                    if (perHotel != null) {
                        parsePicture(list, hotelDetail, perHotel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * optString turns absent keys into empty strings; picPath, description, isFirst, type and
     * sortName are stored in checkIn, roomType, checkOut, cityId and hotelName, so readers must
     * take them from those fields.
     */
    private static void parsePicture(ArrayList<HotelDetail> list, HotelDetail hotelDetail, JSONObject perHotel) {
        hotelDetail.checkIn = perHotel.optString("picPath");
        hotelDetail.roomType = perHotel.optString("description");
        hotelDetail.checkOut = perHotel.optString("isFirst");
        hotelDetail.cityId = perHotel.optString("type");
        hotelDetail.hotelName = perHotel.optString("sortName");
        hotelDetail.hotelId = perHotel.optString("hotelId");
        list.add(hotelDetail);
    }
}
