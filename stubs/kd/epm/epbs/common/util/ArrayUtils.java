/* Stand-in for the base-service module: array helpers. */
package kd.epm.epbs.common.util;

public class ArrayUtils {

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }
}
