/*
 * Holds the personal-centre wallet summary: reply code and message, account deposit and state, and
 * voucher, ecode and traffic figures, all as strings.
 */
package cn.com.belvirio.activity.my12580.beans;

import java.io.Serializable;

/**
 * 个人中心钱包汇总
 */
public class CouponSummary implements Serializable {
    public String code = "";
    public String message = "";
    public String accountDeposit = "";
    public String accountState = "";
    public String voucherCount = "";
    public String ecodeCount = "";
    public String trafficSize = "";
}
