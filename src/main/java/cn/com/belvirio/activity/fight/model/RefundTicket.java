/*
 * Holds one ticket's refund status, ticket number, passenger name, paper id, memo and passenger
 * type.
 */
package cn.com.belvirio.activity.fight.model;

public class RefundTicket {
	public String refundStatus = "";
	public String ticketNo = "";
	public String passengerName = "";
	public String paperId = "";
	public String memo = "";
	public String psgType = "";
}
