/*
 * Holds the package list reply that queryTrafficPkgs builds.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrafficPkgResult  implements Serializable {

	public String status = "";
	public String errCode = "";
	public String errMsg = "";
	/**
	 * Starts as an empty list, so a timeout or a status other than 1 still gives callers a list to
	 * iterate.
	 */
	public List<TrafficPkg> trafficPkgs = new ArrayList<TrafficPkg>();
	@Override
	public String toString() {
		return "TrafficPkgResult [status=" + status + ", err_code=" + errCode
				+ ", err_msg=" + errMsg + ", trafficPkgs=" + trafficPkgs + "]";
	}
	
}
