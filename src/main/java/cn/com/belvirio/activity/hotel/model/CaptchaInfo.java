/*
 * Holds a hotel card binding captcha reply: code and message, hotel code, session and page state
 * values, and the image fields.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * 酒店会员卡绑定验证码
 */
public class CaptchaInfo implements Serializable {
    public String code = "";
    public String message = "";
    public String hotelCode = "";
    public String sessionId = "";
    public String viewState = "";
    public String eventValidation = "";
    public String photoInUrl = "";
    public String photoValCodeType = "";
    public String imgBase64 = "";
}
