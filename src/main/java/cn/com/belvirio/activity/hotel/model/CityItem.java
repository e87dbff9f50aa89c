package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * A keyword suggestion (hotelKeyResponse[]): a hotel, business circle, landmark ...
 */
public class CityItem implements Serializable {
	public String hotelKey = "";
	public String type = "";
	public String keyId = "";
	public String typeName = "";
	public String subTypeName = "";
	public String xBaidu = "";
	public String yBaidu = "";
}
