// Stand-in for the JW SDK's ExoPlayer wrapper: the PlayerApi of one created ExoPlayer, handing each call on to it.
package app.player.jw;

import android.view.Surface;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.ArrayList;

public final class ExoPlayerAdapter implements PlayerApi
{
    public final ExoPlayer player;
    public final PlayerEventDispatcher dispatcher;
    public final DefaultTrackSelector trackSelector;
    /** The position in getTracksOfType(0) of the chosen quality, or -1 for automatic. */
    public int selectedVideoIndex = -1;

    public ExoPlayerAdapter(final ExoPlayer player, final PlayerEventDispatcher dispatcher, final DefaultTrackSelector trackSelector)
    {
        this.player = player;
        this.dispatcher = dispatcher;
        this.trackSelector = trackSelector;
    }

    /** Types 0, 1 and 2 are video, audio and text. */
    private static int trackType(final int type)
    {
        return type == 0 ? C.TRACK_TYPE_VIDEO : type == 1 ? C.TRACK_TYPE_AUDIO : C.TRACK_TYPE_TEXT;
    }

    @Override
    public ArrayList getTracksOfType(final int type)
    {
        final ArrayList<Format> formats = new ArrayList<>();
        for (final Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != trackType(type)) continue;
            for (int i = 0; i < group.length; i++) {
                formats.add(group.getTrackFormat(i));
            }
        }
        return formats;
    }

    @Override
    public int getSelectedTrackIndex(final int type)
    {
        int index = 0;
        for (final Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != trackType(type)) continue;
            for (int i = 0; i < group.length; i++, index++) {
                if (group.isTrackSelected(i)) return index;
            }
        }
        return -1;
    }

    /** -1 leaves video and audio to the player and turns text off. */
    @Override
    public void selectTrack(final int type, final int trackIndex)
    {
        final int trackType = trackType(type);
        if (type == 0) selectedVideoIndex = trackIndex;
        final DefaultTrackSelector.Parameters.Builder parameters = trackSelector.buildUponParameters()
                .clearOverridesOfType(trackType);
        if (trackType == C.TRACK_TYPE_TEXT) parameters.setTrackTypeDisabled(trackType, trackIndex < 0);
        int index = trackIndex;
        for (final Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != trackType) continue;
            if (index >= 0 && index < group.length) {
                parameters.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), index));
                break;
            }
            index -= group.length;
        }
        trackSelector.setParameters(parameters);
    }

    /** Back to the stream's default position. */
    public void resetPosition()
    {
        player.seekToDefaultPosition();
    }

    @Override
    public void release()
    {
        player.release();
    }

    @Override
    public void setVideoSurface(final Surface surface)
    {
        player.setVideoSurface(surface);
    }

    @Override
    public void seekTo(final long positionMs)
    {
        player.seekTo(positionMs);
    }

    @Override
    public void setRepeatMode(final int repeatMode)
    {
        player.setRepeatMode(repeatMode);
    }

    @Override
    public int getRepeatMode()
    {
        return player.getRepeatMode();
    }

    @Override
    public void addPlayerListener(final Player.Listener listener)
    {
        player.addListener(listener);
    }

    @Override
    public void setPlaybackSpeed(final float speed)
    {
        player.setPlaybackSpeed(speed);
    }

    @Override
    public int getPlaybackState()
    {
        return player.getPlaybackState();
    }

    @Override
    public void stopPlayback()
    {
        player.stop();
    }

    @Override
    public void play()
    {
        player.play();
    }

    @Override
    public Timeline getTimeline()
    {
        return player.getCurrentTimeline();
    }

    @Override
    public void setPlayWhenReady(final boolean playWhenReady)
    {
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void setVolume(final float volume)
    {
        player.setVolume(volume);
    }

    @Override
    public float getVolume()
    {
        return player.getVolume();
    }

    @Override
    public void pause()
    {
        player.pause();
    }

    @Override
    public int getCurrentWindowIndex()
    {
        return player.getCurrentMediaItemIndex();
    }

    @Override
    public long getCurrentPosition()
    {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration()
    {
        return player.getDuration();
    }

    @Override
    public boolean isPlaying()
    {
        return player.isPlaying();
    }

    @Override
    public PlayerListenerRegistry getEventRegistry()
    {
        return dispatcher;
    }
}
