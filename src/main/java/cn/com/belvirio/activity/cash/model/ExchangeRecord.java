/*
 * Describes one exchange entry by id, type, state and time, all strings defaulting to "".
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;

public class ExchangeRecord implements Serializable {
    
    /**
     * id has no accessor and is reached only as the public field.
     */
    public String id = "";
	public String type = "";
	public String state = "";
	public String time = "";
	
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
