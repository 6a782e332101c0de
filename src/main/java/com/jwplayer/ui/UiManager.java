/*
 * Creates and holds the player's UI view models, one per UiGroup in the controllers map, and
 * forwards configuration and visibility changes to them. The constructor stores its collaborators
 * and then builds the view models on the main thread, either directly or by posting a
 * UiActionRunnable with code 3. buildUiGroups gives each view model the shared event sources it
 * needs and links them through small anonymous controllers (casting, settings, playlist,
 * chapters). These controllers look up their target view model in the map at call time, so they
 * cope with a group that is missing or not yet built. configure and updateLayerVisibility then act
 * on the stored view models.
 */
package com.jwplayer.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.SessionManager;
import com.jwplayer.core.AdsModel;
import com.jwplayer.core.AudioTracksModel;
import com.jwplayer.core.CaptionsSource;
import com.jwplayer.core.QualityModel;
import com.jwplayer.core.ResourceProvider;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.UiState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.fullscreen.delegates.DelegateActionRunnable;
import com.jwplayer.playback.PlaybackController;
import com.jwplayer.thumbnails.ThumbnailProvider;
import com.jwplayer.ui.images.chapters.ChapterPresenter;
import com.jwplayer.pub.ui.viewmodels.ChaptersViewModel;
import com.jwplayer.ui.common.ControlbarHelper;
import com.jwplayer.ui.common.UiGroupSets;
import com.jwplayer.ui.state.CastingState;
import com.jwplayer.ui.state.UiStateController;
import com.jwplayer.ui.viewmodels.AdsControlViewModel;
import com.jwplayer.ui.viewmodels.AudioTracksSubmenuViewModel;
import com.jwplayer.ui.viewmodels.AutoHideableViewModel;
import com.jwplayer.ui.viewmodels.BaseUiViewModel;
import com.jwplayer.ui.viewmodels.CaptionsSubmenuViewModel;
import com.jwplayer.ui.viewmodels.CastingMenuViewModel;
import com.jwplayer.ui.viewmodels.CenterControlsViewModel;
import com.jwplayer.ui.ads.ChaptersMenuViewModel;
import com.jwplayer.ui.viewmodels.ControlbarViewModel;
import com.jwplayer.ui.viewmodels.ErrorViewModel;
import com.jwplayer.ui.ads.LogoViewModel;
import com.jwplayer.ui.viewmodels.NextUpViewModel;
import com.jwplayer.ui.viewmodels.OverlayViewModel;
import com.jwplayer.ui.viewmodels.PlaybackSubmenuViewModel;
import com.jwplayer.ui.viewmodels.PlayerControlsContainerViewModel;
import com.jwplayer.ui.viewmodels.PlaylistViewModel;
import com.jwplayer.ui.viewmodels.QualitySubmenuViewModel;
import com.jwplayer.ui.viewmodels.SettingsMenuViewModel;
import com.jwplayer.ui.viewmodels.SideSeekViewModel;
import com.longtailvideo.jwplayer.cast.CastRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.AdsControlHelper;

import labels.CaptionLabels;

import components.SharedComponents;

import events.SettingsState;

import nextup.NextUpModel;

import playlist.PlaylistAdapter;

import store.PlayerStore;

import web.WebViewHost;

public final class UiManager {
    private final CaptionLabels captionLabels;
    /**
     * Filled only by buildUiGroups, which may run later on the handler's thread, so until then
     * lookups return null; every lookup in this class handles a missing entry. Rebuilding replaces
     * existing entries key by key.
     */
    public HashMap<UiGroup, BaseUiViewModel> controllers = new HashMap<>();
    /**
     * Set in buildUiGroups to the same container view model stored under
     * PLAYER_CONTROLS_CONTAINER; it is also passed to the center controls and the controlbar.
     */
    public PlayerControlsContainerViewModel controlsVisibility;
    private final PlaybackController eventDispatcher;
    private final AudioTracksModel audioTracks;
    private SharedComponents secondaryComponents;
    private SharedComponents sharedComponents;
    private final CaptionsSource captionsSource;
    private QualityModel qualityModel;
    private final CastRegistry castRegistry;
    public final WebViewHost webViewHost;
    private SettingsState settingsState;
    private PlayerStore playerStore;
    private AdsModel adsModel;
    private List<JWPlayer.PlayerInitializationListener> initListeners;
    /**
     * One auto-hide controller shared by nearly every view model; configure clears its hover and
     * focus flags, and updateLayerVisibility calls showControls on it.
     */
    private AutoHideController visibilityState;
    /**
     * Work that must happen on the main thread is posted here when the caller is on another
     * thread, so this handler has to run on the main Looper.
     */
    Handler uiHandler;
    private PlaylistAdapter playlistAdapter;
    private MediaRouter mediaRouter;
    private SessionManager sessionManager;
    private UiStateController uiState;
    private ChapterPresenter castingModel;
    private ThumbnailProvider castDevices;
    private final NextUpModel nextUpModel;
    private final ResourceProvider resourceProvider;

