/*
 * Result wrapper pairing an error code and message with a list of FlightOrder entries.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PassengerGroup implements Serializable {
	public String errorCode = "", errorMessage = "";
	public ArrayList<FlightOrder> passengers;

}
