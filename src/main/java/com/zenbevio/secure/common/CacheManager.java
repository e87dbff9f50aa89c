package com.zenbevio.secure.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * What the calling app leaves for the plug-in in this process: its pid, order and result handler.
 */
public class CacheManager {

	private static final CacheManager instance = new CacheManager();

	private final Map<String, Object> cacheMap = Collections.synchronizedMap(new HashMap<String, Object>());

	public static CacheManager getInstance() {
		return instance;
	}

	public Map<String, Object> getCacheMap() {
		return cacheMap;
	}
}
