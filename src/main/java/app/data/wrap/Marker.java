package app.data.wrap;

import annotations.Marked;

/**
 * Has no members, so implementing it adds no behavior.
 */
@Marked
public interface Marker<T> {

}
