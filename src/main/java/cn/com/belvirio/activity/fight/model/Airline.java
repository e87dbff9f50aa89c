package cn.com.belvirio.activity.fight.model;

/**
 * An airline option, made as (name, code): a StringPair of the code and the name, so that the
 * option lists show the second part and an empty first part means any airline ("不限").
 */
public class Airline extends StringPair {
	public String name;

	public Airline(String name, String code) {
		super(code, name);
		this.name = name;
	}
}
