/*
 * A serializable record of one usage event, with device, channel, app and airport fields plus four
 * spare obligate slots, each a String that starts as the empty string rather than null.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * One usage record of the cpaatatisticse table (CpaStatisticsDao).
 */
public class CpaStatistic implements Serializable {
	public String code = "";
	public String opTime = "";
	public String deviceUuid = "";
	public String deviceType = "";
	public String channelId = "";
	public String appId = "";
	public String arrivedAirport = "";
	public String obligate1 = "";
	public String obligate2 = "";
	public String obligate3 = "";
	public String obligate4 = "";
}
