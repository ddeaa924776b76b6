/* Stand-in for the host platform: a plain list data provider for one entity and query. */
package kd.bos.entity.list;

import kd.bos.entity.MainEntityType;

public class ListDataProvider implements IListDataProvider {
    private final MainEntityType entityType;
    private final QueryBuilder queryBuilder;

    public ListDataProvider(MainEntityType entityType, QueryBuilder queryBuilder) {
        this.entityType = entityType;
        this.queryBuilder = queryBuilder;
    }

    public QueryBuilder getQueryBuilder() {
        return queryBuilder;
    }

    public MainEntityType getEntityType() {
        return entityType;
    }
}
