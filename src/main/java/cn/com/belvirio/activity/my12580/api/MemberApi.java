/*
 * Wraps the member, points, product-subscription, payment and hotel-card HTTP endpoints as static
 * calls. Each call builds a parameter map, sends it, and copies the JSON reply into a model
 * object. Several reply shapes recur: resultmsg/resultdata envelopes from the client endpoints, a
 * one-element command array from the service bus, errcode-flagged objects from the member proxy,
 * snake_case objects from the pay gateway, and flat resultCode objects from the hotel-card calls.
 * Signed calls concatenate their parameter values with SIGN_SALT and SIGN_KEY before hashing.
 * Hotel-card binding and registration are multi-step: later calls send back session and form-state
 * fields that earlier calls returned.
 */
package cn.com.belvirio.activity.my12580.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.activity.hotel.model.CaptchaInfo;
import cn.com.belvirio.activity.hotel.model.HotelCardBindInfo;
import cn.com.belvirio.activity.hotel.model.HotelCardRegInfo;
import cn.com.belvirio.activity.hotel.model.HotelMemberInfo;
import cn.com.belvirio.activity.my12580.beans.AlipayParams;
import cn.com.belvirio.activity.my12580.model.BankCard2;
import cn.com.belvirio.activity.my12580.model.BaseResult;
import cn.com.belvirio.activity.my12580.model.CardPayRequest;
import cn.com.belvirio.activity.my12580.beans.ConsumeResult;
import cn.com.belvirio.activity.my12580.beans.CouponSummary;
import cn.com.belvirio.activity.my12580.model.CustomerInfo;
import cn.com.belvirio.activity.my12580.beans.DynCodeResult;
import cn.com.belvirio.activity.my12580.model.IntegralInfo;
import cn.com.belvirio.activity.my12580.model.LianlianPayParams;
import cn.com.belvirio.activity.my12580.model.ListEntry;
import cn.com.belvirio.activity.my12580.model.MemberInfo;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.activity.my12580.model.OrderItem;
import cn.com.belvirio.activity.my12580.model.OrderItem2;
import cn.com.belvirio.activity.my12580.model.PayOrderResp;
import cn.com.belvirio.activity.my12580.model.PayType;
import cn.com.belvirio.activity.my12580.model.PayTypeList;
import cn.com.belvirio.activity.my12580.model.BookingOrder2;
import cn.com.belvirio.activity.my12580.model.CardList;
import cn.com.belvirio.activity.my12580.model.PassengerItem;
import cn.com.belvirio.activity.my12580.model.PayCheckRequest;
import cn.com.belvirio.activity.my12580.model.PayOrderParams;
import cn.com.belvirio.activity.my12580.model.SmsCodeMessage;
import cn.com.belvirio.activity.my12580.model.TicketInfo;
import cn.com.belvirio.activity.my12580.model.WxPayParams;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;
import cn.com.belvirio.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the static fields below; every method is static and waits on its HTTP call
 * before parsing. APP_CODE, CLIENT_CODE, SIGN_SALT, SIGN_KEY, MEMBER_PROXY_URL, SERVICE_BUS_URL,
 * POINTS_URL and the helpers shortHash, digestString and hasValue are used unqualified and are not
 * imported, so they come from ApiConfig. Many methods return null when the HTTP layer yields
 * nothing, but several return an empty result object instead, as noted on each method.
 * JSONException is caught everywhere, so a parse failure usually hands back a partly filled object
 * rather than throwing.
 */
public class MemberApi extends ApiConfig {
    /**
     * Log tag for the two request dumps in queryPwdCheckCode and queryModifyBPCheckCode.
     */
    private static final String TAG = MemberApi.class.getSimpleName();
    /**
     * Sent as duUnionCode and folded into every signature built here. It is static and not final,
     * so reassigning it changes the value for all later calls.
     */
    static String unionCode = "UNION_CODE";
    /**
     * Sent as duFromAppName and signed only in regMemberViaMobile.
     */
    static String platform = "android";
    /**
     * Copied from AppConstants when the class initialises. regMemberViaMobile signs and sends it,
     * while getPasswordByMobile has a parameter with the same name that shadows it.
     */
    static String fromAppRefId = AppConstants.APP_REF_ID;

