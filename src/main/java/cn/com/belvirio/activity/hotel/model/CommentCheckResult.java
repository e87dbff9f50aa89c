package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * Whether the member may review a hotel (validateComment): code/msg of the reply, resultCode/message of the check.
 */
public class CommentCheckResult implements Serializable {
	public String code = "";
	public String msg = "";
	public String resultCode = "";
	public String message = "";
	public String orderId = "";
}
