/*
 * Holds permission name constants; the nested class groups the location-related one.
 */
package cn.com.belvirio.activity;

/**
 * 权限常量定义
 */
public final class PermissionConstants
{
    public static final class LocationPermission
    {
        /** 百度定位权限 */
        public static final String BAIDU_LOCATION_PERMISSION = "android.permission.BAIDU_LOCATION_SERVICE";
    }
}
