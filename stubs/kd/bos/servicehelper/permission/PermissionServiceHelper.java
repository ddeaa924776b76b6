/* Stand-in for the host platform: function permissions granted to users. */
package kd.bos.servicehelper.permission;

import java.util.HashSet;
import java.util.Set;

public class PermissionServiceHelper {
    private static final Set<String> GRANTED = new HashSet<>();

    /** 1 where the user holds the permission item on the form, else 0. */
    public static int checkPermission(long userId, String dimType, long dimId, String appId, String formId,
                                      String permItemId) {
        return GRANTED.contains(userId + "/" + formId + "/" + permItemId) ? 1 : 0;
    }

    /** Setup: the host grants the user the permission item on the form. */
    public static void grant(long userId, String formId, String permItemId) {
        GRANTED.add(userId + "/" + formId + "/" + permItemId);
    }
}
