/* Stand-in for the host platform: a shown group of bill-list columns under one caption. */
package kd.bos.list;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.form.container.Container;

public class ListColumnGroup extends Container {
    private final LocaleString name;

    public ListColumnGroup(String listFieldKey, String name, ListColumn... columns) {
        super(listFieldKey);
        this.name = new LocaleString(name);
        for (ListColumn column : columns) {
            column.parent = this;
            getItems().add(column);
        }
    }

    public String getListFieldKey() {
        return getKey();
    }

    public LocaleString getName() {
        return name;
    }

    public int getVisible() {
        return 1;
    }
}