    /**
     * Logs in by phone and password and returns a MemberInfo2. An empty reply returns null. On
     * timeout only errorMsg and errorInfo "1" are set, and result stays unset. Success needs
     * resultmsg.code to be the string "0", then resultdata.result "true" with an empty errcode.
     * After that the subscription fields are read from subService.
     */
    public static MemberInfo2 login(String name, String password) {

        MemberInfo2 memberInfo2 = new MemberInfo2();
        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("phone", name);
        paramt.put("password", password);

        String loginUrl = "http://client.api.example:8060/api/member/login?";
        String json = HttpUtil.requestTimed(loginUrl, paramt, 1);
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            // The fixed timeout text is not JSON, so it has to be caught before parsing. The same
            // comparison precedes parsing in most calls below.
            if ("网络超时".equals(json)) {
                memberInfo2.errorMsg = "网络超时";
                memberInfo2.errorInfo = "1";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("resultmsg");
                    // get returns the raw JSON value, so this check passes only when code arrives
                    // as the string "0". A numeric 0 is an Integer and falls through to the else
                    // branch.
                    if ("0".equals(jsonObject2.get("code"))) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("resultdata");
                        String result = jsonObject1.getString("result");
                        String errcode = jsonObject1.getString("errcode");
                        // result is stored before the checks so callers see the server's value
                        // even if parsing stops partway. The failure branch below overwrites it
                        // with "false".
                        memberInfo2.result = result;
                        if (result.equals("true") && "".equals(errcode)) {
                            memberInfo2.memberNo = jsonObject1.getString("memberno").toString();
                            memberInfo2.bindingPhone = jsonObject1.getString("bindingphone").toString();
                            // accountDeposit is optional and keeps its default when absent.
                            if (jsonObject1.has("accountDeposit")) {
                                memberInfo2.accountDeposit = jsonObject1.getString("accountDeposit");
                            }
                            // subService is required in a successful reply. If it is missing,
                            // getJSONObject throws and the caller gets an object with only
                            // memberNo, bindingPhone and possibly accountDeposit set.
                            JSONObject jsonObject3 = jsonObject1.getJSONObject("subService");
                            memberInfo2.serviceRes = jsonObject3.getString("res").toString();
                            // expireDate is read only for res "Y" or "E"; any other res leaves it
                            // at its default.
                            if ("Y".equals(jsonObject3.get("res").toString()) || "E".equals(jsonObject3.get("res").toString())) {
                                memberInfo2.expireDate = jsonObject3.getString("expireDate");
                            }
                            memberInfo2.payMode = jsonObject3.getString("payMode").toString();
                            memberInfo2.subFlag = jsonObject3.getString("subFlag").toString();
                            memberInfo2.sp = jsonObject3.getString("sp").toString();


                        } else {

                            // This is set before getInt, so result reads "false" even when errcode
                            // is not numeric and getInt throws. Example: result "false" with
                            // errcode "" ends here with result "false" and no errorMsg or
                            // errorInfo.
                            memberInfo2.result = "false";
                            // ErrorCodes maps the numeric errcode to the text kept in errorInfo,
                            // while errorMsg keeps the server's own errmsg. org.json's getInt also
                            // accepts a numeric string such as "12".
                            String errorMessage = ErrorCodes.getErrorMessage(jsonObject1.getInt("errcode"));
                            memberInfo2.errorMsg = jsonObject1.getString("errmsg");
                            memberInfo2.errorInfo = errorMessage;
                        }
                    } else {
                        memberInfo2.result = "false";
                        // The envelope failed, so the fixed message for code 1 is used and no
                        // server text is kept.
                        memberInfo2.errorMsg = ErrorCodes.getErrorMessage(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return memberInfo2;
    }

    /**
     * Looks up a member by phone and fills a MemberInfo2 from resultdata. binding_member supplies
     * the identity and password fields, membergroup supplies the level, and subService is
     * optional. Null, timeout and resultmsg handling match login, but success only checks result
     * "true", with no errcode test.
     */
    public static MemberInfo2 findMember(String phone) {
        String result;
        MemberInfo2 memberInfo2 = new MemberInfo2();
        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("phone", phone);
        String name = "http://client.api.example:8060/api/member/findMember?";
        String json = HttpUtil.requestTimed(name, paramt, 1);
        if (TextUtils.isEmpty(json)) {
            // 内部错误
            return null;
        } else {
            if ("网络超时".equals(json)) {
                memberInfo2.errorMsg = "网络超时";
                memberInfo2.errorInfo = "1";

            } else {// 解析数据结果
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("resultmsg");
                    if ("0".equals(jsonObject1.get("code"))) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("resultdata");
                        result = jsonObject2.getString("result");
                        memberInfo2.result = result;
                        if (result.equals("true")) {
                            JSONObject jsonObject4 = jsonObject2.getJSONObject("binding_member");
                            memberInfo2.memberNo = jsonObject4.getString("memberno").toString();
                            memberInfo2.bindingPhone = jsonObject4.getString("bindingphone").toString();
                            memberInfo2.password = jsonObject4.getString("password").toString();
                            memberInfo2.sitePassword = jsonObject4.getString("sitepassword").toString();
                            memberInfo2.createdTime = jsonObject4.getString("createdtime").toString();
                            // optString leaves status as an empty string when it is absent. The
                            // getString reads above instead abort parsing on a missing key.
                            memberInfo2.status = jsonObject4.optString("status");

                            // membergroup is required. If it is missing, parsing stops here with
                            // the binding_member fields already set.
                            JSONObject mGroupObj = jsonObject2.getJSONObject("membergroup");
                            memberInfo2.level = mGroupObj.getString("mlevel").toString();

                            if (jsonObject2.has("accountDeposit")) {
                                memberInfo2.accountDeposit = jsonObject2.getString("accountDeposit");
                            }

                            // validVoucher also defaults to an empty string through optString.
                            memberInfo2.validVoucher = jsonObject2.optString("validVoucher");


                            // 为空时不处理
                            if (hasValue(jsonObject2, "subService")) {
                                JSONObject jsonObject3 = jsonObject2.getJSONObject("subService");
                                memberInfo2.serviceRes = jsonObject3.getString("res").toString();
                                if ("Y".equals(jsonObject3.get("res").toString()) || "E".equals(jsonObject3.get("res").toString())) {
                                    memberInfo2.expireDate = jsonObject3.getString("expireDate");
                                }
                                memberInfo2.payMode = jsonObject3.getString("payMode");
                                memberInfo2.subFlag = jsonObject3.getString("subFlag");
                                memberInfo2.sp = jsonObject3.getString("sp").toString();
                            } else {
                                memberInfo2.subService = null;
                            }
                        } else {
                            // errcode is read from the top-level reply. When it is missing or not
                            // numeric, getInt throws, the catch swallows the exception, and
                            // errorInfo stays unset while result already holds the server's value.
                            String errorMessage = ErrorCodes.getErrorMessage(jsonObject.getInt("errcode"));
                            memberInfo2.errorInfo = errorMessage;
                        }
                    } else {
                        memberInfo2.errorMsg = ErrorCodes.getErrorMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return memberInfo2;
    }


    /**
     * Fetches rule text for a source id into a BankCard2, using its code, message and ruleContent
     * fields. After the resultmsg check, the top-level rsCode is copied into code, and only "0000"
     * goes on to queryRuleRes.ruleContent. Every other outcome leaves message empty and sets no
     * rule text, so callers tell outcomes apart by code. That code is "1" on timeout, the rsCode
     * on rejection, and unset when resultmsg fails.
     */
    public static BankCard2 queryRuleContent(String soucerId) {
        BankCard2 ruleInfo = new BankCard2();
        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("sourceId", soucerId);

        String name = "http://client.api.example:8060/api/member/queryRuleContent?";
        String json = HttpUtil.requestTimed(name, paramt, 1);
        if (TextUtils.isEmpty(json)) {
            // 内部错误
            return null;
        } else {
            if ("网络超时".equals(json)) {
                ruleInfo.code = "1";
                ruleInfo.message = "网络超时";
            } else {// 解析数据结果
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("resultmsg");
                    if ("0".equals(jsonObject1.get("code"))) {
                        String rsCode = jsonObject.getString("rsCode");
                        ruleInfo.code = rsCode;
                        // getString above would turn a numeric rsCode into text, but get compares
                        // the raw value, so the success test needs rsCode sent as a JSON string.
                        if ("0000".equals(jsonObject.get("rsCode"))) {
                            JSONObject resObj = jsonObject.getJSONObject("queryRuleRes");
                            String ruleContent = resObj.getString("ruleContent");
                            ruleInfo.ruleContent = ruleContent;
                        } else {
                            ruleInfo.message = "";
                        }
                    } else {
                        ruleInfo.message = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return ruleInfo;
    }


    /**
     * Cancels the member service for a mobile number. This method tests only for null, not
     * emptiness: an empty string goes on to parsing, throws, and returns a BaseResult with nothing
     * set. When resultmsg code is "0", the code is copied and the top-level result decides the
     * rest: an empty string gives a fixed failure message, otherwise result must be an object
     * holding res and errcode.
     */
    public static BaseResult cancelMemberService(String mobile) {
        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("mobile", mobile);

        String name = "http://client.api.example:8060/api/member/cancelMemberService?";
        String json = HttpUtil.requestTimed(name, paramt, 1);
        BaseResult baseResult = new BaseResult();
        if (json != null) {
            if ("网络超时".equals(json)) {
                baseResult.code = "1";
                baseResult.message = "网络超时";
            } else {// 解析数据结果
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("resultmsg");
                    if (jsonObject1.has("code") && "0".equals(jsonObject1.get("code"))) {
                        baseResult.code = jsonObject1.getString("code");
                        // getString turns an object into its JSON text, so this test separates an
                        // empty-string result from an object before getJSONObject is tried.
                        if (!jsonObject.getString("result").equals("")) {
                            JSONObject resultObj = jsonObject.getJSONObject("result");
                            baseResult.res = resultObj.getString("res");
                            baseResult.errCode = resultObj.getString("errcode");
                        } else {
                            baseResult.message = "取消会员失败";
                        }
                    } else {
                        baseResult.message = "系统异常，请稍后重试！";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            baseResult = null;
        }
        return baseResult;
    }

    /**
     * Queries the member proxy with apiMethod memberInfoAction.do for a member's update and
     * creation times, signing with shortHash. An empty reply or a parse failure returns an empty
     * OrderItem rather than null.
     */
    public static OrderItem queryMemberInfo(String memberno) {
        OrderItem orderItem = new OrderItem();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("apiMethod", "memberInfoAction.do");
        params.put("memberno", memberno);

        params.put("productcode", APP_CODE);
        params.put("duUnionCode", unionCode);
        params.put("username", "api_user");

        // The signed values follow the alphabetical order of their parameter names (duUnionCode,
        // memberno, productcode), then SIGN_SALT and SIGN_KEY. apiMethod and username are not part
        // of the signature.
        String sourceSign = unionCode + memberno + APP_CODE + SIGN_SALT + SIGN_KEY;
        String sign = shortHash(sourceSign);// signature
        params.put("sign", sign);
        String json = HttpUtil.postLogged(MEMBER_PROXY_URL, params);
        if (TextUtils.isEmpty(json)) {
            // 内部错误
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Any errcode key, whatever its value, marks failure. Otherwise membergroup is
                // required and memberno is read from it.
                if (!jsonObject.has("errcode")) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("membergroup");
                    orderItem.memberNo = jsonObject2.getString("memberno");
                    // updatetime and creattime are nested objects with a time field, and each is
                    // read in its own try. A missing one leaves only that time unset and still
                    // returns the other.
                    try {
                        JSONObject jsonObject1 = jsonObject2.getJSONObject("updatetime");
                        orderItem.updateTime = jsonObject1.getString("time");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject jsonObject4 = jsonObject2.getJSONObject("creattime");
                        orderItem.createTime = jsonObject4.getString("time");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // getInt throws on a non-numeric errcode; the outer catch then leaves errorMsg
                    // unset.
                    orderItem.errorMsg = ErrorCodes.getErrorMessage(jsonObject.getInt("errcode"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return orderItem;
    }

    /**
     * Registers a phone with a password and returns a MemberInfo2. This is the only requestTimed
     * call here that passes 0 as the third argument; every other one passes 1. There is no timeout
     * check, so the timeout text fails parsing, and both that and an empty reply return the empty
     * MemberInfo2. The reply is flat: result "true" with a binding_member object, or an errcode
     * mapped into errorInfo.
     */
    public static MemberInfo2 register(String bindingphone, String sitepassword) {
        MemberInfo2 memberInfo2 = new MemberInfo2();
        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("bindingphone", bindingphone);
        paramt.put("password", sitepassword);

        String name = "http://client.api.example:8060/api/member/register?";
        String json = HttpUtil.requestTimed(name, paramt, 0);
        if (TextUtils.isEmpty(json)) {
            // 内部错误
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("result") && "true".equals(jsonObject.get("result"))) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("binding_member");
                    memberInfo2.memberNo = jsonObject1.getString("memberno").toString();
                    memberInfo2.password = jsonObject1.getString("password").toString();
                    memberInfo2.sitePassword = jsonObject1.getString("sitepassword").toString();
                    memberInfo2.createdTime = jsonObject1.getString("createdtime").toString();
                    memberInfo2.bindingPhone = jsonObject1.getString("bindingphone").toString();
                    memberInfo2.level = jsonObject1.getString("level").toString();
                } else {
                    memberInfo2.errorInfo = ErrorCodes.getErrorMessage(jsonObject.getInt("errcode"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return memberInfo2;
    }


    /**
     * Registers a member through the service bus and returns a TicketInfo, or null when the reply
     * is empty or cannot be parsed. The digestString signature covers the values in the
     * alphabetical order of their parameter names (bindingPhone, createdSource, duFromAppName,
     * duFromAppRefId, duUnionCode, productcode, sitepassword), then SIGN_SALT and SIGN_KEY.
     */
    public static TicketInfo regMemberViaMobile(String receiver, String sitePassword) {
        // ticketInfo1 stays null until a branch finishes, so an exception partway through detail
        // returns null instead of a half-filled object.
        TicketInfo ticketInfo1 = null;
        TicketInfo ticketInfo = new TicketInfo();
        String sourceSign = receiver + CLIENT_CODE + platform + fromAppRefId + unionCode + APP_CODE + sitePassword + SIGN_SALT + SIGN_KEY;
        String sign = digestString(sourceSign);// signature

        // The request is a prebuilt query string, not a map. SIGN_SALT goes out as username but is
        // signed only through the trailing salt.
        String strJson = "apiMethod=regMemberViaMobile.do" + "&bindingPhone=" + receiver + "&sitepassword=" + sitePassword
                + "&productcode=" + APP_CODE + "&duUnionCode=" + unionCode + "&duFromAppRefId=" + fromAppRefId + "&duFromAppName="
                + platform + "&createdSource=" + CLIENT_CODE + "&username=" + SIGN_SALT + "&sign=" + sign;

        // The service bus takes a JSON array of command objects. Each object pairs the query
        // string with a fixed name value, and each service-bus call here sends exactly one
        // command.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("params", strJson);
            jsonObject.put("name", "001001");
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("cmds", jsonArray.toString());
        // Every service-bus call here sends the same fixed umpermit value alongside cmds.
        paramt.put("umpermit", "UMPERMIT_PLACEHOLDER");

        String json = HttpUtil.postLogged(SERVICE_BUS_URL, paramt);
        if (!(TextUtils.isEmpty(json) || TextUtils.isEmpty(json))) {
            try {
                // The reply is a JSON array and only its first element is read. That element must
                // carry code and errMsg, or getString throws and the method returns null.
                JSONArray jsonArray1 = new JSONArray(json);
                JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                ticketInfo.code = jsonObject1.getString("code");
                ticketInfo.errMsg = jsonObject1.getString("errMsg");
                // An empty errMsg marks success: detail then supplies result into name,
                // effectiveTime, and sendTime as an int count. Any other errMsg still returns the
                // object, with name "false" and code and errMsg as sent.
                if (jsonObject1.get("errMsg").equals("")) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("detail");
                    ticketInfo.name = jsonObject.getString("result");
                    ticketInfo.effectiveTime = jsonObject.getString("effectiveTime").toString();
                    ticketInfo.count = jsonObject.getInt("sendTime");
                    ticketInfo1 = ticketInfo;
                } else {

                    ticketInfo.name = "false";
                    ticketInfo1 = ticketInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ticketInfo1;
    }


    /**
     * Confirms a member with the check code sent to receiver. On success it builds a MemberInfo2
     * in detail from the memberInfo and memberPreperty objects inside the reply's detail. An empty
     * reply returns null, and a parse failure returns the CustomerInfo filled so far. The
     * signature order is checkCode, duUnionCode, productcode, receiver, then SIGN_SALT and
     * SIGN_KEY.
     */
    public static CustomerInfo confirmMemberByCheckCode(String receiver, String checkCode) {
        CustomerInfo customerInfo = new CustomerInfo();

        String sourceSign = checkCode + unionCode + APP_CODE + receiver + SIGN_SALT + SIGN_KEY;
        String sign = digestString(sourceSign);// signature

        String strJson = "apiMethod=confirmMemberByMobileCheckCode.do" + "&receiver=" + receiver + "&productcode=" + APP_CODE
                + "&checkCode=" + checkCode + "&duUnionCode=" + unionCode + "&username=" + SIGN_SALT + "&sign=" + sign;

        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("params", strJson);
            jsonObject.put("name", "001002");
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("cmds", jsonArray.toString());
        paramt.put("umpermit", "UMPERMIT_PLACEHOLDER");

        String json = HttpUtil.postLogged(SERVICE_BUS_URL, paramt);
        if (TextUtils.isEmpty(json)) {
            // 内部错误
            customerInfo = null;
        } else if (!(TextUtils.isEmpty(json))) {
            try {
                JSONArray jsonArray1 = new JSONArray(json);
                JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                customerInfo.code = jsonObject1.getString("code");
                customerInfo.errMsg = jsonObject1.getString("errMsg");
                // errMsg was copied above, so callers can read it in either branch. The equals
                // test matches only a JSON string, so errMsg must be a string for the success
                // path.
                if (jsonObject1.get("errMsg").equals("")) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("detail");
                    customerInfo.result = jsonObject.getString("result");
                    JSONObject memberInfoobj = jsonObject.getJSONObject("memberInfo");
                    JSONObject memberPropertyobj = jsonObject.getJSONObject("memberPreperty");
                    customerInfo.detail = new MemberInfo2();
                    // get(...).toString() turns numbers and JSON nulls into text: an id sent as
                    // 123 arrives as "123", and a null becomes "null". A missing key still throws
                    // and stops filling detail.
                    customerInfo.detail.id = memberInfoobj.get("id").toString();
                    customerInfo.detail.status = memberInfoobj.get("status").toString();
                    customerInfo.detail.memberNo = memberInfoobj.get("memberno").toString();
                    customerInfo.detail.password = memberInfoobj.get("password").toString();
                    customerInfo.detail.sitePassword = memberInfoobj.get("sitepassword").toString();
                    customerInfo.detail.createdTime = memberInfoobj.get("createdtime").toString();
                    customerInfo.detail.bindingPhone = memberInfoobj.get("bindingphone").toString();
                    // The level is taken from the level1 key. The four fields below come from the
                    // property object rather than memberInfo.
                    customerInfo.detail.level = memberInfoobj.get("level1").toString();

                    customerInfo.detail.mProperty = memberPropertyobj.get("mproperty").toString();
                    customerInfo.detail.mSource = memberPropertyobj.get("msource").toString();
                    customerInfo.detail.mType = memberPropertyobj.get("mtype").toString();
                    customerInfo.detail.mCardType = memberPropertyobj.get("mcardtype").toString();

                } else {
                    customerInfo.result = "false";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customerInfo;
    }


    /**
     * Asks the service bus to send a password-reset check code to receiver. An empty reply returns
     * an empty CustomerInfo, not null. Success is an empty errMsg, and then detail.result is
     * copied; otherwise result becomes "false". The signature order is duUnionCode, productcode,
     * receiver, then SIGN_SALT and SIGN_KEY.
     */
    public static CustomerInfo queryPwdCheckCode(String receiver) {
        CustomerInfo customerInfo = new CustomerInfo();

        String sourceSign = unionCode + APP_CODE + receiver + SIGN_SALT + SIGN_KEY;
        String sign = digestString(sourceSign);// signature

        String strJson = "apiMethod=queryPwdCheckCodeViaMobile.do" + "&receiver=" + receiver + "&productcode=" + APP_CODE + "&duUnionCode="
                + unionCode + "&username=" + SIGN_SALT + "&sign=" + sign;

        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("params", strJson);
            jsonObject.put("name", "001003");
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Dumps the command array to the log under TAG before sending.
        LogUtils.log(TAG, new Object[]{"json**********************   " + jsonArray.toString()});

        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("cmds", jsonArray.toString());
        paramt.put("umpermit", "UMPERMIT_PLACEHOLDER");

        String json = HttpUtil.postLogged(SERVICE_BUS_URL, paramt);
        if (TextUtils.isEmpty(json)) {
            // 内部错误
        } else {
            try {
                JSONArray jsonArray1 = new JSONArray(json);
                JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                // toString on the raw values accepts errMsg and code sent as either strings or
                // numbers. Both are copied before branching, so they survive either outcome.
                customerInfo.errMsg = jsonObject1.get("errMsg").toString();
                customerInfo.code = jsonObject1.get("code").toString();
                if (jsonObject1.get("errMsg").equals("")) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("detail");
                    customerInfo.result = jsonObject.get("result").toString();
                } else {
                    customerInfo.code = jsonObject1.get("code").toString();
                    customerInfo.result = "false";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customerInfo;
    }

    /**
     * Resets the password with a check code through the service bus and returns result and
     * memberno from detail. The signature order is checkCode, duUnionCode, newPassword,
     * productcode, receiver, then SIGN_SALT and SIGN_KEY. Success is judged by detail, not by
     * errMsg as in queryPwdCheckCode, and neither errMsg nor code is copied. An empty reply
     * returns the empty CustomerInfo.
     */
    public static CustomerInfo modifyPwdByCheckCode(String receiver, String checkCode, String newPassword) {
        CustomerInfo customerInfo = new CustomerInfo();

        String sourceSign = checkCode + unionCode + newPassword + APP_CODE + receiver + SIGN_SALT + SIGN_KEY;
        String sign = digestString(sourceSign);// signature

        String strJson = "apiMethod=modifyPwdByMobileCheckCode.do" + "&receiver=" + receiver + "&productcode=" + APP_CODE + "&checkCode="
                + checkCode + "&newPassword=" + newPassword + "&username=" + SIGN_SALT + "&duUnionCode=" + unionCode + "&sign=" + sign;

        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("params", strJson);
            jsonObject.put("name", "001004");
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("cmds", jsonArray.toString());
        paramt.put("umpermit", "UMPERMIT_PLACEHOLDER");

        String json = HttpUtil.postLogged(SERVICE_BUS_URL, paramt);
        if (TextUtils.isEmpty(json)) {
            // 内部错误
        } else {
            try {
                JSONArray jsonArray1 = new JSONArray(json);
                JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                // detail must exist, because get throws when it is missing and the catch returns
                // the object with result unset. A detail sent as the empty string marks failure.
                if (!jsonObject1.get("detail").equals("")) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("detail");
                    customerInfo.result = jsonObject.get("result").toString();
                    customerInfo.memberNo = jsonObject.get("memberno").toString();
                } else {
                    ErrorCodes.getErrorMessage(jsonObject1.getInt("code"));
                    customerInfo.result = "false";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customerInfo;
    }

    /**
     * Requests a check code for moving the bound phone from oldBindPhone to receiver. On success,
     * result and the int sendTime come from detail. On failure, code and result "false" are set,
     * and errMsg is copied in both cases. An empty reply returns null. The signature order is
     * duUnionCode, oldBindPhone, productcode, receiver, then SIGN_SALT and SIGN_KEY.
     */
    public static CustomerInfo queryModifyBPCheckCode(String receiver, String oldBindPhone) {
        CustomerInfo customerInfo = new CustomerInfo();

        String sourceSign = unionCode + oldBindPhone + APP_CODE + receiver + SIGN_SALT + SIGN_KEY;
        String sign = digestString(sourceSign);// signature

        String strJson = "apiMethod=queryModifyBPCheckCodeViaMobile.do" + "&receiver=" + receiver + "&productcode=" + APP_CODE
                + "&oldBindPhone=" + oldBindPhone + "&username=" + SIGN_SALT + "&duUnionCode=" + unionCode + "&sign=" + sign;

        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("params", strJson);
            jsonObject.put("name", "001005");
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.log(TAG, new Object[]{"json**********************   " + jsonArray.toString()});

        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("cmds", jsonArray.toString());
        paramt.put("umpermit", "UMPERMIT_PLACEHOLDER");

        String json = HttpUtil.postLogged(SERVICE_BUS_URL, paramt);
        if (TextUtils.isEmpty(json)) {
            // 内部错误
            customerInfo = null;
        } else if (!(TextUtils.isEmpty(json))) {
            try {
                JSONArray jsonArray1 = new JSONArray(json);
                JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                customerInfo.errMsg = jsonObject1.get("errMsg").toString();
                if (jsonObject1.get("errMsg").equals("")) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("detail");
                    customerInfo.result = jsonObject.get("result").toString();
                    customerInfo.sendTime = jsonObject.getInt("sendTime");
                } else {
                    customerInfo.code = jsonObject1.get("code").toString();
                    customerInfo.result = "false";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customerInfo;
    }

    /**
     * Completes the bound-phone change with the check code and site password. Returns true only
     * when detail.result reads "true". Every other outcome, including an empty reply, a parse
     * failure or an empty detail, returns false, so the boolean carries no reason. The signature
     * order is checkCode, duUnionCode, productcode, receiver, sitePassword, then SIGN_SALT and
     * SIGN_KEY.
     */
    public static boolean modifyBindPhoneByCheckCode(String receiver, String checkCode, String sitePassword) {
        String sourceSign = checkCode + unionCode + APP_CODE + receiver + sitePassword + SIGN_SALT + SIGN_KEY;
        String sign = digestString(sourceSign);// signature

        String strJson = "apiMethod=modifyBindPhoneByMobileCheckCode.do" + "&receiver=" + receiver + "&productcode=" + APP_CODE
                + "&sitePassword=" + sitePassword + "&checkCode=" + checkCode + "&username=" + SIGN_SALT + "&duUnionCode=" + unionCode
                + "&sign=" + sign;

        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("params", strJson);
            jsonObject.put("name", "001006");
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("cmds", jsonArray.toString());
        paramt.put("umpermit", "UMPERMIT_PLACEHOLDER");

        String json = HttpUtil.postLogged(SERVICE_BUS_URL, paramt);
        if (TextUtils.isEmpty(json)) {
            // 内部错误
        } else {
            try {
                JSONArray jsonArray1 = new JSONArray(json);
                JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                if (!jsonObject1.get("detail").equals("")) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("detail");
                    // toString makes a JSON boolean true and the string "true" both count as
                    // success.
                    String result = jsonObject.get("result").toString();
                    if (result.equals("true")) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    ErrorCodes.getErrorMessage(jsonObject1.getInt("code"));
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Changes a member's site password and returns the common ApiResult. An empty reply returns
     * null, and a timeout sets code "1" with the timeout message. Otherwise success is true only
     * when the flat reply's result reads "true". Because toString is used, a JSON boolean true
     * counts as well as the string.
     */
    public static ApiResult modifyPassword(String memberNo, String password) {
        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("memberno", memberNo);
        paramt.put("sitepassword", password);

        String name = "http://client.api.example:8060/api/member/pwd/modify?";
        String json = HttpUtil.requestTimed(name, paramt, 1);
        ApiResult apiResult = new ApiResult();
        if (TextUtils.isEmpty(json)) {
            // 内部错误
            return null;
        } else {
            if ("网络超时".equals(json)) {
                apiResult.code = "1";
                apiResult.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("result") && "true".equals(jsonObject.get("result").toString())) {
                        apiResult.success = true;
                    } else {
                        apiResult.success = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return apiResult;
    }


    /**
     * Reads a member's points balance. An empty reply returns null, and a timeout sets code "1".
     * Fields are filled only when result is the string "true", compared raw, so a JSON boolean
     * would not match. Any other result, or none, returns an IntegralInfo with defaults only.
     */
    public static IntegralInfo findPoint(String member_no) {
        HashMap<String, String> paramt = new HashMap<String, String>();
        paramt.put("memberno", member_no);

        String name = "http://client.api.example:8060/api/member/findPoint?";
        String json = HttpUtil.requestTimed(name, paramt, 1);
        IntegralInfo integralInfo = new IntegralInfo();
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            if ("网络超时".equals(json)) {
                integralInfo.code = "1";
                integralInfo.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("result")) {
                        if ("true".equals(jsonObject.get("result"))) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("point");
                            integralInfo.memberNo = jsonObject1.getString("memberno").toString();
                            integralInfo.availablePoints = jsonObject1.getString("available").toString();
                            // The keys map as follows: current1 goes to totalPoints, expired to
                            // expiringPoints, and tobeadd and tobedel to the two pending fields.
                            // All eight keys are required, since getString throws on a missing
                            // one.
                            integralInfo.totalPoints = jsonObject1.getString("current1").toString();
                            integralInfo.historyPoints = jsonObject1.getString("history").toString();
                            integralInfo.costedPoints = jsonObject1.getString("costed").toString();
                            integralInfo.expiringPoints = jsonObject1.getString("expired").toString();
                            integralInfo.toBeAdded = jsonObject1.getString("tobeadd").toString();
                            integralInfo.toBeDeleted = jsonObject1.getString("tobedel").toString();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return integralInfo;
    }

    /**
     * Fetches up to 500 points-log entries from offset 0 and keeps only those whose status matches
     * tag. Tag 1 keeps status "1", tag 4 keeps status "4", and any other tag keeps nothing. An
     * empty or errcode reply gives an empty list, never null.
     */
    public static ArrayList<OrderItem2> queryPointsHistory(String memoberNo, int tag) {
        String method = "pointsHistAction.do";
        String count = "500";// “返回信息的条目数”
        String start = "0"; // “返回信息的开始位置”
        // 计算签名
        String sign_org = count + unionCode + memoberNo + APP_CODE + start + SIGN_SALT + SIGN_KEY;
        String sign = shortHash(sign_org);
        // 生成请求参数
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("apiMethod", method);
        params.put("count", count);
        params.put("memberno", memoberNo);
        params.put("productcode", APP_CODE);
        params.put("duUnionCode", unionCode);
        params.put("start", start);
        params.put("username", SIGN_SALT);
        params.put("sign", sign);// 签名
        String json = HttpUtil.postLogged(POINTS_URL, params);
        // 结果
        ArrayList<OrderItem2> responseList = new ArrayList<OrderItem2>();
        // Only one tag branch can match per call, so at most one of the two lists fills. The
        // method returns whichever one is non-empty.
        ArrayList<OrderItem2> responseList1 = new ArrayList<OrderItem2>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.has("errcode")) {
                    JSONArray point_logs = jsonObject.getJSONArray("point_logs");
                    for (int i = 0; i < point_logs.length(); i++) {
                        JSONObject pobj = point_logs.getJSONObject(i);
                        String point = pobj.getString("point");
                        String changeReasons = pobj.getString("changeReasons");
                        String confirmedtime = pobj.getString("confirmedtime");
                        String productcode = pobj.getString("productcode");
                        String referseq = pobj.getString("referseq");
                        // expiredtime and createdtime are objects holding a time field. If either
                        // is missing, getJSONObject throws; the entries already collected are
                        // still returned because the lists live outside the try.
                        JSONObject expiredtime = pobj.getJSONObject("expiredtime");
                        String expiredtime_time = expiredtime.getString("time");
                        String giftName = pobj.getString("giftName");
                        JSONObject createdtime = pobj.getJSONObject("createdtime");
                        String createdtime_time = createdtime.getString("time");
                        // 解析时间
                        if (!confirmedtime.equalsIgnoreCase("")) {
                            confirmedtime = confirmedtime.substring(0, 10);
                        }
                        String status = pobj.getString("status");
                        if (tag == 1 && status.equals("1")) {
                            OrderItem2 orderItem = new OrderItem2(productcode, memoberNo, confirmedtime, status, point, changeReasons,
                                    referseq, expiredtime_time, giftName, createdtime_time);
                            responseList.add(orderItem);
                        } else if (tag == 4 && status.equals("4")) {
                            OrderItem2 orderItem = new OrderItem2(productcode, memoberNo, confirmedtime, status, point, changeReasons,
                                    referseq, expiredtime_time, giftName, createdtime_time);
                            responseList1.add(orderItem);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (responseList.size() > 0) {
            return responseList;
        } else {
            return responseList1;
        }
    }

    /**
     * Asks the member proxy with resetMemberPassword.do to reset the password for a mobile number.
     * The shortHash signature is the bindingphone value, productcode, SIGN_SALT and SIGN_KEY. A
     * MemberInfo is always returned; with an empty or unparsable reply, success keeps its default.
     * A result other than "true" copies errmsg and errcode in that order, so a missing errmsg also
     * leaves errCode unset.
     */
    public static MemberInfo getPassword(String mobile) {
        MemberInfo memberInfo = new MemberInfo();
        String method = "resetMemberPassword.do";
        // 计算签名
        String sign_org = mobile + APP_CODE + SIGN_SALT + SIGN_KEY;
        String sign = shortHash(sign_org);
        // 生成请求参数
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("apiMethod", method);
        params.put("bindingphone", mobile);
        params.put("productcode", APP_CODE);
        params.put("sign", sign);// 签名
        params.put("username", SIGN_SALT);
        String json = HttpUtil.postLogged(MEMBER_PROXY_URL, params);
        if (TextUtils.isEmpty(json)) {
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String result = jsonObject.getString("result");
                if (result.equals("true")) {
                    memberInfo.success = true;
                } else {
                    memberInfo.success = false;
                    memberInfo.errMsg = jsonObject.getString("errmsg");
                    memberInfo.errCode = jsonObject.getString("errcode");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return memberInfo;
    }

    /**
     * Lists subscription products for a supplier and pay type. The fully qualified return type is
     * the ApiResult class in this package, distinct from the imported common ApiResult. Returns
     * null on an empty reply, a missing resultmsg or a non-zero code, and a timeout sets code "1".
     */
    public static cn.com.belvirio.activity.my12580.api.ApiResult queryProducts(String supplfer, String proPayType) {
        cn.com.belvirio.activity.my12580.api.ApiResult beanApiResult = new cn.com.belvirio.activity.my12580.api.ApiResult();
        ArrayList<ListEntry> responseList = new ArrayList<ListEntry>();
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("supplfer", supplfer);
        params.put("proPayType", proPayType);
        String shttp = "http://client.api.example:8060/api/member/product/query?";
        final String json = HttpUtil.requestTimed(shttp, params, 1);
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            if ("网络超时".equals(json)) {
                beanApiResult.code = "1";
                beanApiResult.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("resultmsg")) {
                        // optString yields "" when code is absent, which fails the "0" test and
                        // returns null instead of throwing.
                        String code = jsonObject.getJSONObject("resultmsg").optString("code");
                        if ("0".equals(code)) {
                            JSONArray jsonArray = jsonObject.getJSONArray("products");
                            // Each product needs all nine keys, including servcieDay, supplfer and
                            // supplferType. A missing key throws before items is assigned, so the
                            // caller gets a result with no items even though earlier products were
                            // built.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ListEntry product = new ListEntry();
                                product.desc = jsonArray.getJSONObject(i).getString("desc").toString();
                                product.name = jsonArray.getJSONObject(i).getString("name").toString();
                                product.price = jsonArray.getJSONObject(i).getString("price").toString();
                                product.id = jsonArray.getJSONObject(i).getString("id").toString();
                                product.rule = jsonArray.getJSONObject(i).getString("rule").toString();
                                product.serviceDay = jsonArray.getJSONObject(i).getString("servcieDay").toString();
                                product.status = jsonArray.getJSONObject(i).getString("status").toString();
                                product.supplier = jsonArray.getJSONObject(i).getString("supplfer").toString();
                                product.supplierType = jsonArray.getJSONObject(i).getString("supplferType").toString();
                                responseList.add(product);
                            }
                            beanApiResult.items = responseList;
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return beanApiResult;

    }

    /**
     * Asks the client endpoint whether a mobile number belongs to a member and reports it through
     * isMember. The fromAppRefId parameter shadows the static field, so the caller's value is what
     * goes out as duFromAppRefId. An empty reply returns null, and a timeout sets errCode "1". A
     * non-zero resultmsg code sets success false with the fixed code-1 message.
     */
    public static MemberInfo getPasswordByMobile(String mobile, String fromAppRefId) {
        MemberInfo memberInfo = new MemberInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("duFromAppRefId", fromAppRefId);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/member/getPassword?", params, 1);
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            if ("网络超时".equals(json)) {
                memberInfo.errCode = "1";
                memberInfo.errMsg = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if ("0".equals(jsonObject.getJSONObject("resultmsg").get("code"))) {
                        JSONObject resultData = jsonObject.getJSONObject("resultdata");
                        if (resultData.getString("result").equals("true")) {
                            memberInfo.isMember = resultData.getString("isMember");
                            memberInfo.success = true;
                        } else {
                            memberInfo.success = false;
                            memberInfo.errMsg = resultData.getString("errmsg");
                            memberInfo.errCode = resultData.getString("errcode");
                        }
                    } else {
                        memberInfo.success = false;
                        memberInfo.errMsg = ErrorCodes.getErrorMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return memberInfo;
    }

    /**
     * Creates a subscription order and returns it with a ListEntry describing the product. A
     * timeout returns the order with code "1". An empty reply, a non-zero resultmsg code or a
     * parse failure returns null. Order fields sit at the top level of the reply beside the
     * product object. createTime is also top-level but is stored on the product entry.
     */
    public static BookingOrder2 createProductOrder(String productId, String phone, String memberCardNo, String price,
            String payWay) {
        BookingOrder2 orderResult = new BookingOrder2();
        ListEntry productInfo = new ListEntry();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("productId", productId);
        params.put("phone", phone);
        params.put("memberCardNo", memberCardNo);
        params.put("price", price);
        params.put("payWay", payWay);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/member/product/createOrder?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                orderResult.code = "1";
                orderResult.message = "网络超时";
                return orderResult;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                if ("0".equals(jsonObject.getJSONObject("resultmsg").optString("code").toString())) {
                    orderResult.orderNo = jsonObject.optString("orderNo").toString();
                    orderResult.phone = jsonObject.optString("phone").toString();
                    orderResult.memberCardNo = jsonObject.optString("memberCardNo").toString();
                    orderResult.payWay = jsonObject.optString("payWay").toString();
                    productInfo.createTime = jsonObject.optString("createTime").toString();
                    // product is the only key here that must exist. getJSONObject throws when it
                    // is missing, and the catch then returns null; every other field defaults to
                    // "" through optString.
                    JSONObject product = jsonObject.getJSONObject("product");
                    productInfo.id = product.optString("id");
                    productInfo.supplier = product.optString("supplfer");
                    productInfo.name = product.optString("name");
                    productInfo.price = product.optString("price");
                    productInfo.desc = product.optString("desc");
                    productInfo.rule = product.optString("rule");
                    productInfo.supplierType = product.optString("supplferType");
                    productInfo.serviceDay = product.optString("servcieDay");
                    productInfo.status = product.optString("status");
                    orderResult.product = productInfo;
                    return orderResult;
                }
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Pays a product order and copies the reply's top-level fields into a PayOrderResp through
     * optString, so absent keys become "". A non-zero resultmsg code returns null, but an empty
     * reply returns an empty PayOrderResp. There is no timeout check, so the timeout text fails
     * parsing and also yields the empty object.
     */
    public static PayOrderResp payProductOrder(String orderId, String orderPayFee, String payType, String memberId,
            String description) {
        PayOrderResp payOrderResp = new PayOrderResp();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("orderPayFee", orderPayFee);
        params.put("payType", payType);
        params.put("memberId", memberId);
        params.put("description", description);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/pay/product/payOrder?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if ("0".equals(jsonObject.getJSONObject("resultmsg").optString("code").toString())) {
                    payOrderResp.retCode = jsonObject.optString("retCode").toString();
                    payOrderResp.retMsg = jsonObject.optString("retMsg").toString();
                    payOrderResp.resultInfo = jsonObject.optString("resultInfo").toString();
                    payOrderResp.traceId = jsonObject.optString("traceId").toString();
                    payOrderResp.transAmount = jsonObject.optString("transAmount").toString();
                    payOrderResp.nameGoods = jsonObject.optString("nameGoods").toString();
                    payOrderResp.tpNoticeUrl = jsonObject.optString("tpNoticeUrl").toString();
                    payOrderResp.dtTime = jsonObject.optString("dtTime").toString();
                    payOrderResp.orderId = jsonObject.optString("orderId").toString();
                    payOrderResp.payTraceId = jsonObject.optString("payTraceId").toString();
                    payOrderResp.registTime = jsonObject.optString("registTime").toString();
                    payOrderResp.version = jsonObject.optString("version").toString();
                    payOrderResp.sign = jsonObject.optString("sign").toString();
                    payOrderResp.validTime = jsonObject.optString("validTime").toString();
                    payOrderResp.merchantId = jsonObject.optString("merchantId").toString();
                    payOrderResp.tpReturnUrl = jsonObject.optString("tpReturnUrl").toString();
                    payOrderResp.effTime = jsonObject.optString("effTime").toString();
                } else {
                    payOrderResp = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return payOrderResp;
    }

    /**
     * Registers an order with the pay service and returns a PayOrderResp whose content depends on
     * retCode. An empty reply or a parse failure returns null, and a timeout returns retCode "6".
     * A non-zero resultmsg code is copied into retCode and retMsg. Otherwise retCode, retMsg and
     * any retryNum and retryInterval are kept, and only retCode "3" (price change) and "0"
     * (success) add further fields.
     */
    public static PayOrderResp registOrder(String orderId, String orderPayFee, String description, String memberId,
            String payType, String bizId, String curIp) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("orderPayFee", orderPayFee);
        params.put("description", description);
        params.put("memberId", memberId);
        params.put("payType", payType);
        params.put("bizId", bizId);
        params.put("curIp", curIp);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/pay/registOrder?", params, 1);
        PayOrderResp orderResult = new PayOrderResp();
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                orderResult.retCode = "6";
                orderResult.retMsg = "网络超时";
                return orderResult;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                // resultmsg must be present. optJSONObject returns null when it is missing, and
                // the NullPointerException that follows is not a JSONException, so it is not
                // caught here.
                if (!jsonObject.optJSONObject("resultmsg").getString("code").equals("0")) {
                    orderResult.retCode = jsonObject.optJSONObject("resultmsg").getString("code");
                    orderResult.retMsg = jsonObject.optJSONObject("resultmsg").getString("msg");
                    return orderResult;
                }
                orderResult.retCode = jsonObject.optString("retCode");
                orderResult.retMsg = jsonObject.optString("retMsg");
                if (jsonObject.has("retryNum")) {
                    orderResult.retryNum = jsonObject.optString("retryNum");
                }
                if (jsonObject.has("retryInterval")) {
                    orderResult.retryInterval = jsonObject.optString("retryInterval");
                }
                // Codes "1", "2", "ET100009" and "ET100012" skip the whole block and return only
                // retCode, retMsg and the retry fields. A retCode absent from the reply is "" and
                // is handled the same way.
                if (!"1".equals(orderResult.retCode) && !"ET100012".equals(orderResult.retCode)
                        && !"ET100009".equals(orderResult.retCode) && !"2".equals(orderResult.retCode)) {
                    if ("3".equals(orderResult.retCode)) {
                        // 价格变动时返回新旧价格
                        if (!jsonObject.optString("orderPayNewPrice").equals("") && hasValue(jsonObject, "orderPayNewPrice")) {
                            if ("ticket".equals(bizId)) {
                                // Ticket replies carry both fare and rebate amounts, each old and
                                // new, and all four are copied.
                                JSONObject priceObj = jsonObject.optJSONObject("orderPayNewPrice");
                                orderResult.oldFee = priceObj.optString("orderFeeOld");
                                orderResult.newFee = priceObj.optString("orderFeeNew");
                                orderResult.oldRebateFee = priceObj.optString("orderFanFeeOld");
                                orderResult.newRebateFee = priceObj.optString("orderFanFeeNew");
                                return orderResult;
                            }
                            if ("hotel".equals(bizId)) {
                                JSONObject priceObj = jsonObject.optJSONObject("orderPayNewPrice");
                                // Hotel replies carry their own code, stored as priceCode. The old
                                // and new totals are read only when that code is "810012";
                                // otherwise priceCode is the only price field set.
                                orderResult.priceCode = priceObj.optString("code");
                                if ("810012".equals(orderResult.priceCode)) {
                                    orderResult.oldFee = priceObj.optString("oldTotalAmount");
                                    orderResult.newFee = priceObj.optString("newTotalAmount");
                                }
                                return orderResult;
                            }
                        }
                        return orderResult;
                    }
                    // Once retCode equals "0", the first two tests always hold. So this branch
                    // runs only for "0", and "4", "5" or any other unlisted code returns just the
                    // basic fields.
                    if (!"4".equals(orderResult.retCode) && !"5".equals(orderResult.retCode) && orderResult.retCode.equals("0")) {
                        orderResult.version = jsonObject.optString("version");
                        orderResult.orderId = jsonObject.optString("orderId");
                        orderResult.traceId = jsonObject.optString("traceId");
                        orderResult.resultInfo = jsonObject.optString("resultInfo");
                        orderResult.transAmount = jsonObject.optString("transAmount");
                        orderResult.registTime = jsonObject.optString("registTime");
                        orderResult.effTime = jsonObject.optString("effTime");
                        orderResult.sign = jsonObject.optString("sign");
                        // optString returns "" for an absent key, so each provider block below
                        // runs only when its key is present. Several of them can be filled from
                        // one reply.
                        String weixinPayInfo = jsonObject.optString("weixinPayInfo");
                        String lianlianPayInfo = jsonObject.optString("lianlianPayInfo");
                        String zhifubaoPayInfo = jsonObject.optString("zhifubaoPayInfo");
                        String payMsg = jsonObject.optString("payMsg");
                        if (!weixinPayInfo.equals("")) {
                            JSONObject payObj = jsonObject.optJSONObject("weixinPayInfo");
                            WxPayParams wxPayParams = new WxPayParams();
                            wxPayParams.appId = payObj.optString("appId");
                            wxPayParams.timeStamp = payObj.optString("timeStamp");
                            wxPayParams.partnerId = payObj.optString("partnerId");
                            wxPayParams.packageValue = payObj.optString("packageValue");
                            wxPayParams.nonceStr = payObj.optString("nonceStr");
                            wxPayParams.prepayId = payObj.optString("prepayId");
                            orderResult.wxPayParams = wxPayParams;
                        }
                        if (!lianlianPayInfo.equals("")) {
                            JSONObject payObj = jsonObject.optJSONObject("lianlianPayInfo");
                            LianlianPayParams lianlianPayParams = new LianlianPayParams();
                            lianlianPayParams.validOrder = payObj.optString("validOrder");
                            lianlianPayParams.oidPartner = payObj.optString("oidPartner");
                            lianlianPayParams.noOrder = payObj.optString("noOrder");
                            lianlianPayParams.busiPartner = payObj.optString("busiPartner");
                            lianlianPayParams.signType = payObj.optString("signType");
                            lianlianPayParams.notifyUrl = payObj.optString("notifyUrl");
                            lianlianPayParams.nameGoods = payObj.optString("nameGoods");
                            lianlianPayParams.dtOrder = payObj.optString("dtOrder");
                            lianlianPayParams.infoOrder = payObj.optString("infoOrder");
                            orderResult.lianlianPayParams = lianlianPayParams;
                        }
                        if (!zhifubaoPayInfo.equals("")) {
                            JSONObject payObj = jsonObject.optJSONObject("zhifubaoPayInfo");
                            AlipayParams alipayParams = new AlipayParams();
                            alipayParams.appenv = payObj.optString("appenv");
                            alipayParams.appId = payObj.optString("appId");
                            alipayParams.body = payObj.optString("body");
                            alipayParams.externToken = payObj.optString("externToken");
                            alipayParams.inputCharset = payObj.optString("inputCharset");
                            alipayParams.itBPay = payObj.optString("itBPay");
                            alipayParams.notifyUrl = payObj.optString("notifyUrl");
                            alipayParams.outTradeNo = payObj.optString("outTradeNo");
                            alipayParams.partner = payObj.optString("partner");
                            alipayParams.paymentType = payObj.optString("paymentType");
                            alipayParams.sellerId = payObj.optString("sellerId");
                            alipayParams.service = payObj.optString("service");
                            alipayParams.showUrl = payObj.optString("showUrl");
                            alipayParams.signType = payObj.optString("signType");
                            alipayParams.subject = payObj.optString("subject");
                            orderResult.alipayParams = alipayParams;
                        }
                        // payMsg arrives URL-encoded. For payType "dnaapppay" the decoded text is
                        // kept whole in rawMsg. For other types it is parsed as JSON with
                        // snake_case keys: "%7B%22order_id%22%3A%22A1%22%7D" decodes to
                        // {"order_id":"A1"} and sets orderId "A1". payType must be non-null here.
                        if (!payMsg.equals("")) {
                            if (payType.equals("dnaapppay")) {
                                try {
                                    PayCheckRequest payMsgInfo = new PayCheckRequest();
                                    payMsgInfo.rawMsg = URLDecoder.decode(payMsg, "UTF-8");
                                    orderResult.payMsg = payMsgInfo;
                                    return orderResult;
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    return orderResult;
                                }
                            }
                            try {
                                String decodedMsg = URLDecoder.decode(payMsg, "UTF-8");
                                System.out.println("=========++++" + decodedMsg);
                                // If the decoded text is not valid JSON, the JSONException reaches
                                // the outer catch. The method then returns null, dropping the
                                // fields already filled.
                                JSONObject msgObj = new JSONObject(decodedMsg);
                                PayCheckRequest payMsgInfo = new PayCheckRequest();
                                payMsgInfo.version = msgObj.optString("version");
                                payMsgInfo.checkValue = msgObj.optString("check_value");
                                payMsgInfo.merchantId = msgObj.optString("merchant_id");
                                payMsgInfo.orderId = msgObj.optString("order_id");
                                payMsgInfo.flowId = msgObj.optString("flow_id");
                                payMsgInfo.payTraceId = msgObj.optString("pay_trace_id");
                                orderResult.payMsg = payMsgInfo;
                                return orderResult;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                return orderResult;
                            }
                        }
                        return orderResult;
                    }
                }
                return orderResult;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Fetches the payment types offered for a business id and order, sending a fixed appVersion.
     * An empty reply or a parse failure returns null, and a timeout returns code "1". A non-zero
     * resultmsg code also returns null, even though code and msg were copied first. Each entry
     * needs payType, payTypeName, memo and recentFlag.
     */
    public static PayTypeList getPayType(String bizId, String orderId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bizId", bizId);
        params.put("appVersion", "3101");
        params.put("orderId", orderId);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/pay/getPayType?", params, 1);
        PayTypeList payTypeList = new PayTypeList();
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                payTypeList.code = "1";
                payTypeList.msg = "网络超时";
                return payTypeList;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                payTypeList.code = jsonObject.optJSONObject("resultmsg").getString("code");
                payTypeList.msg = jsonObject.optJSONObject("resultmsg").getString("msg");
                if (!payTypeList.code.equals("0")) {
                    return null;
                }
                // getString turns an array into its JSON text, so only a payTypes sent as an empty
                // string returns the list without payList. A missing payTypes key throws and the
                // method returns null.
                if (!jsonObject.getString("payTypes").equals("")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("payTypes");
                    ArrayList<PayType> responseList = new ArrayList<PayType>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        PayType payType = new PayType();
                        JSONObject obj = jsonArray.getJSONObject(i);
                        payType.payType = obj.getString("payType");
                        payType.payTypeName = obj.getString("payTypeName");
                        payType.memo = obj.getString("memo");
                        payType.recentFlag = obj.getString("recentFlag");
                        responseList.add(payType);
                    }
                    payTypeList.payList = responseList;
                    return payTypeList;
                }
                return payTypeList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Lists the product orders for the phone held in the static BaseActivity.session, so that
     * session and its memberPhone must be set before calling. An empty reply returns null, and a
     * timeout sets code "1". Every order field uses optString and defaults to "".
     */
    public static CardList findProductOrders() {
        CardList orderList = new CardList();
        ArrayList<PassengerItem> responseList = new ArrayList<PassengerItem>();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", BaseActivity.session.memberPhone);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/member/product/order/find?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                orderList.code = "1";
                orderList.msg = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optJSONObject("resultmsg").getString("code").equals("0")) {
                        // When code is "0", productOrderList must be present, because optJSONArray
                        // returns null without it.
                        JSONArray jsonArray = jsonObject.optJSONArray("productOrderList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PassengerItem order = new PassengerItem();
                            JSONObject obj = jsonArray.getJSONObject(i);
                            order.id = obj.optString("id");
                            order.createDate = obj.optString("createDate");
                            order.endDate = obj.optString("endDate");
                            order.mobile = obj.optString("mobile");
                            order.orderNo = obj.optString("orderNo");
                            order.payStatus = obj.optString("payStatus");
                            order.payType = obj.optString("payType");
                            order.payWay = obj.optString("payWay");
                            order.price = obj.optString("price");
                            order.startDate = obj.optString("startDate");
                            order.subscribeType = obj.optString("subscribeType");
                            order.supplier = obj.optString("supplier");
                            responseList.add(order);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // cards is assigned after the try. A non-zero code therefore yields an empty list,
                // and a parse failure keeps the orders read before it.
                orderList.cards = responseList;
            }
        } else {
            orderList = null;
        }
        return orderList;
    }

    /**
     * Checks a mobile number's subscription service. An empty reply returns null, and a timeout
     * sets code "1". code and msg from resultmsg are always copied. Only code "0" reads res,
     * expireDate, payMode and subFlag from resultdata, each defaulting to "" when absent.
     */
    public static MemberInfo validateSubService(String mobile) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/member/validateSubService?", params, 1);
        MemberInfo serviceStatus = new MemberInfo();
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                serviceStatus.code = "1";
                serviceStatus.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    serviceStatus.code = jsonObject.optJSONObject("resultmsg").getString("code");
                    serviceStatus.message = jsonObject.optJSONObject("resultmsg").getString("msg");
                    if (jsonObject.optJSONObject("resultmsg").getString("code").equals("0")) {
                        JSONObject resultData = jsonObject.optJSONObject("resultdata");
                        serviceStatus.res = resultData.optString("res");
                        serviceStatus.expireDate = resultData.optString("expireDate");
                        serviceStatus.payMode = resultData.optString("payMode");
                        serviceStatus.subFlag = resultData.optString("subFlag");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            serviceStatus = null;
        }
        return serviceStatus;
    }

    /**
     * Sends a PayCheckRequest, such as the payMsg built by registOrder, to the pay gateway as JSON
     * in data. Reads back the credit and debit bank lists and the merchant order. An empty reply
     * or any exception returns null rather than a partial result, and a timeout returns code "1".
     * Each bank list and the merchant order are kept twice: once as raw JSON text and once as
     * parsed fields.
     */
    public static PayOrderParams showPayOrder(PayCheckRequest payMsgInfo) {
        int index = 0;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", payMsgInfo.toJson());
        String json = HttpUtil.postSecure("https://pay.gateway.example/PayGateway/app/showpayorder.do", params);
        PayOrderParams orderDetail = new PayOrderParams();
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                orderDetail.code = "1";
                orderDetail.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    orderDetail.version = jsonObject.optString("version");
                    orderDetail.checkValue = jsonObject.optString("check_value");
                    orderDetail.merchantId = jsonObject.optString("merchant_id");
                    orderDetail.flowId = jsonObject.optString("flow_id");
                    // credit_banks, debit_banks and merchant_pay_order are all required.
                    // getJSONArray or getJSONObject throws when any of them is missing, and the
                    // catch then returns null.
                    JSONArray creditBanks = jsonObject.getJSONArray("credit_banks");
                    orderDetail.creditBanksJson = creditBanks.toString();
                    ArrayList<RoomItem> creditList = new ArrayList<RoomItem>();
                    for (int i = 0; i < creditBanks.length(); i++) {
                        JSONObject bankObj = creditBanks.optJSONObject(i);
                        RoomItem bankInfo = new RoomItem();
                        // RoomItem is reused for banks: roomTypeId holds bank_id, id holds
                        // bank_name and value holds icon_path. Readers of creditBanks and
                        // debitBanks have to use the same mapping.
                        bankInfo.roomTypeId = bankObj.optString("bank_id");
                        bankInfo.id = bankObj.optString("bank_name");
                        bankInfo.value = bankObj.optString("icon_path");
                        creditList.add(bankInfo);
                    }
                    orderDetail.creditBanks = creditList;
                    JSONArray debitBanks = jsonObject.getJSONArray("debit_banks");
                    orderDetail.debitBanksJson = debitBanks.toString();
                    ArrayList<RoomItem> debitList = new ArrayList<RoomItem>();
                    // The debit loop uses the same field mapping, counting with index from zero.
                    for (; index < debitBanks.length(); index++) {
                        JSONObject bankObj = debitBanks.optJSONObject(index);
                        RoomItem bankInfo = new RoomItem();
                        bankInfo.roomTypeId = bankObj.optString("bank_id");
                        bankInfo.id = bankObj.optString("bank_name");
                        bankInfo.value = bankObj.optString("icon_path");
                        debitList.add(bankInfo);
                    }
                    orderDetail.debitBanks = debitList;
                    JSONObject payOrderObj = jsonObject.getJSONObject("merchant_pay_order");
                    orderDetail.merchantPayOrderJson = payOrderObj.toString();
                    orderDetail.orderId = payOrderObj.optString("order_id");
                    orderDetail.payTraceId = payOrderObj.optString("pay_trace_id");
                    orderDetail.transAmount = payOrderObj.optString("trans_amount");
                    orderDetail.description = payOrderObj.optString("description");
                    orderDetail.attach = payOrderObj.optString("attach");
                    orderDetail.validTime = payOrderObj.optString("valid_time");
                    orderDetail.memberId = payOrderObj.optString("member_id");
                    orderDetail.payId = payOrderObj.optString("pay_id");
                    return orderDetail;
                } catch (Exception e) {
                    e.printStackTrace();
                    orderDetail = null;
                }
            }
        } else {
            orderDetail = null;
        }
        return orderDetail;
    }

    /**
     * Posts the card-pay JSON built by CardPayRequest to the gateway and returns the send status,
     * token and memo. An empty reply or a parse failure returns null, and a timeout returns code
     * "1". All other fields use optString and default to "".
     */
    public static DynCodeResult sendDynCode(CardPayRequest payRequest) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", payRequest.toCardPayJson());
        String json = HttpUtil.postSecure("https://pay.gateway.example/PayGateway/app/senddyncode.do", params);
        DynCodeResult codeResult = new DynCodeResult();
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                codeResult.code = "1";
                codeResult.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    codeResult.version = jsonObject.optString("version");
                    codeResult.checkValue = jsonObject.optString("check_value");
                    codeResult.merchantId = jsonObject.optString("merchant_id");
                    codeResult.orderId = jsonObject.optString("order_id");
                    codeResult.flowId = jsonObject.optString("flow_id");
                    codeResult.sendStatus = jsonObject.optString("send_status");
                    codeResult.token = jsonObject.optString("token");
                    codeResult.memo = jsonObject.optString("memo");
                } catch (Exception e) {
                    e.printStackTrace();
                    codeResult = null;
                }
            }
        } else {
            codeResult = null;
        }
        return codeResult;
    }

    /**
     * Posts the dynamic-pay JSON from a CardPayRequest to the gateway and returns trans_state,
     * trans_amount and result_info. The null, timeout and default rules match sendDynCode.
     */
    public static ConsumeResult consume(CardPayRequest payRequest) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", payRequest.toDynamicPayJson());
        String json = HttpUtil.postSecure("https://pay.gateway.example/PayGateway/app/consume.do", params);
        ConsumeResult consumeResult = new ConsumeResult();
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                consumeResult.code = "1";
                consumeResult.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    consumeResult.version = jsonObject.optString("version");
                    consumeResult.checkValue = jsonObject.optString("check_value");
                    consumeResult.merchantId = jsonObject.optString("merchant_id");
                    consumeResult.orderId = jsonObject.optString("order_id");
                    consumeResult.flowId = jsonObject.optString("flow_id");
                    consumeResult.transState = jsonObject.optString("trans_state");
                    consumeResult.transAmount = jsonObject.optString("trans_amount");
                    consumeResult.resultInfo = jsonObject.optString("result_info");
                } catch (Exception e) {
                    e.printStackTrace();
                    consumeResult = null;
                }
            }
        } else {
            consumeResult = null;
        }
        return consumeResult;
    }

    /**
     * Fetches the server's current date as the data of an ApiResult, sending no parameters. An
     * empty reply, a parse failure or a non-zero code returns null, and a timeout returns code
     * "1".
     */
    public static ApiResult queryServerTime() {
        // apiResult stays null unless a branch assigns timeResult to it. The JSONException catch
        // is empty, so parse failures leave no log output.
        ApiResult apiResult = null;
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/hotel/queryServerTime?",
                new HashMap<String, String>(), 1);
        ApiResult timeResult = new ApiResult();
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                timeResult.code = "1";
                timeResult.message = "网络超时";
                apiResult = timeResult;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject resultMsg = jsonObject.getJSONObject("resultmsg");
                    if (resultMsg.has("code") && "0".equals(resultMsg.getString("code"))) {
                        // resultdata must be present. currentDate is read through optString, so a
                        // missing key gives "" rather than null.
                        timeResult.data = jsonObject.getJSONObject("resultdata").optString("currentDate");
                        apiResult = timeResult;
                    }
                } catch (JSONException e) {
                }
            }
        }
        return apiResult;
    }

    /**
     * Asks whether userName has a card bound for the given hotel. The reply is flat: resultCode,
     * resultMsg, hotelCode and hotelBrandName are each copied only when present, into code,
     * message, data and extra. A timeout uses code "4", as every hotel-card call here does. An
     * empty reply returns null.
     */
    public static ApiResult isHotelCardBound(String hotelCode, String userName, String hotelType) {
        ApiResult apiResult = new ApiResult();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hotelCode", hotelCode);
        params.put("userName", userName);
        params.put("hotelType", hotelType);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/hotel/memberCard/isBind?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                apiResult.code = "4";
                apiResult.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("resultCode")) {
                        apiResult.code = jsonObject.getString("resultCode");
                    }
                    if (jsonObject.has("resultMsg")) {
                        apiResult.message = jsonObject.getString("resultMsg");
                    }
                    if (jsonObject.has("hotelCode")) {
                        apiResult.data = jsonObject.getString("hotelCode");
                    }
                    if (jsonObject.has("hotelBrandName")) {
                        apiResult.extra = jsonObject.getString("hotelBrandName");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            apiResult = null;
        }
        return apiResult;
    }

    /**
     * First step of card binding. It returns the session and form fields (sessionID, viewstate,
     * eventValidation, hidName, hidValue) that getCaptchaImage and bindHotelCard send back later,
     * plus the member-field values. Without resultCode the code is set to "1". Every other key is
     * copied only when present. An empty reply returns null.
     */
    public static HotelCardBindInfo bindHotelCardBefore(String hotelCode) {
        HotelCardBindInfo bindInfo = new HotelCardBindInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hotelCode", hotelCode);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/hotel/memberCard/bindBefore?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                bindInfo.code = "4";
                bindInfo.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("resultCode")) {
                        bindInfo.code = jsonObject.getString("resultCode");
                        if (jsonObject.has("resultMsg")) {
                            bindInfo.message = jsonObject.getString("resultMsg");
                        }
                        if (jsonObject.has("membername")) {
                            bindInfo.memberName = jsonObject.getString("membername");
                        }
                        if (jsonObject.has("memberpassword")) {
                            bindInfo.memberPassword = jsonObject.getString("memberpassword");
                        }
                        if (jsonObject.has("imgValCode")) {
                            bindInfo.imgValCode = jsonObject.getString("imgValCode");
                        }
                        if (jsonObject.has("certificateHolderName")) {
                            bindInfo.certificateHolderName = jsonObject.getString("certificateHolderName");
                        }
                        if (jsonObject.has("number")) {
                            bindInfo.number = jsonObject.getString("number");
                        }
                        if (jsonObject.has("sessionID")) {
                            bindInfo.sessionId = jsonObject.getString("sessionID");
                        }
                        if (jsonObject.has("viewstate")) {
                            bindInfo.viewState = jsonObject.getString("viewstate");
                        }
                        if (jsonObject.has("eventValidation")) {
                            bindInfo.eventValidation = jsonObject.getString("eventValidation");
                        }
                        if (jsonObject.has("hidName")) {
                            bindInfo.hidName = jsonObject.getString("hidName");
                        }
                        if (jsonObject.has("hidValue")) {
                            bindInfo.hidValue = jsonObject.getString("hidValue");
                        }
                    } else {
                        bindInfo.code = "1";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            bindInfo = null;
        }
        return bindInfo;
    }

    /**
     * Fetches the captcha image as base64 text, sending the session and form state from the
     * request. The request's eventValidation goes out under the key eventvaldation. The reply's
     * eventvaldation, viewstate, photoInUrl and sessionID are copied back so the next call can
     * send the refreshed state. Without resultCode the code is "1". An empty reply returns null.
     */
    public static CaptchaInfo getCaptchaImage(CaptchaInfo request) {
        CaptchaInfo captchaInfo = new CaptchaInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hotelCode", request.hotelCode);
        params.put("eventvaldation", request.eventValidation);
        params.put("viewstate", request.viewState);
        params.put("sessionID", request.sessionId);
        params.put("photoVelcodeType", request.photoValCodeType);
        params.put("photoInUrl", request.photoInUrl);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/hotel/memberCard/getImg?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                captchaInfo.code = "4";
                captchaInfo.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("resultCode")) {
                        captchaInfo.code = jsonObject.getString("resultCode");
                        if (jsonObject.has("resultMsg")) {
                            captchaInfo.message = jsonObject.getString("resultMsg");
                        }
                        if (jsonObject.has("eventvaldation")) {
                            captchaInfo.eventValidation = jsonObject.getString("eventvaldation");
                        }
                        if (jsonObject.has("viewstate")) {
                            captchaInfo.viewState = jsonObject.getString("viewstate");
                        }
                        if (jsonObject.has("photoInUrl")) {
                            captchaInfo.photoInUrl = jsonObject.getString("photoInUrl");
                        }
                        if (jsonObject.has("sessionID")) {
                            captchaInfo.sessionId = jsonObject.getString("sessionID");
                        }
                        if (jsonObject.has("imgStringBase64")) {
                            captchaInfo.imgBase64 = jsonObject.getString("imgStringBase64");
                        }
                    } else {
                        captchaInfo.code = "1";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            captchaInfo = null;
        }
        return captchaInfo;
    }

    /**
     * Final binding step. It sends the credentials and captcha answer together with the session id
     * and the viewstate, eventValidation and hidden-field values from the earlier steps. It
     * returns the bound card's member details, each copied only when present. A missing resultCode
     * gives code "1", and an empty reply returns null.
     */
    public static HotelMemberInfo bindHotelCard(HotelCardBindInfo bindInfo) {
        HotelMemberInfo memberInfo = new HotelMemberInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hotelCode", bindInfo.hotelCode);
        params.put("membername", bindInfo.memberName);
        params.put("memberpassword", bindInfo.memberPassword);
        params.put("imgValCode", bindInfo.imgValCode);
        params.put("userName", bindInfo.userName);
        params.put("hidName", bindInfo.hidName);
        params.put("hidValue", bindInfo.hidValue);
        params.put("sessionID", bindInfo.sessionId);
        params.put("viewstate", bindInfo.viewState);
        params.put("eventValidation", bindInfo.eventValidation);
        params.put("certificateHolderName", bindInfo.certificateHolderName);
        params.put("number", bindInfo.number);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/hotel/memberCard/bind?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                memberInfo.code = "4";
                memberInfo.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("resultCode")) {
                        memberInfo.code = jsonObject.getString("resultCode");
                        if (jsonObject.has("resultMsg")) {
                            memberInfo.message = jsonObject.getString("resultMsg");
                        }
                        if (jsonObject.has("memberCardId")) {
                            memberInfo.memberCardId = jsonObject.getString("memberCardId");
                        }
                        if (jsonObject.has("membername")) {
                            memberInfo.memberName = jsonObject.getString("membername");
                        }
                        if (jsonObject.has("memberlevel")) {
                            memberInfo.memberLevel = jsonObject.getString("memberlevel");
                        }
                        if (jsonObject.has("userName")) {
                            memberInfo.userName = jsonObject.getString("userName");
                        }
                        if (jsonObject.has("credit")) {
                            memberInfo.credit = jsonObject.getString("credit");
                        }
                        if (jsonObject.has("memberpassword")) {
                            memberInfo.memberPassword = jsonObject.getString("memberpassword");
                        }
                        if (jsonObject.has("phoneno")) {
                            memberInfo.phoneNo = jsonObject.getString("phoneno");
                        }
                        if (jsonObject.has("dptype")) {
                            memberInfo.dpType = jsonObject.getString("dptype");
                        }
                        if (jsonObject.has("number")) {
                            memberInfo.number = jsonObject.getString("number");
                        }
                        if (jsonObject.has("email")) {
                            memberInfo.email = jsonObject.getString("email");
                        }
                        if (jsonObject.has("hotelName")) {
                            memberInfo.hotelName = jsonObject.getString("hotelName");
                        }
                    } else {
                        memberInfo.code = "1";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            memberInfo = null;
        }
        return memberInfo;
    }

    /**
     * First step of card registration. It returns the session and form state, the hidden field
     * name and value, and the sendPhoneValCodeUrl and checkPhoneAndEmail values. sendHotelCardCode
     * and registerHotelCard send these back. Without resultCode the code is "1", and every other
     * key is copied only when present.
     */
    public static HotelCardRegInfo regHotelCardBefore(String hotelCode) {
        HotelCardRegInfo regInfo = new HotelCardRegInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hotelCode", hotelCode);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/hotel/memberCard/regBefore?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                regInfo.code = "4";
                regInfo.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("resultCode")) {
                        regInfo.code = jsonObject.getString("resultCode");
                        if (jsonObject.has("resultMsg")) {
                            regInfo.message = jsonObject.getString("resultMsg");
                        }
                        if (jsonObject.has("membername")) {
                            regInfo.memberName = jsonObject.getString("membername");
                        }
                        if (jsonObject.has("memberpassword")) {
                            regInfo.memberPassword = jsonObject.getString("memberpassword");
                        }
                        if (jsonObject.has("imgValCode")) {
                            regInfo.imgValCode = jsonObject.getString("imgValCode");
                        }
                        if (jsonObject.has("phoneValCode")) {
                            regInfo.phoneValCode = jsonObject.getString("phoneValCode");
                        }
                        if (jsonObject.has("phoneno")) {
                            regInfo.phoneNo = jsonObject.getString("phoneno");
                        }
                        if (jsonObject.has("sex")) {
                            regInfo.sex = jsonObject.getString("sex");
                        }
                        if (jsonObject.has("dptype")) {
                            regInfo.dpType = jsonObject.getString("dptype");
                        }
                        if (jsonObject.has("number")) {
                            regInfo.number = jsonObject.getString("number");
                        }
                        if (jsonObject.has("email")) {
                            regInfo.email = jsonObject.getString("email");
                        }
                        if (jsonObject.has("certificateHolderName")) {
                            regInfo.certificateHolderName = jsonObject.getString("certificateHolderName");
                        }
                        if (jsonObject.has("sessionID")) {
                            regInfo.sessionId = jsonObject.getString("sessionID");
                        }
                        if (jsonObject.has("viewstate")) {
                            regInfo.viewState = jsonObject.getString("viewstate");
                        }
                        if (jsonObject.has("eventValidation")) {
                            regInfo.eventValidation = jsonObject.getString("eventValidation");
                        }
                        if (jsonObject.has("hidName")) {
                            regInfo.hidName = jsonObject.getString("hidName");
                        }
                        if (jsonObject.has("hidValue")) {
                            regInfo.hidValue = jsonObject.getString("hidValue");
                        }
                        if (jsonObject.has("sendPhoneValCodeUrl")) {
                            regInfo.sendPhoneValCodeUrl = jsonObject.getString("sendPhoneValCodeUrl");
                        }
                        if (jsonObject.has("checkPhoneAndEmail")) {
                            regInfo.checkPhoneAndEmail = jsonObject.getString("checkPhoneAndEmail");
                        }
                    } else {
                        regInfo.code = "1";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            regInfo = null;
        }
        return regInfo;
    }

    /**
     * Final registration step. It sends the form state and hidden fields from regHotelCardBefore,
     * the image and phone codes, and the member's details. It returns the new card's details,
     * including createDateTime. Absent keys are skipped, a missing resultCode gives code "1", and
     * an empty reply returns null.
     */
    public static HotelMemberInfo registerHotelCard(HotelCardRegInfo regInfo) {
        HotelMemberInfo memberInfo = new HotelMemberInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hotelCode", regInfo.hotelCode);
        params.put("sessionID", regInfo.sessionId);
        params.put("userName", regInfo.userName);
        params.put("viewstate", regInfo.viewState);
        params.put("eventValidation", regInfo.eventValidation);
        params.put("hidName", regInfo.hidName);
        params.put("hidValue", regInfo.hidValue);
        params.put("sendPhoneValCodeUrl", regInfo.sendPhoneValCodeUrl);
        params.put("checkPhoneAndEmail", regInfo.checkPhoneAndEmail);
        params.put("imgValCode", regInfo.imgValCode);
        params.put("phoneValCode", regInfo.phoneValCode);
        params.put("phoneno", regInfo.phoneNo);
        params.put("membername", regInfo.memberName);
        params.put("memberpassword", regInfo.memberPassword);
        params.put("certificateHolderName", regInfo.certificateHolderName);
        params.put("number", regInfo.number);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/hotel/memberCard/reg?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                memberInfo.code = "4";
                memberInfo.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("resultCode")) {
                        memberInfo.code = jsonObject.getString("resultCode");
                        if (jsonObject.has("resultMsg")) {
                            memberInfo.message = jsonObject.getString("resultMsg");
                        }
                        if (jsonObject.has("memberCardId")) {
                            memberInfo.memberCardId = jsonObject.getString("memberCardId");
                        }
                        if (jsonObject.has("membername")) {
                            memberInfo.memberName = jsonObject.getString("membername");
                        }
                        if (jsonObject.has("memberlevel")) {
                            memberInfo.memberLevel = jsonObject.getString("memberlevel");
                        }
                        if (jsonObject.has("userName")) {
                            memberInfo.userName = jsonObject.getString("userName");
                        }
                        if (jsonObject.has("credit")) {
                            memberInfo.credit = jsonObject.getString("credit");
                        }
                        if (jsonObject.has("sex")) {
                            memberInfo.sex = jsonObject.getString("sex");
                        }
                        if (jsonObject.has("memberpassword")) {
                            memberInfo.memberPassword = jsonObject.getString("memberpassword");
                        }
                        if (jsonObject.has("phoneno")) {
                            memberInfo.phoneNo = jsonObject.getString("phoneno");
                        }
                        if (jsonObject.has("dptype")) {
                            memberInfo.dpType = jsonObject.getString("dptype");
                        }
                        if (jsonObject.has("number")) {
                            memberInfo.number = jsonObject.getString("number");
                        }
                        if (jsonObject.has("email")) {
                            memberInfo.email = jsonObject.getString("email");
                        }
                        if (jsonObject.has("hotelName")) {
                            memberInfo.hotelName = jsonObject.getString("hotelName");
                        }
                        if (jsonObject.has("createDateTime")) {
                            memberInfo.createDateTime = jsonObject.getString("createDateTime");
                        }
                    } else {
                        memberInfo.code = "1";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            memberInfo = null;
        }
        return memberInfo;
    }

    /**
     * Sends the registration phone code, passing regInfo's sendPhoneValCodeUrl as url along with
     * its session id. It therefore relies on those fields having been filled from
     * regHotelCardBefore. Only code and message are returned; a missing resultCode gives "1".
     */
    public static ApiResult sendHotelCardCode(HotelCardRegInfo regInfo) {
        ApiResult apiResult = new ApiResult();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hotelCode", regInfo.hotelCode);
        params.put("phoneno", regInfo.phoneNo);
        params.put("url", regInfo.sendPhoneValCodeUrl);
        params.put("sessionID", regInfo.sessionId);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/hotel/memberCard/sendCode?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                apiResult.code = "4";
                apiResult.message = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("resultCode")) {
                        apiResult.code = jsonObject.getString("resultCode");
                        if (jsonObject.has("resultMsg")) {
                            apiResult.message = jsonObject.getString("resultMsg");
                        }
                    } else {
                        apiResult.code = "1";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            apiResult = null;
        }
        return apiResult;
    }

    /**
     * Fetches a member's coupon summary with useState and useStatus both fixed at "0". This reply
     * is read from resultMsg with a capital M, not the resultmsg envelope of the other client
     * calls. Only code "0" fills the fields. A timeout sets message alone, leaving code unset, and
     * an empty reply returns null.
     */
    public static CouponSummary queryAllCoupons(String memberNo, String accountPhone) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberNo", memberNo);
        params.put("account_phone", accountPhone);
        params.put("useState", "0");
        params.put("useStatus", "0");
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/member/allCoupon/query?", params, 1);
        CouponSummary couponSummary = new CouponSummary();
        if (TextUtils.isEmpty(json)) {
            couponSummary = null;
        } else if ("网络超时".equals(json)) {
            couponSummary.message = "网络超时";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.optJSONObject("resultMsg").optString("code").equals("0")) {
                    couponSummary.code = jsonObject.optJSONObject("resultMsg").optString("code");
                    couponSummary.message = jsonObject.optJSONObject("resultMsg").optString("msg");
                    couponSummary.accountState = jsonObject.optString("accountState");
                    couponSummary.accountDeposit = jsonObject.optString("accountDeposit");
                    couponSummary.voucherCount = jsonObject.optString("voucherCount");
                    couponSummary.ecodeCount = jsonObject.optString("ecodeCount");
                    couponSummary.trafficSize = jsonObject.optString("trafficSize");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return couponSummary;
    }

    /**
     * Sends an account message to receiver and returns an SmsCodeMessage with its fields reused. A
     * timeout puts "4" in memo and the timeout text in status. res goes to flag and errcode to
     * remark, and a reply without res sets memo "4". An empty reply returns null.
     */
    public static SmsCodeMessage sendAccountMessage(String receiver) {
        SmsCodeMessage messageResult = new SmsCodeMessage();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("receiver", receiver);
        String json = HttpUtil.requestTimed("http://client.api.example:8060/api/member/account/sendMessage?", params, 1);
        if (!TextUtils.isEmpty(json)) {
            if ("网络超时".equals(json)) {
                messageResult.memo = "4";
                messageResult.status = "网络超时";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("res")) {
                        messageResult.flag = jsonObject.getString("res");
                        if (jsonObject.has("errcode")) {
                            messageResult.remark = jsonObject.getString("errcode");
                        }
                    } else {
                        messageResult.memo = "4";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            messageResult = null;
        }
        return messageResult;
    }
}
