/*
 * Serializable, cloneable administrative-area record with id, name and group title. It also holds
 * pinyin, initials, phone code and postal code, which default to empty strings when the
 * three-argument constructor is used.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

// 行政区域信息
public class AreaInfo implements Serializable, Cloneable {

	public AreaInfo(String id, String name, String groupTitle) {
		this.id = id;
		this.name = name;
		this.groupTitle = groupTitle;
	}
	
	public AreaInfo(String id, String name, String groupTitle, String pinyin, String phoneCode, String postalCode, String initials) {
		this.id = id;
		this.name = name;
		this.groupTitle = groupTitle;
		this.pinyin = pinyin;
		this.phoneCode = phoneCode;
		this.postalCode = postalCode;
		this.initials = initials;
	}

	public String id;// 行政区域的id
	public String name;// 行政区域的名称
	public String groupTitle;// 行政区域的标题；
	public String pinyin = "";// 行政区域拼音全拼
	public String initials = "";// 拼音首字符
	public String phoneCode = "";// 电话区号
	public String postalCode = "";// 邮政编码

	/**
	 * Shallow field-by-field copy through Object.clone. The catch only prints and returns null,
	 * and it cannot be reached while the class implements Cloneable.
	 */
	public AreaInfo copy() {
		AreaInfo info=null;
		try {
		info= (AreaInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	@Override
	public String toString() {
		return "AreaInfo [id=" + id + ", name=" + name + ", groupTitle="
				+ groupTitle + "]";
	}

	/**
	 * Delegates to copy, which calls Object.clone directly, so there is no recursion back into
	 * this method.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	

}
