/*
 * Serializable name and value string pair with an explicit serialVersionUID.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

public class NameValue implements Serializable {
	private static final long serialVersionUID = 4895944117016794932L;
	public String name;
	public String value;
}
