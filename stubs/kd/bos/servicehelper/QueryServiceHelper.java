/*
 * Stand-in for the host platform: queries on the rows stored with SaveServiceHelper, evaluated in
 * memory. Select fields are property names separated by commas.
 */
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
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
        List<DynamicObject> matched = SaveServiceHelper.getSaved(entityName).stream()
                .filter(row -> filters == null || Arrays.stream(filters).allMatch(f -> f == null || f.test(row)))
                .collect(Collectors.toList());
        if (orderBys != null) {
            Comparator<DynamicObject> order = (a, b) -> 0;
            for (String item : orderBys.trim().split("\\s*,\\s*")) {
                String[] parts = item.split("\\s+");
                if (!parts[0].isEmpty()) {
                    Comparator<DynamicObject> byField = (a, b) -> QFilter.compare(a.get(parts[0]), b.get(parts[0]));
                    order = order.thenComparing(parts.length > 1 && "desc".equalsIgnoreCase(parts[1]) ? byField.reversed() : byField);
                }
            }
            matched.sort(order);
        }
        String[] names = Arrays.stream(selectFields.split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .toArray(String[]::new);
        DynamicObjectType type = new DynamicObjectType(entityName, names);
        DynamicObjectCollection result = new DynamicObjectCollection(type, null);
        for (DynamicObject row : matched) {
            DynamicObject selected = new DynamicObject(type);
            for (String name : names) {
                selected.set(name, row.get(name));
            }
            result.add(selected);
        }
        return result;
    }
}
