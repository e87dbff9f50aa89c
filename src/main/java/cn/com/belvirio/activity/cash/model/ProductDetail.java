/*
 * Describes one product with its id, name, prices, discount, type, unit, time fields, remark and
 * status, all kept as strings and exposed through getters and setters.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;

public class ProductDetail implements Serializable {
	
	/**
	 * Each field starts as "", so the getter of a field that was never set returns an empty
	 * string, not null.
	 */
	public String productId = "";
	public String name = "";
	public String price = "";
	public String discount = "";
	public String salePrice = "";
	public String type = "";
	public String unit = "";
	public String beginTime = "";
	public String endTime = "";
	public String remark = "";
	public String status = "";
	/**
	 * startTime sits beside beginTime but has no getter or setter, so it is reached only as the
	 * public field. getBeginTime and setBeginTime read and write beginTime only.
	 */
	public String startTime = "";
	
	
	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
