/*
 * Models one passenger with identity, document and contact fields, and renders it as a
 * PASSENGERINFO XML element. Two constructors preset the type code, 0002300001 for an adult and
 * 0002300002 for a child. Equality and hashing both rest on name and credentialNo. clone delegates
 * to copy, which makes a shallow field copy.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

public class Passenger implements Serializable, Cloneable {

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * 该乘机人在乘机人列表中的顺序。
	 */
	public int orderIndex;
	public String passengerNo = "";
	public String seqNo = "";
	public String name = "";// 名
	public String type = "";// 乘机人类型 0002300001 成人 0002300002 儿童
	public String credentialType = "";// 证件类型
	public String credentialNo = "";// 证件号
	public String telephone = "";// 联系电话（成人）
	public String birthday = "";// 儿童和婴儿才需要
	public String infantPinyin = "";// 婴儿拼音
	public String cardOne = "";
	public String followPassengerId = "";// 随行成人的ID
	public String cardTwo = "";
	public String infantName = "";

	public Passenger() {

	}

	/**
	 * 用于儿童
	 * 
	 * @param name
	 * @param birthday
	 * @param followPassengerID
	 *            随行成人乘机人ID
	 * @param orderIndex
	 */
	public Passenger(String name, String birthday, String followPassengerID, int orderIndex) {
		this.type = "0002300002";// 儿童
		this.name = name;
		this.birthday = birthday;
		followPassengerId = followPassengerID;
		this.orderIndex = orderIndex;
	}

	/**
	 * 用于成人
	 * 
	 * @param name
	 * @param credentialType
	 * @param credentialNo
	 * @param telephone
	 */

	public Passenger(String name, String credentialType, String credentialNo, String telephone) {
		type = "0002300001";
		this.name = name;
		this.credentialType = credentialType;
		this.credentialNo = credentialNo;
		this.telephone = telephone;
	}

	/**
	 * CARDONE, CARDTWO and INFANTPINYIN are always written empty, so cardOne, cardTwo and
	 * infantPinyin never reach the XML; infantName and passengerNo are left out too.
	 */
	public String toXml() {
		String xml = "<PASSENGERINFO>" + "<SEQ>" + seqNo + "</SEQ>" + "<NAME>" + name + "</NAME>" + "<TYPE>"
				+ type + "</TYPE>" + "<CREDENTIALTYPE>" + credentialType + "</CREDENTIALTYPE>" + "<CREDENTIALNO>"
				+ credentialNo + "</CREDENTIALNO>" + "<TELEPHONE>" + telephone + "</TELEPHONE>" + "<BIRTHDAY>"
				+ birthday + "</BIRTHDAY>" + "<CARDONE />" + "<CARDTWO />" + "<FOLLOWPASSENGERID>"
				+ followPassengerId + "</FOLLOWPASSENGERID>" + "<INFANTPINYIN /></PASSENGERINFO>";
		return xml;
	}

	/**
	 * Two passengers with the same name and credential number are equal even if type, telephone or
	 * orderIndex differ, and collection lookups and removals follow that rule.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Passenger)) {
			return false;
		} else {
			return this.name.equals(((Passenger) obj).name)
					&& this.credentialNo.equals(((Passenger) obj).credentialNo);
		}
	}

	@Override
	public int hashCode() {
		// Mixes the same two fields as equals, treating null as 0, so both null gives 0.
		int result = name == null ? 0 : name.hashCode();
		result = 31 * result + (credentialNo == null ? 0 : credentialNo.hashCode());
		return result;
	}

	/**
	 * Object.clone copies every field; the catch would return null, but Object.clone does not
	 * throw here because the class implements Cloneable.
	 */
	public Passenger copy() {
		Passenger p = null;
		try {
			p = (Passenger) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return p;
	}

}
