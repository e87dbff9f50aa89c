package cn.com.belvirio.activity.my12580.model;

import cn.com.belvirio.activity.hotel.model.DeliveryMethodInfo;

/**
 * 快递信息: the first courier, with the answer's code and message.
 */
public class CourierInfo extends DeliveryMethodInfo {
    public String code = "";
    public String message = "";
    public String courierNum = "";
}
