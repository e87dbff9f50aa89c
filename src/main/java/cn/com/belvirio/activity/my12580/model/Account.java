/*
 * Serializable holder for the current user's identity, level, contact and certificate data; the
 * constructors fill subsets of the fields, and equality depends only on userId.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 当前用户
 *
 */
public class Account implements Serializable {

    /** 会员用户号，未注册用户可能为空 */
    public String userId = "";
    /** 会员用户名，未注册用户可能为空 */
    public String userName = "";
    /** 用户类型 1表示未登录，2表示普通用户、3、4、5、6、7…表示各种等级的会员 */
    public int level;
    /** 账户token，未注册用户可能为空 */
    public String token;
    /** 绑定手机号 */
    public String mobile = "";
    /** 电子邮件 */
    public String email = "";
    /** 昵称 */
    public String nickname;
    /** 证件类型 0001 身份证 0002 港澳通行证 0003 军官证 0004 军官证（士兵证） 0005 台胞证 */
    public String certType;
    /** 证件号码 */
    public String certNo;

    public Account() {}

    public Account(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public Account(int level, String userId, String userName) {
        this.level = level;
        this.userId = userId;
        this.userName = userName;
    }

    public Account(String userId, String userName, String certType, String certNo) {
        this.userId = userId;
        this.userName = userName;
        this.certType = certType;
        this.certNo = certNo;
    }

    /**
     * Two accounts are equal when their userId strings match; all other fields, including level
     * and token, are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof Account) {
            // Throws NullPointerException when this account's userId is null, which the
            // constructors allow; a null userId on the other account simply gives false.
            isEqual = this.userId.equals(((Account) obj).userId);
        }
        return isEqual;
    }

}
