/*
 * Serializable summary of one order: string fields default empty (hasRefund to false), plus a list
 * of RequestConfig items.
 */
package cn.com.belvirio.activity.fight.model;

import android.annotation.SuppressLint;

import cn.com.belvirio.activity.common.model.RequestConfig;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderSummary implements Serializable {

	public String orderNo = "", orderStatus = "", createTime = "", totalPrice = "", flightNo = "", fromCity = "",
			hasRefund = "false", remark = "", payStatus = "";

	public ArrayList<RequestConfig> items = new ArrayList<RequestConfig>();

	@SuppressLint("SimpleDateFormat")
	public String getCreateTime() {
		// An empty createTime is filled once with the current time as yyyy-MM-dd HH:mm and stored,
		// so later calls return that same value.
		if (createTime.isEmpty()) {
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			createTime = sdf.format(date);
		}

		return createTime;
	}

}
