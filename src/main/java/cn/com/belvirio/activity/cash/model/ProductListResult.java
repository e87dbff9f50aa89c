/*
 * Holds a product list reply with its code, message, type and ProductDetail entries, exposed
 * through plain getters and setters.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductListResult implements Serializable {
	
    /**
     * No field has an initial value, so each getter returns null until its setter runs or the
     * public field is assigned.
     */
    public String code;
	public String msg;
	public String type;
	public ArrayList<ProductDetail> products;
	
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
	public ArrayList<ProductDetail> getProducts() {
		return products;
	}
	public void setProducts(ArrayList<ProductDetail> products) {
		this.products = products;
	}
	
	
}
