/*
 * Serializable holder for a contact's name, phone and email, each defaulting empty.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

public class ContactInfo2 implements Serializable {

	public String contactName = "";
	public String contactPhone = "";
	public String contactEmail = "";
}
