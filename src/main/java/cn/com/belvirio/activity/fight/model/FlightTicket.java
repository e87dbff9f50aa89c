/*
 * Holds a flight ticket order as stored locally: number, order date, cities, status, name, return
 * flag, amount, and departure and return times, all as strings.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

/**
 * 本地保存的机票订单, one row of the ticket order table.
 */
public class FlightTicket implements Serializable {
	public String orderNumber;
	public String orderDate;
	public String startCity;
	public String reachCity;
	public String orderStatus;
	public String name;
	public String isBack;
	public String money;
	public String leaveTime;
	public String backTime;

	/**
	 * Leaves every field null, for filling one field at a time.
	 */
	public FlightTicket() {
	}

	/**
	 * Arguments follow the field order; note that isBack comes before money, and leaveTime before
	 * backTime.
	 */
	public FlightTicket(String orderNumber, String orderDate, String startCity, String reachCity, String orderStatus,
			String name, String isBack, String money, String leaveTime, String backTime) {
		this.orderNumber = orderNumber;
		this.orderDate = orderDate;
		this.startCity = startCity;
		this.reachCity = reachCity;
		this.orderStatus = orderStatus;
		this.name = name;
		this.isBack = isBack;
		this.money = money;
		this.leaveTime = leaveTime;
		this.backTime = backTime;
	}
}
