/*
 * Reads the print switch from a JVM system property.
 */
package kd.epm.epdm.common.util;

/**
 * 调试日志开关
 */
public class DebugLogUtil {

    /**
     * 打印查询条件的系统属性，启动 JVM 时加 -Depdm.debug.printSQL=true 打开
     */
    public static final String PRINT_SQL = "epdm.debug.printSQL";

    /**
     * 是否打印查询条件
     */
    public static boolean isPrintSQL() {
        // True only when the property is "true" in any case; an unset property gives false.
        return Boolean.getBoolean(PRINT_SQL);
    }
}
