package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 行程 (flight or hotel) of the travel plan.
 */
public class BankItem implements Serializable {
    public String type = "";
    public String carrierCNName = "";
    public String carrier = "";
    public String flightNo = "";
    public String fromCity = "";
    public String fromCityName = "";
    public String fromAirport = "";
    public String arrCity = "";
    public String arrCityName = "";
    public String arrAirport = "";
    public String fromDate = "";
    public String fromTime = "";
    public String arrDate = "";
    public String arrTime = "";
    public String isStop = "";
    public String fromTerminal = "";
    public String fromTerminalName = "";
    public String arrTerminal = "";
    public String arrTerminalName = "";
    public String week = "";
    public String hotelTel = "";
    public String flightModel = "";
    public String cabin = "";
    public String xcoord = "";
    public String ycoord = "";
}
