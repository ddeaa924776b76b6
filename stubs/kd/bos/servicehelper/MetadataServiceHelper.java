/* Stand-in for the host platform: the entity types the host knows. */
package kd.bos.servicehelper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.MainEntityType;

public class MetadataServiceHelper {
    private static final Map<String, MainEntityType> TYPES = new HashMap<>();

    /** The registered type of that name, or null for an unknown entity. */
    public static MainEntityType getDataEntityType(String entityName) {
        return TYPES.get(entityName);
    }

    /** Setup: the host's metadata of one entity. */
    public static void register(MainEntityType type) {
        TYPES.put(type.getName(), type);
    }
}
