/*
 * Playback commands; loadSource receives either a playlist item's JSON text or null, as the bridge
 * classes call it.
 */
package app.bridge;

import java.util.ArrayList;

public interface PlaybackControls {

    void setPlaylist(ArrayList items);

    void setFullscreen(boolean val);

    void play();

    void pause();

    void stop();

    void loadSource(String itemJson);
}
