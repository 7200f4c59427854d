/*
 * Holds global switches: the environment code (1 to 3, RELEASE by default) and a log flag (false
 * by default), both static and writable.
 */
package cn.dorsavex.hlbase.base;

public class BaseConfig {

    /**
     * 开发环境
     */
    public static final int DEV = 1;
    /**
     * 测试环境
     */
    public static final int TEST = 2;
    /**
     * 正式环境
     */
    public static final int RELEASE = 3;
    /**
     * 当前环境
     */
    public static int ENVIRONMENT = RELEASE;

    /**
     * 打印日志
     */
    public static boolean PRENTF_LOG = false;


}
