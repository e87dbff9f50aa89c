/*
 * Success flag plus message. localizedError maps the one known server message to Chinese text and
 * returns "" for anything else, null included.
 */
package cn.com.belvirio.activity.common.model;

/**
 * 结果
 */

public class ResultStatus {

	public boolean success;

	public String message;

	public ResultStatus() {
	}

	public ResultStatus(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public String localizedError() {
		if ("record already exist".equals(message)) {
			return "该记录已存在";
		}

		return "";
	}

}
