/* Stand-in for the host platform: the type of an entity. */
package kd.bos.dataentity.metadata;

import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

public interface IDataEntityType {
    String getName();

    ISimpleProperty getPrimaryKey();

    DataEntityPropertyCollection getProperties();
}
