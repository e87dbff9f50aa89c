/*
 * Serializable holder of a label, a note and a list of date entries; label and note start empty,
 * entries start null.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteInfo implements Serializable {

    public String label = "";//标签
    public String note = "";//备注
    public ArrayList<DateItem> entries; // 日期数据列表

}
