/*
 * Builds the PNR request XML from one or two flight segments, a passenger list and price info.
 * toPnrXml writes the out-ticket city code of the first segment and a run of empty elements, then
 * segment XML, passenger XML and price XML, in that order. The four-argument constructor delegates
 * to the three-argument one and then sets the second segment, which switches on two-segment
 * output.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;

import cn.com.belvirio.activity.common.model.CrmParams;
import cn.com.belvirio.activity.common.model.Passenger;

public class PnrInfo implements Serializable {
    public String pnrNo = "";
    public String pnrCode = "";
    public String pnrRemark = "";

    public String contactName = "";
    public String contactPhone = "";
    public String contactEmail = "";
    public String contactAddress = "";
    public String fromCity = "";

    public FlightInfo firstSegment;
    public FlightInfo secondSegment;
    public ArrayList<Passenger> passengerList; // 旅客列表
    Passenger passenger;
    CrmParams priceInfo; // 订单价格信息

    /**
     * firstSegment, passengerList and priceInfo are stored as passed and must be non-null before
     * toPnrXml is called.
     */
    public PnrInfo(FlightInfo flightInfo, ArrayList<Passenger> passengerList,
                   CrmParams priceInfo) {
        this.firstSegment = flightInfo;
        this.passengerList = passengerList;
        this.priceInfo = priceInfo;
    }

    public PnrInfo(FlightInfo firstSegment, FlightInfo secondSegment,
                   ArrayList<Passenger> passengerList, CrmParams priceInfo) {
        this(firstSegment, passengerList, priceInfo);
        this.secondSegment = secondSegment;
    }

    /**
     * 生成PNR的xml请求参数：航段、乘机人列表、价格
     *
     */
    public String toPnrXml() {
        // Empty fields are written as self-closing tags; the city code is taken from the first
        // segment only.
        String result = "<PNR>"
                + "<OUTTICKETCITY_ZH>" + firstSegment.fromCityCode
                + "</OUTTICKETCITY_ZH>" + "<AIRORDERTYPE />"
                + "<GROUPUSERID />" + "<SUITTICKETPRICE />"
                + "<MEMBERCARDNO />" + "<MEMBERNAME />"
                + "<INSERTTIMEDATE />" + "<HANDORDERFLAG />"
                + buildSegmentsXml() + buildPassengersXml()
                + priceInfo.toXml() + "</PNR>";
        return result;
    }

    public String buildPassengersXml() {
        String passengersXml = "";

        int i = 0;
        // Passengers are numbered from 0 in list order; an empty list adds nothing.
        for (Passenger p : passengerList) {
            passengersXml += p.toPassengerXml(i++);
        }
        return passengersXml;
    }

    /**
     * 拼接去程航段，有返程时再拼接返程航段
     *
     * @return
     */
    private String buildSegmentsXml() {
        // With no second segment only index 0 is written; a round trip gives toFlightXml(0) +
        // toFlightXml(1).
        if (secondSegment == null)
            return firstSegment.toFlightXml(0);
        else
            return firstSegment.toFlightXml(0) + secondSegment.toFlightXml(1);
    }
}
