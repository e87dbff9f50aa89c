/*
 * Holds a product exchange reply: code, message, state, couponCode and error text, each defaulting
 * to "" and reached through getters and setters.
 */
package cn.com.belvirio.activity.cash.model;

/**
 * Unlike the other result models here, it doesn't implement Serializable, so it can't be passed
 * where a Serializable is required.
 */
public class ProductExchangeResult {
    public String code = "";
    public String msg = "";
    public String state = "";
    public String couponCode= "";
    public String error = "";
    public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	public String getCouponCode() {
		return couponCode;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	
	@Override
	public String toString() {
		return "ProductExchangeResult [code=" + code + ", msg=" + msg
				+ ", state=" + state + ", couponcode=" + couponCode
				+ ", error=" + error + "]";
	}

    
}
