/*
 * Serializable fare record kept in public fields. The nine-argument constructor fills cabin code,
 * travel date, fare basis, carrier, origin, destination, refund rule and the min and max counts.
 * Currency, ticket type, tag line, meal code, fare amount, remarks and sequence stay null until
 * assigned, and the no-argument constructor leaves every field null.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

/**
 * 机票差异化BEAN类
 * 
 */
public class FareInfo implements Serializable {
	public FareInfo(String cabinCode, String travelDate, String fareBasis, String carrier, String origin,
			String destination, String refundRule, Integer minCount, Integer maxCount) {
		this.cabinCode = cabinCode;
		this.travelDate = travelDate;
		this.fareBasis = fareBasis;
		this.carrier = carrier;
		this.origin = origin;
		this.destination = destination;
		this.refundRule = refundRule;
		this.minCount = minCount;
		this.maxCount = maxCount;

	}

	public FareInfo() {
	}

	public Integer maxCount;
	public Integer minCount;

	public String refundRule;
	public String travelDate;
	public String fareBasis;
	public String carrier;
	public String origin;
	public String destination;

	public String currency;// 币种
	public String ticketType;// 客票类型
	public String tagLine;// 规则类型

	public String cabinCode;

	public String mealCode;
	public String fareAmount;// 票价

	public String remarks;// 备注

	public Integer sequence;

}
