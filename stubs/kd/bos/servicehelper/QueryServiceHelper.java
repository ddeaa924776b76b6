/*
 * Stand-in for the host platform: queries on the rows stored with SaveServiceHelper, evaluated in
 * memory. Select fields are property names separated by commas.
 */
package kd.bos.servicehelper;

import java.util.Arrays;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public class QueryServiceHelper {

    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        return query(entityName, selectFields, filters, null);
    }

    /**
     * The matching rows ordered by orderBys ("f asc, g desc"; null or empty keeps the stored
     * order), with the select fields as the DataSet's fields.
     */
    public static DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters,
                                       String orderBys) {
        return new DataSet(query(entityName, selectFields, filters, orderBys));
    }

    private static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters,
                                                 String orderBys) {
        DynamicObjectCollection matched = new DynamicObjectCollection(null, null);
        SaveServiceHelper.getSaved(entityName).stream()
                .filter(row -> filters == null || Arrays.stream(filters).allMatch(f -> f == null || f.test(row)))
                .forEach(matched::add);
        DataSet ordered = new DataSet(matched).orderBy(orderBys == null ? new String[0] : orderBys.split(","));
        String[] names = Arrays.stream(selectFields.split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .toArray(String[]::new);
        DynamicObjectType type = new DynamicObjectType(entityName, names);
        DynamicObjectCollection result = new DynamicObjectCollection(type, null);
        while (ordered.hasNext()) {
            Row row = ordered.next();
            DynamicObject selected = new DynamicObject(type);
            for (String name : names) {
                selected.set(name, row.get(name));
            }
            result.add(selected);
        }
        return result;
    }
}
