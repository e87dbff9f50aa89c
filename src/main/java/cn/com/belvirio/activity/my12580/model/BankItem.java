/*
 * Holds one travel-plan entry, flight or hotel, in one flat set of Strings that start empty.
 * Flight fields (cities, airports, terminals, times, stop flag, plane type, cabin) sit beside the
 * hotel's telephone and name and the x and y values.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 行程 (flight or hotel) of the travel plan.
 */
public class BankItem implements Serializable {
    public String planType = "";
    public String carrierOrAddress = "";
    public String codeOrHotelId = "";
    public String flightNumber = "";
    public String fromCity = "";
    public String cityName = "";
    public String leaveAirport = "";
    public String arrCity = "";
    public String arrCityName = "";
    public String arriveAirport = "";
    public String startDate = "";
    public String leaveTime = "";
    public String leaveDate = "";
    public String arriveTime = "";
    public String stopFlag = "";
    public String leaveTerminal = "";
    public String fromTerminalName = "";
    public String arriveTerminal = "";
    public String arrTerminalName = "";
    public String week = "";
    public String hotelTel = "";
    public String planeType = "";
    public String cabin = "";
    public String x = "";
    public String y = "";
    public String hotelName = "";
}
