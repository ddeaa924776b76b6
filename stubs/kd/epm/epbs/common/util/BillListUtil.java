/* Stand-in for the base-service module: bill-list column helpers. */
package kd.epm.epbs.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.form.IFormView;
import kd.bos.list.BillList;
import kd.bos.list.IListColumn;

public class BillListUtil {

    /**
     * The listFieldKeys of the visible columns (bit 1 of visible set), column groups opened, in
     * order, as a list the caller may change.
     */
    @SuppressWarnings("unchecked")
    public static List<String> getShowListColumns(List<Map<String, Object>> columns) {
        List<String> keys = new ArrayList<>();
        for (Map<String, Object> column : columns) {
            Object visible = column.get("visible");
            if (visible == null || (Integer.parseInt(visible.toString()) & 1) == 0) {
                continue;
            }
            Object items = column.get("items");
            if (items instanceof List) {
                keys.addAll(getShowListColumns((List<Map<String, Object>>) items));
            } else {
                keys.add((String) column.get("listFieldKey"));
            }
        }
        return keys;
    }

    /** The columns of the view's bill list (control billlistap). */
    public static List<IListColumn> getListColumns(IFormView view) {
        return ((BillList) view.getControl("billlistap")).getShowListColumns();
    }
}
