package cn.com.belvirio.activity.hotel.model;

/**
 * 酒店会员卡注册信息: the binding form's fields and the registration's own.
 */
public class HotelCardRegInfo extends HotelCardBindInfo {
    public String checkPhoneAndEmail = "";
    public String phoneNo = "";
    public String phoneValCode = "";
    public String sendPhoneValCodeUrl = "";
    public String sex = "";
    public String email = "";
    public String dpType = "";
}
