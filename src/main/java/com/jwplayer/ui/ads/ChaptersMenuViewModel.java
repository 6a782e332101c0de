/*
 * Backs the chapters menu by exposing the chapter presenter's chapter list, current title and
 * title visibility, plus thumbnails looked up by cue start time. A fullscreen flag is kept current
 * by a listener added in setup and removed in unsubscribe. unsubscribe has to run before release,
 * because release clears the dispatcher that the listener is removed from. Showing the menu pauses
 * playback, hiding it resumes playback, and choosing a chapter seeks to that cue's start time.
 */
package com.jwplayer.ui.ads;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import app.events.ControlBarEventBus;
import app.events.FullscreenDispatcher;

import com.jwplayer.playback.PlaybackController;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.models.VttCue;
import com.jwplayer.pub.ui.viewmodels.ChaptersViewModel;
import com.jwplayer.thumbnails.ThumbnailProvider;
import com.jwplayer.ui.images.chapters.ChapterPresenter;
import com.longtailvideo.jwplayer.core.events.types.FullscreenType;

import java.util.List;

public final class ChaptersMenuViewModel extends ComponentViewModel implements VideoPlayerEvents.OnFullscreenListener, ChaptersViewModel {
    private final PlaybackController playerApi;
    /**
     * Recomputed whenever the menu or UI layer visibility is set, and forced false while either of
     * them is false.
     */
    public MutableLiveData chapterMenuVisible;
    /**
     * Starts false until the first fullscreen event arrives.
     */
    private MutableLiveData fullscreenState;
    private FullscreenDispatcher fullscreenEvents;
    private ChapterPresenter chapters;
    private ThumbnailProvider thumbnails;

    /**
     * Constructor for the ChaptersMenuViewModel.
     */
    public ChaptersMenuViewModel(@NonNull ControlBarEventBus controlBarEventBus,
                                 FullscreenDispatcher fullscreenDispatcher,
                                 ChapterPresenter chapterPresenter,
                                 ThumbnailProvider thumbnailProvider,
                                 PlaybackController playbackController) {
        super(controlBarEventBus);
        this.fullscreenState = new MutableLiveData(false);
        this.chapterMenuVisible = new MutableLiveData(false);
        this.fullscreenEvents = fullscreenDispatcher;
        this.chapters = chapterPresenter;
        this.thumbnails = thumbnailProvider;
        this.playerApi = playbackController;
    }

    /**
     * Initialize the view by resetting all default UI states.
     */
    @Override
    public void setup(PlayerConfig playerConfig) {
        super.setup(playerConfig);

        FullscreenType fullscreenEventType = FullscreenType.FULLSCREEN;
        // Listen for fullscreen changes
        fullscreenEvents.addListener(fullscreenEventType, this);
    }

    /**
     * An explicit false hides the chapter menu; true or null copies the current UI layer
     * visibility, with null read as false. For example, setMenuVisible(true) while the layer is
     * hidden leaves the chapter menu hidden. The chapter value is set before the parent records
     * the new menu state.
     */
    @Override
    public void setMenuVisible(Boolean isVisible) {
        Boolean wasShowing = (Boolean) isUiLayerVisible().getValue();
        boolean shouldHide = wasShowing == null ? false : wasShowing;
        // hide the chapter menu
        if(isVisible != null && !isVisible) {
            chapterMenuVisible.setValue(false);
        } else {
            chapterMenuVisible.setValue(shouldHide);
        }

        super.setMenuVisible(isVisible);
    }

    /**
     * Mirrors setMenuVisible with the roles swapped. If the parent's menu visibility is false, the
     * chapter menu stays hidden even for true. Otherwise the chapter menu takes isVisible, with
     * null read as false.
     */
    @Override
    public void setUiLayerVisibility(Boolean isVisible) {
        boolean shouldHide = isVisible == null ? false : isVisible;
        Boolean hide = (Boolean) menuVisible.getValue();

        if(hide != null && !hide) {
            chapterMenuVisible.setValue(false);
        } else {
            chapterMenuVisible.setValue(shouldHide);
        }

        super.setUiLayerVisibility(isVisible);
    }

    /**
     * Removes listeners on the chapters menu.
     */
    @Override
    public void unsubscribe() {
        super.unsubscribe();

        final FullscreenType eventType = FullscreenType.FULLSCREEN;
        fullscreenEvents.removeListener(eventType, this);
    }

    /**
     * Releases the references held by the view model.
     */
    @Override
    public void release() {
        super.release();
        fullscreenEvents = null;
        thumbnails = null;
    }

    @Override
    public LiveData getChapterList() {
        return chapters.chapters;
    }

    @Override
    public LiveData getCurrentChapterTitle() {
        return chapters.cueText;
    }

    @Override
    public Bitmap getThumbnailForChapter(VttCue vttCue) {
        // The thumbnail is chosen only by the cue's start time, so cues that start at the same
        // time get the same image.
        return thumbnails.getThumbnail(vttCue.getStartTime());
    }

    @Override
    public void hideChapterMenu() {
        // Playback resumes after the layer is hidden, undoing the pause in showChapterMenu.
        setUiLayerVisibility(false);
        playerApi.play();
    }

    @Override
    public LiveData isChapterTitleVisible() {
        return chapters.chaptersAvailable;
    }

    @Override
    public boolean isChaptersAvailable() {
        // Returns false for both a null list and an empty list.
        return (getChapterList().getValue() != null) && (!((List) getChapterList().getValue()).isEmpty());
    }

    @Override
    public LiveData isFullScreen() {
        return fullscreenState;
    }

    /**
     * Stores the current fullscreen state.
     */
    @Override
    public void onFullscreen(FullscreenEvent fullscreenEvent) {
        fullscreenState.setValue(fullscreenEvent.getFullscreen());
    }

    @Override
    public void seekToChapter(VttCue vttCue) {
        // The start time is widened to double for the seek call.
        playerApi.seek((double) vttCue.getStartTime());
    }

    @Override
    public void showChapterMenu() {
        // The chapter menu appears only if the parent's menu visibility is not false. Playback
        // pauses either way.
        setUiLayerVisibility(true);
        playerApi.pause();
    }
}
