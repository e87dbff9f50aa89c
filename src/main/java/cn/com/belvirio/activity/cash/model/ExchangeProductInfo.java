/*
 * Carries one exchangeable product's id, price, discount, sale price and type as strings, with
 * getters, setters and a bracketed toString.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;

public class ExchangeProductInfo implements Serializable {

	/**
	 * Every field starts as "", so a getter returns an empty string rather than null until a
	 * setter passes something else.
	 */
	public String productId = "";
	public String price = "";
	public String discount = "";
	public String salePrice = "";
	public String type = "";
	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	public String toString() {
		return "ExchangeProductInfo [productId=" + productId + ", price="
				+ price + ", discount=" + discount + ", salePrice="
				+ salePrice + ", type=" + type + "]";
	}
	
}
