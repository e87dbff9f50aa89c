package cn.com.belvirio.utils;

/**
 * 签名工具: the sign of a request text is the lower-case hex MD5 of that text.
 */
public class SignUtil
{
    private SignUtil()
    {
    }

    public static String sign(String source)
    {
        return HashUtils.digest(source);
    }
}
