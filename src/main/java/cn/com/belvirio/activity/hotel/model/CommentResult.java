package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * A member's often-used or collected hotel (queryMemberHotel hotels[]), and the reply of a collect or update (code, status, msg).
 */
public class CommentResult implements Serializable {
	public String code = "";
	public String status = "";
	public String msg = "";
	public String hotelId = "";
	public String cityId = "";
	public String hotelName = "";
	public String businessId = "";
	public String businessCircleName = "";
	public String around = "";
	public String imageUrl = "";
	public String isWifi = "";
	public String isPark = "";
	public String orderChannel = "";
	public String isUsed = "";
	public String starLv = "";
	public String commentPoint = "";
}
