package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 版本信息 the server gives for the installed version.
 */
public class VersionInfo implements Serializable {
	/** "1" when the request timed out */
	public String code;
	public String message;
	public boolean hasUpdate;
	public String type;
	public String downloadUrl;
	public String version;
	public String updateInfo;
	/** "1" when the update is forced */
	public String forceUpdate;
}
