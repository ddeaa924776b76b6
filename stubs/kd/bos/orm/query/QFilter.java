/*
 * Stand-in for the host platform: a query condition "property cp value", with conditions joined
 * by and; evaluated in memory on stored rows with =, <>, >, >=, <, <=, in and not in.
 */
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private String property;
    private final String cp;
    private final Object value;
    private final List<QFilter> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(String property, String cp, Object value) {
        nests.add(new QFilter(property, cp, value));
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    public String getProperty() {
        return property;
    }

    public void __setProperty(String property) {
        this.property = property;
    }

    /** The conditions joined to this one by and. */
    public List<QFilter> getNests() {
        return nests;
    }

    /** Whether the row meets this condition and every joined one. */
    public boolean test(DynamicObject row) {
        Object v = row.get(property);
        boolean met;
        switch (cp.toLowerCase(Locale.ROOT)) {
            case "=":
                met = compare(v, value) == 0;
                break;
            case "<>":
                met = compare(v, value) != 0;
                break;
            case ">":
                met = v != null && compare(v, value) > 0;
                break;
            case ">=":
                met = v != null && compare(v, value) >= 0;
                break;
            case "<":
                met = v != null && compare(v, value) < 0;
                break;
            case "<=":
                met = v != null && compare(v, value) <= 0;
                break;
            case "in":
                met = values().stream().anyMatch(x -> compare(v, x) == 0);
                break;
            case "not in":
                met = values().stream().noneMatch(x -> compare(v, x) == 0);
                break;
            // Any other operator, such as like, throws IllegalArgumentException in this stub,
            // while the platform's QFilter also accepts like and other operators.
            default:
                throw new IllegalArgumentException("unsupported operator: " + cp);
        }
        return met && nests.stream().allMatch(f -> f.test(row));
    }

    private Collection<?> values() {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        return value instanceof Object[] ? Arrays.asList((Object[]) value) : Collections.singleton(value);
    }

    /**
     * Numbers compare by value, anything else by its text; null comes first and equals only null.
     */
    public static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
        }
        return Objects.toString(a).compareTo(Objects.toString(b));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(property + " " + cp + " " + value);
        nests.forEach(f -> sb.append(" and ").append(f));
        return sb.toString();
    }
}
