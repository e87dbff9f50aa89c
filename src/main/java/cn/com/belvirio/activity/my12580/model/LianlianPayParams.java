/*
 * Carries the parameters of a Lianlian payment request as empty-default Strings: validOrder,
 * partner, order number, business partner, sign type, notify URL, goods name, order time and order
 * info.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 连连支付参数
 */
public class LianlianPayParams implements Serializable {
    public String validOrder = "";
    public String oidPartner = "";
    public String noOrder = "";
    public String busiPartner = "";
    public String signType = "";
    public String notifyUrl = "";
    public String nameGoods = "";
    public String dtOrder = "";
    public String infoOrder = "";
}
