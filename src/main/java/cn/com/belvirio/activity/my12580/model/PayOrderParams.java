/*
 * Builds the form-style parameter string for a pay-order request. buildParams collects six entries
 * in a TreeMap: two JSON arrays from bankListToJson, one JSON object from orderToJson and three
 * plain fields. It joins them as key=value pairs separated by &. Every map here is a TreeMap, so
 * keys always come out in alphabetical order, which keeps the layout stable for the same input.
 */
package cn.com.belvirio.activity.my12580.model;

import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.utils.LogUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

/**
 * 获取支付订单请求参数
 */
public class PayOrderParams implements Serializable {
    /** 借记卡银行列表 */
    public ArrayList<RoomItem> debitBanks;
    /** 信用卡银行列表 */
    public ArrayList<RoomItem> creditBanks;
    /** 卡类型 */
    public String cardType = "";
    /** 支付方式 */
    public String payMode = "";
    /** 版本号 */
    public String version = "";
    /** 币种 */
    public String currency = "";
    /** 商户编号 */
    public String merchantId = "";
    /** 流水号 */
    public String flowId = "";
    /** 订单id */
    public String orderId = "";
    /** 支付跟踪id，对该次支付进行唯一性确定 */
    public String payTraceId = "";
    /** 金额 */
    public String transAmount = "";
    /** 商品描述 */
    public String description = "";
    /** 附加数据 */
    public String attach = "";
    /** 过期时间 */
    public String validTime = "";
    /** 会员id */
    public String memberId = "";
    /** 支付id，uuid */
    public String payId = "";
    /** 支付方式 私有字段 */
    public String payWay = "";
    public String remark = "";
    public String extra = "";

    public String buildParams() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        // bankListToJson needs both bank lists non-null; an empty list
        // becomes [].
        map.put("credit_banks", bankListToJson(creditBanks));
        map.put("debit_banks", bankListToJson(debitBanks));
        map.put("flow_id", flowId);
        map.put("merchant_id", this.merchantId);
        map.put("merchant_pay_order", orderToJson());
        map.put("version", version);

        // Iteration order is credit_banks, debit_banks, flow_id, merchant_id, merchant_pay_order,
        // version. Values, including the JSON, are inserted without URL encoding, and null values
        // appear as "null".
        Set<String> keys = map.keySet();
        String params = "";
        for (String key : keys) {
            try {
                params += "&" + key + "=" + map.get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drops the & added before the first pair; the map always holds six entries, so params is
        // never empty here.
        params = params.substring(1, params.length());
        LogUtils.debug("GetPayOrderResp+====params.toString()", new Object[]{params});
        return params;
    }


    public String bankListToJson(ArrayList<RoomItem> list) {
        String t = "";
        for (int i = 0; i < list.size(); i++) {
            RoomItem bank = list.get(i);
            TreeMap<String, String> map = new TreeMap<String, String>();
            // RoomItem fields carry the bank data: roomTypeId becomes bank_id, id becomes
            // bank_name and value becomes icon_path.
            map.put("bank_id", bank.roomTypeId);
            map.put("bank_name", bank.id);
            map.put("icon_path", bank.value);
            Set<String> keys = map.keySet();
            String tb = "";
            for (String key : keys) {
                try{
                    tb += ",\"" + key + "\"" + ":" + "\"" + map.get(key) + "\"";
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            // Each object is built with a leading comma that substring(1) removes. A bank with
            // those values "01", "X" and "p" gives
            // {"bank_id":"01","bank_name":"X","icon_path":"p"}.
            tb = "{" + tb.substring(1, tb.length()) + "}";
            t += "," + tb;
        }
        return "[" + (t.length() > 0 ? t.substring(1, t.length()) : "") + "]";
    }
    

    /**
     * Sorted key order is attach, description, member_id, merchant_id, order_id, pay_id,
     * pay_trace_id, trans_amount, valid_time; the map always has nine entries, so substring(1)
     * always has a leading comma to remove.
     */
    public String orderToJson() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("valid_time", validTime);
        map.put("description", description);
        map.put("attach", attach);
        map.put("trans_amount", transAmount);
        map.put("merchant_id", this.merchantId);
        map.put("order_id", orderId);
        map.put("pay_id", payId);
        map.put("pay_trace_id", payTraceId);
        map.put("member_id", this.memberId);
        Set<String> keys = map.keySet();
        String t = "";
        for (String key : keys) {
            try{
                t += ",\"" + key + "\"" + ":" + "\"" + map.get(key) + "\"";
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return "{" + t.substring(1, t.length()) + "}";
    }

    public String code = "";
    public String message = "";
    public String checkValue = "";
    public String creditBanksJson = "";
    public String debitBanksJson = "";
    public String merchantPayOrderJson = "";
}
