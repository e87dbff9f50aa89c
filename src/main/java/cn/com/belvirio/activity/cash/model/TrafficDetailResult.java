/*
 * Holds what queryTrafficDetails parses: status, total, usable size, the error pair and the
 * traffic records.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrafficDetailResult implements Serializable {

	public String status = "";
	public String total = "";
	public String usableSize = "";
	public String errCode = "";
	public String errMsg = "";
	/**
	 * Created as an empty list so TrafficService can add records without a null check.
	 */
	public List<TrafficRecord> trafficInfos = new ArrayList<TrafficRecord>();
	
	@Override
	public String toString() {
		return "TrafficDetailResult [status=" + status + ", total=" + total
				+ ", usable_size=" + usableSize + ", err_code=" + errCode
				+ ", err_msg=" + errMsg + ", trafficInfos=" + trafficInfos
				+ "]";
	}

}
