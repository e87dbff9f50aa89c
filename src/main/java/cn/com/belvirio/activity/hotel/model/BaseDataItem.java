/*
 * Holds one invoice content option: projId and projName, datatypeId, sn, start and end times,
 * setEmp and setTime.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * One invoice content choice (bdDataDetaList[]).
 */
public class BaseDataItem implements Serializable {
	public String projId = "";
	public String projName = "";
	public String datatypeId = "";
	public String sn = "";
	public String startTime = "";
	public String endTime = "";
	public String setEmp = "";
	public String setTime = "";
}
