package fullscreen;

import android.os.Handler;

import com.jwplayer.pub.api.fullscreen.FullscreenHandler;

/**
 * Holds the state for fullscreen functionality.
 */
public final class FullscreenHolder {

    /**
     * Whether fullscreen mode is on.
     */
    public boolean fullscreen = false;

    /**
     * The registered {@link FullscreenHandler}.
     */
    public FullscreenHandler fullscreenHandler;

    /**
     * The {@link Handler} this holder was created with.
     */
    public final Handler handler;

    /**
     * Constructs a new FullscreenHolder bound to the specified Handler.
     *
     * @param handler The Handler to keep.
     */
    public FullscreenHolder(Handler handler) {
        // The handler is fixed here, while fullscreen and fullscreenHandler stay mutable and start
        // as false and null.
        this.handler = handler;
    }
}
