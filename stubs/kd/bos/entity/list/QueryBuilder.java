/* Stand-in for the host platform: the filters and order of a list's query. */
package kd.bos.entity.list;

import kd.bos.orm.query.QFilter;

public class QueryBuilder {
    private final QFilter[] filters;
    private final String orderBys;

    public QueryBuilder(QFilter[] filters, String orderBys) {
        this.filters = filters;
        this.orderBys = orderBys;
    }

    public QFilter[] getFilters() {
        return filters;
    }

    public String getOrderBys() {
        return orderBys;
    }
}
