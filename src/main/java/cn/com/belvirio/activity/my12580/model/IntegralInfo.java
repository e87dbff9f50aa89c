/*
 * Holds a member's points: reply code and message, member number, and the available, total,
 * history, spent, expiring, to-be-added and to-be-deleted counts, each as a String.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 会员积分
 */
public class IntegralInfo implements Serializable {
    public String code = "";
    public String message = "";
    public String memberNo = "";
    public String availablePoints = "";
    public String totalPoints = "";
    public String historyPoints = "";
    public String costedPoints = "";
    public String expiringPoints = "";
    public String toBeAdded = "";
    public String toBeDeleted = "";
}
