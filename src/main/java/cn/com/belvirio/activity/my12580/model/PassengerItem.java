/*
 * Holds one member product order record as plain public strings, each defaulting to empty. It is
 * Serializable, so a record can be stored or passed whole.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 会员产品订单记录
 */
public class PassengerItem implements Serializable {
    public String id = "";
    public String createDate = "";
    public String endDate = "";
    public String mobile = "";
    public String orderNo = "";
    public String payStatus = "";
    public String payType = "";
    public String payWay = "";
    public String price = "";
    public String startDate = "";
    public String subscribeType = "";
    public String supplier = "";
}
