/* Stand-in for the host platform: stores rows in memory, per entity, in the order they are saved. */
package kd.bos.servicehelper.operation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class SaveServiceHelper {
    private static final Map<String, List<DynamicObject>> SAVED = new HashMap<>();

    /** Stores each row under its type's name; a row with the id of a stored one replaces it. */
    public static synchronized void save(DynamicObject[] dataEntities) {
        for (DynamicObject row : dataEntities) {
            List<DynamicObject> rows = SAVED.computeIfAbsent(row.getDynamicObjectType().getName(), k -> new ArrayList<>());
            Object id = row.get("id");
            rows.removeIf(stored -> id != null && QFilter.compare(id, stored.get("id")) == 0);
            rows.add(row);
        }
    }

    /** The stored rows of the entity, for the query stand-ins. */
    public static synchronized List<DynamicObject> getSaved(String entityName) {
        return new ArrayList<>(SAVED.getOrDefault(entityName, Collections.emptyList()));
    }
}
