/*
 * Titled group of insurance items with a code, subtitle and note, all defaulting to empty strings;
 * the items list is null until assigned.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 保险Bean
 * 
 */
public class ItemGroup implements Serializable {
	public String code = "";
	public String title = "";
	public String subtitle = "";
	public String note = "";
	public ArrayList<Insurance> items;// 保险集合
}
