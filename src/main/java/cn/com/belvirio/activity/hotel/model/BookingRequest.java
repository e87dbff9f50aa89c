/*
 * Plain request holder for creating an order, filled either field by field after the no-arg
 * constructor or through the six-argument one.
 */
package cn.com.belvirio.activity.hotel.model;

import cn.com.belvirio.activity.hotel.model.NewRoomType.PriceComparator;
import java.io.Serializable;

/**
 * 创建订单的请求参数
 */
@SuppressWarnings("serial")
public class BookingRequest implements Serializable {
	
	public int id;//  类型：int 支付方式。1：预付，2：现付
	public String memberNo;// 用户账号
	public String ratePlanIds;// 价格方案ids 多个用','隔开
	public int amount;// 房间数量
	public int point;  //  类型：int 积分
	public int status; // 积分支付时的积分比例
	public String remark; //  类型：String 备注信息
	public PriceComparator sorter;
	
	/**
	 * Leaves the ints at 0 and the strings null.
	 */
	public BookingRequest(){
	}
	
	/**
	 * Leaves remark and sorter null.
	 */
	public BookingRequest(int id,String memberNo,String ratePlanIds,int amount,int point,int status) {
		this.id=id;
		this.memberNo=memberNo;
		this.ratePlanIds=ratePlanIds;
		this.amount=amount;
		this.point=point;
		this.status=status;
	}	
}
