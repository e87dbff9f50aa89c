/*
 * Carries one traveller's booking data as strings, with head counts defaulting to "0" and most
 * other fields to empty. Constructors fill different field subsets, and those taking counts keep
 * the "0" default when passed an empty string. toPassengerXml writes a fixed subset as a
 * PASSENGERINFO element through xmlEscape, and clone hands off to copy for a shallow field copy.
 * equals picks its rule from the other passenger's type code, and hashCode uses only name, which
 * every equals rule compares.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

public class Passenger implements Serializable, Cloneable {
    public String name = "";
    public String lastName = "";
    public String telephone = "";
    /**
     * Head counts are strings; the count-taking constructors leave "0" in place when given an
     * empty string, but not when given null.
     */
    public String adultCount = "0";
    public String childCount = "0";
    public String infantCount = "0";
    public String insuranceCount = "0";
    public String birthday = "";
    public String type = "";

    public String credentialType = "";
    public String credentialNo = "";
    public String birthPlace = "";
    public String nationality = "";
    public String email = "";
    public String frequentFlyerNo = "";
    public String seatPreference = "";
    public String mealPreference = "";
    public String remark = "";
    /**
     * Written into FOLLOWPASSENGERID by toPassengerXml; no constructor sets it.
     */
    public String followPassengerId = "";
    /** 陪同成人姓名, for a child */
    public String guardianName = "";

    public String seatNo = "";
    /**
     * Defaults to the literal text member_no rather than empty; only the nine- and twelve-argument
     * constructors replace it.
     */
    public String memberNo = "member_no";
    public String passengerKey = "";
    /**
     * Defaults to the literal text updateTime; no constructor or setter in this class changes it.
     */
    public String updateTime = "updateTime";
    public String passengerState = "";
    public int sequence;
    public String ageGroup = "";
    /**
     * Zero until setPosition is called; no constructor sets it.
     */
    public int position;

    public String cardExpiry = "";
    public String cardIssuer = "";
    public String birthCity = "";
    public String extraInfo = "";
    public String cardType = "";

    /**
     * Returns copy(), which catches CloneNotSupportedException itself, so this override does not
     * throw it in practice; the copy shares the same String objects as the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Passenger()
    {
        
    }
    /**
     * The single argument is stored as name; every other field keeps its default.
     */
    public Passenger(String airlineName)
    {
        this.name = airlineName;
    }
    
    /**
     * Only the infant count is guarded: Passenger("", n, t, k) keeps infantCount "0", while name,
     * telephone and passengerKey are stored as given.
     */
    public Passenger(String InfantCount, String name, String telephone, String passengerKey)
    {
        if (!"".equals(InfantCount))
            this.infantCount = InfantCount;
        this.name = name;
        this.telephone = telephone;
        this.passengerKey = passengerKey;
    }

    /**
     * lastName comes before name in this signature, unlike the eight- and nine-argument forms, so
     * argument order must be checked per constructor.
     */
    public Passenger(String adultCount, String childCount, String infantCount, String lastName, String name,
            String birthday, String type)
    {
        if (!"".equals(adultCount))
            this.adultCount = adultCount;
        if (!"".equals(childCount))
            this.childCount = childCount;
        if (!"".equals(infantCount))
            this.infantCount = infantCount;
        this.lastName = lastName;
        this.name = name;
        this.birthday = birthday;
        this.type = type;
    }

    /**
     * Sets identity and contact fields plus remark; head counts stay "0" and memberNo keeps its
     * placeholder default.
     */
    public Passenger(String name, String lastName, String telephone, String credentialType, String credentialNo,
            String remark, String type, String birthday)
    {
        this.name = name;
        this.lastName = lastName;
        this.telephone = telephone;
        this.credentialType = credentialType;
        this.credentialNo = credentialNo;
        this.remark = remark;
        this.type = type;
        this.birthday = birthday;
    }

    /**
     * Same fields as the eight-argument form minus remark, plus memberNo and passengerKey, which
     * replace their defaults.
     */
    public Passenger(String name, String lastName, String telephone, String credentialType,
            String credentialNo, String type, String birthday, String memberNo, String passengerKey)
    {
        this.name = name;
        this.lastName = lastName;
        this.telephone = telephone;
        this.credentialType = credentialType;
        this.credentialNo = credentialNo;
        this.type = type;
        this.birthday = birthday;
        this.memberNo = memberNo;
        this.passengerKey = passengerKey;
    }

    public Passenger(String adultCount, String childCount, String InfantCount, String name,
            String lastName, String telephone, String credentialType, String credentialNo, String type,
            String birthday, String memberNo, String passengerKey)
    {
        // Passenger("2", "", null, ...) gives adultCount "2", childCount "0" and infantCount null,
        // since null is not equal to the empty string.
        if (!"".equals(adultCount))
            this.adultCount = adultCount;
        if (!"".equals(childCount))
            this.childCount = childCount;
        if (!"".equals(InfantCount))
            this.infantCount = InfantCount;
        this.name = name;
        this.lastName = lastName;
        this.telephone = telephone;
        this.credentialType = credentialType;
        this.credentialNo = credentialNo;
        this.type = type;
        this.birthday = birthday;
        this.memberNo = memberNo;
        this.passengerKey = passengerKey;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLastName() {
        return lastName;
    }
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    public String getTelephone() {
        return telephone;
    }
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
    public String getBirthday() {
        return birthday;
    }
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getCredentialType() {
        return credentialType;
    }
    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }
    public String getCredentialNo() {
        return credentialNo;
    }
    public void setCredentialNo(String credentialNo) {
        this.credentialNo = credentialNo;
    }
    public String getBirthPlace() {
        return birthPlace;
    }
    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }
    public String getNationality() {
        return nationality;
    }
    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    public void setFrequentFlyerNo(String frequentFlyerNo) {
        this.frequentFlyerNo = frequentFlyerNo;
    }

    public String getFrequentFlyerNo() {
        return frequentFlyerNo;
    }

    public void setSeatPreference(String seatPreference) {
        this.seatPreference = seatPreference;
    }

    public String getSeatPreference() {
        return seatPreference;
    }

    public void setMealPreference(String mealPreference) {
        this.mealPreference = mealPreference;
    }

    public String getMealPreference() {
        return mealPreference;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Setters store empty and null as given, unlike the constructors' empty-string guard.
     */
    public void setAdultCount(String adultCount) {
        this.adultCount = adultCount;
    }

    public String getAdultCount() {
        return adultCount;
    }

    public void setChildCount(String childCount) {
        this.childCount = childCount;
    }

    public String getChildCount() {
        return childCount;
    }

    public void setInfantCount(String InfantCount) {
        this.infantCount = InfantCount;
    }

    public String getInfantCount() {
        return infantCount;
    }

    /**
     * Builds one PASSENGERINFO element, with i written as SEQ, so callers number passengers
     * themselves. Values are XML-escaped, and a null field is written as the text "null".
     */
    public String toPassengerXml(int i) {
        StringBuilder temp = new StringBuilder();
        temp.append("<PASSENGERINFO>");
        temp.append("<SEQ>").append(i).append("</SEQ>");
        temp.append("<NAME>").append(xmlEscape(name)).append("</NAME>");
        temp.append("<TYPE>").append(xmlEscape(type)).append("</TYPE>");
        temp.append("<CREDENTIALTYPE>").append(xmlEscape(credentialType)).append("</CREDENTIALTYPE>");
        temp.append("<CREDENTIALNO>").append(xmlEscape(credentialNo)).append("</CREDENTIALNO>");
        temp.append("<TELEPHONE>").append(xmlEscape(telephone)).append("</TELEPHONE>");
        temp.append("<BIRTHDAY>").append(xmlEscape(birthday)).append("</BIRTHDAY>");
        // CARDONE, CARDTWO and INFANTPINYIN are always written empty, whatever this passenger
        // holds.
        temp.append("<CARDONE />");
        temp.append("<CARDTWO />");
        temp.append("<FOLLOWPASSENGERID>").append(xmlEscape(followPassengerId)).append("</FOLLOWPASSENGERID>");
        temp.append("<INFANTPINYIN />");
        temp.append("</PASSENGERINFO>");
        return temp.toString();
    }

    @Override
    public boolean equals(Object another) {
        if (another == null )
        {
            return false ;
        }
        Passenger passen ;
        passen = (Passenger) another;
        
        // The rule follows the argument's type: for type code 0002300001 name and credentialNo
        // must match, for any other type name and birthday. With that code, two records with the
        // same name and document but different birthdays are equal.
        if(passen.type.equals("0002300001"))
        {
            return name.equals(((Passenger) another).name)
                    && credentialNo.equals(((Passenger) another).credentialNo);
                    
        }
        else {
            return name.equals(((Passenger) another).name)
                    && birthday.equals(((Passenger) another).birthday);
        }
        
    }

    /**
     * String.valueOf turns null into "null" before escaping. & is replaced first, so a<b becomes
     * a&lt;b; replacing it later would turn the new &lt; into &amp;lt;.
     */
    private static String xmlEscape(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Uses only name, which both equals rules compare, so equal passengers get equal hash codes; a
     * null name hashes to 0.
     */
    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    /**
     * Field-by-field shallow copy through Object.clone; the catch prints the trace and returns
     * null, but Object.clone throws only for classes that are not Cloneable, and this one is.
     */
    public Passenger copy() {
        Passenger cloneObj = null;
        try {
            cloneObj = (Passenger)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneObj;
    }

}
