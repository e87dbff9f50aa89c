/*
 * Serializable response listing payment methods; it carries both code/msg and retCode/retMsg pairs
 * alongside the list.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PayTypeList implements Serializable {
    /** 返回码 （交易成功：00 ：所有接口通用） */
    public String code = "";
    /** 返回消息（交易成功返回中文，失败返回英文） */
    public String msg = "";
    public String retCode = "";
    public String retMsg = "";
    /** 支付方式列表 */
    public ArrayList<PayType> payList;

    @Override
    public String toString() {
        // payList prints through ArrayList.toString and PayType.toString, or as "null" when unset.
        return "PayTypeList [code=" + code + ", msg=" + msg + ", retCode=" + retCode + ", retMsg="
                + retMsg + ", payList=" + payList + "]";
    }

}
