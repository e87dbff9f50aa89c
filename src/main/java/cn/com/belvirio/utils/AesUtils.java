/*
 * Encrypts and decrypts byte arrays with AES using a key derived from the static keyText, and
 * converts bytes to and from hex text. encrypt and decrypt both go through process, which hashes
 * keyText with MD5 to get the key. It then streams the data through AES in CBC mode with block
 * padding and returns the collected output. Changing keyText changes the key for both directions
 * at once.
 */
package cn.com.belvirio.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.commons.codec.digest.DigestUtils;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

public class AesUtils {
    public static String keyText = "AES_KEY_PLACEHOLDER";

    public static byte[] encrypt(byte[] bt) throws Exception {
        return process(true, bt);
    }

    public static byte[] decrypt(byte[] bt) throws Exception {
        return process(false, bt);
    }

    /**
     * aes加解密
     * @param encrypt
     * @param data
     * @return
     * @throws Exception
     */
    private static byte[] process(boolean encrypt, byte[] data) throws Exception {

        // MD5 always yields 16 bytes, so a keyText of any length gives an AES-128 key.
        byte[] pkey = DigestUtils.md5(keyText.getBytes("UTF-8"));

        // set up engine
        CBCBlockCipher cbcCipher = new CBCBlockCipher(new AESFastEngine());
        BufferedBlockCipher bbc = new PaddedBufferedBlockCipher(cbcCipher);

        bbc.init(encrypt,new KeyParameter(pkey));
        //process encryption
        ByteArrayInputStream bins = new ByteArrayInputStream(data);
        ByteArrayOutputStream bouts = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Sized for the largest output that one 1024-byte chunk can produce, so processBytes never
        // overflows it.
        byte[] obuf = new byte[bbc.getOutputSize(buf.length)];
        int iLen;
        while ((iLen = bins.read(buf)) > -1) {
            int oLen = bbc.processBytes(buf, 0, iLen, obuf, 0);
            if (oLen > 0){
                bouts.write(obuf, 0, oLen);
            }
        }

        // doFinal handles the last partial block: when encrypting it adds padding (e.g. 20 input
        // bytes give 32), and when decrypting it strips it.
        int oLen = bbc.doFinal(obuf, 0);
        if (oLen > 0){
            bouts.write(obuf, 0, oLen);
        }
        return bouts.toByteArray();
    }

    /**
     *字节数组转换成十六进制字符串
     * @param b
     * @return
     */
    public static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff"; a single digit gets
            // a leading 0, e.g. 10 gives "0A".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if(hex.length()==1){
                hex='0'+hex;
            }
            buffer.append(hex.toUpperCase());
        }
        return buffer.toString();
    }

    /**
     *  十六进制字符串转换成字节数组
     * @param src
     * @return
     */
    public static byte[] hexToBytes(String src) {
        if (src.length() >= 1){
            // Each pair of hex digits becomes one byte, high digit times 16 plus low, e.g. "FF"
            // gives -1. An odd trailing digit is ignored, an empty string gives null, and a
            // non-hex digit throws NumberFormatException.
            byte[] ret = new byte[src.length() / 2];
            for (int i = 0; i < src.length() / 2; i++) {
                ret[i] = (byte) (Integer.parseInt(
                        src.substring(i * 2, i * 2 + 1), 16) * 16
                        + Integer
                        .parseInt(
                                src.substring(i * 2 + 1,
                                        i * 2 + 2),
                                16));
            }
            return ret;
        }
        else {
            return null;
        }
    }
}
