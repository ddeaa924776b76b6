/* Stand-in for the host platform: the type of a form's main entity, as MetadataServiceHelper gives it. */
package kd.bos.entity;

public class MainEntityType extends EntityType {

    public MainEntityType(String name, String displayName) {
        super(name, displayName);
    }
}
