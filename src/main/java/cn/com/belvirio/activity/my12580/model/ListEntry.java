/*
 * Holds one member product: id, supplier and supplier type, name, price, description, rule,
 * service days, status and creation time, each a String that starts empty.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 会员产品
 */
public class ListEntry implements Serializable {
    public String id = "";
    public String supplier = "";
    public String name = "";
    public String price = "";
    public String desc = "";
    public String rule = "";
    public String supplierType = "";
    public String serviceDay = "";
    public String status = "";
    public String createTime = "";
}
