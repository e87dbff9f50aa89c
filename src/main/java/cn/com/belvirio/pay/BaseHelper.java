/*
 * Turns a PayOrder into JSON or into the sorted text its signature covers, and reads a signed JSON
 * reply back into the same sorted form. Both fields and toMap build TreeMaps, so joinSorted walks
 * keys in ascending order. That shared order is what lets text signed on one side match text
 * checked on the other.
 */
package cn.com.belvirio.pay;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.TreeMap;

public class BaseHelper {

	static TreeMap<String, String> fields(PayOrder order) {
		// sign is included here so toJSONString carries it; joinSorted drops it again.
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("no_order", order.no_order);
		map.put("dt_order", order.dt_order);
		map.put("busi_partner", order.busi_partner);
		map.put("oid_partner", order.oid_partner);
		map.put("money_order", order.money_order);
		map.put("info_order", order.info_order);
		map.put("name_goods", order.name_goods);
		map.put("notify_url", order.notify_url);
		map.put("sign_type", order.sign_type);
		map.put("valid_order", order.valid_order);
		map.put("tele_call", order.tele_call);
		map.put("sign", order.sign);
		return map;
	}

	/** The order as JSON, fields that are not set left out. */
	public static String toJSONString(PayOrder order) {
		JSONObject json = new JSONObject();
		try {
			for (java.util.Map.Entry<String, String> e : fields(order).entrySet()) {
				// Null fields are left out, but empty strings are kept, unlike in joinSorted.
				if (e.getValue() != null) {
					json.put(e.getKey(), e.getValue());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/** The text a signature covers: the set fields but the sign, sorted by name, as k=v joined by &. */
	public static String sortParam(PayOrder order) {
		return joinSorted(fields(order));
	}

	static String joinSorted(TreeMap<String, String> map) {
		StringBuilder text = new StringBuilder();
		for (java.util.Map.Entry<String, String> e : map.entrySet()) {
			// Skips null values, empty values and sign. For example, {busi_partner=101,
			// money_order=0.01, no_order=A1, sign=x} gives
			// "busi_partner=101&money_order=0.01&no_order=A1".
			if (e.getValue() == null || e.getValue().length() == 0 || "sign".equals(e.getKey())) {
				continue;
			}
			// The ampersand goes before every pair except the first, so there is none at either
			// end.
			if (text.length() > 0) {
				text.append('&');
			}
			text.append(e.getKey()).append('=').append(e.getValue());
		}
		return text.toString();
	}

	/** The text as a JSON object; an empty one when it isn't JSON. */
	public static JSONObject string2JSON(String text) {
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			// Any failure, null text included, gives an empty object, whose sign then reads as "".
			return new JSONObject();
		}
	}

	static TreeMap<String, String> toMap(JSONObject json) {
		TreeMap<String, String> map = new TreeMap<String, String>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// optString turns every value, nested ones included, into its text form, so each value
			// is signed as a string.
			map.put(key, json.optString(key));
		}
		return map;
	}

	public static void showDialog(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
