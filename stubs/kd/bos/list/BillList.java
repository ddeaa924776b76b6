/* Stand-in for the host platform: the bill-list control of a list form, holding what the host would fill in. */
package kd.bos.list;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.entity.EntityType;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.filter.FilterParameter;
import kd.bos.form.control.Control;

public class BillList extends Control {
    private final EntityType entityType;
    private final List<ListSelectedRow> selectedRows = new ArrayList<>();
    private final FilterParameter filterParameter = new FilterParameter();
    private final List<IListColumn> showListColumns = new ArrayList<>();
    private List<Map<String, Object>> listFieldsControlColumns = new ArrayList<>();

    public BillList(String key, EntityType entityType) {
        super(key);
        this.entityType = entityType;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    /** The rows the user selected; setup adds to it. */
    public List<ListSelectedRow> getSelectedRows() {
        return selectedRows;
    }

    /** The list's filter and order; setup adds filters to it. */
    public FilterParameter generalFilterParameter() {
        return filterParameter;
    }

    /** A new list of the user's column settings each call. */
    public List<Map<String, Object>> getListFieldsControlColumns() {
        return new ArrayList<>(listFieldsControlColumns);
    }

    /** Setup: the user's column settings (caption, listFieldKey, visible, class, items). */
    public void setListFieldsControlColumns(List<Map<String, Object>> listFieldsControlColumns) {
        this.listFieldsControlColumns = listFieldsControlColumns;
    }

    /** The shown columns; setup adds to it. */
    public List<IListColumn> getShowListColumns() {
        return showListColumns;
    }

    public String getBillFormId() {
        return entityType.getName();
    }

    public String getEntityId() {
        return entityType.getName();
    }
}
