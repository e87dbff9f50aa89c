/*
 * Holds the reply about member service state or a password request. success is a boolean
 * defaulting to false; every other field is a String that starts empty.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 会员服务状态 and password requests.
 */
public class MemberInfo implements Serializable {
    public boolean success;
    public String errCode = "";
    public String isMember = "";
    public String code = "";
    public String message = "";
    public String res = "";
    public String expireDate = "";
    public String payMode = "";
    public String subFlag = "";
    public String errMsg = "";
}
