/*
 * Serializable summary of one order, holding its type, count, total price and payment status as
 * integers. The constructor sets the six list fields and leaves orderTitle and detail null for the
 * caller to fill.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

public class OrderSummary implements Serializable{
    public int orderType; //订单类型
    public String orderName;  //订单名称
    public String orderNo; //订单编号
    public int count; //数量
    public int totalPrice; //总金额
    public int payStatus; //支付状态
    
    public String orderTitle; //订单详情标题
    public Address detail; //订单详情
    
    public OrderSummary() {}
    public OrderSummary(int orderType, String orderName,
            String orderNo, int count, int totalPrice, int payStatus) {
        super();
        this.orderType = orderType;
        this.orderName = orderName;
        this.orderNo = orderNo;
        this.count = count;
        this.totalPrice = totalPrice;
        this.payStatus = payStatus;
    }
    
}
