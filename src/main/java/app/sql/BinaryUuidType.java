/*
 * Column type for byte and UUID values whose SQL name, length, suffix and read and write behaviour
 * all depend on variant. The no-argument constructor maps UUID with variant 3, which reads and
 * writes UUID objects directly. The two-argument constructor maps byte[] with a caller-chosen
 * variant, and variants 0 to 2 read raw bytes. Variant 0 adds length 32 and a suffix, and takes
 * its name from the SQL type code, so it accepts only the two codes handled in getIdentifier.
 */
package app.sql;

import io.requery.sql.BaseType;
import io.requery.sql.Keyword;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

public final class BinaryUuidType extends BaseType {
    /**
     * Values 0 to 2 select byte-array handling; 3 and any other value fall to the default
     * branches, which treat values as UUID.
     */
    public final int variant;

    public BinaryUuidType() {
        // Type code 2000 is passed through as given, and variant 3 sends read, write and
        // getIdentifier to their UUID branches.
        super(UUID.class, 2000);
        this.variant = 3;
    }

    public byte[] readBytes(ResultSet results, int index) throws SQLException {
        // All three branches read the same way; wasNull is checked after getBytes so that a SQL
        // NULL becomes null.
        switch (variant) {
            case 0:
                byte[] result = results.getBytes(index);
                return results.wasNull() ? null : result;
            case 1:
                byte[] result2 = results.getBytes(index);
                return results.wasNull() ? null : result2;
            default:
                byte[] result3 = results.getBytes(index);
                return results.wasNull() ? null : result3;
        }
    }

    public BinaryUuidType(int type, int variant) {
        super(byte[].class, type);
        this.variant = variant;
    }

    @Override
    public Integer getDefaultLength() {
        // Variant 0 declares a default length of 32; the others return null, which gives no
        // default length.
        switch (this.variant) {
            case 0:
                return 32;
            default:
                return null;
        }
    }

    @Override
    public Object getIdentifier() {
        switch (this.variant) {
            case 0:
                // Variant 0 throws IllegalArgumentException for any type code other than -3 and
                // -2, so it must be built with one of those codes, as MappingDialect does.
                switch (getSqlType()) {
                    case -3:
                        return Keyword.VARCHAR;
                    case -2:
                        return "char";
                    default:
                        throw new IllegalArgumentException();
                }
            case 1:
                return "raw";
            case 2:
                return "bytea";
            default:
                return "uuid";
        }
    }

    @Override
    public boolean hasLength() {
        switch (this.variant) {
            case 0:
                return true;
            case 1:
                // Variant 1 has a length only when built with code -3.
                if (getSqlType() == -3) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public String getIdentifierSuffix() {
        switch (this.variant) {
            // Only variant 0 has a suffix after its type name.
            case 0:
                return "for bit data";
            default:
                return null;
        }
    }

    @Override
    public Object read(ResultSet results, int index) throws SQLException {
        // Variants 0 to 2 return byte arrays through readBytes.
        switch (this.variant) {
            case 0:
                return readBytes(results, index);
            case 1:
                return readBytes(results, index);
            case 2:
                return readBytes(results, index);
            default:
                // The cast throws ClassCastException if the driver returns anything other than a
                // UUID or null.
                Object obj = results.getObject(index);
                Object value = UUID.class.cast(obj);
                return results.wasNull() ? null : value;
        }
    }

    @Override
    public void write(PreparedStatement statement, int index, Object value) {
        try {
            switch (this.variant) {
                // Only variant 3 binds the UUID object directly; the other variants use the base
                // class write.
                case 3:
                    statement.setObject(index, (UUID) value);
                    return;
                default:
                    super.write(statement, index, value);
                    return;
            }
        } catch (SQLException e) {
            // SQLException is rethrown unchanged even though this override declares no checked
            // exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception pass the compiler; the method always
        // throws and never returns.
        throw (T) thrown;
    }
}
