/* Stand-in for the base-service module: writes nested maps, collections and arrays out. */
package kd.epm.epbs.common.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.StringJoiner;

public class ToStringHelper {

    public static String deepToString(Object value) {
        if (value instanceof Map) {
            StringJoiner sj = new StringJoiner(", ", "{", "}");
            ((Map<?, ?>) value).forEach((k, v) -> sj.add(deepToString(k) + "=" + deepToString(v)));
            return sj.toString();
        }
        if (value instanceof Collection) {
            StringJoiner sj = new StringJoiner(", ", "[", "]");
            ((Collection<?>) value).forEach(v -> sj.add(deepToString(v)));
            return sj.toString();
        }
        if (value != null && value.getClass().isArray()) {
            StringJoiner sj = new StringJoiner(", ", "[", "]");
            for (int i = 0; i < Array.getLength(value); i++) {
                sj.add(deepToString(Array.get(value, i)));
            }
            return sj.toString();
        }
        return String.valueOf(value);
    }
}
