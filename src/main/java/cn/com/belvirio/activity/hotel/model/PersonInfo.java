/*
 * Holds a contact's name, phone and email, each starting as an empty string, with getters and
 * setters over the public fields.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

public class PersonInfo implements Serializable
{
	public String name = "";
	public String phone = "";
	public String email = "";
	
	public PersonInfo(){};
	
	/**
	 * Leaves email empty until setEmail is called.
	 */
	public PersonInfo(String name, String phone)
	{
		this.name = name;
		this.phone = phone;		
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public String getPhone()
	{
		return phone;
	}
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	
	public String getEmail()
	{
		return this.email;
	}
	
	public void setEmail(String email)
	{
		this.email = email;
	}
}
