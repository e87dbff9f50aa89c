/*
 * Serializable order submission that gathers the account, payment info, address and passengers and
 * converts them into an OrderSummary through buildRequest.
 */
package cn.com.belvirio.activity.my12580.model;

import cn.com.belvirio.activity.common.model.Passenger;
import java.io.Serializable;
import java.util.ArrayList;

public class OrderSubmit implements Serializable {

    /** 订单id */
    public String orderId;
    /** 账户 */
    public Account account;
    /** 支付信息 */
    public MemberPayInfo payInfo;
    public Address address;
    /** 乘机人列表 */
    public ArrayList<Passenger> passengers;

    /**
     * 构建提交订单请求对象
     */
    public OrderSummary buildRequest() {
        OrderSummary request = new OrderSummary();
        request.orderName = orderId;
        String orderNo = "";
        // Joins each passenger's sequence with commas and no trailing comma; sequences 1, 2, 3
        // give "1,2,3", and an empty list gives "". passengers, account and payInfo must be
        // non-null.
        for (int i = 0; i < passengers.size(); i++) {
            orderNo += passengers.get(i).sequence;
            if (i != passengers.size() - 1) {
                orderNo += ",";
            }
        }
        request.orderNo = orderNo;
        request.count = account.level;
        request.totalPrice = payInfo.paymentType;

        return request;
    }
}
