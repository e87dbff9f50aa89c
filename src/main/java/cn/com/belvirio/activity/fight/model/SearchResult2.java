/*
 * Serializable container for the outcome of a flight search. It holds the available origin and
 * destination cities, dates, airlines, time slots, filter and extra items, plane types and
 * airports, plus query, session and contact details. The four-argument constructor stores the
 * given lists by reference without copying. Every other field stays null and count stays 0, as
 * with the no-argument constructor.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResult2 implements Serializable {
	public ArrayList<String> fromCities;
	public ArrayList<String> toCities;
	public ArrayList<String> dates;
	public ArrayList<Airline> airlines;
	public ArrayList<TimeSlot> routes;
	public ArrayList<String> tags;
	public String queryId;
	public String currency;
	public String cityName;
	public String sessionId;
	public int count = 0;
	public NamedValue contact;
	public ArrayList<Airline> segments;
	public String airlineCode;
	public String flightType;
	public NamedValue cabin;
	public ArrayList<String> filterItems;
	public ArrayList<String> extraItems;
	public ArrayList<TimeSlot> takeoffTimes;
	public ArrayList<String> planeTypes;
	public String departureAirport;
	public String arrivalAirport;

	public SearchResult2() {

	}

	public SearchResult2(ArrayList<String> fromCities, ArrayList<String> toCities, ArrayList<String> dates,
			ArrayList<Airline> airlines) {
		this.fromCities = fromCities;
		this.toCities = toCities;
		this.dates = dates;
		this.airlines = airlines;
	}
}
