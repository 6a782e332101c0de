package app.player;

import androidx.mediarouter.media.v1_2;

/**
 * An empty callback.
 */
public final class EmptyReceiver extends v1_2 {
}
