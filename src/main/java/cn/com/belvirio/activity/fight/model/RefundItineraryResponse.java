/*
 * Response wrapper for refund itineraries; msg defaults to a server-failure notice rather than
 * empty, and toString omits version and extra.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundItineraryResponse implements Serializable {
	public String code = "";
	public String msg = "服务器又偷懒了，努力解决中";
	public ArrayList<ItineraryInfo> itineraries;
	public String version = "";
	public String extra = "";

	@Override
	public String toString() {
		return "tkItineraryList [code=" + code + ", msg=" + msg + ", tkItineraryList=" + itineraries + "]";
	}

}
