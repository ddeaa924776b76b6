/* Stand-in for the host platform: what a list reads its data with. */
package kd.bos.entity.list;

import kd.bos.entity.MainEntityType;

public interface IListDataProvider {
    QueryBuilder getQueryBuilder();

    MainEntityType getEntityType();
}
