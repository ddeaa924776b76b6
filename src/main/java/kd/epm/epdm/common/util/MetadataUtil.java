/*
 * Builds fresh maps between an entity's property names and their database aliases, read from its
 * registered metadata. Each call builds a new map, one per direction.
 */
package kd.epm.epdm.common.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.epm.epbs.common.util.StringUtils;

/**
 * 实体元数据：属性名与数据库字段（别名）的对应
 */
public class MetadataUtil {

    /**
     * 属性名 -> 数据库字段（小写）；无字段的属性不列入，重名时取第一个
     */
    public static Map<String, String> getPropertyToAlias(String entityNumber) {
        Map<String, String> propertyToAlias = new HashMap<>(16);
        for (IDataEntityProperty property : MetadataServiceHelper.getDataEntityType(entityNumber).getProperties()) {
            if (StringUtils.isNotEmpty(property.getAlias())) {
                // Aliases are lower-cased and the first property wins a clash; for example,
                // account maps to faccountid.
                propertyToAlias.putIfAbsent(property.getName(), property.getAlias().toLowerCase(Locale.ROOT));
            }
        }
        return propertyToAlias;
    }

    /**
     * 数据库字段（大写） -> 属性名；无字段的属性不列入，重名时取第一个
     */
    public static Map<String, String> getAliasToPropertyName(String entityNumber) {
        Map<String, String> aliasToPropertyName = new HashMap<>(16);
        for (IDataEntityProperty property : MetadataServiceHelper.getDataEntityType(entityNumber).getProperties()) {
            if (StringUtils.isNotEmpty(property.getAlias())) {
                // Keys are upper-cased, so callers must upper-case an alias before lookup, as
                // EPDMDBCommonService does. FACCOUNTID maps to account.
                aliasToPropertyName.putIfAbsent(property.getAlias().toUpperCase(Locale.ROOT), property.getName());
            }
        }
        return aliasToPropertyName;
    }
}
