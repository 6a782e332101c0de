package app.player.jw;

import android.os.Handler;

import androidx.media3.common.Format;
import androidx.media3.common.util.Util;

import app.bridge.WebEventSender;
import captions.CaptionSelector;
import labels.CaptionLabels;
import crypto.LanguageUtil;
import filters.ExcludedRoleSet;

import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.audio.AudioTrack;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

/**
 * Manages quality, audio and caption track selection for the player and reports
 * the track lists and selected indices to the web bridge.
 */
public final class TrackSelectionManager implements TrackSelector2 {
    /**
     * Shared by all instances. Audio formats whose codecs it contains are left out of the
     * reported list.
     */
    public static final ExcludedRoleSet excludedRoles = new ExcludedRoleSet(1);
    public final CaptionSelector subtitleSelector;
    public final WebEventSender qualityStore;
    public final String mediaId;
    public final String defaultLanguage;
    public final String defaultTrackLabel;
    public final LinkedList qualityLevels = new LinkedList();
    public final LinkedList audioTracks = new LinkedList();
    /**
     * Slot 0 is quality and slot 1 is audio; -1 means nothing is selected yet. Slot 0 holds a
     * playlist position, while slot 1 holds a list index.
     */
    public final int[] selectedIndices = {-1, -1};
    public final com.jwplayer.api.ads.json.QualityLevelJson qualityJsonConverter = new com.jwplayer.api.ads.json.QualityLevelJson();
    public final com.jwplayer.api.ads.json.g_2 audioJsonConverter = new com.jwplayer.api.ads.json.g_2();
    public final Handler handler;
    public boolean pendingSelection = false;
    public PlayerApi player;
    /**
     * Only read here; updateAudioTracks stops rescheduling once it reaches 2.
     */
    public int retryCount = 0;

    /**
     * Creates a track selection manager with the given configuration.
     *
     * @param player           The player to manage.
     * @param qualityStore     Receives the track lists and selections.
     * @param mediaId          The current media ID.
     * @param subtitleSelector The subtitle track selector.
     * @param overlayConfig    Supplies the default language and default track label.
     * @param mainHandler      Handler used to retry the audio track update.
     */
    public TrackSelectionManager(PlayerApi player,
                                 WebEventSender qualityStore,
                                 String mediaId,
                                 CaptionSelector subtitleSelector,
                                 CaptionLabels overlayConfig,
                                 Handler mainHandler) {
        this.subtitleSelector = subtitleSelector;
        this.player = player;
        this.qualityStore = qualityStore;
        this.mediaId = mediaId;
        this.defaultLanguage = overlayConfig.getAutoQualityLabel();
        this.defaultTrackLabel = overlayConfig.getUnknownLabel();
        this.handler = mainHandler;
    }

    /**
     * Finds the quality level with the format's size and bitrate, or null if none matches.
     */
    public final QualityLevel findQualityLevel(Format videoTrack) {
        Iterator iterator = qualityLevels.iterator();
        while (iterator.hasNext()) {
            QualityLevel qualityLevel = (QualityLevel) iterator.next();
            // Width and height must match first. The format's bitrate is averageBitrate, or
            // peakBitrate when that is zero or negative; for example, -1 and 800000 match a level with bitrate 800000.
            if (qualityLevel.getWidth() == videoTrack.width && qualityLevel.getHeight() == videoTrack.height) {
                int i = qualityLevel.getBitrate();
                int i2 = videoTrack.averageBitrate;
                if (i2 <= 0) {
                    i2 = videoTrack.peakBitrate;
                }
                if (i == i2) {
                    return qualityLevel;
                }
            }
        }
        return null;
    }

