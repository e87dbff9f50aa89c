/*
 * Signs text and checks signatures with RSA keys using MD5withRSA, and converts between bytes and
 * lowercase hex text. sign takes a hex-encoded PKCS#8 private key and returns a hex signature.
 * verify takes a Base64 X.509 public key and that hex signature. So the output of sign can be
 * passed straight to verify as long as both sides hash the same UTF-8 text. A separate helper
 * reads one serialized String back from a file.
 */
package cn.com.belvirio.utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class SecurityUtils {

	private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Returns null rather than throwing when anything fails, such as bad hex, a key that is not
	 * RSA PKCS#8, or a null text; callers must check for null.
	 */
	public static String sign(String prkey, String text){
		PrivateKey privateKey = null;
		String hexSign = null;
		try {
			// The private key is expected as hex, decoded by fromHex, while verify expects its
			// public key as Base64.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					fromHex(prkey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			privateKey = keyf.generatePrivate(priPKCS8);
			// 用私钥对信息生成数字签名
			java.security.Signature signet = java.security.Signature
					.getInstance("MD5withRSA");
			signet.initSign(privateKey);
			LogUtils.debug("待验签的字符串：", text);
			// The text is hashed as UTF-8, so verify must be given exactly the same string for the
			// signature to match.
			signet.update(text.getBytes("UTF-8"));
			hexSign = toHex(signet.sign());

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("签名并生成文件失败");
		}

		return hexSign;

	}
	
	
	public static boolean verify(String pubkey, String text, String sign)
	{
		PublicKey publicKey = null;
		boolean flag = true;
		try {
			// Any failure from here on, including a malformed key or signature hex, is caught
			// below and reported as false, never thrown.
			X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(
					Base64Codec.decode(pubkey));
			// RSA非对称加密算法
			KeyFactory keyFactory;
			keyFactory = KeyFactory.getInstance("RSA");
			// 取公钥匙对象
			publicKey = keyFactory.generatePublic(bobPubKeySpec);

			byte[] signed = fromHex(sign);
			java.security.Signature signatureChecker = java.security.Signature
					.getInstance("MD5withRSA");
			signatureChecker.initVerify(publicKey);
			LogUtils.debug("待验签的字符串：", text);
			signatureChecker.update(text.getBytes("UTF-8"));
			// A false result here and an exception below both make the method return false; only a
			// successful check leaves flag true.
			if (signatureChecker.verify(signed))
				System.out.println("签名正常");
			else {
				System.out.println("非签名正常");
				flag = false;
			}
		}  catch (Exception e) {
			e.printStackTrace();
			flag = false;
		} 

		return flag;
	}

	/**
	 * Each byte becomes two lowercase hex characters, high nibble first, so the result is always
	 * twice the array length.
	 */
	public static final String toHex(byte[] buffer) {
		StringBuffer sb = new StringBuffer(buffer.length * 2);
		for (int i = 0; i < buffer.length; i++) {
			// The byte is widened to an int with its sign before the shift; masking with 0x0f
			// keeps only the high nibble, so byte -1 (0xFF) gives 'f' here and 'f' below, making
			// "ff".
			sb.append(hexDigits[(buffer[i] >>> 4) & 0x0f]);
			sb.append(hexDigits[buffer[i] & 0x0f]);
		}
		return sb.toString();
	}

	/**
	 * The input is read in pairs of characters; an odd trailing character is ignored, so "0aFF1"
	 * gives {10, -1}. Upper- and lowercase digits are both accepted, and a non-hex pair throws
	 * NumberFormatException.
	 */
	public static final byte[] fromHex(String hex) {
		byte[] bts = new byte[hex.length() / 2];
		for (int i = 0; i < bts.length; i++) {
			// Integer.parseInt yields 0 to 255 for each pair; the cast to byte maps values above
			// 127 to negatives, for example 255 becomes -1.
			bts[i] = (byte) Integer
					.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bts;
	}

	/**
	 * 将序列化文件读取出来
	 * 
	 * @throws IOException
	 * @throws FileNotFoundException
	 * @throws ClassNotFoundException
	 * */
	public static String readSerializedString(String encodeStrFileName)
			throws FileNotFoundException, IOException, ClassNotFoundException {
		String result = "";
		FileInputStream fis = new FileInputStream(encodeStrFileName);
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			// Reads only the first serialized object; a ClassCastException is thrown if that
			// object is not a String.
			result = (String) ois.readObject();
		} finally {
			// Only the file stream is closed here, and this happens even when reading or casting
			// fails.
			fis.close();
		}
		return result;
	}

}
