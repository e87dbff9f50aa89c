/*
 * Serializable pairing of an integer code with a display title.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

public class CodeTitle implements Serializable {
	public int code;
	public String title;

	public CodeTitle(int code, String title) {
		this.code = code;
		this.title = title;
	}
}
