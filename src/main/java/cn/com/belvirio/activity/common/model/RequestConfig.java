/*
 * Serializable bundle of settings for one HTTP request: tag, host, path, page index, source type,
 * token, session id, cache mode, sort order, content type, charset and a cancel flag. It also
 * holds five string maps for headers, params, queries, forms and extras. The string settings start
 * from fixed defaults and the maps start null. The accessors store and return the given map
 * objects without copying, so changes made through a returned map show up in the config.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;
import java.util.HashMap;

public class RequestConfig implements Serializable {
	/**
	 * Defaults when unset: pageIndex "0" and sourceType "1", the rest empty strings.
	 */
	private String tag = "", host = "", path = "", pageIndex = "0",
			sourceType = "1", token = "", sessionId = "";

	private String cacheMode = "0", sortOrder = "0";

	public String contentType = "", charset = "";

	private boolean cancelable = false;

	/**
	 * All five stay null until their setters are called.
	 */
	private HashMap<String, String> headers, params, queries, forms, extras;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getCacheMode() {
		return cacheMode;
	}

	public void setCacheMode(String cacheMode) {
		this.cacheMode = cacheMode;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public boolean isCancelable() {
		return cancelable;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public HashMap<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(HashMap<String, String> headers) {
		this.headers = headers;
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}

	public HashMap<String, String> getQueries() {
		return queries;
	}

	public void setQueries(HashMap<String, String> queries) {
		this.queries = queries;
	}

	public HashMap<String, String> getForms() {
		return forms;
	}

	public void setForms(HashMap<String, String> forms) {
		this.forms = forms;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public HashMap<String, String> getExtras() {
		return extras;
	}

	public void setExtras(HashMap<String, String> extras) {
		this.extras = extras;
	}

	/**
	 * True only when headers, params and queries are all null; forms and extras are not checked,
	 * and an empty but non-null map counts as present.
	 */
	public boolean hasNoParams() {
		return headers == null && params == null && queries == null;
	}
}
