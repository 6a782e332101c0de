/*
 * Maps LocalTime to java.sql.Time for requery; the instance methods cast and delegate to static
 * helpers that turn null into null.
 */
package converters;

import java.sql.Time;
import java.time.LocalTime;

import io.requery.Converter;

/**
 * Converts {@link LocalTime} to {@link Time}.
 */
public final class LocalTimeConverter implements Converter {

    @Override
    public final Class getMappedType() {
        return LocalTime.class;
    }

    @Override
    public final Class getPersistedType() {
        return Time.class;
    }

    @Override
    public final Integer getPersistedSize() {
        return null;
    }

    @Override
    public final Object convertToMapped(Class targetType, Object value) {
        return timeToLocalTime(((Time) value));
    }

    @Override
    public final Object convertToPersisted(Object value) {
        return localTimeToTime((LocalTime) value);
    }

    public static Time localTimeToTime(LocalTime value) {
        // Time.valueOf keeps only hours, minutes and seconds, so 10:15:30.5 comes back from
        // timeToLocalTime as 10:15:30 and fractional seconds are lost.
        return value == null ? null : Time.valueOf(value);
    }

    public static LocalTime timeToLocalTime(Time value) {
        return value == null ? null : value.toLocalTime();
    }
}
