/*
 * Serializable contact record; name, mobile and zip code start empty, while province, city and
 * district start null.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    public String contactName = "";
    public String contactMobile = "";
    public String zipCode = "";
    public String province;
    public String city;
    public String district;
}
