/*
 * Holds one page of hotel reviews with the positive, moderate and negative counts, the average
 * score, four average sub-scores and paging values, all as strings.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of hotel reviews with the hotel's review summary (commentResponse[0]).
 */
public class CommentList implements Serializable {
	public String code = "";
	public String msg = "";
	public String comAmount = "";
	public String positives = "";
	public String moderates = "";
	public String negatives = "";
	public String averageScore = "";
	public String page = "";
	public String pageSize = "";
	public String count = "";
	public String aveEScore = "";
	public String aveFScore = "";
	public String aveSScore = "";
	public String aveHScore = "";
	/**
	 * Starts null, unlike the string fields, which start empty; check it before iterating.
	 */
	public ArrayList<CommentDetail> comments;
}
