/* Stand-in for the host platform: a property of an entity. */
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty {
    String getName();

    /** The database field behind the property. */
    String getAlias();
}
