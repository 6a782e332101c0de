package app.sql;

import io.requery.sql.v0_2;

import sqlgen.LimitWriter;

public final class NullableDefaultWriter extends LimitWriter {

    @Override
    public void writeLimit(v0_2 builder, Integer length, Integer precision) {
        // A null precision is passed on as 0.
        super.writeLimit(builder, length, precision == null ? 0 : precision);
    }
}
