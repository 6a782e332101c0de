/*
 * Maps LocalDateTime to java.sql.Timestamp for requery through null-tolerant static helpers that
 * the instance conversion methods delegate to.
 */
package converters;

import java.sql.Timestamp;
import java.time.LocalDateTime;

import io.requery.Converter;

/**
 * Converts {@link LocalDateTime} to {@link Timestamp}.
 */
public final class LocalDateTimeConverter implements Converter {

    @Override
    public final Class getMappedType() {
        return LocalDateTime.class;
    }

    @Override
    public final Class getPersistedType() {
        return Timestamp.class;
    }

    @Override
    public final Integer getPersistedSize() {
        return null;
    }

    @Override
    public final Object convertToMapped(Class targetType, Object value) {
        return timestampToLocalDateTime(((Timestamp) value));
    }

    @Override
    public final Object convertToPersisted(Object value) {
        return localDateTimeToTimestamp((LocalDateTime) value);
    }

    public static Timestamp localDateTimeToTimestamp(LocalDateTime value) {
        // Timestamp.valueOf reads the fields in the JVM default time zone and toLocalDateTime uses
        // the same zone, so a wall time of 10:00 comes back as 10:00, nanoseconds included.
        return value == null ? null : Timestamp.valueOf(value);
    }

    public static LocalDateTime timestampToLocalDateTime(Timestamp value) {
        return value == null ? null : value.toLocalDateTime();
    }
}
