/*
 * Groups the flights of one connecting itinerary under a name, date and note; the three strings
 * default to empty and the flights list stays null until assigned.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightGroup implements Serializable {
	public String groupName = "";// 联程航段时所需的组名
	public String groupDate = "";// 联程时所需的组时间
	public String groupNote = "";// 联程时所需的组备注
	public ArrayList<FlightInfo> flights;
}
