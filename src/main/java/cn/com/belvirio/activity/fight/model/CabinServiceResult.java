package cn.com.belvirio.activity.fight.model;

/**
 * The service text (title) and the refund, change and endorsement rules of a carrier's cabin.
 */
public class CabinServiceResult {
	public String code = "";
	public String msg = "";
	public String title = "";
	public String refundRule = "";
	public String changeRule = "";
	public String endorseRule = "";
	public String refundRMKChd = "";
	public String endorsementRMKChd = "";
	public String signRMKChd = "";
	public String errorType = "";
	public String errorReason = "";
	public String explainSwitch = "";
}
