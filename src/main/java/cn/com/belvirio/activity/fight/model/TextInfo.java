/*
 * Four text slots, each starting as an empty string rather than null.
 */
package cn.com.belvirio.activity.fight.model;

public class TextInfo {
    public String firstText = "";
    public String secondText = "";
    public String thirdText = "";
    public String fourthText = "";
}
