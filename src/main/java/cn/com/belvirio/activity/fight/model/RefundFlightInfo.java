/*
 * Refund details for one flight: city codes, adult and child refund amounts and its tickets;
 * toString prints every field.
 */
package cn.com.belvirio.activity.fight.model;

import java.util.ArrayList;

public class RefundFlightInfo {

	public String fromCityCode = "";
	public String destCityCode = "";
	public String adtReturnPay = "";
	public String chdReturnPay = "";
	public ArrayList<RefundTicket> tickets;

	@Override
	public String toString() {
		return "RefundTicketFlightInfo [fromCityCode=" + fromCityCode + ", destCityCode=" + destCityCode
				+ ", adtReturnPay=" + adtReturnPay + ", chdReturnPay=" + chdReturnPay + ", tickets=" + tickets + "]";
	}

}
