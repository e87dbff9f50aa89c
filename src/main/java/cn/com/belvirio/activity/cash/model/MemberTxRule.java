/*
 * Holds a transaction rule's limit amount, fee, rule text and type as strings.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;

public class MemberTxRule implements Serializable {

	public String txLimitAmt;
	public String txFee;
	public String ruleContent; 
	public String type;
	
	/**
	 * A fresh rule starts with txLimitAmt "100" and txFee "2", which it carries until they are
	 * replaced.
	 */
	public MemberTxRule () {
		txLimitAmt = "100";
		txFee = "2";
		ruleContent = "";
		type = "";
	}

	@Override
	public String toString() {
		return "MemberTxRule [tx_limitAmt=" + txLimitAmt + ", tx_fee=" + txFee
				+ ", ruleContent=" + ruleContent + ", type=" + type + "]";
	}
	
}
