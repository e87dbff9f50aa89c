/*
 * Row view references for CouponAdapter; each layout fills only the fields it uses.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.widget.Button;
import android.widget.TextView;

class CouponHolder {
	TextView amount, endTime, activityName;
	Button exchangeButton;
	TextView bindingTime,useTime;	// bindingTime : 领取时间; useTime : 使用时间
}
