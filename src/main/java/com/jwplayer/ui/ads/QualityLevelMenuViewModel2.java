/*
 * Backs the quality submenu by keeping the level list and the selected level from level events,
 * and passes user choices to the quality controller by list position. When a new level list
 * arrives while a level is selected, onLevels finds the same quality in it and reselects it if its
 * track index moved. pendingItems doubles as the menu-icon flag and is set from hasMultipleLevels.
 * visualQualityLabel shows the auto label, extended with the current level's label while quality
 * is chosen automatically.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.LevelsChangedEvent;
import com.jwplayer.pub.api.events.LevelsEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.ui.viewmodels.QualityLevelMenuViewModel;
import com.jwplayer.playback.QualityController;
import com.jwplayer.ui.UiLayerRegistry;
import com.longtailvideo.jwplayer.core.events.types.LevelsType;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;
import app.events.LevelsEventRegistry;
import app.events.PlaylistEventDispatcher;
import app.events.ControlBarEventBus;
import labels.CaptionLabels;
import text.StringBuilderUtils;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QualityLevelMenuViewModel2 extends ListViewModel implements VideoPlayerEvents.OnLevelsChangedListener, VideoPlayerEvents.OnLevelsListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnVisualQualityListener, QualityLevelMenuViewModel {
    private CaptionLabels captionLabels;
    private LevelsEventRegistry levelsEventRegistry;
    private PlaylistEventDispatcher playlistEvents;
    private QualityController qualityController;
    private MutableLiveData<String> visualQualityLabel;
    /**
     * Default until setup replaces it with the caption label.
     */
    public String autoLabel = "Auto";
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so 720P matches 720p; the bitrate group keeps the
     * optional space, so 800 kbps and 800kbps are not treated as equal.
     */
    private static final Pattern heightPattern = Pattern.compile("([0-9]+p)", 2);
    private static final Pattern bitratePattern = Pattern.compile("([0-9]+ ?kbps)", 2);

    @Override
    public final void setup(PlayerConfig config) {
        super.setup(config);
        this.autoLabel = this.captionLabels.getAutoQualityLabel();
        this.levelsEventRegistry.addListener(LevelsType.LEVELS, this);
        this.levelsEventRegistry.addListener(LevelsType.LEVELS_CHANGED, this);
        this.levelsEventRegistry.addListener(LevelsType.VISUAL_QUALITY, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.visualQualityLabel.setValue(this.autoLabel);
        // The menu icon stays hidden until a levels event supplies more than one level.
        this.pendingItems.setValue(Boolean.FALSE);
    }

    @Override
    public final void release() {
        super.release();
        this.levelsEventRegistry = null;
        this.playlistEvents = null;
        this.captionLabels = null;
        this.qualityController = null;
    }

    /**
     * False for a null list or a list with one level.
     */
    private boolean hasMultipleLevels() {
        int itemList;
        if (this.itemList.getValue() != null && ((List) this.itemList.getValue()).size() > 1) {
            itemList = 1;
        } else {
            itemList = 0;
        }
        return itemList != 0;
    }

    @Override
    public final void onSelectionChanged(Object obj) {
        onItemSelected((QualityLevel) obj);
    }

    public QualityLevelMenuViewModel2(@NonNull CaptionLabels captionLabels, @NonNull LevelsEventRegistry levelsEventRegistry, @NonNull PlaylistEventDispatcher playlistEvents, @NonNull ControlBarEventBus eventBus, @NonNull UiLayerRegistry uiLayerRegistry, QualityController qualityController) {
        super(eventBus, UiGroup.SETTINGS_QUALITY_SUBMENU, uiLayerRegistry);
        this.captionLabels = captionLabels;
        this.levelsEventRegistry = levelsEventRegistry;
        this.playlistEvents = playlistEvents;
        this.qualityController = qualityController;
        this.visualQualityLabel = new MutableLiveData<>();
    }

    @Override
    public final void unsubscribe() {
        super.unsubscribe();
        this.levelsEventRegistry.removeListener(LevelsType.LEVELS, this);
        this.levelsEventRegistry.removeListener(LevelsType.LEVELS_CHANGED, this);
        this.levelsEventRegistry.removeListener(LevelsType.VISUAL_QUALITY, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        // With list and selection cleared, a later onLevels has no previous selection to match.
        this.itemList.setValue(null);
        this.currentlySelectedItem.setValue(null);
    }

    @Override
    @NonNull
    public final LiveData getVisualQualityLabel() {
        return this.visualQualityLabel;
    }

    @Override
    public final LiveData isMenuIconVisible() {
        return this.pendingItems;
    }

    @Override
    public final void onItemSelected(QualityLevel item) {
        super.onSelectionChanged(item);
        // The controller receives the position in the current list; indexOf returns -1 for a level
        // not in the list, which skips the call.
        int indexOf = ((List) this.itemList.getValue()).indexOf(item);
        if (indexOf >= 0 && indexOf < ((List) this.itemList.getValue()).size()) {
            this.qualityController.selectQualityLevel(indexOf);
        }
    }

    @Override
    public final void onLevels(LevelsEvent event) {
        int currentQualityIndex = event.getCurrentQualityIndex();
        QualityLevel qualityLevel = (QualityLevel) this.currentlySelectedItem.getValue();
        if (qualityLevel != null) {
            List<QualityLevel> levels = event.getLevels();
            QualityLevel matchingLevel = null;
            // Match the selected level by label, then by height, then by bitrate text
            for (QualityLevel qualityLevel2 : levels) {
                String label = qualityLevel2.getLabel();
                String label2 = qualityLevel.getLabel();
                if (!label.equals(label2)) {
                    String group = "";
                    Matcher matcher = heightPattern.matcher(label);
                    String group2 = matcher.find() ? matcher.group(1) : group;
                    Matcher matcher2 = heightPattern.matcher(label2);
                    String group3 = matcher2.find() ? matcher2.group(1) : group;
                    // Example: a selected 720p HD against a new 720p. The labels differ, but both
                    // heights give 720p, so they match. A label with no height yields an empty
                    // group and goes on to the bitrate check.
                    if (group2.isEmpty() || group3.isEmpty() || !group2.equalsIgnoreCase(group3)) {
                        Matcher matcher3 = bitratePattern.matcher(label);
                        String group4 = matcher3.find() ? matcher3.group(1) : group;
                        Matcher matcher4 = bitratePattern.matcher(label2);
                        String group5 = matcher4.find() ? matcher4.group(1) : group;
                        if (group4.isEmpty() || group5.isEmpty() || !group4.equalsIgnoreCase(group5)) {
                            continue;
                        }
                    }
                }
                matchingLevel = qualityLevel2;
                break;
            }
            // Otherwise fall back to the first level with the same bitrate
            if (matchingLevel == null) {
                for (QualityLevel qualityLevel3 : levels) {
                    if (qualityLevel3.getBitrate() == qualityLevel.getBitrate()) {
                        matchingLevel = qualityLevel3;
                        break;
                    }
                }
            }
            if (matchingLevel != null) {
                // The controller is told only when the matched level's track index differs from
                // the previous selection.
                if (qualityLevel.getTrackIndex() != matchingLevel.getTrackIndex()) {
                    this.qualityController.selectQualityLevel(matchingLevel.getTrackIndex());
                }
                // This track index is then used as a position in the new list; an out-of-range
                // value leaves the selection unchanged.
                currentQualityIndex = matchingLevel.getTrackIndex();
            }
        }
        // With no previous selection, the event's current index alone picks the selected level.
        List<QualityLevel> levels = event.getLevels();
        if (currentQualityIndex >= 0 && currentQualityIndex < levels.size()) {
            this.currentlySelectedItem.setValue(levels.get(currentQualityIndex));
        }
        this.itemList.setValue(event.getLevels());
        this.pendingItems.setValue(hasMultipleLevels());
    }

    @Override
    public final void onLevelsChanged(LevelsChangedEvent it) {
        // Ignored until a levels event has filled the list; an out-of-range index keeps the
        // current selection.
        if (this.itemList.getValue() != null) {
            List levelsList = (List) this.itemList.getValue();
            int i = it.getCurrentQualityIndex();
            if (i >= 0 && (i < levelsList.size()))
                this.currentlySelectedItem.setValue((QualityLevel) levelsList.get(i));
        }
        this.pendingItems.setValue(hasMultipleLevels());
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // A new playlist item drops the old levels and hides the icon until its own levels arrive.
        this.itemList.setValue(null);
        this.pendingItems.setValue(Boolean.FALSE);
    }

    @Override
    public final void onVisualQuality(VisualQualityEvent event) {
        QualityLevel qualityLevel = event.getQualityLevel();
        String label = this.autoLabel;
        // Example: with autoLabel Auto, mode AUTO, reason AUTO or INITIAL and a level labelled
        // 720p, the label becomes Auto - 720p. Any other mode or reason shows the plain auto
        // label.
        boolean bl = event.getReason() == VisualQualityEvent.Reason.AUTO || event.getReason() == VisualQualityEvent.Reason.INITIAL;
        if (event.getMode() == VisualQualityEvent.Mode.AUTO && (bl)) {
            label = StringBuilderUtils.builderOf(label, " - ").append(qualityLevel.getLabel()).toString();
        }
        this.visualQualityLabel.setValue(label);
        this.pendingItems.setValue(hasMultipleLevels());
    }
}
