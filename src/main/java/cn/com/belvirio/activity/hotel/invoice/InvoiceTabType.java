/*
 * Four invoice tabs, each pairing a display label with a numeric code from 1 to 4.
 */
package cn.com.belvirio.activity.hotel.invoice;

enum InvoiceTabType {
	
	TITLE("发票抬头", 1), 
	DETAIL("发票明细", 2), 
	ADDRESS("收件人地址", 3),
	DELIVERY("配送方式", 4);

	public String label;
	public int code;
	private InvoiceTabType(String label, int code) {
		this.label = label;
		this.code = code;
	}
}
