/*
 * Serializable order-list reply whose code starts empty, whose message defaults to a generic error
 * text, and whose orders list starts null.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListResponse implements Serializable {
    public String code = "";
    public String message = "系统异常，请稍后重试！";
    public ArrayList<Address> orders;
}
