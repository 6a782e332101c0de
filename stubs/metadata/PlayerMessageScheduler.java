// JW Player SDK stand-in (SDK not served): the messages a provider schedules on its native player; drops them when the source changes, and hands the player to the cue handler.
package metadata;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.PlayerMessage;

import com.jwplayer.pub.api.JWPlayer;

import java.util.ArrayList;

import app.media.listeners.SourceInfoListener;
import app.player.jw.ExoPlayerAdapter;
import timing.TimeSource;

public class PlayerMessageScheduler implements SourceInfoListener, JWPlayer.PlayerInitializationListener {
    public final ArrayList<PlayerMessage> pendingMessages = new ArrayList<>();
    public final MetadataCueHandler cueHandler;
    public final TimeSource timeSource;
    public ExoPlayerAdapter playerAdapter;
    /** When the current source's timeline was first known, in milliseconds since setup began. */
    public long timelineKnownMs = -1;

    public PlayerMessageScheduler(MetadataCueHandler cueHandler, TimeSource timeSource) {
        this.cueHandler = cueHandler;
        this.timeSource = timeSource;
    }

    @Override
    public void onPlayerInitialized(JWPlayer player) {
        cueHandler.player = player;
    }

    /** A new playlist cancels the messages scheduled for the old one. */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        if (reason != Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
            return;
        }
        for (PlayerMessage message : pendingMessages) {
            message.cancel();
        }
        pendingMessages.clear();
        timelineKnownMs = timeSource.sinceSetupMs();
    }
}
