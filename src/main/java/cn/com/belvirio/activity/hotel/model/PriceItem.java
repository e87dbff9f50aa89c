/*
 * Holds one fee line with code, name, value and a count.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

public class PriceItem implements Serializable{
	public String code = "";//  String 费用id
	public String name = "";//  String 费用名称
	public String value = "";//  String 费用价格
	public String remark; //  String 年龄范围
	public String description = "";
	public String tag;
	public String note;
	public int count;
	
	public PriceItem(int count,String code,String name)
	{
		this.count = count;
		this.code = code;
		this.name = name;
	}
	
	/**
	 * Leaves count at 0 and remark, tag and note null.
	 */
	public PriceItem(String code,String name)
	{
		this.code = code;
		this.name = name;	
	}

	/**
	 * Compares code only: new PriceItem(2, "A", "x") equals new PriceItem("A", "y").
	 */
	@Override
	public boolean equals(Object o) {
		if(o!=null && o instanceof PriceItem)
			return code.equals(((PriceItem)o).code);
		return false;
	}
}
