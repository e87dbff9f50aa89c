/*
 * Carries insurance settings and passenger ticket fields, and renders one INSURANCE element for a
 * passenger. toInsuranceXml takes the name from the given Passenger and the departure and arrival
 * airports from the flightInfo held here, plus this object's type id, count and phone. FlightOrder
 * holds one instance and calls it once per passenger.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

import cn.com.belvirio.activity.common.model.Passenger;

public class InsuranceInfo implements Serializable {
    /**
     * Set only by the one-argument constructor; after the no-arg constructor it is null and
     * toInsuranceXml throws when reading the airports.
     */
    public FlightInfo flightInfo;
    public String passengerName;
    public String orderNumber;
    public String sex;
    public String cardType;
    public String cardNo;
    public String nationality;
    public String birthday;
    public String address;
    public String zipCode;
    public String mobile;
    public String email;
    public String issueDate;
    public String expiryDate;
    public String ticketNo;
    public String seatNo;
    public String classCode;
    public String cabin;
    public String gender;
    public String stopFlag;
    public String insuranceName = ""; // 保险产品名称
    /**
     * Amount and count are strings starting at "0"; the count is written to the XML as is, while
     * the amount is not part of it.
     */
    public String insuranceAmount = "0"; // 保险金额
    public String insuranceNum = "0"; // 保险份数
    public String insuranceTel = ""; // 联系电话
    public String insuranceCode = ""; // 保险公司编号
    public String insuranceTypeId = "5A851F3FFA2741B39A849084A5A4CF33"; // 保险类型编号
    public String remark = ""; // 备注

    public InsuranceInfo() {
    }

    public InsuranceInfo(FlightInfo flightInfo) {
        this.flightInfo = flightInfo;
    }

    /**
     * Elements are written in a fixed order and each value is escaped, so a name "A&B" becomes
     * <PSGNAME>A&amp;B</PSGNAME>.
     */
    public String toInsuranceXml(Passenger passenger) {
        String result = "<INSURANCE>"
                + "<PSGNAME>"
                + escapeXml(passenger.name)
                + "</PSGNAME>"
                + "<FORMAIRPORTCODE>"
                + escapeXml(flightInfo.depAirport)
                + "</FORMAIRPORTCODE>"
                + "<TOAIRPORTCODE>"
                + escapeXml(flightInfo.arrAirport)
                + "</TOAIRPORTCODE>"
                + "<INSURANCETYPEID>"
                + escapeXml(insuranceTypeId)
                + "</INSURANCETYPEID>"
                + "<INSURANCENUM>"
                + escapeXml(insuranceNum)
                + "</INSURANCENUM>"
                + "<INSURANCETEL>"
                + escapeXml(insuranceTel)
                + "</INSURANCETEL>"
                + "</INSURANCE>";
        return result;
    }

    /**
     * Ampersand is replaced first so the entities made by the later replacements are not escaped
     * again. For example, a<b becomes a&lt;b. Null comes back as null, and concatenation then
     * writes the text "null".
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
