/*
 * Holds one promotion statistics entry: its code and the operation time.
 */
package cn.com.belvirio.activity.common.model;

/**
 * 一条推广统计记录
 */
public class CpaRecord {
	public String code;
	public String opTime;
}
