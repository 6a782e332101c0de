/*
 * Boolean column type whose declared SQL name and length depend on variant, while every read and
 * write uses getBoolean and setBoolean the same way. Variant 0 declares a "number" column of
 * length 1; any other variant declares "bit" with no length. read maps SQL NULL to null, while
 * readBoolean returns the primitive directly.
 */
package app.sql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import io.requery.sql.BaseType;
import io.requery.sql.type.PrimitiveBooleanType;

public final class BooleanType extends BaseType<Boolean> implements PrimitiveBooleanType {
    public final int variant;

    public BooleanType(int variant) {
        // Variant 1 gives the base type code -7; every other variant gives 2.
        super(Boolean.class, (variant != 1) ? 2 : -7);
        this.variant = variant;
    }

    @Override
    public Integer getDefaultLength() {
        // Variant 0 reports length 1, which matches hasLength being true only for variant 0.
        int i = 1;
        switch (this.variant) {
            case 0:
                return i;
            default:
                return null;
        }
    }

    @Override
    public Object getIdentifier() {
        switch (this.variant) {
            case 0:
                return "number";
            default:
                return "bit";
        }
    }

    @Override
    public Boolean read(ResultSet results, int index) throws SQLException {
        // Both branches return null when the column holds SQL NULL.
        switch (this.variant) {
            case 0:
                return readNullableBoolean(results, index);
            default:
                return readNullableBoolean(results, index);
        }
    }

    @Override
    public boolean readBoolean(ResultSet results, int index) {
        // readBoolean cannot return null; for SQL NULL it returns whatever getBoolean gives, which
        // JDBC defines as false.
        try {
            boolean value;
            switch (this.variant) {
                case 0:
                    value = results.getBoolean(index);
                    break;
                default:
                    value = results.getBoolean(index);
            }

            return value;
        } catch (SQLException e) {
            // The checked SQLException is rethrown unchanged through sneakyThrow, because this
            // override declares none.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void writeBoolean(PreparedStatement statement, int index, boolean value) throws SQLException {
        switch (this.variant) {
            case 0:
                statement.setBoolean(index, value);
                return;
            default:
                statement.setBoolean(index, value);
                return;
        }
    }

    @Override
    public boolean hasLength() {
        switch (this.variant) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    public Boolean readNullableBoolean(ResultSet results, int index) throws SQLException {
        switch (this.variant) {
            case 0:
                // wasNull has to follow getBoolean, because it reports on the last column read.
                boolean result = results.getBoolean(index);
                return results.wasNull() ? null : result;
            default:
                boolean result2 = results.getBoolean(index);
                return results.wasNull() ? null : result2;
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception pass the compiler; the method always
        // throws.
        throw (T) thrown;
    }
}
