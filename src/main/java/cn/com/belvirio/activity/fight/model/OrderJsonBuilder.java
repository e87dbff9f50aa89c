/*
 * Serialises a FlightOrder into the order-submission JSON string by hand-built concatenation.
 * toJson is the entry point and splices in flightCodes, hasChild, passengerJson and insuranceJson.
 * Every one of them reads the order field, which must be set before any call. esc escapes quotes,
 * backslashes and control characters. It is applied only to passenger names, the guardian name,
 * the special remark and the delivery receiver and address; other values are inserted as they are.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderJsonBuilder implements Serializable{

	/**
	 * Order being serialised; it must be non-null and hold passengerInfoList, flightInfo,
	 * insuranceInfo, priceInfo and contactInfo before toJson runs, while extraInfo may be null.
	 */
	public FlightOrder order;
	public String version;
	public String remark;
	public String placeholder = "ThereHaveNoValueFitFor";

	private static String esc(Object o) {
		String s = String.valueOf(o);
		StringBuilder sb = new StringBuilder();
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns the passenger objects joined by commas with no brackets, so toJson wraps them in an
	 * array; an empty list gives an empty string and thus []. seq is the zero-based list position.
	 * psgName prefers the last name and falls back to name when the last name is empty.
	 * accompanyName carries guardianName only for type CHD.
	 */
	public String passengerJson() {
		String json = "";
		for (int i = 0; i < order.passengerInfoList.size(); i++) {
			json += (i == 0 ? "" : ",") + "{"
					+ "\"seq\":\""
					+ i
					+ "\","
					+ "\"psgName\":\""
					+ esc(order.passengerInfoList.get(i).getLastName().equals("") ? order.passengerInfoList.get(i).getName()
							: order.passengerInfoList.get(i).getLastName()) + "\"," + "\"psgType\":\""
					+ order.passengerInfoList.get(i).getType() + "\"," + "\"paperId\":\""
					+ order.passengerInfoList.get(i).getCredentialNo() + "\"," + "\"paperType\":\""
					+ order.passengerInfoList.get(i).getCredentialType() + "\"," + "\"telephone\":\""
					+ order.passengerInfoList.get(i).getTelephone() + "\"," + "\"accompanyName\":\""
					+ esc(order.passengerInfoList.get(i).getType().equals("CHD") ? order.passengerInfoList.get(i).guardianName
							: "")
					+ "\"," + "\"birthday\":\"" + order.passengerInfoList.get(i).getBirthday() + "\"" + "}";
		}
		return json;

	}

	/**
	 * Reports whether any passenger type is either child code, 0002300002 or CHD; an empty list
	 * gives false, and toJson uses the result to blank every child price field.
	 */
	public Boolean hasChild() {
		boolean has = false;
		ArrayList<String> types = new ArrayList<String>();
		for (int i = 0; i < order.passengerInfoList.size(); i++) {
			types.add(order.passengerInfoList.get(i).getType());
		}
		has = types.contains("0002300002") || types.contains("CHD") ? true
				: has;
		return has;

	}

	/**
	 * Emits one insurance object per passenger, comma-joined without brackets, only when
	 * insuranceCode is neither null, "0" nor empty; otherwise it returns an empty string so the
	 * insurances array stays empty.
	 */
	public String insuranceJson() {
		String json = "";
		if (order.insuranceInfo.insuranceCode != null
				&& !order.insuranceInfo.insuranceCode.equals("0")
				&& !order.insuranceInfo.insuranceCode.equals("")) {

			// The loop runs over passengers, not insurance entries, so three passengers yield
			// three objects with the same type, phone and fee.
			for (int i = 0; i < order.passengerInfoList.size() ; i++) {
				// insNum is fixed at 1 for every passenger.
				String insNum = "1";

				// Route airports come from insuranceInfo.flightInfo rather than order.flightInfo,
				// and insSalesFee repeats insuranceCode.
				json += (i == 0 ? "" : ",") + "{"

						+ "\"psgName\":\""
						+esc(order.passengerInfoList.get(i).getLastName().equals("") ? order.passengerInfoList.get(i).getName()
								: order.passengerInfoList.get(i).getLastName())
						+ "\"," + "\"fromAirportCode\":\""
						+ order.insuranceInfo.flightInfo.depAirport + "\","
						+ "\"arrAirportCode\":\""
						+ order.insuranceInfo.flightInfo.arrAirport + "\","
						+ "\"insType\":\"" + order.insuranceInfo.insuranceTypeId + "\","
						+ "\"insNum\":\"" + insNum + "\","
						+ "\"insTelphone\":\"" + order.insuranceInfo.insuranceTel
						+ "\"" + ",\"insSalesFee\":\"" + order.insuranceInfo.insuranceCode + "\""

						+ "}";
			}

		}else{
			return json;
		}
		return json;
	}

	/**
	 * Returns the tpms entries concatenated with no separator when there are several, e.g.
	 * {"A","B"} gives AB, or the single entry otherwise; tpms must hold at least one element,
	 * since an empty array fails at index 0.
	 */
	public String flightCodes(){
		String flightNumber="";
		if(order.flightInfo.tpms.length>1){
			for (int i = 0; i <order.flightInfo.tpms.length; i++) {
				flightNumber+=order.flightInfo.tpms[i];
			}
			return flightNumber;
		}else{
			flightNumber= order.flightInfo.tpms[0];
			return flightNumber;
		}
	}

	/**
	 * Builds one route holding one flight with flightSeq 0, followed by the cabin pricing, the
	 * passenger and insurance arrays, CRM parameters, delivery details and a single voucher. Child
	 * ticket, distribution, terminal and sales amounts are filled only when hasChild is true, and
	 * every infant amount is sent empty. groupUserId, memberName and deliveryCity are always
	 * empty, and isSuitTicket is always 0. airportFee and the adult and child fuel taxes come from
	 * refundRule, changeRule and sellerCode, the same sources FareGroupRequest uses.
	 */
	public String toJson() {
		String json = "{"
				+ "\"queueId\":\"" + order.flightInfo.ticketLimit + "\","
				+ "\"orderInfo\":{"
				+ "\"outTicketCity\":\""+ order.fromCity +"\","
				+ "\"groupUserId\":\""+ "\","
				+ "\"isSuitTicket\":\""+ 0 +"\","
				+ "\"memberCardNo\":\""+ order.memberCardNo +"\","
				+ "\"memberName\":\""+ "\","
				+ "\"orderLevel\":\""+ order.orderLevel +"\","
				+ "\"levelOtherRsn\":\""+ order.levelOtherReason +"\","
				+ "\"specialRmk\":\""+ esc(order.specialRemark) +"\","
				+ "\"coefficient\":\""+ order.coefficient +"\","
				+ "\"totalFee\":\""+ order.totalPrice +"\","
		+ "\"routes\":[{"
				+ "\"flights\":[{"
				+ "\"flightSeq\":\"0"+"\",\"carrier\":\""+ order.flightInfo.carrier
				+ "\",\"flightNo\":\""+ order.flightInfo.flightNumber
				+ "\",\"fromDate\":\""+ order.flightInfo.depDate
				+ "\",\"fromTime\":\""+ order.flightInfo.depTime
				+ "\",\"arrDate\":\""+ order.flightInfo.arrDate
				+ "\",\"arrTime\":\""+ order.flightInfo.arrTime
				+ "\",\"fromTerminal\":\""+ order.flightInfo.outerTerminal
				+ "\",\"fromTerminalName\":\""+ order.flightInfo.outerTerminalName
				+ "\",\"arrTerminal\":\""+ order.flightInfo.innerTerminal
				+ "\",\"arrTerminalName\":\""+ order.flightInfo.innerTerminalName
				+ "\",\"planeStyleType\":\""+ order.flightInfo.planeStyle
				+ "\",\"fromCity\":\""+ order.flightInfo.fromCityCode
				+ "\",\"arrCity\":\""+ order.flightInfo.toCityCode
				+ "\",\"fromAirport\":\""+ order.flightInfo.depAirport
				+ "\",\"arrAirport\":\""+ order.flightInfo.arrAirport
				+ "\",\"isStop\":\""+ order.flightInfo.viaPort
				+ "\",\"tpm\":\""+ flightCodes()
				+ "\",\"elapseTime\":\""+ order.flightInfo.elapseTime

				+ "\",\"cabin\":{"
				+"\"isSpecial\":\""+order.flightInfo.cabin.isSpecial+"\""
				+",\"fitApiType\":\""+order.flightInfo.cabin.fitApiType+"\""
				+",\"cabinName\":\""+order.flightInfo.cabin.cabinName+"\""
				+",\"tktPriceAdt\":\""+order.flightInfo.cabin.fare+"\""
				+",\"tktPriceChd\":\""+(hasChild()? order.flightInfo.cabin.childTicketPrice:"")+"\""
				+",\"tktPriceInf\":\""+""+"\""
				+",\"distTktPriceAdt\":\""+order.flightInfo.cabin.adultDistBalance+"\""
				+",\"distTktPriceChd\":\""+(hasChild()?order.flightInfo.cabin.childDistBalance:"")+"\""
				+",\"distTktPriceInf\":\""+""+"\""
				+",\"terminalAmountAdt\":\""+order.flightInfo.cabin.adultBalanceAmount+"\""
				+",\"terminalAmountChd\":\""+(hasChild()?order.flightInfo.cabin.childBalanceAmount:"")+"\""
				+",\"terminalAmountInf\":\""+""+"\""
				+",\"terminalSalesAmountAdt\":\""+order.flightInfo.cabin.price+"\""
				+",\"terminalSalesAmountChd\":\""+(hasChild()?order.flightInfo.cabin.childPrice:"")+"\""
				+",\"terminalSalesAmountInf\":\""+""+"\""
				+",\"rate\":\""+order.flightInfo.cabin.discount+"\""
				+",\"cabinCode\":\""+order.flightInfo.cabin.code+"\""
				+",\"cabinCodeChd\":\""+order.flightInfo.cabin.childCabinCode+"\""
				+",\"refundRMK\":\""+order.flightInfo.cabin.refundRmk+"\""
				+",\"endorsementRMK\":\""+order.flightInfo.cabin.endorsementRmk+"\""
				+",\"signRMK\":\""+order.flightInfo.cabin.signRmk+"\""
				+",\"pid\":\""+order.flightInfo.cabin.pid+"\""
				+",\"policyId\":\""+order.flightInfo.cabin.policyId+"\""
				+",\"chdPolicyId\":\""+order.flightInfo.cabin.childPolicyId+"\""
				+",\"etType\":\""+order.flightInfo.cabin.etType+"\""
				+",\"isAutoDz\":\""+order.flightInfo.cabin.isAutoEtdz+"\""
					+",\"isNeedChangePnr\":\""+order.flightInfo.cabin.isNeedChangePnr+"\""
					+",\"hasInvocce\":\""+order.flightInfo.cabin.hasInvoice+"\""

				+",\"fitSendType\":\""+order.flightInfo.cabin.fitSendType+"\""
				+",\"productId\":\""+order.flightInfo.cabin.productId+"\""
				+",\"productName\":\""+order.flightInfo.cabin.productName+"\""
				+",\"airportFee\":\""+order.flightInfo.refundRule+"\""
				+",\"fuelTaxAdt\":\""+order.flightInfo.changeRule+"\""
				+",\"fuelTaxChd\":\""+order.flightInfo.sellerCode+"\""
				+",\"fuelTaxInf\":\""+""+"\""
					+",\"policyIdHui\":\""+order.flightInfo.cabin.adultStrategyId+"\""
					+",\"typeHui\":\""+order.flightInfo.cabin.adultDeductionType+"\""
					+",\"fastEtdz\":\""+order.flightInfo.cabin.fastEtdz+"\""
					+",\"deductionFee\":\""+order.flightInfo.cabin.adultDeductionFee+"\""
					+",\"isPat\":\""+order.flightInfo.cabin.isPat+"\""
				+"}"
				+ "}]" + "}]," + "\"passengerInfos\":["
				+ passengerJson()
				+"],"
				+ "\"insurances\":["
				+ insuranceJson()
				+ "],"
				+ "\"parameterCrm\":{"
				+ "\"callCustomer\":\""+ order.priceInfo.callCustomer + "\","
				+ "\"orderCustomer\":\"" + order.priceInfo.orderCustomer + "\","
				+ "\"orderTel\":\"" + order.priceInfo.orderTel + "\","
				+ "\"confirmType\":\"" + order.priceInfo.confirmType + "\","
				+ "\"confirmTel\":\"" + order.priceInfo.orderTel + "\","
				+ "\"actNumber\":\"" + order.priceInfo.actNumber + "\"" + "},"
				+ "\"delivery\":{" + "\"type\":\"" + order.contactInfo.deliveryType + "\","
				+ "\"deliveryCity\":\"" + "\","
				+ "\"receiveUser\":\"" + esc(order.contactInfo.receiveUser) + "\","
				+ "\"userPhone\":\"" + order.contactInfo.userPhone + "\","
				+ "\"expressArea\":\""+ order.contactInfo.expressArea+ "\","
				+ "\"address\":\"" + esc(order.contactInfo.address) + "\","
				+ "\"deliveryFee\":\""+ order.contactInfo.deliveryFee + "\","
				+ "\"startTime\":\"" + order.contactInfo.startTime + "\","
				+ "\"endTime\":\""+ order.contactInfo.endTime + "\","
				+ "\"proTimeStart\":\"" + order.contactInfo.proTimeStart + "\","
				+ "\"proTimeEnd\":\""+ order.contactInfo.proTimeEnd + "\","
				+ "\"selAdr\":\"" + order.contactInfo.selAdr + "\","
				+ "\"pmtgetBegin\":\""+ order.contactInfo.pmtgetBegin + "\","
				+ "\"pmtgetEnd\":\"" + order.contactInfo.pmtgetEnd + "\","
				+ "\"smsTelphone\":\"" + order.contactInfo.smsTelephone
				+ "\"," + "\"airportPrintCity\":\""+ order.contactInfo.airportPrintCity
				+ "\","
				+ "\"airportPrintAddr\":\""+ order.contactInfo.airportPrintAddr + "\","
				+ "\"airportPrintTelphone\":\""+ order.contactInfo.airportPrintTelephone
				+ "\",\"recipients\":\"" + esc(order.contactInfo.receiveUser) + "\","
				+ "\"recipientsTel\":\"" + order.contactInfo.userPhone + "\","
				+ "\"mailAddress\":\"" + order.contactInfo.mailAddress + "\","
				+ "\"zipcode\":\"" + order.contactInfo.zipCode + "\","
				+ "\"courierCode\":\"" + order.contactInfo.courierCode + "\","
				+ "\"courierRecipientsName\":\""+ esc(order.contactInfo.receiveUser) + "\","
				+ "\"courierTel\":\"" + order.contactInfo.userPhone + "\","
				+ "\"courierAddress\":\"" + order.contactInfo.mailAddress
				+ "\"," 
				+ "\"courierFee\":\"" + order.contactInfo.courierFee+"\""
				+ ","+ "\"areacode\":\"" + order.contactInfo.areacode + "\""
				+ "},"
				+ "\"vouchers\":[{" + "\"code\":\""
				+ (order.extraInfo == null ? "" : order.extraInfo.code)
				+ "\"," + "\"cellphone\":\""
				+ (order.extraInfo == null ? "" : order.extraInfo.cellphone)
				+ "\"," + "\"cardMoney\":\""
				+ (order.extraInfo == null ? "" : order.extraInfo.cardMoney)
				+ "\"," + "\"useMoney\":\""
				+ (order.extraInfo == null ? "" : order.extraInfo.cardMoney)
				+ "\"," + "\"cardState\":\""
				+ (order.extraInfo == null ? "" : order.extraInfo.cardState)
				+ "\"," + "\"memo\":\""
				+ (order.extraInfo == null ? "" : order.extraInfo.memo) + "\","
				+ "\"endTime\":\""
				+ (order.extraInfo == null ? "" : order.extraInfo.endTime)
				+ "\"," + "\"sendStatus\":\"\"," + "\"optUser\":\"\"" + "}]"
				+ "}}";

		// In the returned string, confirmTel repeats orderTel, and the recipient and courier names
		// and phones repeat receiveUser and userPhone. courierAddress repeats mailAddress. The
		// voucher is all empty strings when extraInfo is null, and useMoney copies cardMoney.
		return json;
	}
}
