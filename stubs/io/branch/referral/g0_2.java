// Stand-in for a minified Branch SDK timer call: the deferred work it stands for talks to the Branch server, which is not reached here.
package io.branch.referral;

public final class g0_2 {
    private static int deferredCalls;

    private g0_2() {
    }

    /** Runs the deferred call; there is no server to send it to, so it is only counted. */
    public static synchronized void b() {
        deferredCalls++;
    }
}
