/*
 * Pairs a code and message with CashBackRecord entries, null until assigned.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemListResult implements Serializable {
	
	public String code = "";
	public String msg = "";
	public ArrayList<CashBackRecord> records;
	
}
