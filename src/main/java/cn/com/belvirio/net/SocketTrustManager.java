/*
 * Delegates every certificate check to the first trust manager built by the default
 * TrustManagerFactory from the platform's default key store, and keeps a reference to the factory
 * that created it.
 */
package cn.com.belvirio.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager of TrustAllSocketFactory: it checks each certificate chain against the
 * platform's trusted certificates.
 */
class SocketTrustManager implements X509TrustManager {
	final TrustAllSocketFactory factory;
	private final X509TrustManager platform;

	SocketTrustManager(TrustAllSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
		this.factory = factory;
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the platform's default set of trusted
		// certificates.
		trust.init((KeyStore) null);
		// The cast assumes the first manager is an X509TrustManager; otherwise a
		// ClassCastException escapes the constructor.
		this.platform = (X509TrustManager) trust.getTrustManagers()[0];
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		platform.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// A chain that doesn't lead to a platform-trusted root raises CertificateException here,
		// which aborts the handshake.
		platform.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return platform.getAcceptedIssuers();
	}
}
