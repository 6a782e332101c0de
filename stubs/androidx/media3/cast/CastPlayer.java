// Stand-in for media3-cast's CastPlayer: a cast device's player; no device is reachable, so it stays idle with nothing to play and offers no commands.
package androidx.media3.cast;

import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.UnstableApi;

import com.google.android.gms.cast.framework.CastContext;

@UnstableApi
public final class CastPlayer extends SimpleBasePlayer {
    private final CastContext castContext;

    public CastPlayer(CastContext castContext) {
        super(Looper.getMainLooper());
        this.castContext = castContext;
    }

    /**
     * Always idle with no commands; media3's CastPlayer follows the cast context's session.
     */
    @Override
    protected State getState() {
        return new State.Builder()
                .setAvailableCommands(Player.Commands.EMPTY)
                .setPlaybackState(Player.STATE_IDLE)
                .build();
    }
}
