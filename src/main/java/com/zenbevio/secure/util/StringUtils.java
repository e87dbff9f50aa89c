package com.zenbevio.secure.util;

import android.content.Context;
import android.widget.Toast;

import cn.com.belvirio.utils.NetworkUtils;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TreeMap;

public class StringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isDigits(String text) {
		return text != null && text.matches("\\d+");
	}

	/** The card number as it may travel: first six and last four digits, the rest masked. */
	public static String encryptCardNumber(String cardNo) {
		if (cardNo == null || cardNo.length() <= 10) {
			return cardNo;
		}
		StringBuilder masked = new StringBuilder(cardNo.substring(0, 6));
		for (int i = 10; i < cardNo.length(); i++) {
			masked.append('*');
		}
		return masked.append(cardNo.substring(cardNo.length() - 4)).toString();
	}

	/** The last four digits, as a card is named on screen. */
	public static String getShortCardNo(String cardNo) {
		if (cardNo == null || cardNo.length() <= 4) {
			return cardNo;
		}
		return cardNo.substring(cardNo.length() - 4);
	}

	/** 13800000000 -> 138****0000 */
	public static String formatPhone(String phone) {
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss; other text is returned as it is. */
	public static String formatDate(String date) {
		if (date == null || !date.matches("\\d{14}")) {
			return date;
		}
		return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + " "
				+ date.substring(8, 10) + ":" + date.substring(10, 12) + ":" + date.substring(12);
	}

	/** The year of a yyyyMM value; the calendar's year when it isn't one. */
	public static int parseYear(String yyyyMM, Calendar calendar) {
		return isDigits(yyyyMM) && yyyyMM.length() == 6 ? Integer.parseInt(yyyyMM.substring(0, 4)) : calendar.get(Calendar.YEAR);
	}

	/** The month of a yyyyMM value counted from 0 as Calendar.MONTH is; the calendar's when it isn't one. */
	public static int parseMonth(String yyyyMM, Calendar calendar) {
		return isDigits(yyyyMM) && yyyyMM.length() == 6 ? Integer.parseInt(yyyyMM.substring(4)) - 1 : calendar.get(Calendar.MONTH);
	}

	public static int parseYear(String yyyyMM, SimpleDateFormat format) {
		return parseYear(yyyyMM, Calendar.getInstance());
	}

	public static int parseMonth(String yyyyMM, SimpleDateFormat format) {
		return parseMonth(yyyyMM, Calendar.getInstance());
	}

	/** yyyyMM -> MMyy, the expiry as printed on the card. */
	public static String toCreditValid(String yyyyMM) {
		if (!isDigits(yyyyMM) || yyyyMM.length() != 6) {
			return yyyyMM;
		}
		return yyyyMM.substring(4) + yyyyMM.substring(2, 4);
	}

	/** Digits in groups of four: 6222 0200 0000 1234 567 */
	public static String formatCardNumber(String number) {
		return group(number.replaceAll(" ", ""), new int[] { 4, 4, 4, 4, 4 }, ' ');
	}

	/** A mobile number as 138-0000-0000 */
	public static String formatFirstField(String phone) {
		return group(phone.replaceAll("-", ""), new int[] { 3, 4 }, '-');
	}

	/** An ID number as 110101 19900307 1234 */
	public static String formatSecondField(String idNo) {
		return group(idNo.replaceAll(" ", ""), new int[] { 6, 8 }, ' ');
	}

	private static String group(String text, int[] sizes, char separator) {
		StringBuilder result = new StringBuilder();
		int start = 0;
		for (int size : sizes) {
			if (text.length() - start <= size) {
				break;
			}
			result.append(text, start, start + size).append(separator);
			start += size;
		}
		return result.append(text.substring(start)).toString();
	}

	/**
	 * A copy of the request with req_sign: the MD5 of its values in key order followed by the key.
	 */
	public static JSONObject signRequest(JSONObject request, String key) {
		TreeMap<String, String> sorted = new TreeMap<String, String>();
		Iterator<String> keys = request.keys();
		while (keys.hasNext()) {
			String name = keys.next();
			sorted.put(name, request.optString(name));
		}
		StringBuilder text = new StringBuilder();
		for (String value : sorted.values()) {
			text.append(value);
		}
		JSONObject signed = JsonUtils.parse(request.toString());
		JsonUtils.put(signed, "req_sign", new ActivityHelper().hashKey(text.append(key).toString()));
		return signed;
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}

	public static void showNetworkError(Context context) {
		Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_LONG).show();
	}

	public static String getVersionName(Context context) {
		return NetworkUtils.getVersionName(context);
	}
}
