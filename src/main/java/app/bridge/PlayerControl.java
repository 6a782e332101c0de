/*
 * Lets callers pause a player with a reason, replace its playlist, reach its script event bridge
 * and release it.
 */
package app.bridge;

import com.jwplayer.pub.api.PauseReason;

import java.util.List;

public interface PlayerControl {
    void requestPause(PauseReason reason);

    void setPlaylistItems(List items);

    ScriptEventBridge getPlaybackHost();

    void release();
}
