package cn.com.belvirio.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5 digests of UTF-8 text, as hex.
 */
public class HashUtils {

    public static String hashHex(String text) {
        return AesUtils.toHexString(DigestUtils.md5(text));
    }

    public static String digest(String text) {
        return DigestUtils.md5Hex(text);
    }

    /** The digest the member API takes in place of a plain new password. */
    public static String hashString(String password) {
        return digest(password);
    }
}
