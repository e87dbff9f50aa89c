/*
 * Holds a flight order in two roles: the inputs for placing an order (flight, passengers, price)
 * and the fields of a fetched order's details. toOrderXml builds the order request by joining
 * escaped header fields with XML from the flight segments, passengers, insurance entries, price,
 * contact and extra info, in a fixed order. Both constructors create the detail lists and helper
 * objects, so those start non-null; passengerInfoList is set only by the three-argument
 * constructor. Java serialization of an instance needs every non-transient field's type to be
 * serializable too.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;

import cn.com.belvirio.activity.common.model.ActInstance;
import cn.com.belvirio.activity.common.model.CrmParams;
import cn.com.belvirio.activity.common.model.DeliveryInfo;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;
import cn.com.belvirio.activity.my12580.model.Voucher;
import cn.com.belvirio.utils.LogUtils;

public class FlightOrder implements Serializable {
    private static final String TAG = FlightOrder.class.getSimpleName();//Log打印标签
    /**
     * 下单所需要的参数
     */
    public FlightInfo flightInfo; // 航班信息
    public ArrayList<Passenger> passengerInfoList; // 乘机人信息
    public CrmParams priceInfo; // 价格信息
    /**
     * Defaults to false and changes only through setSubmitted.
     */
    private boolean submitted;

    /**
     * 订单信息
     */
    public String id = "";
    public String channel = "";
    public String orderNumber = ""; // 订单号
    public String fromCity = ""; // 出票城市
    public String flightNo = ""; // 航班
    public String statusCode = "";
    public String ticketType = "";
    public String totalPrice = ""; // 总价

    public String levelCode = "0001400011";
    public String orderLevel = "0002200002";
    public String orderDate = "";
    public String contactName = "";
    public String paymentType = "";
    public String levelRemark = "";
    public String levelOtherReason = "";

    public String channelCode = "0000300001";
    public String memberCardNo = "";// 会员卡号
    public String sourceOrderNo = "";// 源订单号
    public String clientType = "手机客户端";// 请求来源
    public String userId = "";// 操作员
    public String specialRemark = "";// 特殊要求
    public String creator = "";// 创建人姓名
    public String statusType = "00001";// 订单状态
    public String coefficient = "";// 折扣系数
    public String remark = "";// 订单信息扩展

    /**
     * The passenger list reference is stored as passed, not copied, so later changes to the
     * caller's list show up in the XML built here.
     */
    public FlightOrder(FlightInfo flightInfo,
                       ArrayList<Passenger> passengerList, CrmParams priceInfo) {
        this.flightInfo = flightInfo;
        this.passengerInfoList = passengerList;
        this.priceInfo = priceInfo;
        this.passengers = new ArrayList<Passenger>();
        this.flights = new ArrayList<InsuranceInfo>();
        this.insuranceInfo = new InsuranceInfo(flightInfo);
        this.paymentInfo = new MemberPayInfo();
        this.contactInfo = new DeliveryInfo();
        this.deliveryInfo = new ActInstance();
        this.segmentList = new ArrayList<PassengerDetail>();
        new CrmParams();
    }

    /**
     * flightInfo has no initializer and is assigned last, so it is still null when insuranceInfo
     * is built, and insuranceInfo gets its own FlightInfo separate from the one stored in
     * flightInfo; passengerInfoList stays null, so buildInsuranceXml and buildPassengersXml need
     * it assigned first.
     */
    public FlightOrder() {
        this.passengers = new ArrayList<Passenger>();
        this.flights = new ArrayList<InsuranceInfo>();
        this.insuranceInfo = new InsuranceInfo(flightInfo == null ? new FlightInfo() : flightInfo);
        this.paymentInfo = new MemberPayInfo();
        this.contactInfo = new DeliveryInfo();
        this.deliveryInfo = new ActInstance();
        this.segmentList = new ArrayList<PassengerDetail>();
        this.priceInfo = new CrmParams();
        this.flightInfo = new FlightInfo();
    }


    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    /**
     * 创建订单保存的订单xml 字段
     *
     * @return
     */
    public String toOrderXml() {

        // Null header fields pass through escapeXml as null and are written as the text "null";
        // priceInfo and contactInfo must be non-null, and flightInfo too when there are no
        // flightSegments.
        String xml = "<ORDER>"
                + "<OUTTICKETCITYCN>"
                + escapeXml(fromCity)
                + "</OUTTICKETCITYCN>"
                + "<GROUPUSERID></GROUPUSERID>"
                + "<ISSUITTICKET>0</ISSUITTICKET>"
                + "<MEMBERCARDNO>"
                + escapeXml(memberCardNo)
                + "</MEMBERCARDNO>"
                + "<MEMBERNAME></MEMBERNAME>"
                + "<ORDERLEVEL>"
                + escapeXml(orderLevel)
                + "</ORDERLEVEL>"
                + "<LEVELOTHERRSN>"
                + escapeXml(levelOtherReason)
                + "</LEVELOTHERRSN>"
                + "<SPECIALRMK>"
                + escapeXml(specialRemark)
                + "</SPECIALRMK>"
                + "<COEFFICIENT>"
                + escapeXml(coefficient)
                + "</COEFFICIENT>"
                + "<TICKETPRICE>"
                + escapeXml(totalPrice)
                + "</TICKETPRICE>"
                + "<ROUTES>"
                + "<ROUTE>"
                + "<FLIGHTS>"
                + buildFlightsXml()
                + "</FLIGHTS>"
                + "</ROUTE>"
                + "</ROUTES>"
                + "<PASSENGERINFOS>"
                + buildPassengersXml()
                + "</PASSENGERINFOS>"
                + "<INSURANCELIST>"
                + buildInsuranceXml()
                + "</INSURANCELIST>"
                + priceInfo.toXml()
                + contactInfo.toXml()
                + getExtraInfo()
                + "</ORDER>";
        LogUtils.log(TAG, xml);
        return xml;
    }

    /**
     * Applies the same five replacements as InsuranceInfo, with ampersand first, so "A&B" becomes
     * "A&amp;B" and not "A&amp;amp;B".
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    /**
     * 返回扩展信息
     *
     * @return
     */
    public String getExtraInfo() {
        // With no extension set, nothing is added between the contact XML and the closing ORDER
        // tag.
        return extraInfo != null ? extraInfo.toXml() : "";
    }

    /**
     * 同步状态码
     */
    public void syncPaymentStatus() {
        // Copies the value once; flightInfo and its cabin must be non-null, and later changes to
        // the cabin are not mirrored.
        paymentStatus = flightInfo.cabin.paymentStatus;
    }

    /**
     * Segments, when present, are numbered from 0 in list order, so two segments give
     * toFlightXml(0) + toFlightXml(1); a null or empty list falls back to the single flightInfo as
     * index 0.
     */
    public String buildFlightsXml() {
        String flightsXml = "";
        if (flightSegments != null && flightSegments.size() > 0) {
            int i = 0;
            for (FlightInfo flight : flightSegments) {
                flightsXml += flight.toFlightXml(i++);
            }
        } else {
            flightsXml = flightInfo.toFlightXml(0);
        }
        return flightsXml;
    }

    /**
     * Writes one INSURANCE entry per passenger from the same insuranceInfo, so airports, type,
     * count and phone repeat and only the name changes; an empty list gives an empty string.
     */
    public String buildInsuranceXml() {
        String _insuranceXml = "";
        for (Passenger p : passengerInfoList) {
            _insuranceXml += insuranceInfo.toInsuranceXml(p);
        }
        return _insuranceXml;
    }

    /**
     * Each passenger gets its 0-based list position as its index.
     */
    public String buildPassengersXml() {
        String passengersXml = "";

        int i = 0;
        for (Passenger p : passengerInfoList) {
            passengersXml += p.toPassengerXml(i++);
        }

        return passengersXml;
    }

    ///////////////////////////////////////////////////

    /**
     * 订单详情
     */
    public ArrayList<Passenger> passengers; // 乘客
    /**
     * Elements are InsuranceInfo objects; SaveTicketTask reads fields of the first one.
     */
    public ArrayList<InsuranceInfo> flights; // 航班
    public InsuranceInfo insuranceInfo; // 保险
    public MemberPayInfo paymentInfo; // 支付信息
    public DeliveryInfo contactInfo; // 收件人联系方式
    public ActInstance deliveryInfo; // 配送信息
    public ArrayList<PassengerDetail> segmentList; // 航段列表
    /**
     * Stays "0" until syncPaymentStatus copies the cabin's status in.
     */
    public String paymentStatus = "0"; // 支付状态
    public String refundStatus = "0";
    public String sellerCode = ""; // 经纪人编号
    public String agentCode = ""; // 代理机构编号
    public String agentName = ""; // 代理机构名称
    public Voucher extraInfo; // 订单信息扩展
    public FlightInfo returnSegment;
    public ArrayList<FlightInfo> flightSegments;

    /**
     * Codes are compared in order; 0000700007, 0000700008 and 0000700009 share one label, and any
     * other value, including the default empty string, gives the last fallback; a null statusCode
     * throws because equals is called on it.
     */
    public String getStatusText() {
        return (statusCode.equals("0000700001")) ? "前台预订" : (statusCode
                .equals("0000700002")) ? "订单取消" : (statusCode
                .equals("0000700003")) ? "待出票" : (statusCode.equals("0000700004")) ? "已出票"
                : (statusCode.equals("0000700005")) ? "已退票" : (statusCode
                .equals("0000700006")) ? "已作废" : (statusCode
                .equals("0000700007")
                || statusCode.equals("0000700008") || statusCode
                .equals("0000700009")) ? "部分退票" : statusCode
                .equals("0000700010") ? "全部退废" : "暂无数据";
    }
}
