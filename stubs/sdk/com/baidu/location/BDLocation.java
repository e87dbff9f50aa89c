// Stand-in for the Baidu location SDK (a device, not rebuilt): one fix.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private double latitude;
	private double longitude;
	private String province;
	private String city;
	private String district;
	private String street;
	private int locType = TypeServerError;

	public BDLocation() {
	}

	BDLocation(double latitude, double longitude, String province, String city, String district, String street) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
		this.district = district;
		this.street = street;
		this.locType = TypeNetWorkLocation;
	}

	public double getLatitude() { return latitude; }
	public double getLongitude() { return longitude; }
	public String getProvince() { return province; }
	public String getCity() { return city; }
	public String getDistrict() { return district; }
	public String getStreet() { return street; }
	public int getLocType() { return locType; }
	/**
	 * From here to getTime the stub returns zero or an empty string whatever the fix, where the
	 * Baidu SDK reports these from the fix itself.
	 */
	public float getRadius() { return 0f; }
	public float getSpeed() { return 0f; }
	public float getDirection() { return 0f; }
	public int getSatelliteNumber() { return 0; }
	public int getOperators() { return 0; }
	public String getTime() { return ""; }

	public String getAddrStr() {
		if (city == null) {
			return null;
		}
		return (province == null ? "" : province) + city + (district == null ? "" : district)
				+ (street == null ? "" : street);
	}
}
