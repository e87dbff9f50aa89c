/*
 * Holds one member record as filled from the login, member lookup and registration answers. Every
 * string field starts as an empty string, so a field the answer lacks reads as "" rather than
 * null.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 会员信息 (login, findMember, register).
 */
public class MemberInfo2 implements Serializable {
    public String result = "";
    public String errorMsg = "";
    public String errorInfo = "";
    public String memberNo = "";
    public String bindingPhone = "";
    public String password = "";
    public String sitePassword = "";
    public String createdTime = "";
    public String level = "";
    public String accountDeposit = "";
    public String validVoucher = "";
    public String serviceRes = "";
    public String expireDate = "";
    public String payMode = "";
    public String subFlag = "";
    public String sp = "";
    /**
     * This is the only non-string field and has the same type, so one record can nest another. It
     * stays null unless set.
     */
    public MemberInfo2 subService;
    public String id = "";
    public String status = "";
    public String feeRealEndDate = "";
    public String available = "";
    public String cashCode = "";
    public String cashStatus = "";
    public String mProperty = "";
    public String mSource = "";
    public String mType = "";
    public String mCardType = "";
    public String userName = "";
    public String email = "";
}
