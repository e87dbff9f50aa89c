/*
 * Serializable visitor or contact record that also carries response fields such as code, errMsg
 * and result alongside the contact data.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 游客（联系人）信息
 */
public class CustomerInfo implements Serializable {
    /** 游客（联系人）个数 */
    public int count;
    /** 游客（联系人）id */
    public String id;
    /** 游客（联系人）姓名 */
    public String name;
    /** 游客（联系人）电话 */
    public String phone;
    /** 游客（联系人）地址 */
    public String address;
    /** 游客（联系人）详细信息 */
    public MemberInfo2 detail;

    public String code;
    public String errMsg;
    public String result;
    public String memberNo;
    /**
     * Like count, this int defaults to 0 when not set.
     */
    public int sendTime;
}
