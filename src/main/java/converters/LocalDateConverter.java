/*
 * Maps LocalDate to java.sql.Date for requery; the two instance conversion methods cast and
 * delegate to the static helpers, which return null for null so empty columns round-trip.
 */
package converters;

import java.sql.Date;
import java.time.LocalDate;

import io.requery.Converter;

/**
 * Converts {@link LocalDate} to {@link Date}.
 */
public final class LocalDateConverter implements Converter {

    @Override
    public final Class getMappedType() {
        return LocalDate.class;
    }

    @Override
    public final Class getPersistedType() {
        return Date.class;
    }

    @Override
    public final Integer getPersistedSize() {
        return null;
    }

    @Override
    public final Object convertToMapped(Class targetType, Object value) {
        // The cast throws ClassCastException if the persisted value is not a java.sql.Date;
        // targetType is not consulted.
        return dateToLocalDate(((Date) value));
    }

    @Override
    public final Object convertToPersisted(Object value) {
        return localDateToDate((LocalDate) value);
    }

    public static Date localDateToDate(LocalDate value) {
        return value == null ? null : Date.valueOf(value);
    }

    public static LocalDate dateToLocalDate(Date value) {
        return value == null ? null : value.toLocalDate();
    }
}
