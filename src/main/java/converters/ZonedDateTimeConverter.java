/*
 * Stores ZonedDateTime as a java.sql.Timestamp instant and reads it back in the JVM default zone;
 * null maps to null both ways.
 */
package converters;

import java.sql.Timestamp;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import io.requery.Converter;

/**
 * Converts {@link ZonedDateTime} to {@link Timestamp}.
 */
public final class ZonedDateTimeConverter implements Converter {

    @Override
    public final Class getMappedType() {
        return ZonedDateTime.class;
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
        return value == null ? null : ZonedDateTime.ofInstant(((Timestamp)value).toInstant(), ZoneId.systemDefault());
    }

    @Override
    public final Object convertToPersisted(Object value) {
        return zonedDateTimeToTimestamp((ZonedDateTime)value);
    }

    public static Timestamp zonedDateTimeToTimestamp(ZonedDateTime value) {
        // toInstant drops the zone, so convertToMapped returns the same instant in
        // ZoneId.systemDefault(), possibly with a different zone ID and local time than the value
        // written.
        return value == null ? null : Timestamp.from(value.toInstant());
    }
}
