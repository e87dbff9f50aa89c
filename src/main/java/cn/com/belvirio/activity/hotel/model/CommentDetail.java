/*
 * Holds one hotel review's text, date, overall score, environment, facilities, service and health
 * scores, author id and source.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * One hotel review (commentDetails[]).
 */
public class CommentDetail implements Serializable {
	public String content = "";
	public String date = "";
	public String score = "";
	public String environment = "";
	public String facilities = "";
	public String service = "";
	public String health = "";
	public String createUserId = "";
	public String source = "";
}
