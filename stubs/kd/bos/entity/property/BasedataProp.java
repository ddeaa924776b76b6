/* Stand-in for the host platform: a property referring to a row of another entity; stored rows hold that row's id. */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class BasedataProp extends DynamicProperty {
    private final DynamicObjectType complexType;

    public BasedataProp(String name, String alias, DynamicObjectType complexType) {
        super(name, alias);
        this.complexType = complexType;
    }

    /** The type of the referenced entity. */
    public DynamicObjectType getComplexType() {
        return complexType;
    }
}
