/*
 * Drives a casting menu: it checks once whether the Cast framework classes can be loaded, listens
 * to Cast session lifecycle and media route changes, and publishes icon visibility, the device
 * list, the current device name and the casting state as LiveData. Session callbacks update the
 * name and state, while the route callback rebuilds the device list and is registered only while
 * the menu is open. Opening the menu records the player state and may pause playback, and closing
 * it resumes playback if it was playing. The expected order is construction, setup, then
 * unsubscribe and release, because release nulls the event bus that setup and unsubscribe use.
 */
package com.jwplayer.ui.ads;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.CastingMenuViewModel;

import com.jwplayer.playback.PlaybackController;
import com.jwplayer.ui.AutoHideController;
import com.jwplayer.ui.UiItem;
import com.jwplayer.ui.UiItems;
import com.jwplayer.ui.states.CastingState;
import com.longtailvideo.jwplayer.core.PlayerStateSource;
import com.longtailvideo.jwplayer.core.events.types.PlayerState2;
import com.longtailvideo.jwplayer.plugins.PluginType;
import app.bridge.PlayerModel;
import app.events.ControlBarEventBus;
import app.events.PlaybackEventBus;
import util.ReflectionUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Almost every operation is gated on both a media router and a session manager having been
 * supplied, so with either one null the menu stays hidden and state never changes after
 * construction.
 */
