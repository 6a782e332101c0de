package app.sql;

import io.requery.meta.Type;

import java.util.Iterator;
import java.util.Set;

import io.requery.query.Expression;
import io.requery.query.element.OrderByElement;
import io.requery.query.element.QueryElement;
import io.requery.sql.gen.OrderByGenerator;
import io.requery.sql.gen.Output;

/**
 * Limited SELECTs without an ordering get one key attribute of the first FROM type as ORDER BY
 * before writing.
 */
public final class KeyAttributeWriter extends OrderByGenerator {
    @Override
    public void write(Output context, OrderByElement entity) {
        // fall back to the first key attribute of the first type
        if (entity instanceof QueryElement) {
            QueryElement<?> type = (QueryElement<?>) entity;
            // Only queries with a limit and an empty or missing ordering are changed.
            if (type.getLimit() != null) {
                Set<?> groupBy = type.getOrderByExpressions();
                if (groupBy == null || groupBy.isEmpty()) {
                    Set<?> from = type.entityTypes();
                    if (from != null && !from.isEmpty()) {
                        Type table = (Type) from.iterator()
                                .next();
                        Iterator iterator = table.getAttributes()
                                .iterator();
                        while (true) {
                            if (iterator.hasNext()) {
                                io.requery.meta.Attribute attribute = (io.requery.meta.Attribute) iterator.next();
                                // The first key attribute is used; if there is none, the
                                // query stays as it is.
                                if (attribute.isKey()) {
                                    Expression<?> key = (Expression<?>) attribute;
                                    // The query object itself is changed, so the ordering remains
                                    // after this write.
                                    type.orderBy(key);
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }
        super.write(context, entity);
    }
}
