package app.sql;

import io.requery.sql.QueryBuilder;

import sqlgen.LimitWriter;

public final class NullableDefaultWriter extends LimitWriter {

    @Override
    public void writeLimit(QueryBuilder builder, Integer length, Integer precision) {
        // A null precision is passed on as 0.
        super.writeLimit(builder, length, precision == null ? 0 : precision);
    }
}
