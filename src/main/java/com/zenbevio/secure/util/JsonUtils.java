package com.zenbevio.secure.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers that never throw: a missing object or key reads as "", a bad text parses to null.
 */
public class JsonUtils {

	public static String getString(JSONObject json, String key) {
		if (json == null || key == null) {
			return "";
		}
		return json.optString(key, "");
	}

	public static void put(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void putString(JSONObject json, String key, String value) {
		put(json, key, value);
	}

	public static JSONObject parse(String text) {
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			return null;
		}
	}

	/** The object's fields as JSON; an empty object for null. */
	public static JSONObject toJson(Object object) {
		JSONObject json = object == null ? null : parse(new Gson().toJson(object));
		return json == null ? new JSONObject() : json;
	}
}
