package cn.com.belvirio.cache;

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
}
