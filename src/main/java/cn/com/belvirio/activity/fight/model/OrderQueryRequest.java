/*
 * Holds order-history query parameters and renders them as a REQUESTXML document whose element
 * order is fixed by toXml; keyword is not part of that XML.
 */
package cn.com.belvirio.activity.fight.model;

import cn.com.belvirio.utils.LogUtils;

/**
 * <REQUESTXML> <MEMBERNO>会员卡号</MEMBERNO> <CALL_PHONE>呼叫电话</CALL_PHONE>
 * <QUERYTYPE>查询条件</QUERYTYPE> <STARTTIME>起始时间</STARTTIME>
 * <ENDTIME>结束时间</ENDTIME> <PAGENUM>每页显示的订单数</PAGENUM> <PAGE>第几页</PAGE>
 * <ORDERSTATE>查询的状态</ORDERSTATE> </REQUESTXML>
 * */
public class OrderQueryRequest {

	private static final String logTag = OrderQueryRequest.class.getSimpleName();
	public String keyword;

	/** 会员卡号 */
	public String memberNo = "";
	/** 呼叫电话 */
	public String callPhone = "";
	/** 查询的状态 */
	public String orderState = "";
	/**
	 * 查询条件
	 */
	public String queryType = "2";

	/** 起始时间 */
	public String startTime = "2013-01-01 01:30:30";
	/** 结束时间，默认为空 */
	public String endTime = "";
	/** 每页显示的订单数 */
	public String pageSize = "10";
	/** 第几页 */
	public String pageNo = "1";

	/**
	 * Values are concatenated as they are, so the defaults are sent unchanged, e.g. page 1 of 10
	 * orders with query type 2, and the XML is logged before being returned.
	 */
	public String toXml() {
		String xmlRequest = "<REQUESTXML>" + "<MEMBERNO>" + memberNo + "</MEMBERNO>" + "<CALL_PHONE>"
				+ callPhone + "</CALL_PHONE>" + "<QUERYTYPE>" + queryType + "</QUERYTYPE>" + "<STARTTIME>"
				+ startTime + "</STARTTIME>" + "<ENDTIME>" + endTime + "</ENDTIME>" + "<PAGENUM>" + pageSize
				+ "</PAGENUM>" + "<PAGE>" + pageNo + "</PAGE>" + "<ORDERSTATE>" + orderState + "</ORDERSTATE>"
				+ "</REQUESTXML>";
		LogUtils.log(logTag, xmlRequest);
		return xmlRequest;
	}
}
