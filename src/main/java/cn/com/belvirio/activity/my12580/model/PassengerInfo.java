/*
 * Serializable, cloneable passenger record that renders itself as a PASSENGERINFO XML fragment and
 * uses name plus certificate number for equality and hashing.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 乘机人信息
 *
 */
public class PassengerInfo implements Serializable, Cloneable {

	/** 旅客姓名 */
	public String name = "";
	/** 旅客类型 成人Adult：A ；儿童Children：C ; 婴幼儿Infant:I */
	public String type = "";
	/** 证件类型 身份证：NI ; 护照：PA ; 台胞证：TW ; 港澳通行证：GN */
	public String credentialType = "";
	/** 证件号码 */
	public String credentialNo = "";
	/** 手机号 */
	public String telephone = "";
	/** 生日 yyyy-MM-dd */
	public String birthday = "";
	/** 关联乘机人标识(婴幼儿需要选择关联的成人) */
	public String followPassengerId = "";

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to copy, which uses Object.clone for a shallow field copy; all fields are
		// immutable strings.
		return copy();
	}

	public String toXml() {
		StringBuffer sb = new StringBuffer();
		// Values are appended without escaping, and CARDONE, CARDTWO and INFANTPINYIN are always
		// written as empty elements.
		sb.append("<PASSENGERINFO>").append("<NAME>").append(name).append(
				"</NAME><TYPE>").append(type).append("</TYPE>").append(
				"<CREDENTIALTYPE>").append(credentialType).append(
				"</CREDENTIALTYPE>").append("<CREDENTIALNO>").append(
				credentialNo).append("</CREDENTIALNO>").append("<TELEPHONE>")
				.append(telephone).append("</TELEPHONE>").append("<BIRTHDAY>")
				.append(birthday).append("</BIRTHDAY>").append(
						"<CARDONE /><CARDTWO />").append(
						"<FOLLOWPASSENGERID>").append(followPassengerId).append(
						"</FOLLOWPASSENGERID>").append("<INFANTPINYIN />")
				.append("</PASSENGERINFO>");
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PassengerInfo)) {
			return false;
		} else {
			// Throws NullPointerException if this passenger's name or credentialNo is null; null
			// fields on the other object just give false.
			return this.name.equals(((PassengerInfo) obj).name)
			        && this.credentialNo.equals(((PassengerInfo) obj).credentialNo);
		}

	}

	@Override
	public int hashCode() {
		// Hashes the same two fields as equals, treating null as 0, so a passenger with both
		// fields null hashes to 0.
		int result = name == null ? 0 : name.hashCode();
		return 31 * result + (credentialNo == null ? 0 : credentialNo.hashCode());
	}

	/**
	 * 克隆
	 */
	public PassengerInfo copy() {
		PassengerInfo obj = null;
		try {
			// Object.clone throws only for classes that do not implement Cloneable, so this catch
			// does not run here.
			obj = (PassengerInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
