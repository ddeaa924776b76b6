/* Stand-in for the host platform: a column of a bill list. */
package kd.bos.list;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.form.container.Container;

public interface IListColumn {
    Container getParent();

    String getSeqColumnType();

    int getVisible();

    String getTextAlign();

    LocaleString getWidth();

    LocaleString getCaption();

    String getListFieldKey();

    boolean isFixed();

    int getSeq();
}
