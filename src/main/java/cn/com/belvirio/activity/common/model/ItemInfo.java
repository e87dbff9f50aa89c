package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 详情
 */

public class ItemInfo implements Serializable {

	/**
	 * Every field, value included, is a string and starts null.
	 */
	public String name;// 项名称
	public String code;// 菜单项ID
	public String type;// 类型
	public String description;// 描述
	public String value;// 项当前值
}
