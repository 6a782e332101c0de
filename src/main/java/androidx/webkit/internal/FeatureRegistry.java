/*
 * Holds one process-wide HashSet created empty at class load; it is not thread-safe, so concurrent
 * users must synchronize.
 */
package androidx.webkit.internal;

import java.util.HashSet;

public final class FeatureRegistry {
    public static final HashSet enabledFeatures = new HashSet();
}
