/*
 * Maps order status codes to Chinese display labels. ticketStatusText handles the 00007xxxxx
 * ticket codes, and refundStatusText handles the 111xxx and 112xxx codes. Both call equals on
 * status, so a null status throws NullPointerException.
 */
package cn.com.belvirio.activity.my12580.adapter;

public class OrderStatusText {

	public static String ticketStatusText(String status) {
		// Unknown codes return the empty string. Several codes share a label; for example,
		// 0000700007 through 0000700009 all give 部分退票.
		String s = "";
		if (status.equals("0000700001"))
			s = "未支付";
		else if (status.equals("0000700002"))
			s = "已取消";
		else if (status.equals("0000700003"))
			s = "待出票";
		else if (status.equals("0000700004"))
			s = "已出票";
		else if (status.equals("0000700005"))
			s = "已退票";
		else if (status.equals("0000700006"))
			s = "未支付";
		else if (status.equals("0000700007"))
			s = "部分退票";
		else if (status.equals("0000700008"))
			s = "部分退票";
		else if (status.equals("0000700009"))
			s = "部分退票";
		else if (status.equals("0000700010"))
			s = "全部退票";

		else if (status.equals("0000701001")) {
			s = "已返现";
		}
		return s;
	}

	public static String refundStatusText(String status) {
		// Any code not listed falls through to 确认中, so "999" gives 确认中 while "112020" gives 已返现.
		// Each 111xxx code returns at once.
		String s = "确认中";
		if (status.equals("111012"))
			return "确认中";
		if (status.equals("111015"))
			return "确认中";
		if (status.equals("111013"))
			return "已确认";
		if (status.equals("111017"))
			return "确认中";
		if (status.equals("111019"))
			return "已取消";
		if (status.equals("111020"))
			return "已取消";
		if (status.equals("111016"))
			return "确认中";
		if (status.equals("111018"))
			return "确认中";
		if (status.equals("111014"))
			return "确认中";
		if (status.equals("112011")) {
			s = "已确认";
		} else if (status.equals("112012")) {
			s = "已结账";
		} else if (status.equals("112013")) {
			s = "未入住";
		} else if (status.equals("112014")) {
			s = "已确认";
		} else if (status.equals("112015")) {
			s = "已确认";
		} else if (status.equals("112016")) {
			s = "已确认";
		} else if (status.equals("112020")) {
			s = "已返现";
		} else if (status.equals("112017")) {
			s = "已确认";
		}
		return s;
	}
}
