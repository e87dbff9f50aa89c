/*
 * Serializable response wrapper holding a result flag, error text and a list of ItemInfo entries.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemListInfo implements Serializable {

	public String result;// 成功/失败
	public String errMsg;// 具体失败原因

	// 返回对象列表
	public ArrayList<ItemInfo> items;

}
