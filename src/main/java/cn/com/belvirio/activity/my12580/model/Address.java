/*
 * Serializable postal address record with recipient, region ids and owning member number; every
 * field except id starts as an empty string.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

public class Address implements Serializable {
    public String id;
    public String recipients = "";
    public String recipientsTel = "";
    public String address = "";
    public String distributeArea = "";
    public String demarcationCode = "";
    public String zipCode = "";
    public String provinceId = "";
    public String cityId = "";
    public String townId = "";
    public String memberNo = "";
    public String createDate = "";

    public Address() {

    }

    /**
     * Sets only the five given fields; the region, area, member and date fields keep their
     * empty-string defaults, and any null passed in is stored as null.
     */
    public Address(String id, String recipients, String recipientsTel, String address,
            String zipCode) {
        this.id = id;
        this.recipients = recipients;
        this.recipientsTel = recipientsTel;
        this.address = address;
        this.zipCode = zipCode;
    }

    @Override
    public String toString() {
        // Most labels use upper-case column style rather than the Java names, and createDate is
        // printed under creatDate.
        return "Address [ID=" + id + ", RECIPIENTS=" + recipients + ", RECIPIENTSTEL="
                + recipientsTel + ", ADDRESS=" + address + ", distributeArea=" + distributeArea
                + ", demarcationCode=" + demarcationCode + ", ZIPCODE=" + zipCode
                + ", PROVINCE_ID=" + provinceId + ", CITY_ID=" + cityId + ", TOWN_ID=" + townId
                + ", MEMBER_NO=" + memberNo + ", creatDate=" + createDate + "]";
    }
}
