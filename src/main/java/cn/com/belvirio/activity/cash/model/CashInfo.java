/*
 * Serializable cash account holder whose public String fields start empty, not null. getBalance
 * returns accountDeposit, so the balance is that same string; code has no setter and is set
 * through its public field.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;

/**
 * 现金账户 (rsContent of the deposit query)
 */
public class CashInfo implements Serializable {
	public String code = "";
	public String accountId = "";
	public String accountState = "";
	public String accountDeposit = "";

	/**
	 * Returns the raw deposit string, unparsed; it is "" until set.
	 */
	public String getBalance() {
		return accountDeposit;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAccountState(String accountState) {
		this.accountState = accountState;
	}

	public void setAccountDeposit(String accountDeposit) {
		this.accountDeposit = accountDeposit;
	}
}
