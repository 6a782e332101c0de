package app.reflect;

/**
 * Shared base, so LazyValue and SoftLazyValue compare against the same sentinel instance.
 */
public abstract class LazyDefaults {

    // Sentinel cached in place of a null result.
    public static final io.reactivex.internal.functions.a_2 NULL_VALUE = new io.reactivex.internal.functions.a_2(22);
}
