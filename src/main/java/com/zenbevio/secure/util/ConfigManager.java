package com.zenbevio.secure.util;

/**
 * Where the plug-in's payment service is and the key its requests are signed with.
 */
public class ConfigManager {

	/** The payment service; requests go to this address plus the transaction's path. */
	static final String SERVER_URL = "http://wallet.securepay.example";
	static final String SIGN_KEY = "YOUR_WALLET_SIGN_KEY";

	private static final ConfigManager instance = new ConfigManager();

	public static ConfigManager getInstance() {
		return instance;
	}

	public String getServerUrl() {
		return SERVER_URL;
	}

	public String getSignKey() {
		return SIGN_KEY;
	}
}
