/* Stand-in for the host platform: a dynamic entity type; its primary key is the property "id". */
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.ISimpleProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

public class DynamicObjectType implements IDataEntityType {
    private final String name;
    private final DataEntityPropertyCollection properties = new DataEntityPropertyCollection();

    /** A type with plain properties of these names and no database fields. */
    public DynamicObjectType(String name, String... propertyNames) {
        this.name = name;
        for (String propertyName : propertyNames) {
            properties.add(new DynamicProperty(propertyName, null));
        }
    }

    public String getName() {
        return name;
    }

    public ISimpleProperty getPrimaryKey() {
        return (ISimpleProperty) getProperty("id");
    }

    public DataEntityPropertyCollection getProperties() {
        return properties;
    }

    /** The property of that name, or null. */
    public IDataEntityProperty getProperty(String name) {
        return properties.get(name);
    }
}
