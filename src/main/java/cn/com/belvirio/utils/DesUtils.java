/*
 * Encrypts and decrypts byte arrays with DES, and converts bytes to and from hex text. encryptDes
 * and decryptDes apply the shared static key. encrypt and decrypt build a SecretKey from the
 * password's bytes, set up a DES Cipher with it, and run the whole input through doFinal in one
 * call. encrypt wraps any failure in an unchecked IllegalStateException, while decrypt lets its
 * checked exceptions reach the caller.
 */
package cn.com.belvirio.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
    public static String key = "TEST";
    public static byte[] encryptDes(byte[] bt) throws Exception  {
        return encrypt(bt, key);
    }

    public static byte[] decryptDes(byte[] bt) throws Exception {
        return decrypt(bt, key);
    }

    /**
     * Must be given the same password as encrypt. Key bytes come from getBytes() in the platform
     * default charset, so a non-ASCII password can give different keys on devices with different
     * defaults.
     */
    private static byte[] decrypt(byte[] datasource, String password)throws Exception{
        // DES算法要求有一个可信任的随机数源
        SecureRandom random=new SecureRandom();
        // 创建一个DESKeySpec对象
        DESKeySpec desKey=new DESKeySpec(password.getBytes());
        // 创建一个密匙工厂
        SecretKeyFactory keyFactory=SecretKeyFactory.getInstance("DES");
        // 将DESKeySpec对象转换成SecretKey对象
        SecretKey securekey=keyFactory.generateSecret(desKey);
        // Cipher对象实际完成解密操作
        Cipher cipher=Cipher.getInstance("DES");
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey,random);
        // 现在，获取数据并解密
        // 正式执行解密操作
        return cipher.doFinal(datasource);
    }

    /**
     * des加密
     * @param src
     * @return
     */
    public static byte[] encrypt(byte[] src, String password){
        byte[] encryptedData=null;
        try {
            // DES算法要求有一个可信任的随机数源
            SecureRandom random=new SecureRandom();
            // 创建一个DESKeySpec对象
            DESKeySpec desKey=new DESKeySpec(password.getBytes());
            // 创建一个密匙工厂
            SecretKeyFactory keyFactory=SecretKeyFactory.getInstance("DES");
            // 将DESKeySpec对象转换成SecretKey对象
            SecretKey securekey=keyFactory.generateSecret(desKey);
            // Cipher对象实际完成加密操作
            Cipher cipher=Cipher.getInstance("DES");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey,random);
            // 现在，获取数据并加密
            // 正式执行加密操作
            encryptedData=cipher.doFinal(src);
        }catch(Throwable e){
            // Because Throwable is caught, even Errors from the provider come out as
            // IllegalStateException, so callers of encrypt need no throws clause.
            throw new IllegalStateException("DES encryption failed", e);
        }
        return encryptedData;
    }

    /**
     *字节数组转换成十六进制字符串
     * @param b
     * @return
     */
    public static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            // Masking with 0xFF avoids sign extension; each byte becomes two uppercase digits,
            // e.g. -1 gives "FF".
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
            // Odd-length input drops its last digit, e.g. "ABC" gives the single byte 0xAB; empty
            // input gives null.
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
