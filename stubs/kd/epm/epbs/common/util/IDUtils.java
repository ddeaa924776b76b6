/* Stand-in for the base-service module: id helpers. */
package kd.epm.epbs.common.util;

public class IDUtils {

    /** Whether the id is null or 0. */
    public static boolean isNull(Long id) {
        return id == null || id == 0L;
    }
}
