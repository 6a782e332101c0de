/*
 * Coordinates a settings menu built from four submenus held in settingsMenu, captionsMenu,
 * qualityMenu and playbackRateMenu. It publishes which tabs have a visible icon, the chosen
 * quality level and playback rate, the fullscreen state and a reset flag, and it opens and closes
 * the menu. setup registers the playlist and fullscreen listeners, seeds the LiveData and posts a
 * task to the handler. The eight ControlsObserver instances built in registerObservers reach the
 * private handlers through the static access methods. Opening the menu outside fullscreen pauses
 * playback that was playing, and closing it resumes that playback.
 */
package com.jwplayer.ui.ads;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel;
import com.longtailvideo.jwplayer.core.events.types.FullscreenType;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;

import androidx.annotation.NonNull;

import app.bridge.PlayerModel;
import app.events.ControlBarEventBus;
import app.events.FullscreenDispatcher;
import app.events.PlaylistEventDispatcher;

import com.jwplayer.playback.PlaybackController;
import com.jwplayer.ui.AutoHideController;
import com.jwplayer.ui.MenuIconControl;
import com.jwplayer.ui.UiItem;
import com.jwplayer.ui.UiItemNotifier;

import app.tasks.BufferingStateTask;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class SettingsMenuViewModelImpl extends ComponentViewModel implements VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnPlaylistItemListener, SettingsMenuViewModel {
    private AudioTracksMenu captionsMenu;
    private Observer captionsMenuIconObserver;
    private Observer captionsSelectionObserver;
    private FullscreenDispatcher fullscreenEvents;
    private MutableLiveData fullscreenData;
    private Handler handler;
    /**
     * The last value sent to UiItemNotifier, meaning whether the menu was shown outside
     * fullscreen. setUiLayerVisibility compares against it so that the notifier fires only when
     * that value changes.
     */
    boolean menuVisible2 = false;
    private final PlaybackController playbackController;
    private Observer playbackRateMenuIconObserver;
    private CaptionsMenu playbackRateMenu;
    private MutableLiveData playbackRateData;
    private Observer playbackRateSelectionObserver;
    /**
     * Snapshot of the player state, taken in setup and again each time the menu opens; on close it
     * decides whether playback is resumed.
     */
    private PlayerState playerState;
    private PlayerModel playerStateProvider;
    private PlaylistEventDispatcher playlistEvents;
    private PlaybackRatesMenuPresenter qualityMenu;
    private MutableLiveData qualityLevelData;
    private Observer qualityMenuIconObserver;
    private Observer qualitySelectionObserver;
    private QualityLevelMenuViewModel2 settingsMenu;
    private MutableLiveData selectedSubmenuData;
    private Observer settingsMenuIconObserver;
    private Observer settingsSelectionObserver;
    private MutableLiveData hasVisibleTabData;
    private MutableLiveData shouldResetMenuData;
    /**
     * Items told through UiItemNotifier whenever the shown-outside-fullscreen state of the menu
     * changes.
     */
    private List<UiItem> uiGroups;
    private AutoHideController uiComponentHost;
    private MutableLiveData visibleTabsData;

    // Entry points used by the observers and the posted task to reach the private handlers.
    public static void accessRefreshOnSettingsChange(SettingsMenuViewModelImpl viewModel, Object value) {
        viewModel.refreshOnSettingsChange(value);
    }

    public static void accessOnQualityLevelChanged(SettingsMenuViewModelImpl viewModel, Object value) {
        viewModel.onQualityLevelChanged(value);
    }

    public static void accessRefreshOnPlaybackRateChange(SettingsMenuViewModelImpl viewModel, Object value) {
        viewModel.refreshOnPlaybackRateChange(value);
    }

    public static void accessRegisterObservers(SettingsMenuViewModelImpl viewModel) {
        viewModel.registerObservers();
    }

    public static void accessOnSettingsChanged(SettingsMenuViewModelImpl viewModel, Object value) {
        viewModel.onSettingsChanged(value);
    }

    public static void accessOnCaptionsChanged(SettingsMenuViewModelImpl viewModel, Object value) {
        viewModel.onCaptionsChanged(value);
    }

    public static void accessOnMenuRefresh(SettingsMenuViewModelImpl viewModel, Object value) {
        viewModel.onMenuRefresh(value);
    }

    public static void accessOnPlaybackRateChanged(SettingsMenuViewModelImpl viewModel, Object value) {
        viewModel.onPlaybackRateChanged(value);
    }

    public static void accessRefreshOnCaptionsChange(SettingsMenuViewModelImpl viewModel, Object value) {
        viewModel.refreshOnCaptionsChange(value);
    }

    private void onMenuRefresh(Object value) {
        // The observed value is ignored; any change triggers a full rebuild from the current icon
        // values of all four submenus.
        refreshVisibleTabs();
    }

    public SettingsMenuViewModelImpl(@NonNull ControlBarEventBus event, @NonNull PlaylistEventDispatcher playlistEvents, @NonNull FullscreenDispatcher fullscreenEvents, @NonNull QualityLevelMenuViewModel2 settingsMenu, @NonNull CaptionsMenu playbackRateMenu, @NonNull AudioTracksMenu captionsMenu, @NonNull PlaybackRatesMenuPresenter qualityMenu, @NonNull Handler handler, @NonNull PlaybackController playbackController, @NonNull PlayerModel playerStateProvider, @NonNull List<UiItem> uiGroups, @NonNull AutoHideController uiComponentHost) {
        super(event);
        this.playlistEvents = playlistEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.playbackController = playbackController;
        this.playerStateProvider = playerStateProvider;
        this.uiGroups = uiGroups;
        this.uiComponentHost = uiComponentHost;
        this.handler = handler;
        this.settingsMenu = settingsMenu;
        this.playbackRateMenu = playbackRateMenu;
        this.captionsMenu = captionsMenu;
        this.qualityMenu = qualityMenu;
        this.visibleTabsData = new MutableLiveData();
        this.hasVisibleTabData = new MutableLiveData();
        this.fullscreenData = new MutableLiveData();
        this.shouldResetMenuData = new MutableLiveData();
        this.qualityLevelData = new MutableLiveData();
        this.playbackRateData = new MutableLiveData();
        this.selectedSubmenuData = new MutableLiveData();
    }

    @Override
    public final void setup(PlayerConfig config) {
        super.setup(config);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.fullscreenEvents.addListener(FullscreenType.FULLSCREEN, this);
        // Seeds the defaults: no visible tab, not fullscreen, no reset pending, no quality level
        // and an empty rate string, until events or observers replace them.
        this.hasVisibleTabData.setValue(false);
        this.fullscreenData.setValue(false);
        this.shouldResetMenuData.setValue(false);
        this.qualityLevelData.setValue(null);
        this.playbackRateData.setValue("");
        // Initial snapshot; setUiLayerVisibility refreshes it every time the menu is shown.
        this.playerState = this.playerStateProvider.getState();
        // Handler.post runs the task on a later turn of the handler's looper, not inside setup
        // itself.
        this.handler.post(new BufferingStateTask(this, 4));
    }

    @Override
    public final void unsubscribe() {
        super.unsubscribe();
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.fullscreenEvents.removeListener(FullscreenType.FULLSCREEN, this);
        // Removal needs the same observer instances that registerObservers created, which is why
        // each one is kept in a field.
        this.settingsMenu.isMenuIconVisible().removeObserver(this.settingsMenuIconObserver);
        this.captionsMenu.isMenuIconVisible().removeObserver(this.captionsMenuIconObserver);
        this.qualityMenu.isMenuIconVisible().removeObserver(this.qualityMenuIconObserver);
        this.playbackRateMenu.isMenuIconVisible().removeObserver(this.playbackRateMenuIconObserver);
        this.settingsMenu.getCurrentlySelectedItem().removeObserver(this.settingsSelectionObserver);
        this.captionsMenu.getCurrentlySelectedItem().removeObserver(this.captionsSelectionObserver);
        this.qualityMenu.getCurrentlySelectedItem().removeObserver(this.qualitySelectionObserver);
        this.playbackRateMenu.getCurrentlySelectedItem().removeObserver(this.playbackRateSelectionObserver);
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.fullscreenEvents = null;
        // unsubscribe still uses playlistEvents and fullscreenEvents, so it must run before these
        // are cleared.
        this.playerStateProvider = null;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final void closeMenu() {
        // Submenus are hidden before the menu itself, so no submenu is still marked visible when
        // the menu next opens.
        hideSubmenus();
        setUiLayerVisibility(false);
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final LiveData getCurrentPlaybackRate() {
        return this.playbackRateData;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final LiveData getCurrentQualityLevel() {
        return this.qualityLevelData;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final LiveData getHasAtLeastOneVisibleTab() {
        return this.hasVisibleTabData;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final LiveData getSelectedSubmenu() {
        return this.selectedSubmenuData;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final LiveData getVisibleTabs() {
        return this.visibleTabsData;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final LiveData isFullscreen() {
        return this.fullscreenData;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final boolean isMenuOpen() {
        // Unboxes directly, so the inherited visibility LiveData must already hold a value; a null
        // there throws NullPointerException.
        return ((Boolean) isUiLayerVisible().getValue()).booleanValue();
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final void menuBack() {
        boolean playbackRateVisible;
        boolean settingsVisible;
        boolean captionsVisible;
        LiveData playbackRateUiLayerVisible = this.playbackRateMenu.isUiLayerVisible();
        // A submenu whose visibility has never been set counts as hidden, here and in the three
        // checks below.
        if (playbackRateUiLayerVisible.getValue() != null) {
            playbackRateVisible = ((Boolean) playbackRateUiLayerVisible.getValue()).booleanValue();
        } else {
            playbackRateVisible = false;
        }
        LiveData settingsUiLayerVisible = this.settingsMenu.isUiLayerVisible();
        if (settingsUiLayerVisible.getValue() != null) {
            settingsVisible = ((Boolean) settingsUiLayerVisible.getValue()).booleanValue();
        } else {
            settingsVisible = false;
        }
        LiveData captionsUiLayerVisible = this.captionsMenu.isUiLayerVisible();
        if (captionsUiLayerVisible.getValue() != null) {
            captionsVisible = ((Boolean) captionsUiLayerVisible.getValue()).booleanValue();
        } else {
            captionsVisible = false;
        }
        LiveData qualityUiLayerVisible = this.qualityMenu.isUiLayerVisible();
        boolean qualityVisible = false;
        if (qualityUiLayerVisible.getValue() != null) {
            qualityVisible = ((Boolean) qualityUiLayerVisible.getValue()).booleanValue();
        }
        // Back with no submenu open closes the whole menu, while back from an open submenu only
        // hides the submenus. Example: if only captionsMenu is visible, hideSubmenus runs and the
        // main menu stays open.
        if (!playbackRateVisible && !settingsVisible && !captionsVisible && !qualityVisible) {
            hideSubmenus();
            setUiLayerVisibility(false);
            return;
        }
        hideSubmenus();
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnFullscreenListener
    public final void onFullscreen(FullscreenEvent event) {
        // Leaving fullscreen closes the menu. Because fullscreenData is updated only afterwards,
        // that close still reads fullscreen as true, so it does not resume playback and notifies
        // with false.
        if (!event.getFullscreen()) {
            setUiLayerVisibility(false);
        }
        this.fullscreenData.setValue(Boolean.valueOf(event.getFullscreen()));
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlaylistItemListener
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // Each new playlist item closes the menu, along with its pause and resume handling.
        setUiLayerVisibility(false);
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final void openMenu() {
        setUiLayerVisibility(true);
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final void setSelectedSubmenu(UiGroup group) {
        this.selectedSubmenuData.setValue(group);
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final void setShouldResetMenu(boolean shouldReset) {
        this.shouldResetMenuData.setValue(shouldReset);
    }

    @Override
    public final void setUiLayerVisibility(Boolean visible) {
        // A null current value counts as hidden, and a null request counts as a hide.
        Boolean currentValue = (Boolean) isUiLayerVisible().getValue();
        boolean fullscreenNow = false;
        boolean fullscreen = false;
        boolean wasVisible = currentValue != null ? currentValue.booleanValue() : false;
        boolean show = visible != null ? visible.booleanValue() : false;
        // A call that requests the current state does nothing, so pausing, resuming and host
        // notifications happen once per transition.
        if (wasVisible != show) {
            super.setUiLayerVisibility(show);
            Boolean fullscreenValue = (Boolean) isFullscreen().getValue();
            if (fullscreenValue != null) {
                fullscreen = fullscreenValue.booleanValue();
            }
            boolean shownOutsideFullscreen = show && !fullscreen;
            // Example: opening outside fullscreen gives true against a stored false, so the
            // notifier is called with true; opening in fullscreen gives false, equal to the stored
            // value, so nothing is sent.
            if (shownOutsideFullscreen != this.menuVisible2) {
                UiItemNotifier.notifyMenuVisibility(this.uiGroups, shownOutsideFullscreen);
            }
            Boolean fullscreenValueNow = (Boolean) isFullscreen().getValue();
            if (fullscreenValueNow != null) {
                fullscreenNow = fullscreenValueNow.booleanValue();
            }
            if (show) {
                // The snapshot is taken before any pause below, so if the menu causes the pause,
                // the snapshot still reads PLAYING on close.
                this.playerState = this.playerStateProvider.getState();
            }
            // Pause while the menu is open outside fullscreen and resume when it closes
            if (show && this.playerStateProvider.getState() == PlayerState.PLAYING && !fullscreenNow) {
                this.playbackController.pause();
            }
            // Example: opened while PLAYING and not fullscreen, the snapshot is PLAYING and
            // playback pauses; on close the snapshot is still PLAYING, so it resumes. If opened
            // while paused, the snapshot is not PLAYING and the player stays paused on close.
            if (!show && this.playerState == PlayerState.PLAYING && !fullscreenNow) {
                this.playbackController.resume();
            }
            // Keeps the controls marked as hovered while the menu is open and clears that mark on
            // close.
            this.uiComponentHost.setControlsHovered(show);
            this.menuVisible2 = shownOutsideFullscreen;
        }
    }

    @Override // com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel
    public final LiveData shouldResetMenu() {
        return this.shouldResetMenuData;
    }

    private void hideSubmenus() {
        this.playbackRateMenu.setUiLayerVisibility(false);
        this.settingsMenu.setUiLayerVisibility(false);
        this.captionsMenu.setUiLayerVisibility(false);
        this.qualityMenu.setUiLayerVisibility(false);
    }

    private void refreshVisibleTabs() {
        HashMap<UiGroup, Boolean> visibleTabs = new HashMap<>();
        // The order of this array decides which group counts as the first visible one: settings,
        // captions, playback rate, quality.
        MenuIconControl[] menus = new MenuIconControl[4];
        boolean hasVisibleTab = false;
        menus[0] = this.settingsMenu;
        menus[1] = this.captionsMenu;
        menus[2] = this.playbackRateMenu;
        menus[3] = this.qualityMenu;
        UiGroup firstVisibleGroup = null;
        for (MenuIconControl menu : Arrays.asList(menus)) {
            Boolean iconVisible = (Boolean) menu.isMenuIconVisible().getValue();
            // A menu whose icon visibility is still null gets no map entry, so the map can hold
            // fewer than four keys.
            if (iconVisible != null) {
                visibleTabs.put(menu.getGroup(), iconVisible);
                if (iconVisible && firstVisibleGroup == null) {
                    firstVisibleGroup = menu.getGroup();
                }
            }
        }
        // firstVisibleGroup is used only to tell whether any icon is visible at all.
        if (firstVisibleGroup != null) {
            hasVisibleTab = true;
        }
        this.hasVisibleTabData.setValue(hasVisibleTab);
        this.visibleTabsData.setValue(visibleTabs);
        // Example: with all four icons false the map has four false entries, hasVisibleTab is
        // false, and an open menu is closed.
        if (!hasVisibleTab) {
            setUiLayerVisibility(false);
        }
    }

    private void refreshOnPlaybackRateChange(Object value) {
        refreshVisibleTabs();
    }

    private void refreshOnSettingsChange(Object value) {
        refreshVisibleTabs();
    }

    private void refreshOnCaptionsChange(Object value) {
        refreshVisibleTabs();
    }

    private void onCaptionsChanged(Object value) {
        // Sets the reset flag and then closes the menu; the observed value itself is not used.
        this.shouldResetMenuData.setValue(true);
        setUiLayerVisibility(false);
    }

    private void onPlaybackRateChanged(Object value) {
        // The observed value must be a String or null, otherwise the cast throws
        // ClassCastException.
        this.playbackRateData.setValue((String) value);
        this.shouldResetMenuData.setValue(true);
        setUiLayerVisibility(false);
    }

    private void onQualityLevelChanged(Object value) {
        // The observed value must be a QualityLevel or null, otherwise the cast throws
        // ClassCastException.
        this.qualityLevelData.setValue((QualityLevel) value);
        this.shouldResetMenuData.setValue(true);
        setUiLayerVisibility(false);
    }

    private void onSettingsChanged(Object value) {
        this.shouldResetMenuData.setValue(true);
        setUiLayerVisibility(false);
    }

    private void registerObservers() {
        // Each ControlsObserver is built with this view model and a distinct index from 0 to 7.
        this.settingsMenuIconObserver = new ControlsObserver(this, 0);
        this.captionsMenuIconObserver = new ControlsObserver(this, 1);
        this.qualityMenuIconObserver = new ControlsObserver(this, 2);
        this.playbackRateMenuIconObserver = new ControlsObserver(this, 3);
        this.settingsSelectionObserver = new ControlsObserver(this, 4);
        this.captionsSelectionObserver = new ControlsObserver(this, 5);
        this.qualitySelectionObserver = new ControlsObserver(this, 6);
        this.playbackRateSelectionObserver = new ControlsObserver(this, 7);
        // observeForever has no lifecycle owner, so these observers stay registered until
        // unsubscribe removes them. A LiveData that already holds a value delivers it to the
        // observer as soon as it is registered.
        this.settingsMenu.isMenuIconVisible().observeForever(this.settingsMenuIconObserver);
        this.captionsMenu.isMenuIconVisible().observeForever(this.captionsMenuIconObserver);
        this.qualityMenu.isMenuIconVisible().observeForever(this.qualityMenuIconObserver);
        this.playbackRateMenu.isMenuIconVisible().observeForever(this.playbackRateMenuIconObserver);
        this.settingsMenu.getCurrentlySelectedItem().observeForever(this.settingsSelectionObserver);
        this.captionsMenu.getCurrentlySelectedItem().observeForever(this.captionsSelectionObserver);
        this.qualityMenu.getCurrentlySelectedItem().observeForever(this.qualitySelectionObserver);
        this.playbackRateMenu.getCurrentlySelectedItem().observeForever(this.playbackRateSelectionObserver);
    }
}
