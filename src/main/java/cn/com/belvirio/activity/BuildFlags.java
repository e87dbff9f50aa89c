package cn.com.belvirio.activity;

/**
 * 编译期间的全局标识符
 */
public final class BuildFlags
{
    /** 调试模式开关 */
    public static final boolean DEBUG = false;
}
