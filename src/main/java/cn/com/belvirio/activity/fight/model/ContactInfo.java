/*
 * Holds one flight leg's contact data as strings: id, city code and name, date, time, flight
 * number and cabin. All seven are set together in the constructor and can be read or replaced one
 * by one through getters and setters, which store values as given, null included, with no checks
 * or conversion.
 */
package cn.com.belvirio.activity.fight.model;

public class ContactInfo {
    /**
     * Fields are package-private, so classes in the same package can read and write them directly
     * without the setters.
     */
    String id;//id
    String cityCode;//城市Code
    String cityName;//城市name
    String date;//起飞日期
    String time;//起飞时间
    String flightNo;//航班
    String cabin;//舱位

    public ContactInfo(String id, String cityCode, String cityName,
                       String date, String time, String flightNo, String cabin) {
        this.id = id;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.date = date;
        this.time = time;
        this.flightNo = flightNo;
        this.cabin = cabin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getCabin() {
        return cabin;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }
}
