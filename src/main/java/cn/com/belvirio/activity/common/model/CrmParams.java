/*
 * Serializable set of CRM call parameters that toXml renders as a PARAMETERCRM element, filling
 * empty fields from related ones as the field comment below states.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

public  class CrmParams implements Serializable {
	/*
	 * callCustomer 为空时使用 orderCustomer；confirmType 为空时传 0003100001；
	 * confirm 为空时使用 orderTel
	 */

	public String callCustomer = "";
	public String orderCustomer = "";
	public String orderTel = "";
	public String confirmType = "";
	public String confirm = "";
	public String actNumber = "";

	/**
	 * Every field must be non-null, since isEmpty is called on them; the defaults are empty
	 * strings. With callCustomer empty and orderCustomer "A", CALLCUSTOMER holds "A".
	 */
	public String toXml() {
		StringBuilder builder = new StringBuilder();

		builder.append("<PARAMETERCRM>");
		builder.append("<CALLCUSTOMER>")
				.append(escapeXml(callCustomer.isEmpty() ? orderCustomer : callCustomer))
				.append("</CALLCUSTOMER>");
		builder.append("<ORDERCUSTOMER>");
		builder.append(escapeXml(orderCustomer));
		builder.append("</ORDERCUSTOMER>");
		builder.append("<ORDERTEL>").append(escapeXml(orderTel)).append("</ORDERTEL>");
		builder.append("<CONFIRMTYPE>")
				.append(escapeXml(confirmType.isEmpty() ? "0003100001" : confirmType))
				.append("</CONFIRMTYPE>");
		builder.append("<CONFIRM>")
				.append(escapeXml(confirm.isEmpty() ? orderTel : confirm))
				.append("</CONFIRM>");
		builder.append("<ACTNUMBER>").append(actNumber).append("</ACTNUMBER>");
		builder.append("</PARAMETERCRM>");

		return builder.toString();

	}

	/**
	 * Replaces & first so the entities added by the later replacements are not escaped again;
	 * "a<b" becomes "a&lt;b".
	 */
	private static String escapeXml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

}
