/*
 * Abstract base joining requery's EntityStore interface with the generic Marker interface.
 */
package app.data.wrap;

import io.requery.EntityStore;

public abstract class AbstractStore implements EntityStore, Marker {
}
