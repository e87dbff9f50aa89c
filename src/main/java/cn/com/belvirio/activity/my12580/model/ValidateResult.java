/*
 * Plain validation outcome: a valid flag plus code, message and detail strings.
 */
package cn.com.belvirio.activity.my12580.model;

public class ValidateResult {
    public boolean valid;
    public String code = "";
    public String message = "";
    public String detail = "";
}
