/*
 * Joins FusibleQueue and UpstreamHandle in one type and adds nothing of its own.
 */
package fusion;

import p10.UpstreamHandle;

public interface FusibleProcessor<T> extends FusibleQueue<T>, UpstreamHandle {
}
