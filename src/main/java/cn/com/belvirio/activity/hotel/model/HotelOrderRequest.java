/*
 * Holds the six order-query parameters as strings and renders them either as the nested JSON body
 * shown in the sample or as a flat parameter map.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 订单查询
 */
@SuppressWarnings("serial")
public class HotelOrderRequest implements Serializable {
	public String memCard="";//账号
	public String bookingStartDate="";//入住开始时间
	public String bookingEndDate="";//入住结束时间
	public String orderStatus="";//订单状态	
	public String page="";//页数
	public String pageSize="";//每页条数
	/**
	 * "{
		    "hotelOrderList" : {
		        "orderInfo" : {
		        	"memCard":"",
					"bookingStartDate":"",
					"bookingEndDate":"",
					"orderStatus":"",//订单状态
		            "page":"1",
		            "pageSize":"5"
		        }
		    },
		    "@version" : "V.01"
		}",
	 */
	public  String toJsonString(){
		// Each value is placed between quotes as it stands; with page "1" and pageSize "5" the
		// text ends "page":"1","pageSize":"5"}},"@version":"V.01"}.
		return "{\"hotelOrderList\":{\"orderInfo\":{\"memCard\":\"" + memCard 
				+ "\",\"bookingStartDate\":\""+bookingStartDate
				+ "\",\"bookingEndDate\":\""+bookingEndDate
				+ "\",\"orderStatus\":\""+orderStatus 
				+ "\",\"page\":\"" + page 
				+ "\",\"pageSize\":\"" + pageSize 
				+ "\"}},\"@version\":\"V.01\"}";
	}
	
	/**
	 * Uses the same six keys as the JSON, but flat, without the hotelOrderList wrapper or the
	 * version.
	 */
	public HashMap<String, String> toParamMap(){
		HashMap<String, String> map = new HashMap<String, String>();
		
		map.put("memCard", memCard);
		map.put("bookingStartDate", bookingStartDate);
		map.put("bookingEndDate", bookingEndDate);
		map.put("orderStatus", orderStatus);
		map.put("page", page);
		map.put("pageSize", pageSize);
		
		return map;
	}
	

}
