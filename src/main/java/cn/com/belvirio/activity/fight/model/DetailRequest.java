/*
 * Carries the order id of a flight order detail request.
 */
package cn.com.belvirio.activity.fight.model;

public class DetailRequest {
	public String orderId = "";

	public DetailRequest(String orderId) {
		this.orderId = orderId;
	}
}
