/*
 * Serializable value object for one hotel membership card; every field defaults to an empty
 * string, so a fresh instance holds "" rather than null.
 */
package cn.com.belvirio.activity.my12580.cardbag.model;

import java.io.Serializable;

/**
 * 酒店会员卡对象
 *
 */
public class HotelCard implements Serializable {
    /** 酒店编号 */
    public String hotelCode = "";
    /** 酒店名称 */
    public String hotelName = "";
    /** 酒店会员卡券管理是否已绑定(Y：已绑定；N：未绑定) */
    public String isBind = "";
    /** 酒店卡面图地址 */
    public String logoImgStr = "";

    @Override
	public String toString() {
		return "HotelCard [hotelCode=" + hotelCode + ", hotelName=" + hotelName
				+ ", isBind=" + isBind + ", logoImgStr=" + logoImgStr + "]";
	}
}
