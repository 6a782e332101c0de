/*
 * Manages picture-in-picture for one player view inside a host activity. attachActivity wires
 * things up: it looks up the UI control models and subscribes to play, pause and ad-break events.
 * It also registers a broadcast receiver for the media action and hands PipEnterAction objects to
 * the controls so they can call enterPipMode. Those events record playerState, which picks the
 * center button whenever updatePipActions rebuilds the three PiP remote actions. enterPipMode
 * fills in the aspect ratio and source rect, hides the controls and action bar, then asks the
 * activity to enter PiP; onPipModeChanged and resumeAppFromPip undo this and notify the web player
 * through AdEventBridge.
 */
package pip;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.n0_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import app.bridge.PlayerStateTracker;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.e_2;
import com.jwplayer.lifecycle.f_2;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.ads.i_2;
import com.jwplayer.ui.ads.v_2;
import com.jwplayer.ui.j_2;
import com.longtailvideo.jwplayer.f.a.b.k_2;
import com.videotron.clubillico.R;

import eventbus.EventBus;

import app.events.AdvertisingEventDispatcher;
import app.events.PlaybackEventBus;

import java.util.ArrayList;

import ads.js.AdEventBridge;

import handlers.PlaybackEventHandler;

public final class PipManager implements e_2, f_2, AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener, PipController {
    /**
     * Static, so it is shared by every instance. It starts as "media_control" and is replaced by
     * the package name on each attach. The same string is used for the receiver's filter and for
     * every action intent, so the PiP buttons reach this receiver.
     */
    public static String mediaControlAction = "media_control";
    public Activity activity;
    /**
     * Hidden when PiP starts and shown again when PiP ends or the app is resumed; null when no
     * activity is attached.
     */
    public ActionBar pipCallback;

    public final AdEventBridge adEvents;
    /**
     * One builder reused for the whole life of this object, so actions, aspect ratio and source
     * hint set earlier carry into later builds.
     */
    public final PictureInPictureParams.Builder pipParams;
    /**
     * Created on attach, registered with the activity, and unregistered and cleared on detach.
     */
    public n0_2 mediaControlReceiver;
    public final PlaybackEventHandler errorReporter;
    public final j_2 uiGroups;
    public final PlayerStateTracker playerControls;
    public final JWPlayerView playerView;
    public final Rational minAspectRatio;
    public final Rational maxAspectRatio;
    public final com.jwplayer.b.e_2 playerSession;
    public final PlaybackEventBus playbackEvents;
    public final AdvertisingEventDispatcher adBreakEvents;
    public com.jwplayer.ui.c.f_2 centerControls;
    public v_2 adsControls;
    public i_2 controlsContainer;
    /**
     * Null until set by setSourceRectHint or computed by the first enterPipMode; once computed it
     * is reused, even if the view later moves.
     */
    public Rect sourceRect;
    /**
     * Null until set or computed by enterPipMode; a computed value stays cached for later entries.
     */
    public Rational aspectRatio;
    public boolean pipEnabled = true;
    public boolean paused = false;
    /**
     * Set true by isPipSupported whenever the permission check passes, and cleared only in
     * onPipModeChanged when leaving PiP.
     */
    public boolean inPipMode = false;
    /**
     * Encodes 0 playing, 1 paused, 2 ad break; it indexes the center icon and is also the center
     * intent's extra and request code.
     */
    public int playerState;

