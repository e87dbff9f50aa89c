/*
 * Plain contact record of six strings: name, phone, email, address, company and remark, all null
 * until set.
 */
package cn.com.belvirio.activity.common.model;

/**
 * 联系人信息
 */
public class ContactInfo {

	public String name;
	public String phone;
	/**
	 * 电子邮箱
	 */
	public String email;
	/**
	 * 地址信息
	 */
	public String address;
	/**
	 * 所属部门/单位
	 */
	public String company;
	/**
	 * 备注
	 */
	public String remark;

}
