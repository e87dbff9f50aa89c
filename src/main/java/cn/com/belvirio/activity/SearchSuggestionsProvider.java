/*
 * Recent-search store for the platform's search suggestions. Queries saved through
 * SearchRecentSuggestions must use the same AUTHORITY and MODE; DATABASE_MODE_QUERIES keeps only
 * the query text.
 */
package cn.com.belvirio.activity;

import android.content.SearchRecentSuggestionsProvider;

/**
 * 客户端本地存储搜索历史
 */
public class SearchSuggestionsProvider extends SearchRecentSuggestionsProvider {
	public final static String AUTHORITY = "searchprovider";
	public final static int MODE = DATABASE_MODE_QUERIES;

	public SearchSuggestionsProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}

	// 热门城市
	private String[] hotCities = { 
			"北京", "天津", 
			"上海", "太原", 
			"杭州", "青岛", 
			"南京", "武汉", 
			"成都", "重庆", 
			"贵阳", "昆明", 
			"拉萨", "香港", 
			"澳门" };
}
