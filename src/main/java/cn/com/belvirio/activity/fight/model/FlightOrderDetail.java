/*
 * Holds a flight order reply's code, message, operation result, status and error details.
 */
package cn.com.belvirio.activity.fight.model;

public class FlightOrderDetail {
	public String code = "";
	public String msg = "";
	public String optRes = "";
	public String status = "";
	public String errorType = "";
	public String errorReason = "";
}
