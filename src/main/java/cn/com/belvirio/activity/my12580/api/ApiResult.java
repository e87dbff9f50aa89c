/*
 * Serializable result holder that pairs message and code strings, both starting empty, with a list
 * of ListEntry items.
 */
package cn.com.belvirio.activity.my12580.api;

import cn.com.belvirio.activity.my12580.model.ListEntry;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiResult implements Serializable {
	public String message = "";
	public String code = "";
	public ArrayList<ListEntry> items;
}
