/*
 * Keeps one passenger type's distributor-side and terminal-side ticket balances, profit amounts
 * and real rates. All values are strings that start empty, so a getter returns null only after a
 * setter stored null; callers that need numbers must parse them.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

/**
 * The policy amounts of one passenger type (ADT, CHD or INF).
 */
public class PolicyPrice implements Serializable {
	private String passengerType = "";
	private String distTktBalanceAmount = "";
	/**
	 * The dist* and terminal* fields form matching triples: balance amount, profit amount and real
	 * rate.
	 */
	private String distProfitAmount = "";
	private String distRealRate = "";
	private String terminalTktBalanceAmount = "";
	private String terminalProfitAmount = "";
	private String terminalRealRate = "";

	public String getPassengerType() {
		return passengerType;
	}

	/**
	 * Stores any string, including null, without checking it.
	 */
	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

	public void setDistTktBalanceAmount(String distTktBalanceAmount) {
		this.distTktBalanceAmount = distTktBalanceAmount;
	}

	public String getDistProfitAmount() {
		return distProfitAmount;
	}

	public void setDistProfitAmount(String distProfitAmount) {
		this.distProfitAmount = distProfitAmount;
	}

	public String getDistRealRate() {
		return distRealRate;
	}

	public void setDistRealRate(String distRealRate) {
		this.distRealRate = distRealRate;
	}

	public String getTerminalTktBalanceAmount() {
		return terminalTktBalanceAmount;
	}

	public void setTerminalTktBalanceAmount(String terminalTktBalanceAmount) {
		this.terminalTktBalanceAmount = terminalTktBalanceAmount;
	}

	public String getTerminalProfitAmount() {
		return terminalProfitAmount;
	}

	public void setTerminalProfitAmount(String terminalProfitAmount) {
		this.terminalProfitAmount = terminalProfitAmount;
	}

	public String getTerminalRealRate() {
		return terminalRealRate;
	}

	public void setTerminalRealRate(String terminalRealRate) {
		this.terminalRealRate = terminalRealRate;
	}
}
