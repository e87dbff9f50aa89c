package cn.com.belvirio.activity.my12580.db;

import cn.com.belvirio.activity.common.model.Passenger;

import java.util.Comparator;

/**
 * Orders passengers by plain string comparison of type; a null type on either side throws.
 */
class PassengerTypeComparator implements Comparator<Passenger>
{
	@Override
	public int compare(Passenger a, Passenger b) {
	
		return compareByPsgType(a, b);
	}
	
	public int compareByPsgType(Passenger a, Passenger b){
		return (a.type).compareTo(b.type);
	                     
	}
}
