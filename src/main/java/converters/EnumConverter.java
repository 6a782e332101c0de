/*
 * Stores enum constants as their name strings for requery and rebuilds them by name, with null
 * passing through unchanged in both directions.
 */
package converters;

import io.requery.Converter;

/**
 * Converts {@link Enum} to {@link String}.
 */
public final class EnumConverter implements Converter {

    @Override
    public final Class getMappedType() {
        return Enum.class;
    }

    @Override
    public final Class getPersistedType() {
        return String.class;
    }

    @Override
    public final Integer getPersistedSize() {
        return null;
    }

    @Override
    public final Object convertToMapped(Class targetType, Object value) {
        String name = (String) value;
        // Enum.valueOf throws IllegalArgumentException when the stored name matches no constant of
        // targetType, for example after a constant is renamed.
        return name == null ? null : (Enum) targetType.cast(Enum.valueOf(targetType, name));
    }

    @Override
    public final Object convertToPersisted(Object value) {
        Enum constant = (Enum) value;
        return constant == null ? null : constant.name();
    }
}
