/*
 * Passes length through and replaces a null precision with 0 before handing off to the
 * offset-fetch writer.
 */
package app.sql;

import io.requery.sql.QueryBuilder;

import io.requery.sql.gen.OffsetFetchGenerator;

public final class NullableDefaultWriter extends OffsetFetchGenerator {

    @Override
    public void write(QueryBuilder builder, Integer length, Integer precision) {
        super.write(builder, length, precision == null ? 0 : precision);
    }
}