    public PipManager(com.jwplayer.b.e_2 playerSession,
                    j_2 uiGroups,
                    PlayerStateTracker playerControls,
                    PlaybackEventHandler errorReporter,
                    PlaybackEventBus playbackEvents,
                    AdvertisingEventDispatcher adBreakEvents,
                    AdEventBridge adEvents,
                    JWPlayerView playerView,
                    Rational minAspectRatio,
                    Rational maxAspectRatio,
                    LifecycleEventDispatcher dispatcher) {
        // Starts as paused, so PiP entered before any play event shows the play icon.
        this.playerState = 1;
        this.adEvents = adEvents;
        this.activity = null;
        this.errorReporter = errorReporter;
        this.uiGroups = uiGroups;
        this.playerControls = playerControls;
        this.playerView = playerView;
        this.playerSession = playerSession;
        this.playbackEvents = playbackEvents;
        this.adBreakEvents = adBreakEvents;
        this.pipParams = new PictureInPictureParams.Builder();
        this.minAspectRatio = minAspectRatio;
        this.maxAspectRatio = maxAspectRatio;
        // Subscribes this object's lifecycle callbacks a and b to the dispatcher's pause and
        // resume events.
        dispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_PAUSE, this);
        dispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_RESUME, this);
    }

    @Override
    public void a() {
        // Refreshing here lets the PiP entry points reflect the permission state again when this
        // callback fires.
        this.paused = false;
        updatePipControls();
    }

    @Override
    public void b() {
        this.paused = true;
    }

    @Override
    public void setPipEnabled(boolean enabled) {
        this.pipEnabled = enabled;
    }

    @Override
    public void attachActivity(Activity activity, ActionBar pipCallback) {
        // Each of the three lookups leaves its field null when the group is absent; every later
        // use of these fields checks for null first.
        UiGroup uiGroup = UiGroup.CENTER_CONTROLS;
        j_2 uiManager = this.uiGroups;
        com.jwplayer.ui.c.c_2 centerModel = null;
        if (uiManager.a.containsKey(uiGroup)) {
            centerModel = (com.jwplayer.ui.c.c_2) uiManager.a.get(uiGroup);
        }
        this.centerControls = (com.jwplayer.ui.c.f_2) centerModel;

        UiGroup uiGroup2 = UiGroup.ADS_CONTROL;
        j_2 uiManager2 = this.uiGroups;
        com.jwplayer.ui.c.c_2 adsModel = null;
        if (uiManager2.a.containsKey(uiGroup2)) {
            adsModel = (com.jwplayer.ui.c.c_2) uiManager2.a.get(uiGroup2);
        }
        this.adsControls = (v_2) adsModel;

        UiGroup uiGroup3 = UiGroup.PLAYER_CONTROLS_CONTAINER;
        j_2 uiManager3 = this.uiGroups;
        com.jwplayer.ui.c.c_2 containerModel = null;
        if (uiManager3.a.containsKey(uiGroup3)) {
            containerModel = (com.jwplayer.ui.c.c_2) uiManager3.a.get(uiGroup3);
        }
        this.controlsContainer = (i_2) containerModel;

        EventBus adBreakBus = this.adBreakEvents;
        EventBus playbackBus = this.playbackEvents;
        // A non-null activity attaches and subscribes; null detaches and undoes each subscription.
        if (activity != null) {
            this.activity = activity;
            mediaControlAction = activity.getPackageName();
            playbackBus.addListener(k_2.PLAY, this);
            playbackBus.addListener(k_2.PAUSE, this);
            // Created before registerReceiver, which needs the instance.
            this.mediaControlReceiver = new n0_2(this, 10);
            adBreakBus.addListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_START, this);
            adBreakBus.addListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_END, this);
            this.pipCallback = pipCallback;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(mediaControlAction);
            intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            int sdkInt = Build.VERSION.SDK_INT;
            // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions fall back to the
            // plain overload.
            if (sdkInt >= 33) {
                // 4 = Context.RECEIVER_NOT_EXPORTED
                this.activity.registerReceiver(this.mediaControlReceiver, intentFilter, 4);
            } else {
                this.activity.registerReceiver(this.mediaControlReceiver, intentFilter);
            }
            // Refreshes the center and ads controls so their PiP entry matches the new activity.
            updatePipControls();
        } else {
            playbackBus.removeListener(k_2.PLAY, this);
            playbackBus.removeListener(k_2.PAUSE, this);
            adBreakBus.removeListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_START, this);
            adBreakBus.removeListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_END, this);
            // The old activity is read before the field is overwritten, because only it can
            // unregister the receiver; if no activity was attached, nothing is unregistered.
            Activity previousActivity = this.activity;
            if (previousActivity != null) {
                previousActivity.unregisterReceiver(this.mediaControlReceiver);
            }
            this.activity = activity;
            this.pipCallback = null;
            this.mediaControlReceiver = null;
            updatePipControls();
        }
        // This runs after both branches. With a null activity the check is false, so detaching
        // also reports 309101.
        if (!isPipSupported()) {
            this.errorReporter.reportError(309101, "Error Code: 309101 Picture in picture is not supported");
        }
    }

    @Override
    public void setAspectRatio(Rational rational) {
        // Out-of-range ratios are not clamped: they are replaced by the player view's own width
        // over height. With bounds of 0.41 and 2.39, a 3/1 input becomes 16/9 for a 1920x1080
        // view. The replacement itself is not checked against the bounds.
        if (rational.floatValue() < this.minAspectRatio.floatValue() || rational.floatValue() > this.maxAspectRatio.floatValue()) {
            this.errorReporter.reportError(309104, "Error Code: 309104 The provided aspect ratio is too extreme  and must be greater then 0.41. and less than 2.39. It will be replaced with the closest viable ratio");
            View view = this.playerView;
            rational = new Rational(view.getWidth(), view.getHeight());
        }
        this.aspectRatio = rational;
    }

    @Override
    public void onPipModeChanged(boolean inPictureInPicture) {
        // Only the transition out of PiP (false while inPipMode is true) does any work; entering
        // PiP or a repeated false returns without action.
        if (isPipSupported() || this.inPipMode) {
            if (!inPictureInPicture && this.inPipMode) {
                if (this.inPipMode) {
                    this.inPipMode = false;
                }
                ActionBar callback = this.pipCallback;
                if (callback != null) {
                    callback.show();
                }
                // Restores the controls that enterPipMode hid, in reverse: UI groups, the controls
                // container, then subtitles.
                this.uiGroups.c.a(true);
                this.uiGroups.a();
                this.playerControls.setControlsContainerShown(true);
                i_2 controlsContainer = this.controlsContainer;
                if (controlsContainer != null) {
                    controlsContainer.setSubtitleViewVisibility(true);
                }
                Activity activity = this.activity;
                // Lifecycle reports CREATED after onStop, so playerSession.b runs only when PiP
                // ended with the activity no longer started.
                if ((activity instanceof LifecycleOwner) && ((LifecycleOwner) activity).getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
                    this.playerSession.b();
                }
                // Lets the web player react to leaving PiP through the bridge's onStart trigger.
                this.adEvents.onStart();
                return;
            }
            return;
        }
        this.errorReporter.reportError(309101, "Error Code: 309101 Picture in picture is not supported");
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        // Unlike onPlay and onPause, this rebuilds the actions whenever PiP is permitted, not only
        // while PiP is showing.
        this.playerState = 0;
        if (isPipSupported()) {
            updatePipActions(0);
        }
    }

    /**
     * Preconditions: state is 0, 1 or 2, otherwise the icon lookup throws
     * ArrayIndexOutOfBoundsException. The activity must also be attached, which the permission
     * check ensures because it fails on null.
     */
    public void updatePipActions(int state) {
        if (isPipSupported()) {
            ArrayList arrayList = new ArrayList();
            // Center icon indexed by player state: 0 playing, 1 paused, 2 ad break
            int[] stateIcons = {R.drawable.exo_icon_pause, R.drawable.exo_icon_play, R.color.jw_transparent};
            Icon createWithResource = Icon.createWithResource(this.activity.getApplicationContext(), stateIcons[state]);
            Icon createWithResource2 = Icon.createWithResource(this.activity.getApplicationContext(), R.drawable.exo_icon_rewind);
            Icon createWithResource3 = Icon.createWithResource(this.activity.getApplicationContext(), R.drawable.exo_icon_fastforward);
            String packageName = this.activity.getPackageName();
            // Rewind sends player_state 3 and fast-forward sends 4, beside the center state. The
            // request codes equal these extras, so the three PendingIntents stay distinct even
            // though they share an action and package. For example, when paused the center button
            // has the play icon, extra 1 and request code 1.
            Intent putExtra = new Intent(mediaControlAction).setPackage(packageName).putExtra("player_state", state);
            Intent putExtra2 = new Intent(mediaControlAction).setPackage(packageName).putExtra("player_state", 3);
            Intent putExtra3 = new Intent(mediaControlAction).setPackage(packageName).putExtra("player_state", 4);
            // 67108864 = PendingIntent.FLAG_IMMUTABLE
            PendingIntent broadcast = PendingIntent.getBroadcast(this.activity.getApplicationContext(), state, putExtra, 67108864);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(this.activity.getApplicationContext(), 3, putExtra2, 67108864);
            PendingIntent broadcast3 = PendingIntent.getBroadcast(this.activity.getApplicationContext(), 4, putExtra3, 67108864);
            RemoteAction remoteAction = new RemoteAction(createWithResource2, "", "", broadcast2);
            RemoteAction remoteAction2 = new RemoteAction(createWithResource, "", "", broadcast);
            RemoteAction remoteAction3 = new RemoteAction(createWithResource3, "", "", broadcast3);
            // Order in the list is rewind, center, fast-forward, which is the left-to-right order
            // of the PiP buttons.
            arrayList.add(remoteAction);
            arrayList.add(remoteAction2);
            arrayList.add(remoteAction3);
            this.pipParams.setActions(arrayList);
            // Pushes the new actions to the activity at once, so a PiP window that is already
            // showing updates its buttons.
            this.activity.setPictureInPictureParams(this.pipParams.build());
        }
    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        // During an ad break the center button uses a transparent resource, so only rewind and
        // fast-forward are visible.
        this.playerState = 2;
        if (isPipSupported()) {
            updatePipActions(2);
        }
    }

    @Override
    public boolean isInPipMode() {
        // Calling isPipSupported here also sets inPipMode whenever the permission check passes.
        if (this.activity != null && isPipSupported()) {
            return this.activity.isInPictureInPictureMode();
        }
        return false;
    }

    @Override
    public void onPause(PauseEvent pauseEvent) {
        // The state is always recorded; outside PiP it is applied at the next enterPipMode.
        this.playerState = 1;
        if (isInPipMode()) {
            updatePipActions(1);
        }
    }

    @Override
    public boolean resumeAppFromPip() {
        if (!isPipSupported()) {
            this.errorReporter.reportError(309101, "Error Code: 309101 Picture in picture is not supported");
            return false;
        } else if (this.activity == null || !isInPipMode()) {
            // An attached activity that is simply not in PiP returns false with no error reported.
            if (this.activity == null) {
                this.errorReporter.reportError(309102, "Error Code: 309102 Activity was not registered for picture in picture");
            }
            return false;
        } else {
            ActionBar callback = this.pipCallback;
            if (callback != null) {
                callback.show();
            }
            Intent intent = new Intent();
            Activity activity = this.activity;
            // Relaunches the activity's own class with reorder-to-front, bringing a running
            // instance forward.
            intent.setClass(activity, activity.getClass());
            // 131072 = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.setFlags(131072);
            this.activity.startActivity(intent);
            this.adEvents.onStart();
            return true;
        }
    }

    @Override
    public void onPlay(PlayEvent playEvent) {
        this.playerState = 0;
        if (isInPipMode()) {
            updatePipActions(0);
        }
    }

    @Override
    public boolean enterPipMode() {
        if (!isPipSupported()) {
            this.errorReporter.reportError(309101, "Error Code: 309101 Picture in picture is not supported");
            return false;
        } else if (this.activity == null || this.pipParams == null || isInPipMode()) {
            if (this.activity == null) {
                this.errorReporter.reportError(309102, "Error Code: 309102 Activity was not registered for picture in picture");
            } else if (isInPipMode()) {
                this.errorReporter.reportError(309105, "Error code 309105 Attempting to enter PiP mode while PiP mode was already enabled.");
            } else {
                this.errorReporter.reportError(309103, "Error Code: 309103 There was an error entering picture in picture");
            }
            return false;
        } else {
            if (this.aspectRatio == null) {
                View view = this.playerView;
                // Derived from the view's current size: a 1280x720 view gives 16:9.
                this.aspectRatio = new Rational(view.getWidth(), view.getHeight());
            }
            this.pipParams.setAspectRatio(this.aspectRatio);
            if (this.sourceRect == null) {
                int[] location = new int[2];
                this.playerView.getLocationOnScreen(location);
                // Computed once from the view's on-screen position and size, then reused by later
                // entries.
                this.sourceRect = new Rect(location[0], location[1], this.playerView.getWidth(), this.playerView.getHeight());
            }
            this.pipParams.setSourceRectHint(this.sourceRect);
            // Builds the buttons for the latest playerState before entering, so they match play,
            // pause or ad break.
            updatePipActions(this.playerState);
            // Controls are hidden before entering, so PiP shows only video.
            this.uiGroups.c.a(false);
            this.playerControls.setControlsContainerShown(false);
            if (this.controlsContainer != null && (this.activity instanceof Activity)) {
                // Subtitles stay visible in PiP only on screens with a diagonal of at least 7 inches
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                float heightPixels = displayMetrics.heightPixels;
                float ydpi = displayMetrics.ydpi;
                float heightInches = heightPixels / ydpi;
                float widthPixels = displayMetrics.widthPixels;
                float xdpi = displayMetrics.xdpi;
                // For example, 1200x1920 pixels at 240 dpi is 5 by 8 inches, a diagonal of about
                // 9.43, so subtitles stay visible.
                if (Math.sqrt(((widthPixels / xdpi) * (widthPixels / xdpi)) + (heightInches * heightInches)) >= 7.0d) {
                    this.controlsContainer.setSubtitleViewVisibility(true);
                } else {
                    this.controlsContainer.setSubtitleViewVisibility(false);
                }
            } else {
                i_2 controlsContainer = this.controlsContainer;
                if (controlsContainer != null) {
                    controlsContainer.setSubtitleViewVisibility(false);
                }
            }
            ActionBar callback = this.pipCallback;
            if (callback != null) {
                callback.hide();
            }
            // 'open' is sent to the web player only when the system accepts PiP. On refusal, false
            // is returned with the controls and action bar still hidden.
            if (this.activity.enterPictureInPictureMode(this.pipParams.build())) {
                this.adEvents.player.a(String.format("playerInstance.%s", String.format("trigger('%s', %s);", "open", "{}")), true, true);
                return true;
            }
            return false;
        }
    }

    @Override
    public void setSourceRectHint(Rect rect) {
        // Applied at the next enterPipMode; passing null makes that call compute the rect from the
        // player view.
        this.sourceRect = rect;
    }

    public boolean isPipSupported() {
        boolean supported = false;
        if (this.activity != null) {
            AppOpsManager appOpsManager = (AppOpsManager) this.activity.getSystemService("appops");
            // Asks AppOps whether PiP is allowed for this app's uid and package; 0 is
            // MODE_ALLOWED. Any other mode, or no attached activity, gives false.
            if (appOpsManager.checkOpNoThrow("android:picture_in_picture", this.activity.getApplicationInfo().uid, this.activity.getPackageName()) == 0) {
                supported = true;
            }
            if (supported) {
                // A side effect of every check: success sets inPipMode true, and failure never
                // clears it.
                this.inPipMode = true;
            }
        }
        return supported;
    }

    public void updatePipControls() {
        final boolean pipAvailable = isPipSupported() && this.activity != null;
        com.jwplayer.ui.c.f_2 centerControls = this.centerControls;
        if (centerControls != null) {
            // Turns the center controls' PiP entry on or off and sets or clears the PipEnterAction
            // it calls.
            centerControls.c(pipAvailable);
            centerControls.A = pipAvailable ? new PipEnterAction(this, 1) : null;
        }
        v_2 adsControls = this.adsControls;
        if (adsControls != null) {
            // The ads PiP entry is also kept off on devices whose model name starts with "AFT".
            adsControls.b = pipAvailable && !Build.MODEL.startsWith("AFT");
            adsControls.g = pipAvailable ? new PipEnterAction(this, 2) : null;
        }
    }
}
