package cn.com.belvirio.activity.sysdata;

/**
 * 基础数据版本: one kind of system data and where its newest file is.
 */
public class VersionInfo {
    public String dataType;
    public String version;
    public String oldVersion;
    public String checkValue;
    public String url;
    public String updateTime;
    public String updateTimeStr;
}
