package cn.com.belvirio.activity.fight.model;

/**
 * 乘机人信息
 * 
 */
public class PassengerInfo {
	/**
	 * Every field starts as an empty string rather than null.
	 */
	public String name = "";// 乘机人
	public String idType = "";// 证件类型
	public String idNo = "";// 证件号
	public String mobile = "";// 手机号
}
