/*
 * Holds a logged-in member's account, membership and session values. The constructor sets the
 * phone, member number and password, and copies the member number into both ids; all other fields
 * are set by direct assignment.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 登录会员的会话信息, held in BaseActivity.session.
 */
public class UserSession implements Serializable
{
    /**
     * A fixed serialization version keeps serialized sessions readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    public String memberPhone;
    public String memberNo;
    public String password;
    public String available;
    public String accountDeposit;
    public String feeRealEndDate;
    public String type;
    public String userId;
    public String memberId;
    /**
     * memberLevel, memberFlag and memberFeeFlag start empty; the other string fields start null.
     */
    public String memberLevel = "";
    public String memberFlag = "";
    public String memberStatus;
    public String memberType;
    public String memCard;
    public String userName;
    public String email;
    public String sessionId;
    public String token;
    public String memberFeeFlag = "";
    public String bindStatus;
    public int pageNum;
    public static final int PAGE_NUM_0 = 0;

    public UserSession(String memberPhone, String memberNo, String password)
    {
        this.memberPhone = memberPhone;
        this.memberNo = memberNo;
        this.password = password;
        // The screens send the member number as userId and memberId.
        this.userId = memberNo;
        this.memberId = memberNo;
    }
}
