/*
 * Builds the fare-group JSON request for one flight and cabin from a FlightInfo supplied at
 * construction. The constructor takes the queue id from the flight's ticketLimit. toJson then
 * concatenates flight, cabin, policy and price values into a single fareGroup entry. The adult
 * price figures come from getAdultPriceField, which scans the cabin's policy price list. The
 * finished string is logged before it is returned.
 */
package cn.com.belvirio.activity.fight.model;

import cn.com.belvirio.utils.LogUtils;

public class FareGroupRequest {

	private static final String logTag = FareGroupRequest.class.getSimpleName();
	private FlightInfo flightInfo = new FlightInfo();
	/**
	 * Placeholder kept only when the constructor receives a null FlightInfo; otherwise it is
	 * replaced by that flight's ticketLimit.
	 */
	public String queueId = "There Have No Value FitFor <QUEUEID>Node";
	public CabinInfo pricing;

	public FareGroupRequest(FlightInfo info) {
		flightInfo = info;
		queueId = flightInfo != null ? flightInfo.ticketLimit : queueId;
	}

	/**
	 * Returns an empty string for a null flight before any field is read; otherwise fareIndex
	 * becomes the seq value, e.g. 2 gives "seq":"2". Adult and child cabins both use cabin.code,
	 * and the infant amounts are always empty. airportFee and the adult and child fueltax are
	 * filled from refundRule, changeRule and sellerCode.
	 */
	public String toJson(int fareIndex) {
		String json = "";
		if (flightInfo == null) {
			return json;
		}
		json = "{\"queueId\":\"" + queueId + "\"," + "\"fareGroup\":[{\"seq\":\"" + fareIndex + "\","
				+ "\"flights\":{\"adtPNR\":\"\",\"chdPNR\":\"\"," + "\"flight\":[{" + "\"fromAirport\":\""
				+ flightInfo.depAirport + "\"," + "\"arriveAirport\":\"" + flightInfo.arrAirport + "\","
				+ "\"fromDate\":\"" + flightInfo.depDate + "\"," + "\"carrier\":\"" + flightInfo.carrier
				+ "\"," + "\"flightNo\":\"" + flightInfo.flightNumber + "\"," + "\"adtCabin\":\""
				+ flightInfo.cabin.code + "\"," + "\"chdCabin\":\"" + flightInfo.cabin.code + "\","
				+ "\"infCabin\":\"\"}]},\"tktAmountAdt\":{" + "\"tkPrice\":\"" + flightInfo.cabin.fare
				+ "\"," + "\"airportFee\":\"" + flightInfo.refundRule + "\","
				+ "\"fueltax\":\"" + flightInfo.changeRule + "\"},"
				+ "\"tktAmountChd\":{\"tkPrice\":\"" + flightInfo.cabin.childTicketPrice + "\","
				+ "\"airportFee\":\"\",\"fueltax\":\"" + flightInfo.sellerCode + "\"},"
				+ "\"tktAmountInf\":{\"tkPrice\":\"\",\"airportFee\":\"\",\"fueltax\":\"\"},"
				+ // 婴儿

				"\"cabinClassCn\":\"" + flightInfo.cabin.cabinName + "\"," + "\"isPat\":\""
				+ flightInfo.cabin.isPat
				+ "\",\"policy\":"
				+ // 政策
				"{\"rate\":\"" + flightInfo.cabin.discount

				+ "\",\"productId\":\"" + flightInfo.cabin.productId + "\"," + "\"pid\":\""
				+ flightInfo.cabin.pid + "\",\"policyId\":\"" + flightInfo.cabin.policyId + "\"" +

				",\"chdPolicyId\":\"" + flightInfo.cabin.childPolicyId + "\"" +

				",\"carrier\":\"" + flightInfo.carrier + "\"" +

				",\"journeyType\":\""+ flightInfo.cabin.journeyType+ "\"" +

				",\"etType\":\""+ flightInfo.cabin.etType+ "\"" +
				",\"isAutoEtdz\":\""+ flightInfo.cabin.isAutoEtdz + "\""+

				",\"isNeedChangePnr\":\""+ flightInfo.cabin.isNeedChangePnr + "\""+
				",\"hasInvocce\":\""+ flightInfo.cabin.hasInvoice + "\""+

				",\"fitSendType\":\""+ flightInfo.cabin.fitSendType + "\""+
				",\"fitApiType\":\""+ flightInfo.cabin.fitApiType + "\""+
				",\"price\":[" +
				"{\"passengerType\":\"ADT\"," +
				"\"distTktBalanceAmount\":\"" + flightInfo.cabin.adultDistBalance
				+"\",\"distProfitAmount\":\""+getAdultPriceField("distProfitAmount")
				+"\",\"distRealRate\":\""+getAdultPriceField("distRealRate")
				+"\",\"terminalTktBalanceAmount\":\""+getAdultPriceField("terminalTktBalanceAmount")
				+"\",\"terminalProfitAmount\":\""+getAdultPriceField("terminalProfitAmount")
				+"\",\"terminalRealRate\":\""+getAdultPriceField("terminalRealRate")
				+"\",\"terminalTktSalesAmount\":\""+flightInfo.cabin.price
				+"\"," +
				"\"deductionModle\":{\"strategyId\":\""+flightInfo.cabin.adultStrategyId+
					"\",\"type\":\""+flightInfo.cabin.adultDeductionType+
					"\",\"name\":\""+flightInfo.cabin.adultDeductionName+
					"\",\"isDeduction\":\""+flightInfo.cabin.adultIsDeduction+
					"\",\"deductionFee\":\""+flightInfo.cabin.adultDeductionFee+"\"}" +

				"}]" +
				"}" +
				"}]}";

		LogUtils.log(logTag, json);
		return json;
	}
	
	/**
	 * Looks up one adult pricing value by field name across the cabin's policyPrices. Every entry
	 * whose passenger type is ADT overwrites the result, so the last ADT entry wins. An empty
	 * list, no ADT entry or an unrecognised name yields an empty string. It reads flightInfo
	 * without a null check, so it relies on the caller having checked first, as toJson does.
	 */
	public String getAdultPriceField(String whichOne){
		String rss = "";
		for(int i=0;i<flightInfo.cabin.policyPrices.size();i++){
			PolicyPrice o = flightInfo.cabin.policyPrices.get(i);
			if(o.getPassengerType().equals("ADT")){
				if("distProfitAmount".equals(whichOne)){
					rss = o.getDistProfitAmount();
				}
				if("distRealRate".equals(whichOne)){
					rss = o.getDistRealRate();
				}
				if("terminalTktBalanceAmount".equals(whichOne)){
					rss = o.getTerminalTktBalanceAmount();
				}
				if("terminalProfitAmount".equals(whichOne)){
					rss = o.getTerminalProfitAmount();
				}
				if("terminalRealRate".equals(whichOne)){
					rss = o.getTerminalRealRate();
				}
			}			
		}
		return rss;
	}

}
