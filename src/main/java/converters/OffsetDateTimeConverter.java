/*
 * Stores OffsetDateTime as a java.sql.Timestamp instant and reads it back at the JVM default
 * zone's offset, with null passed through both ways.
 */
package converters;

import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.time.ZoneId;

import io.requery.Converter;

/**
 * Converts {@link OffsetDateTime} to {@link Timestamp}.
 */
public final class OffsetDateTimeConverter implements Converter {

    @Override
    public final Class getMappedType() {
        return OffsetDateTime.class;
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
        // Only the instant survives: a value written at +05:00 comes back at the default zone's
        // offset for that instant, equal as an instant but not necessarily in offset.
        return value == null ? null : OffsetDateTime.ofInstant(((Timestamp)value).toInstant(), ZoneId.systemDefault());
    }

    @Override
    public final Object convertToPersisted(Object value) {
        return offsetDateTimeToTimestamp((OffsetDateTime)value);
    }

    public static Timestamp offsetDateTimeToTimestamp(OffsetDateTime value) {
        return value == null ? null : Timestamp.from(value.toInstant());
    }
}
