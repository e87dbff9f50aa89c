/*
 * Groups a reply code, message and type with a list of ExchangeProductInfo entries, exposed
 * through getters and setters.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeProductResult implements Serializable {

	public String code = "";
	public String msg = "";
	public String type = "";
	/**
	 * Unlike the string fields, productInfos has no initial value. It is null until
	 * setProductInfos runs, and toString then prints null under the label exchangeProductInfos.
	 */
	public ArrayList<ExchangeProductInfo> productInfos;
	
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<ExchangeProductInfo> getProductInfos() {
		return productInfos;
	}

	public void setProductInfos(ArrayList<ExchangeProductInfo> productInfos) {
		this.productInfos = productInfos;
	}

	@Override
	public String toString() {
		return "ExchangeProductResult [code=" + code + ", msg=" + msg
				+ ", type=" + type + ", exchangeProductInfos="
				+ productInfos + "]";
	}
	
}
