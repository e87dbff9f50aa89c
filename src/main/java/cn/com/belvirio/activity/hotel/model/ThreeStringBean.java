package cn.com.belvirio.activity.hotel.model;

/**
 * 三个字符串对应的实体
 */
public class ThreeStringBean {
	/**
	 * The Y/N flag and the format codes are not validated here.
	 */
	public String first ;//  (类型：String) 是否可修改，忽略大小写，Y-可以,N-不可以
	public String  second;// (类型：String) 格式化类型，忽略大小写，NONE-无格式要求，EMAIL-必须为Email格式，PHONE-必须为手机号码(Email,PHONE 要做特殊处理)
	public String  third;// (类型：String) 用来填writeLog或checkin类型，,不用管
}
