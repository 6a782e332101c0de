/*
 * Registers itself with the source on construction and waits for player changes. Each change
 * detaches the analytics listener from the previously bound player's dispatcher and attaches it to
 * the new one.
 */
package metadata;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.longtailvideo.jwplayer.core.media.ExoPlayerHolder;

/**
 * Keeps the app's analytics listener on the ExoPlayer that currently plays: told of each new
 * player by the source, it moves the listener from the old player to the new one.
 */
public final class AnalyticsBinder {
    /** Tells its listeners when the player behind the JW player changes. */
    public interface PlayerSource {
        ExoPlayerHolder getPlayer();

        void addPlayerListener(AnalyticsBinder binder);

        void removePlayerListener(AnalyticsBinder binder);
    }

    public PlayerSource playerSource;
    public ExoPlayerHolder boundPlayer;
    /**
     * Read only in onPlayerChanged, so setting it later reaches the player at the next change.
     */
    public AnalyticsListener analyticsListener;

    public AnalyticsBinder(PlayerSource playerSource) {
        this.playerSource = playerSource;
        // getPlayer is never called, so boundPlayer stays null until the source reports a first
        // change.
        playerSource.addPlayerListener(this);
    }

    /** Called by the source when its player changes. */
    public void onPlayerChanged(ExoPlayerHolder player) {
        // Detaching first stops the old player from reporting. A null player leaves nothing bound.
        if (boundPlayer != null) {
            boundPlayer.getAnalyticsDispatcher().setListener(null);
        }
        boundPlayer = player;
        if (player != null) {
            player.getAnalyticsDispatcher().setListener(analyticsListener);
        }
    }
}
