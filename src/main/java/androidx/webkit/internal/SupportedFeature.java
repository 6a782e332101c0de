/*
 * Contract for a named feature that can report whether the current device supports it.
 */
package androidx.webkit.internal;

public interface SupportedFeature {
    String getName();

    boolean isSupported();
}
