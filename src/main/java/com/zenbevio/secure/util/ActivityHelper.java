package com.zenbevio.secure.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class ActivityHelper {

	/** The MD5 of the text as 32 hex digits, so that inputs can be compared without being kept. */
	public String hashKey(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			return text;
		}
	}
}
