/*
 * Holds a voucher list answer: status strings defaulting to empty, plus vouchers, which starts
 * null rather than as an empty list.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 优惠券列表
 */
public class VoucherInfo implements Serializable {
    public String code = "";
    public String message = "";
    public String result = "";
    public String amount = "";
    public String count = "";
    public ArrayList<Voucher> vouchers;
}
