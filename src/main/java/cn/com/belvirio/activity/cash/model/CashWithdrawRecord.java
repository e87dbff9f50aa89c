/*
 * Serializable holder for one withdrawal record. Each field is a public String that starts empty
 * rather than null, so a value never set reads as "", not null.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;

/**
 * 提现记录 (record_list[] of the withdrawal query)
 */
public class CashWithdrawRecord implements Serializable {
	public String accountName = "";
	public String accountPhone = "";
	public String depositUsable = "";
	public String fSerialNo = "";
	public String txAmt = "";
	public String txBankCardNo = "";
	public String txBankName = "";
	public String txMemo = "";
	public String txSerial = "";
	public String txState = "";
	public String txStateUpTime = "";
	public String txTime = "";
}