    /**
     * Applies the config with no thread check, unlike the instance configure, which first resets
     * the auto-hide flags and may post.
     */
    public static void configure(UiManager uiManager, PlayerConfig playerConfig) {
        uiManager.applyConfigInternal(playerConfig);
    }

    /**
     * Despite the name, builds the view models synchronously on the calling thread;
     * UiActionRunnable's default branch calls it after the constructor posts code 3.
     */
    public static void buildUiGroupsAsync(UiManager uiManager) {
        uiManager.buildUiGroups();
    }

    /**
     * The construction order is required, because later view models take earlier ones as
     * arguments. The container comes before the center controls and the controlbar, and the four
     * submenus come before the settings menu. The settings menu comes before the controlbar, and
     * the controlbar and center controls come before the playlist and casting menu. Calling this
     * twice replaces the map entries but adds the controlbar to initListeners a second time.
     */
    private void buildUiGroups() {
        // Used only by the ControlbarViewModel built below.
        ControlbarHelper controlbarHelper = new ControlbarHelper();

        PlayerControlsContainerViewModel containerViewModel = new PlayerControlsContainerViewModel(this.sharedComponents.lifecycleEvents, this.webViewHost, this.sharedComponents.playerStateEvents, this.sharedComponents.adEvents, this.sharedComponents.controlEvents);
        this.controllers.put(UiGroup.PLAYER_CONTROLS_CONTAINER, containerViewModel);
        this.controlsVisibility = containerViewModel;

        NextUpViewModel nextUpViewModel = new NextUpViewModel(this.sharedComponents.lifecycleEvents, this.sharedComponents.playerStateEvents, this.sharedComponents.playbackRateEvents, this.sharedComponents.playlistItemEvents, this.sharedComponents.adEvents, this.playerStore, this.playlistAdapter, this.nextUpModel, this.eventDispatcher, this.sharedComponents.controlEvents);
        this.controllers.put(UiGroup.NEXT_UP, nextUpViewModel);

        // The side-seek view model gets the shared auto-hide controller, so its visibility follows
        // the common timeout.
        this.controllers.put(UiGroup.SIDE_SEEK, new SideSeekViewModel(this.eventDispatcher, this.visibilityState, this.sharedComponents.lifecycleEvents));
        // The same AutoHideController object fills two constructor slots here.
        this.controllers.put(UiGroup.LOGO_VIEW, new LogoViewModel(this.uiState, this.visibilityState, this.visibilityState, this.sharedComponents.lifecycleEvents, this.sharedComponents.adEvents, this.playerStore.state));
        this.controllers.put(UiGroup.ERROR, new ErrorViewModel(this.sharedComponents.errorEvents, this.sharedComponents.lifecycleEvents, this.sharedComponents.controlEvents, this.sharedComponents.playerStateEvents));
        HashMap<UiGroup, BaseUiViewModel> hashMap = this.controllers;
        UiGroup uiGroup = UiGroup.OVERLAY;
        PlayerStore store = this.playerStore;
        SharedComponents components = this.sharedComponents;
        hashMap.put(uiGroup, new OverlayViewModel(store, components.controlEvents, components.playerStateEvents, components.errorEvents, components.lifecycleEvents, components.adEvents, components.fullscreenEvents, components.bufferEvents));
        // Every method looks up CASTING_MENU when it is called, not when this object is created,
        // because that view model is only put into the map near the end of this method. Before it
        // exists, each getter returns a new MutableLiveData holding a default value. Observers of
        // that placeholder never see later casting changes, so callers should query again once the
        // menu exists.
        final CastingController castingController = new CastingController() {
            @Override
            public final void showCastingMenu() {
                BaseUiViewModel castingMenu = UiManager.this.controllers.get(UiGroup.CASTING_MENU);
                // Code 0 makes UiActionRunnable call showCastingLayer, which ignores a null menu,
                // so this is harmless before the menu is built.
                UiManager.this.uiHandler.post(new UiActionRunnable(castingMenu, 0));
            }

            @Override
            public final LiveData<Boolean> isCastIconVisible() {
                CastingMenuViewModel castingMenu = (CastingMenuViewModel) UiManager.this.controllers.get(UiGroup.CASTING_MENU);
                return castingMenu != null ? castingMenu.isCastIconVisible() : new MutableLiveData(Boolean.FALSE);
            }

            @Override
            public final LiveData<CastingState> getCastingState() {
                CastingMenuViewModel castingMenu = (CastingMenuViewModel) UiManager.this.controllers.get(UiGroup.CASTING_MENU);
                return castingMenu != null ? castingMenu.getCastingState() : new MutableLiveData(CastingState.DISCONNECTED);
            }

            @Override
            public final LiveData<String> getCurrentlyCastingDeviceName() {
                CastingMenuViewModel castingMenu = (CastingMenuViewModel) UiManager.this.controllers.get(UiGroup.CASTING_MENU);
                return castingMenu != null ? castingMenu.getCurrentlyCastingDeviceName() : new MutableLiveData("");
            }

            @Override
            public final void disconnect() {
                CastingMenuViewModel castingMenu = (CastingMenuViewModel) UiManager.this.controllers.get(UiGroup.CASTING_MENU);
                if (castingMenu != null) {
                    castingMenu.disconnect();
                }
            }
        };
        // The center controls receive castingController, so a cast button there reaches the
        // casting menu indirectly through the map lookup.
        CenterControlsViewModel centerControlsViewModel = new CenterControlsViewModel(this.uiState, this.playerStore, this.eventDispatcher, this.playlistAdapter, this.sharedComponents.errorEvents, this.sharedComponents.lifecycleEvents, this.sharedComponents.controlEvents, this.sharedComponents.playerStateEvents, this.sharedComponents.playbackRateEvents, this.sharedComponents.adEvents, this.sharedComponents.fullscreenEvents, this.sharedComponents.bufferEvents, this.visibilityState, this.visibilityState, containerViewModel, this.playerStore.state, castingController);
        this.controllers.put(UiGroup.CENTER_CONTROLS, centerControlsViewModel);
        new ArrayList<>().add(nextUpViewModel);
        // The four submenus are built before SettingsMenuViewModel because its constructor takes
        // all of them.
        CaptionsSubmenuViewModel captionsSubmenuViewModel = new CaptionsSubmenuViewModel(this.sharedComponents.captionEvents, this.sharedComponents.playerStateEvents, this.sharedComponents.lifecycleEvents, this.visibilityState, this.captionsSource);
        this.controllers.put(UiGroup.SETTINGS_CAPTIONS_SUBMENU, captionsSubmenuViewModel);
        QualitySubmenuViewModel qualitySubmenuViewModel = new QualitySubmenuViewModel(this.captionLabels, this.sharedComponents.qualityEvents, this.sharedComponents.playerStateEvents, this.sharedComponents.lifecycleEvents, this.visibilityState, this.resourceProvider);
        this.controllers.put(UiGroup.SETTINGS_QUALITY_SUBMENU, qualitySubmenuViewModel);
        AudioTracksSubmenuViewModel audioTracksSubmenuViewModel = new AudioTracksSubmenuViewModel(this.sharedComponents.audioTrackEvents, this.sharedComponents.playerStateEvents, this.sharedComponents.lifecycleEvents, this.visibilityState, this.audioTracks);
        this.controllers.put(UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU, audioTracksSubmenuViewModel);
        PlaybackSubmenuViewModel playbackSubmenuViewModel = new PlaybackSubmenuViewModel(this.playerStore, this.eventDispatcher, this.sharedComponents.controlEvents, this.sharedComponents.playerStateEvents, this.sharedComponents.playbackRateEvents, this.sharedComponents.lifecycleEvents, this.visibilityState);
        this.controllers.put(UiGroup.SETTINGS_PLAYBACK_SUBMENU, playbackSubmenuViewModel);
        // The center controls are the only HideableLayer handed to the settings menu.
        ArrayList<HideableLayer> arrayList = new ArrayList<>();
        arrayList.add(centerControlsViewModel);
        SettingsMenuViewModel settingsMenuViewModel = new SettingsMenuViewModel(this.sharedComponents.lifecycleEvents, this.sharedComponents.playerStateEvents, this.sharedComponents.fullscreenEvents, qualitySubmenuViewModel, captionsSubmenuViewModel, audioTracksSubmenuViewModel, playbackSubmenuViewModel, uiHandler, this.eventDispatcher, this.playerStore.state, arrayList, this.visibilityState);
        this.controllers.put(UiGroup.SETTINGS_MENU, settingsMenuViewModel);
        // As with castingController, the settings menu is looked up on each call, not captured
        // here.
        final SettingsMenuController settingsMenuController = new SettingsMenuController() {
            @Override
            public final boolean isSettingsMenuVisible() {
                BaseUiViewModel settingsMenu = UiManager.this.controllers.get(UiGroup.SETTINGS_MENU);
                if (settingsMenu != null) {
                    // getValue is null before any value has been set, and that counts as hidden.
                    Boolean bool = (Boolean) settingsMenu.isUiLayerVisible().getValue();
                    return bool != null ? bool.booleanValue() : false;
                }
                return false;
            }

            @Override
            public final void setSettingsMenuVisibility(boolean visible) {
                // The lookup runs on the caller's thread, but the change is applied later on the
                // handler's thread. So isSettingsMenuVisible called straight after this can still
                // return the old value.
                final BaseUiViewModel settingsMenu = UiManager.this.controllers.get(UiGroup.SETTINGS_MENU);
                UiManager.this.uiHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        UiManager.setLayerVisibility(settingsMenu, visible);
                    }
                });
            }

            @Override
            public final void showCaptionsSubmenu() {
                BaseUiViewModel settingsMenu = UiManager.this.controllers.get(UiGroup.SETTINGS_MENU);
                // Code 1 makes UiActionRunnable call showCaptionsSubmenuLayer, which opens the
                // settings menu and then selects the captions submenu.
                UiManager.this.uiHandler.post(new UiActionRunnable(settingsMenu, 1));
            }

            @Override
            public final void showPlaybackSubmenu() {
                BaseUiViewModel settingsMenu = UiManager.this.controllers.get(UiGroup.SETTINGS_MENU);
                // Code 2 routes the same way to showPlaybackSubmenuLayer.
                UiManager.this.uiHandler.post(new UiActionRunnable(settingsMenu, 2));
            }
        };
        final PlaylistToggler playlistToggler = new PlaylistToggler() {
            @Override
            public final boolean togglePlaylistVisibility() {
                // Runs on the caller's thread with no post, unlike the settings controller methods
                // above.
                return UiManager.this.updatePlaylistVisibility();
            }
        };

        ChaptersMenuViewModel chaptersMenuViewModel = new ChaptersMenuViewModel(this.sharedComponents.lifecycleEvents, this.sharedComponents.fullscreenEvents, this.castingModel, this.castDevices, this.eventDispatcher);
        // Each method goes through findChaptersViewModel, so it falls back to a new empty or false
        // MutableLiveData, or does nothing, when CHAPTERS is absent.
        ChapterCallbacks chapterCallbacks = new ChapterCallbacks() {
            @Override
            public final LiveData<String> getCurrentChapterTitle() {
                ChaptersViewModel chaptersViewModel = UiManager.findChaptersViewModel(UiManager.this);
                return chaptersViewModel != null ? chaptersViewModel.getCurrentChapterTitle() : new MutableLiveData("");
            }

            @Override
            public final LiveData<Boolean> isChapterTitleVisible() {
                ChaptersViewModel chaptersViewModel = UiManager.findChaptersViewModel(UiManager.this);
                return chaptersViewModel != null ? chaptersViewModel.isChapterTitleVisible() : new MutableLiveData(Boolean.FALSE);
            }

            @Override
            public final void showChapterMenu() {
                ChaptersViewModel chaptersViewModel = UiManager.findChaptersViewModel(UiManager.this);
                if (chaptersViewModel != null) {
                    chaptersViewModel.showChapterMenu();
                }
            }

            @Override
            public final LiveData getChapterList() {
                ChaptersViewModel chaptersViewModel = UiManager.findChaptersViewModel(UiManager.this);
                return chaptersViewModel != null ? chaptersViewModel.getChapterList() : new MutableLiveData();
            }
        };

        // Stored before the controlbar is built; the controlbar only reaches it through
        // chapterCallbacks.
        this.controllers.put(UiGroup.CHAPTERS, chaptersMenuViewModel);
        // The controlbar is wired to the other layers only through the controller objects built
        // above, plus the settings menu and the container.
        ControlbarViewModel controlbarViewModel = new ControlbarViewModel(uiHandler, this.uiState, this.playerStore, this.eventDispatcher, this.playlistAdapter, this.nextUpModel, this.sharedComponents.errorEvents, this.sharedComponents.controlEvents, this.sharedComponents.playerStateEvents, this.sharedComponents.timeEvents, this.sharedComponents.fullscreenEvents, this.sharedComponents.playbackRateEvents, this.sharedComponents.captionEvents, this.sharedComponents.seekEvents, this.sharedComponents.lifecycleEvents, this.webViewHost, this.sharedComponents.adEvents, playlistToggler, settingsMenuController, settingsMenuViewModel, this.visibilityState, this.visibilityState, this.castDevices, containerViewModel, this.settingsState, this.playerStore.state, chapterCallbacks, this.captionsSource, controlbarHelper);

        // initListeners is the list passed into the constructor, so the caller's list now holds
        // the controlbar as an initialization listener.
        this.initListeners.add(controlbarViewModel);
        this.controllers.put(UiGroup.CONTROLBAR, controlbarViewModel);
        // The controlbar, center controls and next-up view models are handed to the playlist view
        // model as its HideableLayer list.
        ArrayList<HideableLayer> arrayList2 = new ArrayList<>();
        arrayList2.add(controlbarViewModel);
        arrayList2.add(centerControlsViewModel);
        arrayList2.add(nextUpViewModel);
        this.controllers.put(UiGroup.PLAYLIST, new PlaylistViewModel(this.captionLabels, this.sharedComponents.lifecycleEvents, this.sharedComponents.playerStateEvents, this.sharedComponents.playlistItemEvents, this.sharedComponents.controlEvents, this.sharedComponents.fullscreenEvents, this.playerStore, this.playlistAdapter, this.playerStore.state, arrayList2, this.nextUpModel, this.eventDispatcher));
        // The casting menu gets the controlbar and center controls as its HideableLayer list. It
        // is built last among the cast-related pieces, which is why castingController looks it up
        // lazily.
        ArrayList<HideableLayer> arrayList3 = new ArrayList<>();
        arrayList3.add(controlbarViewModel);
        arrayList3.add(centerControlsViewModel);
        CastingMenuViewModel castingMenuViewModel = new CastingMenuViewModel(this.sharedComponents.lifecycleEvents, this.eventDispatcher, this.playerStore.state, arrayList3, this.visibilityState, this.mediaRouter, this.sessionManager, this.sharedComponents.controlEvents, this.castRegistry);
        this.controllers.put(UiGroup.CASTING_MENU, castingMenuViewModel);
        // lifecycleEvents fills two parameter slots of AdsControlViewModel.
        this.controllers.put(UiGroup.ADS_CONTROL, new AdsControlViewModel(this.captionLabels, this.sharedComponents.lifecycleEvents, this.sharedComponents.adEvents, this.sharedComponents.fullscreenEvents, this.sharedComponents.lifecycleEvents, this.adsModel, this.qualityModel, this.playerStore, this.visibilityState, new AdsControlHelper()));
    }

    /**
     * Returns null when CHAPTERS has no entry. Otherwise whatever is stored under CHAPTERS is cast
     * to ChaptersViewModel.
     */
    private static ChaptersViewModel findChaptersViewModel(UiManager uiManager) {
        return (ChaptersViewModel) (uiManager.controllers.containsKey(UiGroup.CHAPTERS) ? uiManager.controllers.get(UiGroup.CHAPTERS) : null);
    }

    /**
     * Null-tolerant because the settings controller posts this with a map lookup that may have
     * found nothing.
     */
    static void setLayerVisibility(BaseUiViewModel viewModel, boolean visible) {
        if (viewModel != null) {
            viewModel.setUiLayerVisibility(visible);
        }
    }

    /**
     * Target of UiActionRunnable code 0; the argument is null when CASTING_MENU has no entry yet.
     */
    static void showCastingLayer(BaseUiViewModel viewModel) {
        if (viewModel != null) {
            viewModel.setUiLayerVisibility(Boolean.TRUE);
        }
    }

    /**
     * Flips the playlist layer and returns its new visibility. For example, a current value of
     * true sets it to false, calls onClosed("interaction") and returns false. It returns false
     * without changing anything when there is no playlist view model or its visibility has never
     * been set.
     */
    private boolean updatePlaylistVisibility() {
        PlaylistViewModel playlistViewModel = (PlaylistViewModel) this.controllers.get(UiGroup.PLAYLIST);
        if (playlistViewModel != null) {
            Boolean bool = (Boolean) playlistViewModel.isUiLayerVisible().getValue();
            if (bool == null) {
                return false;
            }
            boolean visible = !bool.booleanValue();
            playlistViewModel.setUiLayerVisibility(visible);
            if (visible) {
                playlistViewModel.onOpened("interaction", "interaction");
            } else {
                playlistViewModel.onClosed("interaction");
            }
            return visible;
        }
        return false;
    }

    /**
     * The view model is shown first and then cast to SettingsMenuViewModel, so the argument must
     * be the SETTINGS_MENU entry, as UiActionRunnable code 2 supplies.
     */
    static void showPlaybackSubmenuLayer(BaseUiViewModel viewModel) {
        if (viewModel != null) {
            viewModel.setUiLayerVisibility(Boolean.TRUE);
            ((SettingsMenuViewModel) viewModel).setSelectedSubmenu(UiGroup.SETTINGS_PLAYBACK_SUBMENU);
        }
    }

    /**
     * Same order as the playback variant; UiActionRunnable code 1 supplies the SETTINGS_MENU
     * entry.
     */
    static void showCaptionsSubmenuLayer(BaseUiViewModel viewModel) {
        if (viewModel != null) {
            viewModel.setUiLayerVisibility(Boolean.TRUE);
            ((SettingsMenuViewModel) viewModel).setSelectedSubmenu(UiGroup.SETTINGS_CAPTIONS_SUBMENU);
        }
    }

    /**
     * Does nothing at all while an ad break is active. Otherwise it sets every
     * AutoHideableViewModel in the map visible, except that the controlbar is skipped outside the
     * three media states below. It then starts the auto-hide controls only when playing.
     */
    public final void updateLayerVisibility() {
        if (this.uiState.adBreakActive) {
            return;
        }
        // A null state matches none of the checked values, so the controlbar is skipped and
        // showControls is not called.
        UiState uiState = (UiState) this.uiState.uiState.getValue();
        // The controlbar is only shown while media is active
        boolean mediaActive = uiState == UiState.PLAYING || uiState == UiState.PAUSED || uiState == UiState.LOADING;
        for (UiGroup uiGroup : this.controllers.keySet()) {
            BaseUiViewModel viewModel = this.controllers.get(uiGroup);
            // View models that are not AutoHideableViewModel are never changed here, whatever the
            // state.
            if ((!(viewModel instanceof ControlbarViewModel) || mediaActive) && (viewModel instanceof AutoHideableViewModel)) {
                ((AutoHideableViewModel) viewModel).setUiLayerVisibility(Boolean.TRUE);
            }
        }
        if (uiState == UiState.PLAYING) {
            this.visibilityState.showControls();
        }
    }

    /**
     * Same work as applyConfigToGroups; the static configure reaches it without the thread check.
     */
    private void applyConfigInternal(PlayerConfig playerConfig) {
        applyConfigToGroups(playerConfig);
    }

    /**
     * The hover and focus flags are cleared at once on the calling thread, even when the config
     * itself is applied later on the handler's thread.
     */
    public final void configure(PlayerConfig playerConfig) {
        AutoHideController autoHideController = this.visibilityState;
        autoHideController.controlsHovered = false;
        autoHideController.focused = false;
        // View models are only touched on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyConfigToGroups(playerConfig);
        } else {
            // Posted with code 3, this manager and the config.
            this.uiHandler.post(new DelegateActionRunnable(3, this, playerConfig));
        }
    }

    /**
     * Loops over UiGroup.values() in enum declaration order, not over the map. Groups in
     * UiGroupSets.excludedFromConfig and groups with no view model are skipped. Each remaining
     * view model receives the same PlayerConfig object.
     */
    private void applyConfigToGroups(PlayerConfig playerConfig) {
        for (UiGroup uiGroup : UiGroup.values()) {
            if (!UiGroupSets.excludedFromConfig.contains(uiGroup)) {
                BaseUiViewModel viewModel = this.controllers.get(uiGroup);
                if (viewModel != null) {
                    viewModel.applyConfig(playerConfig);
                }
            }
        }
    }

    /**
     * Stores all dependencies before building, because buildUiGroups reads nearly every field. Off
     * the main thread the map stays empty until the posted build runs, so calls made in between
     * find no view models.
     */
    public UiManager(CaptionLabels captionLabels, UiStateController uiState, SharedComponents sharedComponents, SharedComponents secondaryComponents, PlayerStore playerStore, PlaybackController eventDispatcher, Handler handler, AutoHideController visibilityState, ArrayList<JWPlayer.PlayerInitializationListener> initListeners, ThumbnailProvider castDevices, MediaRouter mediaRouter, SessionManager sessionManager, SettingsState settingsState, ChapterPresenter castingModel, PlaylistAdapter playlistAdapter, ResourceProvider resourceProvider, AudioTracksModel audioTracks, WebViewHost webViewHost, CaptionsSource captionsSource, NextUpModel nextUpModel, AdsModel adsModel, QualityModel qualityModel, CastRegistry castRegistry) {
        this.captionLabels = captionLabels;
        this.uiState = uiState;
        this.sharedComponents = sharedComponents;
        this.secondaryComponents = secondaryComponents;
        this.playerStore = playerStore;
        this.eventDispatcher = eventDispatcher;
        this.playlistAdapter = playlistAdapter;
        this.uiHandler = handler;
        this.visibilityState = visibilityState;
        this.initListeners = initListeners;
        this.sessionManager = sessionManager;
        this.settingsState = settingsState;
        this.castingModel = castingModel;
        this.resourceProvider = resourceProvider;
        this.audioTracks = audioTracks;
        this.webViewHost = webViewHost;
        this.captionsSource = captionsSource;
        this.nextUpModel = nextUpModel;
        this.castDevices = castDevices;
        this.mediaRouter = mediaRouter;
        this.adsModel = adsModel;
        this.qualityModel = qualityModel;
        this.castRegistry = castRegistry;
        // View models are built on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            buildUiGroups();
        } else {
            // Code 3 hits UiActionRunnable's default branch, which calls buildUiGroupsAsync with
            // this manager.
            this.uiHandler.post(new UiActionRunnable(this, 3));
        }
    }

    /**
     * Implemented in buildUiGroups by an object that forwards to the CASTING_MENU view model.
     */
    public interface CastingController {
        void showCastingMenu();

        LiveData<Boolean> isCastIconVisible();

        LiveData<CastingState> getCastingState();

        LiveData<String> getCurrentlyCastingDeviceName();

        void disconnect();
    }

    /**
     * Implemented in buildUiGroups by an object that forwards to the CHAPTERS entry through
     * findChaptersViewModel.
     */
    public interface ChapterCallbacks {
        LiveData<String> getCurrentChapterTitle();

        LiveData<Boolean> isChapterTitleVisible();

        void showChapterMenu();

        LiveData getChapterList();
    }

    /**
     * Implemented in buildUiGroups by delegating to updatePlaylistVisibility; the result is the
     * playlist's new visibility.
     */
    public interface PlaylistToggler {
        boolean togglePlaylistVisibility();
    }

    /**
     * Implemented in buildUiGroups; the show and set methods post their work to the UI handler,
     * while isSettingsMenuVisible reads the current value directly.
     */
    public interface SettingsMenuController {
        void showCaptionsSubmenu();

        void setSettingsMenuVisibility(boolean visible);

        void showPlaybackSubmenu();

        boolean isSettingsMenuVisible();
    }
}
