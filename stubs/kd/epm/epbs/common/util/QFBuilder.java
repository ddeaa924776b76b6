/* Stand-in for the base-service module: walks query filters. */
package kd.epm.epbs.common.util;

import java.util.function.Consumer;

import kd.bos.orm.query.QFilter;

public class QFBuilder {

    /** Hands the filter and every filter joined to it, at any depth, to the consumer. */
    public static void iterator(QFilter filter, Consumer<QFilter> consumer) {
        consumer.accept(filter);
        filter.getNests().forEach(nest -> iterator(nest, consumer));
    }
}
