/*
 * Holds six public string fields, all null until assigned, with no methods.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * set 方法没有 用 public
 */
@SuppressWarnings("serial")
public class SixFieldBean implements Serializable {
	public String name;
	public String type;
	public String code;
	public String startDate;
	public String endDate;
	public String remark;

}
