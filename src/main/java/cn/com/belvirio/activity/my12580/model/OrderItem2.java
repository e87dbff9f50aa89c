/*
 * Plain holder for one order's fields, all kept as strings and filled either one by one or through
 * the ten-argument constructor, plus describeOrder, which turns an order-type code and an order
 * number into a display label. describeOrder reads only its parameters and never the instance
 * fields, so it gives the same result on any instance.
 */
package cn.com.belvirio.activity.my12580.model;

public class OrderItem2 {
    public String type; //订单类型
    public String orderId; //订单号
    public String startCity; //出发城市
    public String contactName; //乘机人
    public String contactPhone; //联系电话
    public String endCity; //到达城市
    public String departDate; //出发时间
    public String price; //总金额
    public String status; //订单状态
    public String remark; //其它
    
    /**
     * The no-argument constructor leaves every field null, so callers set the public fields
     * directly.
     */
    public OrderItem2() {}
    /**
     * Copies each argument into the field of the same name, in the same order, with no checks or
     * trimming.
     */
    public OrderItem2(String type, String orderId, String startCity,
            String contactName, String contactPhone, String endCity,
            String departDate, String price, String status, String remark) {
        super();
        this.type = type;
        this.orderId = orderId;
        this.startCity = startCity;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.endCity = endCity;
        this.departDate = departDate;
        this.price = price;
        this.status = status;
        this.remark = remark;
    }
    /**
     * Picks a label by matching type against the codes, ignoring case. It returns the bare label
     * when orderNo is empty, or the label followed by 订单:[orderNo] otherwise. Example: ("002",
     * "A1") gives 商旅酒店订单:[A1], and ("002", "") gives 商旅酒店. orderNo must be non-null whenever type
     * matches a code, because it is dereferenced there.
     */
    public String describeOrder(String type,String orderNo) {
    	//001:商旅机票,002:商旅酒店,003:商旅度假,004:商旅综合,005:商旅机票,006:商旅营销,007:积分消费,008:讯奇网站,009:短信上行注册,010:手机终端,011:CIAP,012:中信数据,013:12580WAP站,014:支付平台优旅卡,015:搜索渠道,016:优旅行,017:12580和旅行客户端,1000:系统
    	if(type==null||type==""){
    		return "";
    	}
    	else if(type.equalsIgnoreCase("001")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "商旅机票";
    		} else {
    			return "商旅机票订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("002")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "商旅酒店";
    		} else {
    			return "商旅酒店订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("003")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "商旅度假";
    		} else {
    			return "商旅度假订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("004")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "商旅综合";
    		} else {
    			return "商旅综合订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("005")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "商旅机票";
    		} else {
    			return "商旅机票订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("006")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "商旅营销";
    		} else {
    			return "商旅营销订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("007")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "积分消费";
    		} else {
    			return "积分消费订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("008")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "讯奇网站";
    		} else {
    			return "讯奇网站订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("009")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "短信上行注册";
    		} else {
    			return "短信上行注册订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("010")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "手机终端";
    		} else {
    			return "手机终端订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("011")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "CIAP";
    		} else {
    			return "CIAP订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("012")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "中信数据";
    		} else {
    			return "中信数据订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("013")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "12580WAP站";
    		} else {
    			return "12580WAP站订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("014")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "支付平台优旅卡";
    		} else {
    			return "支付平台优旅卡订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("015")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "搜索渠道";
    		} else {
    			return "搜索渠道订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("016")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "优旅行";
    		} else {
    			return "优旅行订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("017")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "12580和旅行客户端";
    		} else {
    			return "12580和旅行客户端订单:["+orderNo+"]";
    		}
    	}else if(type.equalsIgnoreCase("1000")){
    		if(orderNo.equalsIgnoreCase("")) {
    			return "系统";
    		} else {
    			return "系统订单:["+orderNo+"]";
    		}
    	}else{
    		return "";
    	}
    }
}
