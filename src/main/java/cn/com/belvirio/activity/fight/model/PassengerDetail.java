/*
 * Plain holder for one flight segment's display data as strings: flight number, airline, cities,
 * dates, times, cabin class, aircraft, terminal, stops and duration. There is only the default
 * constructor, so every field starts null until its setter runs. Getters return stored values
 * unchanged, with no parsing, formatting or checks. FlightOrder keeps a list of these as
 * segmentList.
 */
package cn.com.belvirio.activity.fight.model;

public class PassengerDetail {
    private String flightNo; // 航班号
    private String airline; // 航空公司名称
    private String departureCity; // 出发城市
    private String arrivalCity; // 到达城市
    /**
     * Dates and times are kept in separate fields; joining a date with its time is left to
     * callers.
     */
    private String departureDate; // 起飞日期
    private String arrivalDate; // 到达日期
    private String cabinClass; // 舱位等级
    private String departureTime; // 起飞时间
    private String arrivalTime; // 到达时间
    private String aircraftType; // 机型
    private String terminal; // 航站楼
    /**
     * Kept as a string, so callers that need a number must parse it and handle null.
     */
    private String stopCount; // 经停
    /**
     * Stored as given; no unit or format is enforced.
     */
    private String duration; // 飞行时长


    /**
     * Setters replace a value without checks, so a null or empty string is stored as is.
     */
    public String getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getAircraftType() {
        return aircraftType;
    }

    public void setAircraftType(String aircraftType) {
        this.aircraftType = aircraftType;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getStopCount() {
        return stopCount;
    }

    public void setStopCount(String stopCount) {
        this.stopCount = stopCount;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

}
