package cn.com.belvirio.utils;

import cn.com.belvirio.activity.BMapApiDemoApp;

/**
 * 应用存储路径
 */
public class AppStorageUtil
{
    private AppStorageUtil()
    {
    }

    /** 应用私有数据目录 (the one that holds databases/), read from the running application */
    public static String getBasePath()
    {
        return BMapApiDemoApp.getInstance().getApplicationInfo().dataDir;
    }
}
