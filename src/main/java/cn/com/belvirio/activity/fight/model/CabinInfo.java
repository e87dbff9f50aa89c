/*
 * Holds a flight cabin's code, prices, discount, child and infant variants, rules, policy and
 * deduction amounts, and activity labels. copy returns an independent object whose policyPrices
 * list can change without affecting the original's list. toXml writes the price part for the
 * ticket proxy, and SegmentComparator orders cabins by the double price field.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * 舱位信息 of one flight.
 */
public class CabinInfo implements Serializable, Cloneable {
	/** 舱位代码 */
	public String code = "";
	/** 票价, the adult sale price */
	public double price;
	/** 运价, the adult face price; "" or "0" when the cabin has none */
	public String fare = "";
	/** 折扣 */
	public String discount = "";

	public String childTicketPrice = "";
	public String infantTicketPrice = "";
	public String cabinName = "";
	public String childCabinCode = "";
	public String childCabinClassName = "";
	public String pid = "";
	public String policyId = "";
	public String childPolicyId = "";
	public String productId = "";
	public String productName = "";
	public String seatCount = "";
	public String refundRmk = "";
	public String endorsementRmk = "";
	public String signRmk = "";
	public String childRefundRmk = "";
	public String childEndorsementRmk = "";
	public String childSignRmk = "";
	public String refundFee = "";
	/**
	 * isPat and isSpecial are ints that default to 0, while most text fields default to empty
	 * strings.
	 */
	public int isPat;
	public int isSpecial;
	public String outTicketDate = "";
	public String etType = "";
	public String isAutoEtdz = "";
	public String isNeedChangePnr = "";
	public String hasInvoice = "";
	public String fitSendType = "";
	public String journeyType = "";
	public String fitApiType = "";
	public String fastEtdz = "";
	public String actShowName = "";
	public String cashback = "";
	public String phoneCostFlag = "";
	public String phoneCost = "";

	/**
	 * Starts as an empty list; copy builds a new list from it, so it must not be set to null.
	 */
	public ArrayList<PolicyPrice> policyPrices = new ArrayList<PolicyPrice>();
	public double adultDistBalance;
	public double adultBalanceAmount;
	public String adultDeductionFee = "";
	public String adultIsDeduction = "";
	public String adultDeductionName = "";
	public String adultDeductionType = "";
	public String adultStrategyId = "";
	public double childPrice;
	public double childDistBalance;
	public String childBalanceAmount = "";
	public String childDeductionFee = "";
	public String childIsDeduction = "";
	public String childDeductionName = "";
	public String childDeductionType = "";
	public String childStrategyId = "";
	public double infantPrice;
	public double infantDistBalance;
	public String infantBalanceAmount = "";
	public String infantDeductionFee = "";
	public String infantIsDeduction = "";
	public String infantDeductionName = "";
	public String infantDeductionType = "";
	public String infantStrategyId = "";

	public String acType = "";
	public String acName = "";
	public String acDes = "";
	public String acStartTime = "";
	public String acEndTime = "";
	public String acFlag = "";
	public String acMemberFlag = "";

	public String ticketNos = "";
	public String paymentStatus = "0";

	/** Copies every field; the copy gets its own policyPrices list holding the same entries. */
	public CabinInfo copy() {
		CabinInfo cabin = null;
		try {
			// super.clone copies every field shallowly; strings are immutable and doubles are
			// copied by value, so the list is the only field that needs its own copy.
			cabin = (CabinInfo) super.clone();
			cabin.policyPrices = new ArrayList<PolicyPrice>(policyPrices);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return cabin;
	}

	/** The cabin's part of a flight in the ticket proxy's XML. */
	public String toXml() {
		// price is appended as a double, so 850 is written as 850.0; fare and discount are written
		// exactly as stored.
		return "<CABIN>" + code + "</CABIN>" + "<PRICE>" + price + "</PRICE>" + "<FARE>" + fare + "</FARE>"
				+ "<DISCOUNT>" + discount + "</DISCOUNT>";
	}

	/** Cheapest cabin first. */
	public static class SegmentComparator implements Comparator<CabinInfo> {
		@Override
		public int compare(CabinInfo cabinA, CabinInfo cabinB) {
			// Sorts in ascending order, e.g. 650.0 before 890.0; equal prices return 0 and keep
			// their relative order in a stable sort.
			return Double.compare(cabinA.price, cabinB.price);
		}
	}
}
