// Stand-in for the Baidu location SDK (a device, not rebuilt): the request options.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

	LocationMode mode = LocationMode.Hight_Accuracy;
	String coorType = "gcj02";
	boolean openGps;
	boolean needAddress;
	boolean needDeviceDirect;
	int scanSpan;

	/**
	 * These setters only store values; LocationClient never reads them, so they change no fix
	 * here.
	 */
	public void setLocationMode(LocationMode mode) { this.mode = mode; }
	public void setCoorType(String coorType) { this.coorType = coorType; }
	public void setOpenGps(boolean openGps) { this.openGps = openGps; }
	public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
	public void setNeedDeviceDirect(boolean needDeviceDirect) { this.needDeviceDirect = needDeviceDirect; }
	public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
}
