/*
 * Holds a created member-product order: reply code and message, status, order number, phone, card
 * number, pay way, and the product, which starts as null.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 会员产品订单 (createProductOrder).
 */
public class BookingOrder2 implements Serializable {
    public String code = "";
    public String message = "";
    public String status = "";
    public String orderNo = "";
    public String phone = "";
    public String memberCardNo = "";
    public String payWay = "";
    public ListEntry product;
}
