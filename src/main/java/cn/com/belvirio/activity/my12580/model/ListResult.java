/*
 * Serializable response holding a code and a passenger list; items is null until set, and message
 * defaults to generic error text.
 */
package cn.com.belvirio.activity.my12580.model;

import cn.com.belvirio.activity.common.model.Passenger;
import java.io.Serializable;
import java.util.ArrayList;

public class ListResult implements Serializable {
    public String code = "";
    public ArrayList<Passenger> items;
    public String message = "系统异常，请稍后重试！";
}
