package cn.com.belvirio.activity.fight.model;

/**
 * An airline option: a StringPair with the name the option lists show, which is the first part.
 */
public class Airline extends StringPair {
	public String name;

	public Airline(String first, String second) {
		super(first, second);
		this.name = first;
	}
}
