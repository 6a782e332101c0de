/*
 * Timing keys that TimingReporter flags as already sent when it is built, so report returns early
 * for them.
 */
package app.analytics4;

public abstract class ExclusionKeys {
    public static final String[] ttffKeys = {"raw-ttff", "ima-ttff-exclusion"};
}
