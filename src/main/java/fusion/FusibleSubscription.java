/*
 * Combines FusibleQueue with Releasable and declares no members of its own.
 */
package fusion;

import su.Releasable;

public interface FusibleSubscription<T> extends FusibleQueue<T>, Releasable {
}
