package app.reflect;

/**
 * Shared base, so LazyValue and SoftLazyValue compare against the same sentinel instance.
 */
public abstract class LazyDefaults {

    // Sentinel cached in place of a null result.
    public static final Object NULL_VALUE = new Object();
}
