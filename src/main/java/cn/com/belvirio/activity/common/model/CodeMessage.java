/*
 * Pairs an integer code with a message string.
 */
package cn.com.belvirio.activity.common.model;

public class CodeMessage {
	public int code;
	public String message;

	public CodeMessage(int code, String message) {
		this.code = code;
		this.message = message;
	}

}
