/*
 * Holds name, value, type and code as strings, all null until set, in the shape of the sample
 * entry below.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CardInfo implements Serializable {
	public String name;
	public String value;
	public String type;
	public String code;
	
/*	"name":耐急保险",//名称
	"value":"10",//金额
	"type":"1",//类型1：保险种类、2：保险费用
	"code":"001"//CODE值
*/
}
