/* Stand-in for the host platform: the filter and order of a list. */
package kd.bos.entity.filter;

import java.util.ArrayList;
import java.util.List;

import kd.bos.orm.query.QFilter;

public class FilterParameter {
    private final List<QFilter> qFilters = new ArrayList<>();
    private String orderBy;

    public List<QFilter> getQFilters() {
        return qFilters;
    }

    public String getOrderBy() {
        return orderBy;
    }

    /** Setup: the list's current order, "f asc, g desc". */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
}
