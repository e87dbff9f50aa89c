/*
 * Serializable home search result whose three status strings start empty while every list and list
 * wrapper starts null until assigned.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeSearchResult implements Serializable{
	
	public HomeSearchResult()
	{
		super();
	}
	public String result = "";
	public String totalCount = "";
	public String code = "";
	/**
	 * Item lists may still be null, so check before iterating.
	 */
	public ArrayList<ActiveItem> activityList;
	public ArrayList<ActiveItem> hotelList;
	public ArrayList<ActiveItem> noticeList;
	public ActiveListInfo activesInfo;
	/** 顶部活动 (the banner) and the two marketing positions */
	public ActiveListInfo topPage;
	public ArrayList<ActiveItem> position1List;
	public ArrayList<ActiveItem> position2List;
	
}
