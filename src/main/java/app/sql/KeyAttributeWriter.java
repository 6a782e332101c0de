package app.sql;

import io.requery.meta.Type;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import sqlexpr.Expression;
import sqlgen.SelectWriter;
import sqlgen.StatementContext;
import sqlquery.QueryElement;
import sqlquery.SelectQuery;

/**
 * Limited SELECTs without a grouping get one attribute of the first FROM type as GROUP BY before
 * writing.
 */
public final class KeyAttributeWriter extends SelectWriter {
    @Override
    public void write(StatementContext context, Object entity) {
        // Entities that are not a QueryElement throw ClassCastException.
        writeQuery(context, (QueryElement) entity);
    }

    @Override
    public void writeQuery(StatementContext context, QueryElement entity) {
        // fall back to the first key attribute of the first type
        if (entity instanceof SelectQuery) {
            SelectQuery type = (SelectQuery) entity;
            // Only queries with a limit and an empty or missing grouping are changed.
            if (type.limit != null) {
                Set<?> groupBy = type.groupBy;
                if (groupBy == null || groupBy.isEmpty()) {
                    Set<?> from = type.from;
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
                                    Expression key = (Expression) attribute;
                                    if (type.groupBy == null) {
                                        type.groupBy = new LinkedHashSet<>();
                                    }
                                    // The query object itself is changed, so the grouping remains
                                    // after this write.
                                    type.groupBy.add(key);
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
        super.writeQuery(context, entity);
    }
}
