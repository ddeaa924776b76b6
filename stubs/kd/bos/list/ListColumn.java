/* Stand-in for the host platform: a plain, shown column of a bill list (visible 1, no width, alignment or sequence type). */
package kd.bos.list;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.form.container.Container;
import kd.bos.form.control.Control;

public class ListColumn extends Control implements IListColumn {
    private final LocaleString caption;
    Container parent;

    public ListColumn(String listFieldKey, String caption) {
        super(listFieldKey);
        this.caption = new LocaleString(caption);
    }

    public Container getParent() {
        return parent;
    }

    public String getSeqColumnType() {
        return null;
    }

    public int getVisible() {
        return 1;
    }

    public String getTextAlign() {
        return null;
    }

    public LocaleString getWidth() {
        return null;
    }

    public LocaleString getCaption() {
        return caption;
    }

    public String getListFieldKey() {
        return getKey();
    }

    public boolean isFixed() {
        return false;
    }

    public int getSeq() {
        return 0;
    }
}