    /**
     * Selects a track of the given type at the specified index.
     *
     * @param type  0 for quality levels, 1 for audio tracks, 2 for captions.
     * @param index The index within that list.
     */
    public final void selectTrack(int type, int index) {
        int[] selectedIndices = this.selectedIndices;
        int i = 0;
        if (type == 0) {
            LinkedList linkedList = this.qualityLevels;
            // A negative index passes this check and get throws. An index that is too large skips
            // quality selection, and since type is 0, no later branch runs.
            if (linkedList.size() > index) {
                int positionInt = ((QualityLevel) linkedList.get(index)).getPlaylistPosition();
                player.selectTrack(0, positionInt);
                // Stores the playlist position, not the list index.
                selectedIndices[0] = positionInt;
                JSONArray listJson = this.qualityJsonConverter.toJsonArray(linkedList);
                WebEventSender quRef = this.qualityStore;
                // The list update is always sent with the requested index. The quality-change
                // event is skipped when the position is -1.
                quRef.sendListUpdate(this.mediaId, listJson, index);
                if (positionInt != -1) {
                    String reason = VisualQualityEvent.Reason.API.name();
                    quRef.sendQualityChange(this.mediaId, false, (QualityLevel) linkedList.get(index), reason);
                }
                return;
            }
        }
        if (type == 1) {
            List tracks = player.getTracksOfType(1);
            // Throws if index is outside audioTracks.
            AudioTrack track = (AudioTrack) this.audioTracks.get(index);
            while (true) {
                if (i >= tracks.size()) {
                    // No matching format: fall back to the requested index.
                    i = index;
                    break;
                }
                Format format = (Format) tracks.get(i);
                // Matches on language and on group id after removing "audio/", so "audio/x"
                // compares as "x". A null format.sampleMimeType throws here.
                if (Objects.equals(track.getLanguage(), format.language)
                        && Objects.equals(track.getGroupId(), format.sampleMimeType.replace("audio/", ""))) {
                    break;
                }
                i++;
            }
            player.selectTrack(1, i);
            // The player gets the matched position i, while the stored selection is the requested
            // list index. Excluded formats can make the two differ.
            selectedIndices[1] = index;
            return;
        }
        if (type == 2) {
            subtitleSelector.setCurrentCaption(index);
        }
    }

    /**
     * Rebuilds the audio track list from the given formats; retries later while the
     * player's audio format is not yet known.
     */
    public final void updateAudioTracks(List tracks) {
        int defaultAudioIndex;
        // Casts to ExoPlayerAdapter; any other PlayerApi implementation throws ClassCastException
        // here.
        Format currentAudioFormat = ((ExoPlayerAdapter) player).player.getAudioFormat();
        if (currentAudioFormat != null) {
            defaultAudioIndex = 0;
            for (int i = 0; i < tracks.size(); i++) {
                Format format = (Format) tracks.get(i);
                // Every compared field must agree. The first full match wins; with no match, the
                // index stays 0.
                if ((format.averageBitrate == currentAudioFormat.averageBitrate && format.peakBitrate == currentAudioFormat.peakBitrate && format.sampleRate == currentAudioFormat.sampleRate) && Util.areEqual(format.id, currentAudioFormat.id) && Util.areEqual(format.label, currentAudioFormat.label) && Util.areEqual(format.codecs, currentAudioFormat.codecs) && Util.areEqual(format.sampleMimeType, currentAudioFormat.sampleMimeType) && Util.areEqual(format.language, currentAudioFormat.language)) {
                    defaultAudioIndex = i;
                    break;
                }
            }
        } else {
            defaultAudioIndex = 0;
        }
        // While the player's audio format is still null, the update is rescheduled after 200 ms
        // instead of building the list. Once retryCount reaches 2, the list is built with index 0.
        if (((ExoPlayerAdapter) player).player.getAudioFormat() == null && retryCount < 2) {
            handler.postDelayed(new com.jwplayer.pub.api.fullscreen.delegates.a_2(11, this, tracks), 200);
            return;
        }
        player.selectTrack(1, defaultAudioIndex);
        int[] iArr = selectedIndices;
        iArr[1] = defaultAudioIndex;
        LinkedList linkedList = audioTracks;
        ((LinkedList) linkedList).clear();
        for (int i2 = 0; i2 < tracks.size(); i2++) {
            Format format2 = (Format) tracks.get(i2);
            String trackName = format2.label;
            // Label fallback order: label; else the display name for language, falling back to
            // defaultTrackLabel; else id; else defaultTrackLabel.
            if (trackName == null) {
                trackName = defaultTrackLabel;
                String localeString = format2.language;
                if (localeString != null) {
                    trackName = LanguageUtil.getDisplayName(localeString, trackName);
                } else {
                    String fmtId = format2.id;
                    if (fmtId != null) {
                        trackName = fmtId;
                    }
                }
            }
            // Only the track at defaultAudioIndex is marked default, counted over all formats
            // before exclusion.
            AudioTrack audioTrack = new AudioTrack(trackName, format2.language, format2.sampleMimeType.replace("audio/", ""), i2 == defaultAudioIndex, true);
            // Excluded formats are still visited, so indices keep counting them, but they never
            // enter audioTracks.
            if (!excludedRoles.contains(format2.codecs)) {
                if (i2 == defaultAudioIndex) {
                    iArr[1] = linkedList.size();
                }
                linkedList.add(audioTrack);
            }
        }
        JSONArray jsonArray = audioJsonConverter.toJsonArray((LinkedList) linkedList);
        int currentIndex = iArr[1];
        // Sends the rebuilt list together with the index just stored in slot 1.
        qualityStore.sendListSelection(mediaId, jsonArray, currentIndex);
    }
}
