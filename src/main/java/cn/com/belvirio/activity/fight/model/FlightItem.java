/*
 * Pairs a flight with its sequence number and a free-form tag; the flight is null and seq is 0
 * until assigned.
 */
package cn.com.belvirio.activity.fight.model;

public class FlightItem {
	public FlightInfo flight;// 航班信息
	public int seq;// 航班序号
	public String flightTag;
}
