/*
 * Empty generic marker interface, annotated so parameters default to non-null.
 */
package app.data.wrap;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface Marker<T> {

}
