/*
 * Sorts Passenger objects by their type field; each raw argument is cast, so any other type throws
 * ClassCastException.
 */
package cn.com.belvirio.activity.hotel.db;

import cn.com.belvirio.activity.common.model.Passenger;

import java.util.Comparator;

class ItemComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareItems((Passenger) o1, (Passenger) o2);
	}

	// 默认排序规则的比较方式实现
	public int compareItems(Passenger o1, Passenger o2) {
		return o1.type.compareTo(o2.type);
	}
}
