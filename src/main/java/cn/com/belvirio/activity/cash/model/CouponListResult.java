/*
 * Holds a coupon list query's outcome: result code, totals, parsed vouchers, and an error pair
 * that CouponService fills on timeouts.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponListResult implements Serializable {

	public String resultCode;//返回码成功1失败0
	public String message;
	public String amount;//当前有效金额总和
	public String count;//当前优惠券总数
	public ArrayList<CouponInfo> vouchers;
	public String errorCode = "";//失败代码
	public String errorMsg = "";//失败消息
	
}
