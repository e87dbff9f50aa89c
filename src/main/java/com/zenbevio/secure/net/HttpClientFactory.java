/*
 * Builds a fresh Apache HttpClient on each call, with its own connection manager, so pooled
 * connections are not shared between callers.
 */
package com.zenbevio.secure.net;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DecompressingHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The plug-in's HTTP client: 30 s to connect and to read; compressed replies are unpacked.
 */
public class HttpClientFactory {

	public static HttpClient getHttpClient() {
		HttpParams params = new BasicHttpParams();
		// 30 * 1000 ms is the connect timeout here and the socket read timeout on the next line;
		// exceeding either makes execute throw.
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		HttpConnectionParams.setSoTimeout(params, 30 * 1000);
		SchemeRegistry reg = new SchemeRegistry();
		reg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		// Only http and https on their default ports are registered, so a URL with any other
		// scheme is rejected.
		reg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// The thread-safe manager lets one client run requests from several threads; the
		// decompressing wrapper asks for gzip or deflate and unpacks the reply body.
		return new DecompressingHttpClient(new DefaultHttpClient(new ThreadSafeClientConnManager(params, reg), params));
	}
}
