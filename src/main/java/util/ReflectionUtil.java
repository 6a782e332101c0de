/*
 * Probes whether a class can be found, without running its static initializers.
 */
package util;

/**
 * Class lookups for optional libraries.
 */
public final class ReflectionUtil {

    private ReflectionUtil() {
    }

    /** Whether the named class can be loaded, without initializing it. */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className, false, ReflectionUtil.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            // LinkageError also counts as absent, so a class that is present but cannot be linked
            // reports false.
            return false;
        }
    }
}
