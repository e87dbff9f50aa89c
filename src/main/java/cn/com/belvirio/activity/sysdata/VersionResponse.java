/*
 * Holds a version-check response: result and error fields plus a list of VersionInfo entries.
 */
package cn.com.belvirio.activity.sysdata;

import java.util.ArrayList;

public class VersionResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public String msg;
    public ArrayList<VersionInfo> infoList;

    /**
     * Every field starts empty rather than null, so callers can use the strings and iterate
     * infoList unless something later sets them to null.
     */
    public VersionResponse() {
        result = "";
        errorCode = "";
        errorMsg = "";
        msg = "";
        infoList = new ArrayList<VersionInfo>();
    }

    @Override
    public String toString() {
        // The printed label is SysBaseDatas.
        return "SysBaseDatas [result=" + result + ", errorCode=" + errorCode
                + ", errorMsg=" + errorMsg + ", msg=" + msg + ", infoList="
                + infoList + "]";
    }
}
