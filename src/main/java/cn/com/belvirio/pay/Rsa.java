package cn.com.belvirio.pay;

import cn.com.belvirio.utils.SecurityUtils;

public class Rsa {
	/** The hex MD5withRSA signature of content under a hex PKCS#8 private key; null when the key is unusable. */
	public static String sign(String content, String privateKey) {
		return SecurityUtils.sign(privateKey, content);
	}
}
