// JW Player SDK stand-in (SDK not served): the "audio tracks" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.audio.AudioTrack;

import java.util.List;

public class AudioTracksEvent extends Event {
    private final List<AudioTrack> audioTracks;
    private final int currentTrackIndex;

    public AudioTracksEvent(JWPlayer player, List<AudioTrack> audioTracks, int currentTrackIndex) {
        super(player);
        this.audioTracks = audioTracks;
        this.currentTrackIndex = currentTrackIndex;
    }

    public List<AudioTrack> getAudioTracks() {
        return audioTracks;
    }

    public int getCurrentTrackIndex() {
        return currentTrackIndex;
    }

    public AudioTrack getCurrentTrack() {
        return currentTrackIndex >= 0 && currentTrackIndex < audioTracks.size() ? audioTracks.get(currentTrackIndex) : null;
    }
}
