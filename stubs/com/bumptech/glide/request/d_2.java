// Stand-in for Glide's Request (minified): one load that a request tracker starts, restarts and clears.
package com.bumptech.glide.request;

public interface d_2 {
    /** Starts the load. */
    void h();

    /** Stops the load and frees its resources. */
    void clear();

    boolean isRunning();

    /** Whether the load is cleared. */
    boolean i();

    /** Whether the load completed. */
    boolean j();
}
