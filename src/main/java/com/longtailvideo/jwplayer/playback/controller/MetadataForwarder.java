/*
 * Republishes timed metadata and track formats from the playback session. onMetadata splits a
 * batch into ID3 frames and event messages, and hands each non-empty group to the cue handler as
 * one cue. It then notifies event-message listeners or the meta event bus. onRenderedFirstFrame
 * reads the selected video and audio formats from the session and merges them into the cached
 * metadata field. It sends the serialized JSON through the event sender under the player id.
 */
package com.longtailvideo.jwplayer.playback.controller;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata.Entry;
import androidx.media3.common.VideoSize;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.Id3Frame;

import app.bridge.WebEventSender;
import app.media.listeners.MetadataListener;
import app.media.listeners.PlayerEventListener;
import app.player.jw.PlayerApi;

import handlers.JsEventHandler;
import handlers.MetaEventHandler;

import com.jwplayer.api.JWPlayerImpl;
import com.jwplayer.api.ads.json.MetadataSerializer;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.EventMessageMetadataEvent;
import com.jwplayer.pub.api.events.MetaEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.meta.EMSGMetadataCue;
import com.jwplayer.pub.api.media.meta.ID3MetadataCue;
import com.jwplayer.pub.api.media.meta.Metadata;
import com.longtailvideo.jwplayer.core.events.types.MetaType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import metadata.CaptionsAnalytics;
import metadata.MetadataCueHandler;

public final class MetadataForwarder implements MetadataListener, PlayerEventListener {
    public final PlayerApi playbackSession;

    public final WebEventSender eventSink;

    public final MetaEventHandler eventBus;

    public final String playerId;

    public final CaptionsAnalytics listenerRegistry;

    public final JWPlayer player;

    public final MetadataCueHandler cueDispatcher;

    /**
     * Cached track metadata; each update starts a builder from the previous value, so video and
     * audio fields add up across first-frame calls.
     */
    public Metadata metadata;

    public MetadataForwarder(
            PlayerApi playbackSession,
            WebEventSender eventSink,
            MetaEventHandler eventBus,
            CaptionsAnalytics listenerRegistry,
            String playerId,
            JWPlayerImpl player,
            MetadataCueHandler cueDispatcher) {
        this.playbackSession = playbackSession;
        this.eventSink = eventSink;
        this.eventBus = eventBus;
        this.playerId = playerId;
        this.listenerRegistry = listenerRegistry;
        this.player = player;
        this.cueDispatcher = cueDispatcher;
    }

    @Override
    public void onMetadata(androidx.media3.common.Metadata metadata) {
        // Null or empty batches return at once, so no empty cue or event is sent.
        if (metadata == null || metadata.length() == 0) return;

        // Entries are copied by index; any entry that is neither an ID3 frame nor an event message
        // is dropped by the loop below.
        Entry[] meta = java.util.stream.IntStream.range(0, metadata.length()).mapToObj(metadata::get).toArray(Entry[]::new);
        List<Id3Frame> id3s = new ArrayList<>();
        List<EventMessage> emsgs = new ArrayList<>();
        for (int i = 0; i < meta.length; i++) {
            Entry meta2 = meta[i];
            if (meta2 instanceof Id3Frame) {
                id3s.add((Id3Frame) meta2);
            } else if (meta2 instanceof EventMessage) {
                emsgs.add((EventMessage) meta2);
            }
        }
        // Event message (EMSG) metadata
        if (emsgs.size() > 0) {
            cueDispatcher.dispatchCue(new EMSGMetadataCue(emsgs));
            // The event takes the registry's own player rather than the player field, and the same
            // event object goes to every listener.
            EventMessageMetadataEvent emsgEvent = new EventMessageMetadataEvent(listenerRegistry.player, emsgs);
            for (VideoPlayerEvents.OnEventMessageMetadataListener listener
                    : (CopyOnWriteArraySet<VideoPlayerEvents.OnEventMessageMetadataListener>) listenerRegistry.listeners) {
                listener.onMeta(emsgEvent);
            }
        }

        // Handle ID3 metadata events
        if (id3s.size() > 0) {
            // ID3 frames go out once as a cue and once as a META event whose Metadata holds only
            // these frames, not the cached track fields.
            cueDispatcher.dispatchCue(new ID3MetadataCue(id3s));
            Metadata.Builder metadataBuilder = new Metadata.Builder().id3Metadata(id3s);
            MetaEvent event = new MetaEvent(player, metadataBuilder.build());
            JsEventHandler eventBase = eventBus;
            eventBase.dispatchEvent(MetaType.META, event);
        }
    }

    /**
     * Ignored; only metadata and first-frame callbacks produce output here.
     */
    @Override
    public void onPlaybackState(VideoSize playbackState) {}

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}


    /**
     * Publishes the format metadata of the selected video and audio tracks.
     */
    @Override
    public void onRenderedFirstFrame() {
        // Track type 0 supplies the video fields below and type 1 the audio fields.
        List<Format> videoTrackGroups = playbackSession.getTracksOfType(0);
        int videoIndex = playbackSession.getSelectedTrackIndex(0);
        // Video metadata is sent only when more than one video format is listed and one is
        // selected; with a single format, or an index of -1, the block is skipped.
        if (videoTrackGroups.size() > 1 && videoIndex >= 0) {
            Format videoFormat =
                    videoTrackGroups.get(videoIndex);
            metadata = (metadata == null ? new Metadata.Builder() : new Metadata.Builder(metadata))
                    .videoBitrate(videoFormat.bitrate)
                    .frameRate(videoFormat.frameRate)
                    .height(videoFormat.height)
                    .width(videoFormat.width)
                    .videoId(videoFormat.id)
                    .videoMimeType(videoFormat.sampleMimeType)
                    .build();
            // Each block sends its own message, so when both qualify, the second message repeats
            // the video fields alongside the audio ones.
            eventSink.sendStringValue(playerId, new MetadataSerializer().toJson(metadata).toString());
        }
        List<Format> audioTrackGroups = playbackSession.getTracksOfType(1);
        // As for video, a single audio format sends nothing.
        if (audioTrackGroups.size() > 1) {
            int audioIndex = playbackSession.getSelectedTrackIndex(1);
            if (audioIndex >= 0) {
                Format audioFormat =
                        audioTrackGroups.get(audioIndex);
                metadata = (metadata == null ? new Metadata.Builder() : new Metadata.Builder(metadata))
                        .audioChannels(audioFormat.channelCount)
                        .audioSamplingRate(audioFormat.sampleRate)
                        .audioBitrate(audioFormat.bitrate)
                        .language(audioFormat.language)
                        .audioMimeType(audioFormat.sampleMimeType)
                        .build();
                eventSink.sendStringValue(playerId, new MetadataSerializer().toJson(metadata).toString());
            }
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