public final class CastingViewModel extends ComponentViewModel
        implements VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnPlayListener, CastingMenuViewModel {

    @Nullable
    private MediaRouter mediaRouter;
    @Nullable
    private SessionManager sessionManager;
    private final MutableLiveData<Boolean> castIconVisible;
    private final MutableLiveData<List<MediaRouter.RouteInfo>> availableDevices;
    private final MutableLiveData<String> currentDeviceName;
    private final MutableLiveData<CastingState> castingState;
    /**
     * These three stay null when the Cast plugin class is not available, since they are only built
     * inside the availability branch of the constructor.
     */
    private SessionManagerListener<CastSession> sessionListener;
    private MediaRouter.Callback routeCallback;
    private MediaRouteSelector routeSelector;
    /**
     * Player state captured when the menu opens, so that closing the menu can resume playback that
     * the opening paused.
     */
    private PlayerState playerStateBeforeCast;
    private PlayerModel playerModel;
    private PlaybackEventBus playbackEventBus;
    private final PlaybackController playbackController;
    private final PlayerStateSource stateSource;
    private List<UiItem> uiItems;
    private AutoHideController autoHideController;

    public CastingViewModel(@NonNull ControlBarEventBus controlBarEventBus,
                      @NonNull PlaybackController playbackController,
                      @NonNull PlayerModel playerModel,
                      @NonNull List<UiItem> uiItems,
                      @NonNull AutoHideController autoHideController,
                      @Nullable MediaRouter mediaRouter,
                      @Nullable SessionManager sessionManager,
                      @NonNull PlaybackEventBus playbackEventBus,
                      PlayerStateSource stateSource) {
        super(controlBarEventBus);
        this.playbackController = playbackController;
        this.playerModel = playerModel;
        this.uiItems = uiItems;
        this.autoHideController = autoHideController;
        this.mediaRouter = mediaRouter;
        this.sessionManager = sessionManager;
        this.playbackEventBus = playbackEventBus;
        this.stateSource = stateSource;
        // availability is looked up once and cached
        PluginType chromecast = PluginType.CHROMECAST;
        // The flag lives on the shared PluginType constant, so after one successful lookup later
        // instances skip reflection, while a false flag makes every construction retry the lookup.
        if (!chromecast.available) {
            chromecast.available = ReflectionUtil.isClassAvailable(chromecast.className);
        }
        if (chromecast.available) {
            // Maps session lifecycle to LiveData: starting or resuming shows CONNECTING, started
            // or resumed shows CONNECTED, a failure pushes ERROR and then DISCONNECTED, and an
            // ended session shows DISCONNECTED with the name cleared.
            this.sessionListener = new SessionManagerListener() {
                private void showConnecting(CastSession session) {
                    final CastDevice device = session.getCastDevice();
                    // A session without a device yields a null name rather than an exception.
                    final String deviceName = device != null ? device.getFriendlyName() : null;
                    currentDeviceNameOf(CastingViewModel.this).setValue(deviceName);
                    castingStateOf(CastingViewModel.this).setValue(CastingState.CONNECTING);
                }

                private void showConnected(CastSession session) {
                    final CastDevice device = session.getCastDevice();
                    final String deviceName = device != null ? device.getFriendlyName() : null;
                    currentDeviceNameOf(CastingViewModel.this).setValue(deviceName);
                    castingStateOf(CastingViewModel.this).setValue(CastingState.CONNECTED);
                }

                @Override
                public void onSessionEnded(Session session, int error) {
                    castingStateOf(CastingViewModel.this).setValue(CastingState.DISCONNECTED);
                    currentDeviceNameOf(CastingViewModel.this).setValue(null);
                    castingStateOf(CastingViewModel.this).setValue(CastingState.DISCONNECTED);
                }

                @Override
                public void onSessionEnding(Session session) {
                    // no-op
                }

                @Override
                public void onSessionResumeFailed(Session session, int error) {
                    // setValue dispatches synchronously, so active observers see ERROR before
                    // DISCONNECTED, while an observer that becomes active later only receives
                    // DISCONNECTED.
                    castingStateOf(CastingViewModel.this).setValue(CastingState.ERROR);
                    currentDeviceNameOf(CastingViewModel.this).setValue(null);
                    castingStateOf(CastingViewModel.this).setValue(CastingState.DISCONNECTED);
                }

                @Override
                public void onSessionResumed(Session session, boolean wasSuspended) {
                    showConnected((CastSession) session);
                }

                @Override
                public void onSessionResuming(Session session, String sessionId) {
                    showConnecting((CastSession) session);
                }

                @Override
                public void onSessionStartFailed(Session session, int error) {
                    castingStateOf(CastingViewModel.this).setValue(CastingState.ERROR);
                    currentDeviceNameOf(CastingViewModel.this).setValue(null);
                    castingStateOf(CastingViewModel.this).setValue(CastingState.DISCONNECTED);
                }

                @Override
                public void onSessionStarted(Session session, String sessionId) {
                    showConnected((CastSession) session);
                }

                @Override
                public void onSessionStarting(Session session) {
                    showConnecting((CastSession) session);
                }

                @Override
                public void onSessionSuspended(Session session, int reason) {
                    // no-op
                }
            };
            // Every route addition, change or removal rebuilds the whole device list instead of
            // patching it.
            this.routeCallback = new MediaRouter.Callback() {
                @Override
                public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
                    super.onRouteAdded(router, route);
                    refreshRoutes(CastingViewModel.this);
                }

                @Override
                public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
                    super.onRouteChanged(router, route);
                    refreshRoutes(CastingViewModel.this);
                }

                @Override
                public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
                    super.onRouteRemoved(router, route);
                    refreshRoutes(CastingViewModel.this);
                }
            };
            // Categories to find targets for
            ArrayList<String> categories = new ArrayList<>();
            final String REMOTE_PLAYBACK = "android.media.intent.category.REMOTE_PLAYBACK";
            if (!categories.contains(REMOTE_PLAYBACK)) {
                categories.add(REMOTE_PLAYBACK);
            }
            // The same category list is passed both as the selector's control categories and
            // inside the bundle under the controlCategories key.
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("controlCategories", categories);
            this.routeSelector = new MediaRouteSelector(categories, bundle);
        }

        // Only the device list and device name are given initial null values, so icon visibility
        // and casting state have no value until an event sets them.
        this.castIconVisible = new MutableLiveData<>();
        this.availableDevices = new MutableLiveData<>();
        this.currentDeviceName = new MutableLiveData<>();
        this.castingState = new MutableLiveData<>();
        availableDevices.setValue(null);
        currentDeviceName.setValue(null);
        if (this.mediaRouter != null && this.sessionManager != null) {
            if (!chromecast.available) {
                chromecast.available = ReflectionUtil.isClassAvailable(chromecast.className);
            }
            // The second availability check protects the cast to CastSession and the use of
            // sessionListener, which is null when the class could not be loaded.
            if (chromecast.available) {
                this.sessionManager.addSessionManagerListener(this.sessionListener,
                        CastSession.class);
                CastSession currentSession = this.sessionManager.getCurrentCastSession();
                // A session that was already connected before this view model existed is replayed
                // through onSessionStarted, so the UI shows CONNECTED and the device name
                // immediately.
                if (currentSession != null && currentSession.isConnected()) {
                    this.sessionListener.onSessionStarted(currentSession, currentSession.getSessionId());
                }
            }
        }
    }

    @Override
    public void release() {
        super.release();
        this.playerModel = null;
        this.playbackEventBus = null;
        this.autoHideController = null;
        // The constructor keeps the caller's list without copying it, so clearing here also
        // empties the list that the caller passed in.
        this.uiItems.clear();
        this.uiItems = null;
        // Detaching uses the same guard as registration, so nothing is removed that was never
        // added.
        if (this.mediaRouter != null && this.sessionManager != null) {
            this.mediaRouter.removeCallback(this.routeCallback);
            this.sessionManager.removeSessionManagerListener(this.sessionListener,
                    CastSession.class);
        }
        this.mediaRouter = null;
        this.sessionManager = null;
        this.routeSelector = null;
        this.routeCallback = null;
        this.sessionListener = null;
    }

    @Override
    public void setup(PlayerConfig config) {
        super.setup(config);
        // Both listeners are registered on the bus; only onPlay has an effect, and onIdle is
        // empty.
        playbackEventBus.addListener(PlayerState2.IDLE, this);
        playbackEventBus.addListener(PlayerState2.PLAY, this);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        playbackEventBus.removeListener(PlayerState2.IDLE, this);
        playbackEventBus.removeListener(PlayerState2.PLAY, this);
    }

    @Override
    public void beginCasting(MediaRouter.RouteInfo device) {
        if (this.mediaRouter != null && this.sessionManager != null) {
            // The casting state is not set here and changes only through the session listener
            // callbacks; the menu is then closed.
            this.mediaRouter.selectRoute(device);
            setUiLayerVisibility(false);
        }
    }

    @Override
    public void disconnect() {
        if (this.mediaRouter != null && this.sessionManager != null) {
            // The state and name are reset directly instead of waiting for onSessionEnded, so the
            // UI reflects the disconnect immediately.
            this.mediaRouter.unselect(1);
            castingState.setValue(CastingState.DISCONNECTED);
            currentDeviceName.setValue(null);
            setUiLayerVisibility(false);
        }
    }

    @Override
    public LiveData<Boolean> isCastIconVisible() {
        return castIconVisible;
    }

    @Override
    public LiveData<List<MediaRouter.RouteInfo>> getAvailableDevices() {
        return availableDevices;
    }

    @Override
    public LiveData<CastingState> getCastingState() {
        return castingState;
    }

    @Override
    public LiveData<String> getCurrentlyCastingDeviceName() {
        return currentDeviceName;
    }

    @Override
    public void onIdle(IdleEvent idleEvent) {
        // no-op
    }

    @Override
    public void onPlay(PlayEvent playEvent) {
        if (this.mediaRouter != null && this.sessionManager != null) {
            // The icon is only ever set to true in this class, so once shown it stays visible.
            castIconVisible.setValue(true);
        }
    }

    @Override
    public void setUiLayerVisibility(Boolean visible) {
        // Without a router or session manager the menu is forced closed whatever the argument is,
        // and no route scan is started.
        if (!(this.mediaRouter != null && this.sessionManager != null)) {
            super.setUiLayerVisibility(false);
            UiItems.setVisible(this.uiItems,false);
            this.autoHideController.setMenuOpen(false);
            return;
        }
        boolean menuVisible;
        // A null argument is treated the same as a request to close the menu.
        if (visible == null) {
            menuVisible = false;
        } else {
            menuVisible = visible;
        }
        // Active scanning runs only while the menu is open, and removing the callback on close
        // stops both the scan and the list refreshes.
        if (menuVisible) {
            if (this.mediaRouter != null && this.sessionManager != null) {
                this.mediaRouter.addCallback(routeSelector, routeCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
            }
        } else {
            this.mediaRouter.removeCallback(this.routeCallback);
        }
        super.setUiLayerVisibility(menuVisible);
        UiItems.setVisible(this.uiItems,menuVisible);
        CastingState currentState = (CastingState) this.castingState.getValue();
        if (menuVisible) {
            // Example: while PLAYING and not CONNECTED, opening stores PLAYING and pauses, and
            // closing later calls play. While already CONNECTED, opening stores PLAYING without
            // pausing, yet closing still calls play.
            playerStateBeforeCast = playerModel.getState();
            if (playerModel.getState() == PlayerState.PLAYING
                    && currentState != CastingState.CONNECTED) {
                playbackController.pause();
            }
        }
        // Resetting to null makes a repeated close call not restart playback a second time.
        if (!menuVisible && playerStateBeforeCast == PlayerState.PLAYING) {
            playerStateBeforeCast = null;
            playbackController.play();
        }
        // Tells the auto-hide controller whether the menu is open, matching the visibility that
        // was just applied.
        this.autoHideController.setMenuOpen(menuVisible);
    }

    /**
     * Static accessor that gives the anonymous session listener a direct path to the device name
     * LiveData.
     */
    public static MutableLiveData<String> currentDeviceNameOf(CastingViewModel viewModel) {
        return viewModel.currentDeviceName;
    }

    /**
     * Keeps only routes whose extras produce a CastDevice and skips duplicates; for example, three
     * routes where one has no Cast device data publish a list of two. The result is published as a
     * new list on each call.
     */
    public static void refreshRoutes(CastingViewModel viewModel) {
        if (viewModel.mediaRouter != null && viewModel.sessionManager != null) {
            // only add Cast targets
            List<MediaRouter.RouteInfo> latest = viewModel.mediaRouter.getRoutes();
            List<MediaRouter.RouteInfo> available = new ArrayList<>();
            for (MediaRouter.RouteInfo route : latest) {
                Bundle mediaRoutingExtras = route.getExtras();
                CastDevice device = CastDevice.getFromBundle(mediaRoutingExtras);
                if (device != null && !available.contains(route)) {
                    available.add(route);
                }
            }
            viewModel.availableDevices.setValue(available);
        }
    }

    /**
     * Static accessor that gives the anonymous session listener a direct path to the casting state
     * LiveData.
     */
    public static MutableLiveData<CastingState> castingStateOf(CastingViewModel viewModel) {
        return viewModel.castingState;
    }
}
