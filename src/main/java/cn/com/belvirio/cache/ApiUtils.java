/*
 * Static helpers for API calls: a clock, the common request parameters, RSA encryption with a
 * Base64 public key, the device's IPv4 address, and an OAuth password-grant token request. To sign
 * a call, build the map with getCommonParams, add the call's own parameters, then pass the whole
 * map to getSign.
 */
package cn.com.belvirio.cache;

import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.api.ServiceUrls;
import cn.com.belvirio.net.HttpUtil;
import cn.com.belvirio.utils.Base64Codec;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Enumeration;
import java.util.HashMap;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口公共工具: the app's clock and request helpers.
 */
public class ApiUtils
{
    private ApiUtils()
    {
    }

    /** 当前时间(毫秒) */
    public static long currentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    /** The pay gateway's RSA public key (X.509, Base64): encrypts card data, checks reply signatures. A test pair: stubs/server holds its private half. */
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDEI5R1MQO/zXTQuvKfvQs+7F2AyW0ILUlteWMiRdqUQ+SKB9p0a93ZK5IoWVYwN9t6hIKfFLbVZfph0NpZdtdxsFlbrxpDsv86HGkssIOoZ20EWgjGF+siRW5f4nszKXq+rxlqMxphvQzc8f8Ctbkbm+tiKVkEgPEEdrOREYF2vwIDAQAB";

    /** Parameters every signed API call carries; they are signed with the rest. */
    public static HashMap<String, String> getCommonParams(String url)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("timestamp", String.valueOf(currentTimeMillis()));
        // Each call returns a new map, so a caller can add its own parameters without affecting
        // other calls.
        return params;
    }

    public static String getSign(HashMap<String, String> params)
    {
        // Delegates to ApiConfig.signParams, so the map must already hold every parameter the
        // server checks, timestamp included.
        return ApiConfig.signParams(params);
    }

    public static byte[] rsaEncrypt(byte[] data, String key) throws Exception
    {
        // The key text is Base64 of a DER X.509 SubjectPublicKeyInfo and is decoded before
        // KeyFactory builds the key.
        PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64Codec.decode(key)));
        // PKCS#1 v1.5 padding limits one call to the key size minus 11 bytes, e.g. 117 bytes for a
        // 1024-bit key, and doFinal throws beyond that.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        return cipher.doFinal(data);
    }

    /** The first non-loopback IPv4 address, or null. */
    public static String getLocalIpAddress()
    {
        try
        {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces, hence the
            // check.
            while (interfaces != null && interfaces.hasMoreElements())
            {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements())
                {
                    InetAddress address = addresses.nextElement();
                    // A 4-byte raw address is IPv4. IPv6 addresses are 16 bytes and are passed
                    // over.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4)
                        return address.getHostAddress();
                }
            }
        }
        catch (SocketException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 登录令牌: the OAuth password grant. A refused login answers code "invalid_grant" with its
     * description in message; null when nothing came back.
     */
    public static ApiResult requestToken(String userName, String password)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("grant_type", "password");
        params.put("username", userName);
        params.put("password", password);
        String json = HttpUtil.requestTimed(ServiceUrls.OAUTH_TOKEN_URL, params, 1);
        // An answer that is null or empty returns null rather than a result.
        if (json == null || json.length() == 0)
            return null;
        ApiResult result = new ApiResult();
        // A reply equal to this timeout text is not JSON, so it gets code "1" with the text as
        // message, before any parsing.
        if ("网络超时".equals(json))
        {
            result.code = "1";
            result.message = json;
            return result;
        }
        try
        {
            JSONObject object = new JSONObject(json);
            // These are the error fields of a refused grant. On success they read "" because
            // optString defaults to empty.
            result.code = object.optString("error");
            result.message = object.optString("error_description");
            result.data = object.optString("access_token");
            // success depends only on a non-empty access_token. A parse failure skips this line.
            result.success = result.data.length() > 0;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
