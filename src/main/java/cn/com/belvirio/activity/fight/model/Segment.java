/*
 * Serializable travel segment with a name, a note and an AreaInfo detail. copy and clone return a
 * shallow copy sharing the same detail object, or null if cloning fails, and compareTo reports
 * every pair as equal.
 */
package cn.com.belvirio.activity.fight.model;

import cn.com.belvirio.activity.common.model.AreaInfo;

import java.io.Serializable;

public class Segment implements Serializable, Cloneable, Comparable {
	public String name = "";// 航段名
	public String note = "";// 航段时间
	public AreaInfo detail;// 航段详情

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Segment(String name, AreaInfo detail, String note) {
		this.name = name;
		this.detail = detail;
		this.note = note;
	}

	/**
	 * 浅复制，失败时返回null
	 * 
	 * @return
	 */
	public Segment copy() {
		Segment result;
		try {
			result = (Segment) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * Returning 0 for every pair means a stable sort such as Collections.sort leaves segments in
	 * their existing order.
	 */
	@Override
	public int compareTo(Object another) {
		return 0;
	}
}
