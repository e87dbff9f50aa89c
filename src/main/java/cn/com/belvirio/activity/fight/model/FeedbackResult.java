/*
 * Holds a reply's code, message, status, error type and reason, result, and its refund flights.
 */
package cn.com.belvirio.activity.fight.model;

import java.util.ArrayList;

public class FeedbackResult {
	public String code = "";
	public String msg = "";
	public String status = "";
	public String errorType = "";
	public String errorReason = "";
	public String result = "";
	public ArrayList<RefundFlightInfo> flights;
}
