package app.data.wrap;

import entity.Queryable;

/**
 * Implements Marker as a raw type, so no type argument is checked.
 */
public abstract class AbstractStore implements Queryable, Marker {
}
