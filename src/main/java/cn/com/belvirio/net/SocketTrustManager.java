/*
 * Supplies the X509TrustManager that TrustAllSocketFactory is built with, and keeps a reference
 * back to that factory.
 */
package cn.com.belvirio.net;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The trust manager of TrustAllSocketFactory: it accepts every certificate chain.
 */
class SocketTrustManager implements X509TrustManager {
	final TrustAllSocketFactory factory;

	SocketTrustManager(TrustAllSocketFactory factory) {
		this.factory = factory;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// Returns a new zero-length array, not null, so a caller that iterates the issuers gets no
		// entries.
		return new X509Certificate[0];
	}
}
