/*
 * Holds the client's endpoint addresses and identifiers, plus static helpers for signing, JSON
 * checks and encryption. signParams sorts the parameter keys with ParamKeyComparator, joins their
 * values and appends SIGN_KEY. It then passes the text through shortHash, which trims a HashUtils
 * hex digest. The URL fields built from BASE_URL take its value once, when the class initializes,
 * so a later assignment to BASE_URL does not change them.
 */
package cn.com.belvirio.api;

import cn.com.belvirio.utils.AesUtils;
import cn.com.belvirio.utils.HashUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiConfig {
    
    public static final String HOME_PAGE_URL = "http://m.tieyou.com/jy/index.php?param=default/home.html&opt=cj&utm_source=tripservice";
    
    public static final String HELP_URL = "http://t.tripservice.example/special/help.html";
    
    public static final String MEMBER_WAP_URL = "http://t.tripservice.example/special/memberWap.html";
    
    public static final String PLACEHOLDER_URL = "";
    
    public static final String ACTIVITY_URL = "http://t.tripservice.example/special/201504231410687.html";
    
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    
    public static final String WEIBO_URL = "http://weibo.com/tripservice";
    
    public static final String YONGCHE_URL = "http://3g.yongche.com/touch";
    
    public static final String HRS_URL = "http://touch.hrs.com/?customerID=YOUR_CUSTOMER_ID";
    
    public static final String FLOW_ACTIVITY_URL = "http://t.tripservice.example/h5/FlowActivity.do";
    
    protected static String APP_CODE = "017";
    
    protected static String SIGN_SALT = "slkhd";
    
    protected static String SIGN_KEY = "YOUR_SIGN_KEY";
    
    protected static String CLIENT_CODE = "017";
    
    protected static String CHANNEL_ID = "QD10002";
    
    protected static String BASE_URL = "http://client.tripservice.example";
    
    public static String API_TICKET_URL = BASE_URL + "/apiTicketProxy";
    
    public static String CMS_URL = BASE_URL + "/cmsproxy" + "?";
    
    public static final String PAY_URL = BASE_URL + "/payproxy";
    
    public static final String CONFIG_URL = BASE_URL + "/configproxy" + "?";

    public static final String DYNAMIC_FLIGHT_URL = BASE_URL + "/dynamicflight";
    
    public static String GIS_URL = BASE_URL + "/gisproxy";
    
    public static String FEEDBACK_URL = BASE_URL + "/feedbackproxy";
    
    public static String POINTS_URL = BASE_URL + "/pointsproxy";
    
    public static String SERVICE_BUS_URL = BASE_URL + "/serviceBus?";
    
    public static String MEMBER_PROXY_URL =BASE_URL + "/memberproxy2";
    
    protected static String shortHash(String string) {
        // Keeps the 16 characters at indexes 8 to 23 of the hex digest, lowercased. A digest
        // shorter than 24 characters throws StringIndexOutOfBoundsException.
        String short_hash = HashUtils.hashHex(string).substring(8, 24).toLowerCase();
        return short_hash;
    }
    
    protected static String digestString(String string) {
        String str = HashUtils.digest(string);
        return str;
    }
    
    /**
     * org.json's get throws JSONException when the key is missing, so callers must check presence
     * first or handle the exception.
     */
    protected static boolean isJsonArray(JSONObject obj, String key)
            throws JSONException {
        if (obj.get(key) instanceof JSONArray) {
            return true;
        } else {
            return false;
        }
    }

    protected static boolean hasValue(JSONObject obj, String key) {
        // True only when the key exists, is not JSON null and its string form is non-empty. An
        // absent key or an empty string gives false without throwing.
        return obj.has(key) && !obj.isNull(key) && obj.optString(key).length() > 0;
    }

    protected static boolean isJsonObject(JSONObject obj, String key)
            throws JSONException {
        if (obj.get(key) instanceof JSONObject) {
            return true;
        } else {
            return false;
        }
    }

    // values joined in key order, followed by the sign key, then hashed
    public static String signParams(HashMap<String, String> params) {
        List<String> keys = new ArrayList<String>();
        for (String key : params.keySet()) {
            keys.add(key);
        }
        Collections.sort(keys, new ParamKeyComparator());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            // Only values are appended, never keys; for {b=2, a=1} the text is 12 followed by
            // SIGN_KEY. A null value is appended as the text null.
            sb.append(params.get(keys.get(i)));
        }
        sb.append(SIGN_KEY);
        return shortHash(sb.toString());
    }
    
    protected static String encrypt(String string) {
        String result = null;
        try {
            // getBytes uses the platform default charset. Any failure, including a null argument,
            // is printed and makes the method return null.
            result = AesUtils.toHexString(AesUtils.encrypt(string.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        return result;
    }

}
