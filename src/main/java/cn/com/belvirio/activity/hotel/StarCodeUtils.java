/*
 * Static helpers that convert between indexes 0 to 5 and six fixed code strings, and that format a
 * range as text. Each method builds its own map on every call.
 */
package cn.com.belvirio.activity.hotel;

import java.util.HashMap;
import java.util.Map;

public class StarCodeUtils {
	/**
	 * 根据起始酒店等级和截止酒店等级确定酒店等级收集，用于6级酒店接口代码类型转化
	 * @param startpos
	 * @param endpos
	 */
	public static String buildCodeList(int startpos, int endpos) {
		StringBuilder codeList = new StringBuilder();
		Map<Integer, String> mappings = new HashMap<Integer, String>();
		mappings.put(0, "131000");
		mappings.put(1, "132000");
		mappings.put(2, "133000");
		mappings.put(3, "134000");
		mappings.put(4, "135000");
		mappings.put(5, "136000");
		
		// The codes for startpos through endpos-1 each get a trailing comma, and the code for
		// endpos is appended last. For example, (1, 3) gives "132000,133000,134000", and equal
		// bounds give a single code.
		for (int i = startpos ; i < endpos; i++) {
			codeList.append(mappings.get(i)).append(",");
		}
		//码表最后一级
		codeList.append(mappings.get(endpos));
		
		return codeList.toString();
	}
	
	
	/**
	 * 将接口反馈字符转换为数字
	 * @param code
	 */
	public static int codeToIndex(String code) {
		int index = 0;
		Map<String, Integer> mappings = new HashMap<String, Integer>();
		mappings.put("131000", 0);
		mappings.put("132000", 1);
		mappings.put("133000", 2);
		mappings.put("134000", 3);
		mappings.put("135000", 4);
		mappings.put("136000", 5);
		
		// An unknown code, including null, falls back to index 0, the same index as "131000".
		if(mappings.keySet().contains(code))
		    return mappings.get(code);
		return index;
	}
	
	/**
	 * 将等级数字转变为文字
	 * @param startpos
	 * @param endpos
	 */
	public static String rangeToText(int startpos, int endpos) {
		// Joins the two numbers with a dash; for example, (2, 5) gives "2-5".
		return ""+startpos+"-"+endpos;
	}
}
