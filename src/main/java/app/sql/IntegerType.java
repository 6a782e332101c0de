/*
 * A requery column type for Long values. fromResult reads each value with ResultSet.getLong, and
 * getIdentifier supplies the INTEGER keyword.
 */
package app.sql;

import io.requery.sql.BasicType;
import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A long stored in an INTEGER column (the variant is not read).
 */
public final class IntegerType extends BasicType<Long> {
    public IntegerType(Class<Long> type, int variant) {
        super(type, 4);
    }

    @Override
    public Long fromResult(ResultSet results, int index) throws SQLException {
        // JDBC getLong returns 0 for a SQL NULL, so a null column reads as 0L, not null.
        return results.getLong(index);
    }

    @Override
    public Keyword getIdentifier() {
        return Keyword.INTEGER;
    }
}
