/*
 * Carries a code, message and one data string, each defaulting to "".
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;

public class SimpleResult implements Serializable {
	
	public String code = "";
	public String msg = "";
	public String data = "";
	
}
