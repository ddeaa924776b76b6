/* Stand-in for the host platform: rows read one after another, held in memory, with paging and grouping. */
package kd.bos.algo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;

public class DataSet implements AutoCloseable {
    private final DynamicObjectCollection rows;
    private final Iterator<DynamicObject> cursor;

    /** The rows, with the properties of their type as the fields. */
    public DataSet(DynamicObjectCollection rows) {
        this.rows = rows;
        this.cursor = rows.iterator();
    }

    public boolean hasNext() {
        return cursor.hasNext();
    }

    public Row next() {
        return new Row(cursor.next());
    }

    public RowMeta getRowMeta() {
        return new RowMeta(rows.getDynamicObjectType().getProperties().stream()
                .map(p -> new Field(p.getName())).toArray(Field[]::new));
    }

    /** At most limit rows from start on; a negative limit keeps all from start. */
    public DataSet range(int start, int limit) {
        DynamicObjectCollection part = new DynamicObjectCollection(rows.getDynamicObjectType(), null);
        int end = limit < 0 ? rows.size() : (int) Math.min(rows.size(), (long) start + limit);
        if (start < end) {
            part.addAll(rows.subList(start, end));
        }
        return new DataSet(part);
    }

    /**
     * One row per distinct value of the group fields, in the order they first come, with each sum
     * field added up over the group (nulls left out).
     */
    public DataSet groupBy(String[] groupFields, String[] sumFields) {
        String[] names = new String[groupFields.length + sumFields.length];
        System.arraycopy(groupFields, 0, names, 0, groupFields.length);
        System.arraycopy(sumFields, 0, names, groupFields.length, sumFields.length);
        DynamicObjectType type = new DynamicObjectType(rows.getDynamicObjectType().getName(), names);
        Map<List<Object>, DynamicObject> groups = new LinkedHashMap<>();
        for (DynamicObject row : rows) {
            List<Object> key = new ArrayList<>();
            for (String field : groupFields) {
                key.add(row.get(field));
            }
            DynamicObject group = groups.computeIfAbsent(key, k -> {
                DynamicObject g = new DynamicObject(type);
                for (int i = 0; i < groupFields.length; i++) {
                    g.set(groupFields[i], k.get(i));
                }
                for (String field : sumFields) {
                    g.set(field, BigDecimal.ZERO);
                }
                return g;
            });
            for (String field : sumFields) {
                BigDecimal value = row.getBigDecimal(field);
                if (value != null) {
                    group.set(field, group.getBigDecimal(field).add(value));
                }
            }
        }
        DynamicObjectCollection result = new DynamicObjectCollection(type, null);
        result.addAll(groups.values());
        return new DataSet(result);
    }

    /** The rows ordered by the fields, each "field", "field asc" or "field desc"; blank items are skipped. */
    public DataSet orderBy(String[] fields) {
        Comparator<DynamicObject> order = (a, b) -> 0;
        for (String item : fields) {
            String[] parts = item.trim().split("\\s+");
            if (!parts[0].isEmpty()) {
                Comparator<DynamicObject> byField = (a, b) -> QFilter.compare(a.get(parts[0]), b.get(parts[0]));
                order = order.thenComparing(parts.length > 1 && "desc".equalsIgnoreCase(parts[1]) ? byField.reversed() : byField);
            }
        }
        DynamicObjectCollection sorted = new DynamicObjectCollection(rows.getDynamicObjectType(), null);
        sorted.addAll(rows);
        sorted.sort(order);
        return new DataSet(sorted);
    }

    /**
     * close does nothing here; the platform's DataSet releases what it holds on close.
     */
    @Override
    public void close() {
    }
}
