package cn.com.belvirio.activity.fight.model;

/**
 * All fields stay null until assigned.
 */
public class AirportInfo2 {
	/**
	 * 机场BEAN类
	 * 
	 */
	public String code;// 机场code
	public String name;// 机场名称
	public String[] alternates;// 备降机场
}
