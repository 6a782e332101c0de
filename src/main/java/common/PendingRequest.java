/*
 * Each append writes one placeholder and adds the expression's value to the output's parameters in
 * the same call. So placeholders and bound values keep one order: the order in which the builder
 * visits the map's keys.
 */
package common;

import io.requery.query.Expression;
import io.requery.sql.QueryBuilder;
import io.requery.sql.gen.Output;

import java.util.Map;

/**
 * Writes the values of an upsert's source row as bound parameters, one "?" per column in the
 * order of the map's keys. Variant 12 writes them bare (a VALUES row); variant 15 names each one
 * after its column (a SELECT ... FROM DUAL row), so the statement can refer to val.column.
 */
public final class PendingRequest implements QueryBuilder.Appender<Expression> {
    private final Output output;
    private final Map<Expression, Object> values;
    private final int variant;

    /**
     * The generator argument is not kept; values is a raw map keyed by expression.
     */
    public PendingRequest(Object generator, Output output, Map values, int variant) {
        this.output = output;
        this.values = values;
        this.variant = variant;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void append(QueryBuilder builder, Expression expression) {
        // Any variant other than 15 writes a bare "?". With 15, the space and then the column name
        // give "? name", aliasing the value to its column.
        builder.append(variant == 15 ? "? " : "?", false);
        // A key absent from the map binds null.
        output.parameters().add(expression, values.get(expression));
        if (variant == 15) {
            builder.append(expression.getName(), false);
        }
    }
}
