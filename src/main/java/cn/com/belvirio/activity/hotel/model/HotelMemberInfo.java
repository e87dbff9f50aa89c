/*
 * Holds a hotel membership card and the reply that carried it: code, message, error code and text,
 * success and isMember as Strings, then the card's owner, number, level, credit, creation time and
 * contact fields.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * 酒店会员卡
 */
public class HotelMemberInfo implements Serializable {
    public String code = "";
    public String message = "";
    public String errCode = "";
    public String errMsg = "";
    public String success = "";
    public String isMember = "";
    public String userName = "";
    public String hotelName = "";
    public String number = "";
    public String memberCardId = "";
    public String memberName = "";
    public String memberLevel = "";
    public String memberPassword = "";
    public String credit = "";
    public String createDateTime = "";
    public String phoneNo = "";
    public String sex = "";
    public String email = "";
    public String dpType = "";
}
