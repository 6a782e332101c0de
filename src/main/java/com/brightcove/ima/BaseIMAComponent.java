/*
 * Abstract base for a player component that connects the IMA ads SDK to the player's event system.
 * Its annotations declare the events it emits and listens for. It holds the SDK factory, loader,
 * manager, settings and display-container state that subclasses drive. It also tracks the content
 * playhead and duration from progress events, so the SDK can query content progress through
 * getContentProgress. The constructor registers handlers that forward activity and fragment
 * lifecycle events, and it casts the instance to c_2, so any concrete subclass must be a c_2.
 */
package com.brightcove.ima;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ads.ima.AdContainerProvider;
import ads.ima.AdPlayerAdapter;
import ads.ima.CustParamsPattern;
import ads.ima.ImaEventHandler;

@Emits(events = {"adBreakCompleted", "adCompleted", "adError", "adPaused", "adProgress", "adResumed", "adBreakStarted", "adStarted", "completed", "error", "pause", "play", "willInterruptContent", "willResumeContent", "registerPlugin", "setCuePoints", "adsManagerLoaded", "adsRequestForVideo", "didFailToPlayAd", "showSeekControls", "hideSeekControls"})
@ListensFor(events = {"activityCreated", "activityPaused", "activityResumed", "activitySaveInstanceState", "activityStarted", "activityDestroyed", "completed", "cuePoint", "fragmentCreatedView", "fragmentPaused", "fragmentResumed", "fragmentSaveInstanceState", "fragmentStarted", "fragmentDestroyed", "play", "progress", "seekTo", "willChangeVideo", "videoDurationChanged", "adsManagerLoaded", "didFailToPlayAd", "showMediaControls"})
public abstract class BaseIMAComponent extends AbstractComponent implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener, ContentProgressProvider {
    // Taken once from the SDK's shared factory instance when the component is built.
    public final ImaSdkFactory sdkFactory;
    public Video video;
    public ArrayList k;
    public ImaSdkSettings imaSdkSettings;
    public BaseVideoView videoView;
    public AdsLoader adsLoader;
    // Records which AdsManagerState stage the ads manager is in.
    public AdsManagerState adsManagerState;
    public AdsManager adsManager;
    public AdPlayerAdapter m;
    public AdContainerProvider d;
    public boolean o;
    public AdDisplayContainer adDisplayContainer;
    // When true, getContentProgress reports not-ready even if a duration is known.
    public boolean contentProgressSuspended;
    public boolean p;
    // Stays 0 until a progress event carries a duration, and while it is 0 the SDK is told content
    // time is not ready.
    public long contentDurationMs;
    public long contentPositionMs;
    public boolean r;
    public int i;
    public long v = -1L;
    public AdsRenderingSettings adsRenderingSettings;
    public final CustParamsPattern x = new CustParamsPattern();
    public final ArrayList h = new ArrayList<>();
    public Event w;
    public static String TAG = "BaseIMAComponent";
    public boolean s;

    public BaseIMAComponent(EventEmitter eventEmitter) {
        super(eventEmitter, BaseIMAComponent.class);
        new LinkedHashMap<>();
        this.sdkFactory = ImaSdkFactory.getInstance();
        // Throws ClassCastException unless the concrete subclass is a c_2, because the listeners
        // below write through this reference.
        c_2 component = (c_2) this;
        // Progress events carry the content playhead and duration that getContentProgress reports.
        this.addListener("progress", event -> {
            Object position = event.properties.get("playheadPosition");
            Object duration = event.properties.get("duration");
            // Both properties must be Numbers. If either is missing or has another type, the
            // values stored earlier are kept.
            if (position instanceof Number && duration instanceof Number) {
                component.contentPositionMs = ((Number) position).longValue();
                component.contentDurationMs = ((Number) duration).longValue();
            }
        });
        // Each lifecycle event gets its own ImaEventHandler, built on this component with a
        // distinct code from 0 to 5, so one handler class serves all six events.
        this.addListener("activityPaused", new ImaEventHandler(component, 0));
        this.addListener("activityResumed", new ImaEventHandler(component, 1));
        this.addListener("activityDestroyed", new ImaEventHandler(component, 2));
        this.addListener("fragmentPaused", new ImaEventHandler(component, 3));
        this.addListener("fragmentResumed", new ImaEventHandler(component, 4));
        this.addListener("fragmentDestroyed", new ImaEventHandler(component, 5));
    }

    @Override
    public final VideoProgressUpdate getContentProgress() {
        // Reports a position only when tracking is not suspended and a positive duration has been
        // seen. For example, position 12000 with duration 60000 gives an update at 12 s of 60 s,
        // while duration 0 gives VIDEO_TIME_NOT_READY.
        return !this.contentProgressSuspended && this.contentDurationMs > 0L ? new VideoProgressUpdate(this.contentPositionMs, this.contentDurationMs) : VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }

    public final boolean isLive() {
        // Returns false when no video view is attached, and otherwise defers to the view's
        // display.
        return (this.videoView != null) && this.videoView.getVideoDisplay().isLive();
    }

    // Subclasses must supply the pause and resume behaviour.
    public abstract void onPause();

    public abstract void onResume();

    // Values held in adsManagerState to mark the ads manager's lifecycle stage.
    public enum AdsManagerState {
        DESTROYED,
        LOADING,
        LOADED,
        INITIALIZED,
        STARTED;
    }
}
