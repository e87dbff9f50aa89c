package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;

/**
 * 流量收支记录 (records[] of the traffic details)
 */
public class TrafficRecord implements Serializable {
	public String ioId = "";
	public String pkgSize = "";
	public String tag = "";
	public String createTime = "";
	public String reqType = "";
}
