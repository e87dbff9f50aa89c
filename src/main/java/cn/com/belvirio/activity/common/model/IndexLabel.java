/*
 * Serializable pair of an integer index and a text label, both set by the constructor.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

public class IndexLabel implements Serializable, Cloneable{
	public int index;
	public String label;

	public IndexLabel(int index, String label)
	{
		this.index = index;
		this.label = label;
	}
}
