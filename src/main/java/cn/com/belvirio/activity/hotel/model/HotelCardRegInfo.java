package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * 酒店会员卡注册信息
 */
public class HotelCardRegInfo implements Serializable {
    public String code = "";
    public String message = "";
    public String hotelCode = "";
    public String userName = "";
    public String sessionId = "";
    public String viewState = "";
    public String eventValidation = "";
    public String hidName = "";
    public String hidValue = "";
    public String number = "";
    public String memberName = "";
    public String memberPassword = "";
    public String certificateHolderName = "";
    public String imgValCode = "";
    public String checkPhoneAndEmail = "";
    public String phoneNo = "";
    public String phoneValCode = "";
    public String sendPhoneValCodeUrl = "";
    public String sex = "";
    public String email = "";
    public String dpType = "";
}
