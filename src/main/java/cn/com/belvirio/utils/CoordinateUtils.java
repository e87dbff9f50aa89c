package cn.com.belvirio.utils;

/**
 * 坐标转换
 */
public class CoordinateUtils
{
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordinateUtils()
    {
    }

    /** A Baidu (BD-09) point as the Amap (GCJ-02) one: {latitude, longitude} */
    public static double[] toAmapCoordinate(double latitude, double longitude)
    {
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[] { z * Math.sin(theta), z * Math.cos(theta) };
    }
}
