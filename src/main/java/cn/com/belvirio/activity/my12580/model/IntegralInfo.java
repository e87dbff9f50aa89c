package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 会员积分
 */
public class IntegralInfo implements Serializable {
    public String code = "";
    public String message = "";
    public String memberNo = "";
    public String available = "";
    public String current = "";
    public String history = "";
    public String costed = "";
    public String expired = "";
    public String toBeAdded = "";
    public String toBeDeleted = "";
}
