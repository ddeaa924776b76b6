/* Stand-in for the base-service module: reads permission items, stored in the host as entity perm_permitem (id, name). */
package kd.epm.epbs.business.permission.funcPerm;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class PermItemHelper {

    /** The name of the permission item, or null where none is stored. */
    public static String getPermItemNameById(String permItemId) {
        DynamicObjectCollection items = QueryServiceHelper.query("perm_permitem", "name",
                new QFilter("id", "=", permItemId).toArray());
        return items.isEmpty() ? null : items.get(0).getString("name");
    }
}
