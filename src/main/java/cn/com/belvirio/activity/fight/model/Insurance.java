package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An insurance product. Each saleRule entry carries ageMin, ageMax and buyCount in contactName, contactPhone
 * and contactEmail.
 */
public class Insurance implements Serializable {
	public String id = "";
	public String companyName = "";
	public String productName = "";
	public String effDay = "";
	public String price = "";
	public String policy = "";
	public ArrayList<ContactInfo2> saleRule;
}
