package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 行李清单中的一项: list name, item name and whether it is ticked.
 */
public class LuggageItem implements Serializable {
	public int id;
	public String luggageName;
	public String itemName;
	public String itemStatus;

	public LuggageItem(int id, String luggageName, String itemName, String itemStatus) {
		this.id = id;
		this.luggageName = luggageName;
		this.itemName = itemName;
		this.itemStatus = itemStatus;
	}
}
