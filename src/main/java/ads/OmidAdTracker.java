/*
 * Reports video ad playback to an Open Measurement ad session. The constructor subscribes this
 * tracker to ad, volume, mute, fullscreen and setup events and to lifecycle destroy. The setup
 * handler reads the player config and resets state. onAdImpression builds and starts a session and
 * sends its loaded event when isOmidActive holds, and the other handlers then send their events
 * through mediaEvents and adEvents. Until the loaded event is sent, adReady is false and handlers
 * put runnables in pendingActions, which onAdImpression replays once. The handlers share adReady,
 * adInProgress, quartile, volume and muted, and resetState, onAdComplete and onAdSkipped clear
 * them.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;


import app.events.AdvertisingEventDispatcher;
import app.events.FullscreenDispatcher;
import app.events.PlayerEventSource;
import app.events.PlaylistController;

import com.iab.omid.library.jwplayer.b.f_2;
import com.iab.omid.library.jwplayer.b.h_2;
import com.iab.omid.library.jwplayer.b.i_2;
import com.iab.omid.library.jwplayer.b.l_2;
import com.iab.omid.library.jwplayer.b.m_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.FriendlyAdObstruction;
import com.jwplayer.pub.api.FriendlyAdObstructions;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations;
import com.jwplayer.pub.api.configuration.ads.OmidConfig;
import com.jwplayer.pub.api.configuration.ads.VerificationVendor;
import com.jwplayer.pub.api.events.AdClickEvent;
import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdSkippedEvent;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.VolumeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.longtailvideo.jwplayer.f.a.b.r_2;
import com.longtailvideo.jwplayer.vast.a.g_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Open Measurement tracking for ads.
 * An ad session is created when an ad impression carries verification vendors and OMID is
 * enabled in the VAST advertising config. Clicks, pauses, resumes, quartiles, completion,
 * player state and volume changes are then reported to that session.
 * Events that arrive before the session has sent its loaded event are queued and replayed
 * once it has been sent.
 */
public final class OmidAdTracker implements com.jwplayer.d.a.a.a_2.c_2, com.jwplayer.lifecycle.d_2, AdvertisingEvents.OnAdClickListener, AdvertisingEvents.OnAdCompleteListener, AdvertisingEvents.OnAdImpressionListener, AdvertisingEvents.OnAdPauseListener, AdvertisingEvents.OnAdPlayListener, AdvertisingEvents.OnAdSkippedListener, AdvertisingEvents.OnAdTimeListener, VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnMuteListener, VideoPlayerEvents.OnVolumeListener {
    /**
     * Built once in the constructor from the fixed name and "android-" plus the SDK version, then
     * handed to every session context that onAdImpression builds.
     */
    public final com.iab.omid.library.jwplayer.b.j_2 partner;
    /**
     * Created in onAdImpression together with adSession and mediaEvents, and nulled with them in
     * resetState; the start case of onAdTime reads it only once adReady is true.
     */
    public com.iab.omid.library.jwplayer.b.a_2 adEvents;
    /**
     * Every reporting handler dereferences this only after adReady is true, which onAdImpression
     * sets right after creating it and sending the loaded event.
     */
    public com.iab.omid.library.jwplayer.b.a.b_2 mediaEvents;
    public m_2 adSession;
    /**
     * Highest quartile already reported for the current ad; onAdTime acts only on a quartile of
     * greater ordinal, so each fires at most once per ad until completion, skip or resetState sets
     * UNKNOWN again.
     */
    public g_2 quartile = g_2.UNKNOWN;
    /**
     * Supplied by the caller and shared with it; holds runnables queued while adReady is false,
     * replayed and cleared after the loaded event, and cleared by resetState so nothing leaks into
     * the next ad.
     */
    public final List pendingActions;
    public EventBus trackingReporter;
    /**
     * Ratio from 0 to 1, since onVolume divides the event volume by 100; resetState sets it back
     * to 1.
     */
    public float volume = 1.0F;
    public boolean muted = false;
    /**
     * Read from the app resources; while it is null or empty, isOmidActive is false and
     * not-executed trackers are reported with severity 3.
     */
    public String omSdkScript;
    public Context context;
    public PlaylistController volumeEvents;
    public FullscreenDispatcher fullscreenEvents;
    public View adView;
    public AdvertisingEventDispatcher eventBus;
    public PlayerEventSource setupEvents;
    public final FriendlyAdObstructions friendlyObstructions;
    public OmidConfig omidConfig;
    /**
     * Reassigned on every impression from that ad's verification list, so an ad without vendors
     * turns isOmidActive false for all its events.
     */
    public boolean hasVerifications = false;
    /**
     * Value passed to trackingReporter for every not-executed tracker when OMID is disabled or the
     * script is missing: 3 when the script failed to load, 1 otherwise.
     */
    public int notExecutedSeverity = 1;
    /**
     * Read from the player config on setup and passed as the autoplay flag of the loaded event's
     * VAST properties.
     */
    public boolean autoplay = false;
    /**
     * Set by impressions and every time tick, cleared by completion and skip; fullscreen, mute and
     * volume changes are reported only while it is true.
     */
    public boolean adInProgress = false;
    /**
     * True only between sending the loaded event and the ad's completion, skip or a reset; while
     * false, handlers queue instead of reporting.
     */
    public boolean adReady = false;

    /**
     * Registers this tracker on every dispatcher before the script is read, so subscription does
     * not depend on the script loading.
     */
    public OmidAdTracker(View view, String sdkVersion, Context context, AdvertisingEventDispatcher advertisingEvents, PlaylistController volumeEvents, FullscreenDispatcher fullscreenEvents, PlayerEventSource setupEvents, EventBus trackingReporter, LifecycleEventDispatcher lifecycleEvents, List pendingActions, com.jwplayer.api.FriendlyAdObstructionList overlays) {
        this.adView = view;
        this.context = context;
        this.eventBus = advertisingEvents;
        this.friendlyObstructions = overlays;
        this.eventBus.addListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_PLAY, this);
        this.eventBus.addListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_PAUSE, this);
        this.eventBus.addListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_CLICK, this);
        this.eventBus.addListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_IMPRESSION, this);
        this.eventBus.addListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_TIME, this);
        this.eventBus.addListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_COMPLETE, this);
        this.eventBus.addListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_SKIPPED, this);
        this.volumeEvents = volumeEvents;
        this.volumeEvents.addListener(r_2.VOLUME, this);
        this.volumeEvents.addListener(r_2.MUTE, this);
        this.fullscreenEvents = fullscreenEvents;
        this.fullscreenEvents.addListener(com.longtailvideo.jwplayer.f.a.b.o_2.FULLSCREEN, this);
        this.setupEvents = setupEvents;
        this.setupEvents.addListener(com.longtailvideo.jwplayer.f.a.b.g_2.SETUP, this);
        this.trackingReporter = trackingReporter;
        lifecycleEvents.addObserver(com.jwplayer.lifecycle.a_2.ON_DESTROY, this);
        this.pendingActions = pendingActions;
        // A read failure is only printed: omSdkScript stays null, severity becomes 3 and the setup
        // handler tries again.
        try {
            this.omSdkScript = com.google.gson.internal.e_2.e(context.getResources());
        } catch (Exception e2) {
            e2.printStackTrace();
            this.notExecutedSeverity = 3;
        }
        // String.valueOf turns a null sdkVersion into the text "null", giving "android-null"
        // rather than throwing.
        String str = "android-".concat(String.valueOf(sdkVersion));
        // The OM library is given the context here; onAdImpression later throws
        // IllegalStateException if the library's a() check does not pass.
        com.iab.omid.library.jwplayer.a_2.a(context);
        if (TextUtils.isEmpty("Jwplayer")) {
            throw new IllegalArgumentException("Name is null or empty");
        } else if (!TextUtils.isEmpty(str)) {
            this.partner = new com.iab.omid.library.jwplayer.b.j_2("Jwplayer", str);
        } else {
            throw new IllegalArgumentException("Version is null or empty");
        }
    }

    /**
     * Handles player setup: loads the OM SDK script if it is still missing, resets the tracking
     * state and reads the mute, autostart and OMID settings from the player config.
     */
    @Override
    public final void a(com.jwplayer.d.a.a.e_2 setupEvent) {
        PlayerConfig playerConfig = setupEvent.a;
        // Retries only when the script is still missing, so a failure at construction can recover
        // at the next player setup.
        if (this.omSdkScript == null || this.omSdkScript.isEmpty()) {
            try {
                this.omSdkScript = com.google.gson.internal.e_2.e(this.context.getResources());
            } catch (Exception e2) {
                e2.printStackTrace();
                this.notExecutedSeverity = 3;
            }
        }
        // Must run before the config is read, because resetState clears muted, autoplay and
        // omidConfig; reading first would lose these values.
        resetState();
        this.muted = playerConfig.getMute();
        this.autoplay = playerConfig.getAutostart();
        AdvertisingConfig advertisingConfig = playerConfig.getAdvertisingConfig();
        // omidConfig is set only for the VAST client; a null config or another client leaves it
        // null from resetState, keeping isOmidActive false.
        if (advertisingConfig != null && advertisingConfig.getAdClient() == AdClient.VAST) {
            // The cast holds as long as VAST advertising configs are of type
            // AdvertisingWithVastCustomizations; any other type throws ClassCastException.
            this.omidConfig = ((AdvertisingWithVastCustomizations) advertisingConfig).getOmidConfig();
        }
    }

    /**
     * Resets the tracking state, unregisters all listeners and drops the references to the
     * view, context, dispatchers and tracking reporter.
     */
    @Override
    public final void b_() {
        // Runs first, while mediaEvents and adSession are still set, so an open session is torn
        // down before the references are dropped.
        resetState();
        this.adView = null;
        this.context = null;
        this.eventBus.removeListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_PLAY, this);
        this.eventBus.removeListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_PAUSE, this);
        this.eventBus.removeListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_CLICK, this);
        this.eventBus.removeListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_IMPRESSION, this);
        this.eventBus.removeListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_TIME, this);
        this.eventBus.removeListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_COMPLETE, this);
        this.eventBus.removeListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_SKIPPED, this);
        this.eventBus = null;
        this.volumeEvents.removeListener(r_2.VOLUME, this);
        this.volumeEvents.removeListener(r_2.MUTE, this);
        this.volumeEvents = null;
        this.fullscreenEvents.removeListener(com.longtailvideo.jwplayer.f.a.b.o_2.FULLSCREEN, this);
        this.fullscreenEvents = null;
        this.setupEvents.removeListener(com.longtailvideo.jwplayer.f.a.b.g_2.SETUP, this);
        this.setupEvents = null;
        this.trackingReporter = null;
    }

    /**
     * All four conditions must hold; hasVerifications is false until the first impression, so
     * earlier events return at once and are dropped, not queued.
     */
    public final boolean isOmidActive() {
        return this.hasVerifications && this.omSdkScript != null && !this.omSdkScript.isEmpty() && this.omidConfig != null && this.omidConfig.isOmidEnabled();
    }

    /**
     * Finishes any open ad session and resets the tracking state.
     */
    public final void resetState() {
        // Tears down in order: mediaEvents.a(), then b() on the session, then nulls all three
        // references so no handler reaches the old session.
        if (this.adSession != null) {
            this.mediaEvents.a();
            this.adSession.b();
            this.adSession = null;
            this.mediaEvents = null;
            this.adEvents = null;
        }
        this.quartile = g_2.UNKNOWN;
        this.adInProgress = false;
        this.adReady = false;
        this.volume = 1.0F;
        this.muted = false;
        this.omidConfig = null;
        // Recomputed from the script so a later not-executed report uses 3 while the script is
        // missing and 1 once it exists.
        this.notExecutedSeverity = this.omSdkScript == null || this.omSdkScript.isEmpty() ? 3 : 1;
        this.autoplay = false;
        // Drops events queued for an ad whose loaded event was never sent, so they are not
        // replayed into the next session.
        this.pendingActions.clear();
    }

    /**
     * Reports a click on the ad as a user interaction.
     * @param adClickEvent the click event
     */
    @Override
    public final void onAdClick(AdClickEvent adClickEvent) {
        // When OMID is inactive the click is dropped rather than queued.
        if (!this.isOmidActive()) {
            return;
        }
        if (!adReady) {
            // The queued runnable wraps this tracker and the event; it runs only when
            // onAdImpression replays the queue after the loaded event.
            pendingActions.add(new com.jwplayer.pub.api.fullscreen.delegates.a_2(13, this, adClickEvent));
            return;
        }
        com.iab.omid.library.jwplayer.b.a.b_2 interactions = this.mediaEvents;
        com.iab.omid.library.jwplayer.b.a.a_2 interactionType = com.iab.omid.library.jwplayer.b.a.a_2.CLICK;
        if (interactionType == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
        com.iab.omid.library.jwplayer.e.c_2.a(interactions.a);
        JSONObject momentEvents = new JSONObject();
        // The interaction type is stored under the interactionType key of the event payload.
        com.iab.omid.library.jwplayer.e.b_2.a(momentEvents, "interactionType", interactionType);
        // Sends adUserInteraction with that payload to the target the session holds in d.a.
        com.iab.omid.library.jwplayer.c.e_2.a().a(interactions.a.d.a.get(), "adUserInteraction", momentEvents);
    }

    /**
     * Reports the completion of the ad and finishes the session.
     * @param adCompleteEvent the completion event
     */
    @Override
    public final void onAdComplete(AdCompleteEvent adCompleteEvent) {
        // Cleared before the active check, so fullscreen, mute and volume reporting stop even when
        // OMID is inactive for this ad.
        this.adInProgress = false;
        if (!this.isOmidActive()) {
            return;
        }
        if (!adReady) {
            pendingActions.add(new com.jwplayer.pub.api.fullscreen.delegates.a_2(17, this, adCompleteEvent));
            return;
        }
        com.iab.omid.library.jwplayer.b.a.b_2 interactions = this.mediaEvents;
        com.iab.omid.library.jwplayer.e.c_2.a(interactions.a);
        // Sends the complete event with no payload before the session is ended.
        com.iab.omid.library.jwplayer.c.e_2.a().a(interactions.a.d.a.get(), "complete", (JSONObject) null);
        // Calls b() on the session and drops it; mediaEvents and adEvents keep their references
        // until the next impression or resetState replaces them.
        this.adSession.b();
        this.adSession = null;
        this.quartile = g_2.UNKNOWN;
        this.adInProgress = false;
        // With adReady false, events for the next ad are queued until its own loaded event is
        // sent.
        this.adReady = false;
    }

    /**
     * Creates and starts the ad session for an ad with verification vendors, registers the
     * friendly obstructions and sends the loaded event. Trackers of vendors that are not
     * allowed, have an invalid script URL, or cannot be measured are reported as not executed.
     * @param adImpressionEvent the impression event
     */
    @Override
    public final void onAdImpression(AdImpressionEvent adImpressionEvent) {
        // Set before any check so fullscreen, mute and volume events count as in progress even
        // when this ad is not measured.
        this.adInProgress = true;
        List<VerificationVendor> verificationVendors = adImpressionEvent.getAdVerifications();
        // A null or empty list makes the whole method do nothing beyond setting the two flags.
        this.hasVerifications = (verificationVendors != null) && !verificationVendors.isEmpty();
        if (hasVerifications) {
            // Needs OMID enabled and a loaded script; otherwise every vendor's not-executed
            // trackers are reported with notExecutedSeverity.
            if ((this.omidConfig != null && this.omidConfig.isOmidEnabled()) && (this.omSdkScript != null && !this.omSdkScript.isEmpty())) {
                ArrayList<l_2> verificationScriptResources = new ArrayList<>();
                // A null or empty allowed list lets every vendor through; otherwise only vendors
                // whose name is in the list are measured.
                List<String> trustedClientVendors = omidConfig.getAllowedVendors();

                // Walks vendors from last to first, so the resource list is in reverse order:
                // vendors A, B, C give resources C, B, A.
                for(int i = verificationVendors.size() -1 ; i >=  0 ; i--) {
                    VerificationVendor vendor = (VerificationVendor)verificationVendors.get(i);
                    if(trustedClientVendors == null || trustedClientVendors.isEmpty() || trustedClientVendors.contains(vendor.getVendorName())) {
                        URL url;
                        try {
                            // A vendor whose script resource is not a valid URL has all its
                            // not-executed trackers reported with 3 and is left out of the
                            // session.
                            url = new URL(vendor.getJsResource());
                        } catch (MalformedURLException e) {
                            Iterator iterator = vendor.getVerificationNotExecutedTrackers().iterator();

                            while(iterator.hasNext()) {
                                String trackingUrl = (String)iterator.next();
                                this.trackingReporter.report(3, trackingUrl);
                            }

                            continue;
                        }
                        String verificationParameters = vendor.getVerificationParameters();
                        // With parameters, the vendor name must be non-empty or
                        // IllegalArgumentException aborts the whole impression; without parameters
                        // only the URL is used.
                        if (verificationParameters != null && !verificationParameters.isEmpty()) {
                            String vendorKey = vendor.getVendorName();
                            if (TextUtils.isEmpty(vendorKey)) {
                                throw new IllegalArgumentException("VendorKey is null or empty");
                            }
                            if (TextUtils.isEmpty(verificationParameters)) {
                                throw new IllegalArgumentException("VerificationParameters is null or empty");
                            }
                            l_2 verificationScriptResource = new l_2(vendorKey, url, verificationParameters);
                            verificationScriptResources.add(verificationScriptResource);
                        } else {
                            l_2 verificationScriptResource = new l_2(null, url, null);
                            verificationScriptResources.add(verificationScriptResource);
                        }
                    } else {
                        // A vendor missing from the allowed list has all its not-executed trackers
                        // reported with 1.
                        Iterator iterator = vendor.getVerificationNotExecutedTrackers().iterator();

                        while(iterator.hasNext()) {
                            String originalTracker = (String)iterator.next();
                            this.trackingReporter.report(1, originalTracker);
                        }
                    }
                }

                // Fixed session settings: video creative, viewable impression and native owner for
                // both impression and media events.
                f_2 creativeType = f_2.VIDEO;
                h_2 impressionType = h_2.VIEWABLE;
                i_2 owner = i_2.NATIVE;
                if (creativeType == null) {
                    throw new IllegalArgumentException("CreativeType is null");
                }
                if(impressionType == null) {
                    throw new IllegalArgumentException("ImpressionType is null");
                } else if(owner == null) {
                    throw new IllegalArgumentException("Impression owner is null");
                } else if(owner == i_2.NONE) {
                    throw new IllegalArgumentException("Impression owner is none");
                } else if(creativeType == f_2.DEFINED_BY_JAVASCRIPT) {
                    throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
                } else if(impressionType == h_2.DEFINED_BY_JAVASCRIPT) {
                    throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
                } else {
                    // The owner is passed twice, once for impressions and once for media events.
                    com.iab.omid.library.jwplayer.b.c_2 adSessionConfiguration = new com.iab.omid.library.jwplayer.b.c_2(creativeType, impressionType, owner, owner);
                    String omidJs = omSdkScript;
                    // Custom reference data longer than 256 characters aborts the impression; for
                    // example 257 characters throws IllegalArgumentException.
                    String contentUrl = omidConfig.getCustomReferenceData();
                    com.iab.omid.library.jwplayer.b.j_2 partner = this.partner;
                    if (partner == null) {
                        throw new IllegalArgumentException("Partner is null");
                    } else if(omidJs == null) {
                        throw new IllegalArgumentException("OM SDK JS script content is null");
                    } else if(contentUrl != null && contentUrl.length() > 256) {
                        throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
                    } else {
                        // The context combines the partner, the script, the resource list built
                        // above, the reference data and the native type.
                        com.iab.omid.library.jwplayer.b.d_2 adSessionContext = new com.iab.omid.library.jwplayer.b.d_2(partner, null, omidJs, verificationScriptResources, null, contentUrl, com.iab.omid.library.jwplayer.b.e_2.NATIVE);
                        if (!com.iab.omid.library.jwplayer.a_2.a()) {
                            throw new IllegalStateException("Method called before OM SDK activation");
                        }
                        // A session still open from an earlier ad, for example one that neither
                        // completed nor was skipped, has b() called before it is replaced.
                        if (this.adSession != null) {
                            this.adSession.b();
                        }
                        m_2 adSession = new m_2(adSessionConfiguration, adSessionContext);
                        this.adSession = adSession;

                        // Media events must be created before the session is started: the started
                        // check below throws once adSession.a() has run.
                        if (owner != adSession.a.b) {
                            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
                        } else if (adSession.e) {
                            throw new IllegalStateException("AdSession is started");
                        } else if (adSession.f) {
                            throw new IllegalStateException("AdSession is finished");
                        } else if (adSession.d.c != null) {
                            throw new IllegalStateException("MediaEvents already exists for AdSession");
                        } else {
                            com.iab.omid.library.jwplayer.b.a.b_2 interactions = new com.iab.omid.library.jwplayer.b.a.b_2(adSession);
                            // The new media events are stored both on the session and in this
                            // tracker; a second creation for the same session throws.
                            adSession.d.c = interactions;
                            mediaEvents = interactions;

                            adSession = this.adSession;
                            if (adSession == null) {
                                throw new IllegalArgumentException("AdSession is null");
                            } else if(adSession.d.b != null) {
                                throw new IllegalStateException("AdEvents already exists for AdSession");
                            } else if(adSession.f) {
                                throw new IllegalStateException("AdSession is finished");
                            } else {
                                com.iab.omid.library.jwplayer.b.a_2 adEvents = new com.iab.omid.library.jwplayer.b.a_2(adSession);
                                // Ad events are stored the same way and can exist only once per
                                // session.
                                adSession.d.b = adEvents;
                                this.adEvents = adEvents;
                                // The ad view is passed to the session before any obstruction is
                                // registered.
                                this.adSession.a(this.adView);
                                // Registers each friendly obstruction with its own view, its
                                // purpose mapped to the library's enum and its detailed reason.
                                Iterator iterator = this.friendlyObstructions.getFriendlyAdObstructions().iterator();

                                while(iterator.hasNext()) {
                                    FriendlyAdObstruction overlayTag = (FriendlyAdObstruction)iterator.next();
                                    m_2 targetSession = this.adSession;
                                    View obstructionView = overlayTag.getView();
                                    FriendlyAdObstruction.Purpose purpose = overlayTag.getPurpose();
                                    com.iab.omid.library.jwplayer.b.g_2 obstructionPurpose;
                                    switch(purpose) {
                                        case VIDEO_CONTROLS:
                                            obstructionPurpose = com.iab.omid.library.jwplayer.b.g_2.VIDEO_CONTROLS;
                                            break;

                                        case CLOSE_AD:
                                            obstructionPurpose = com.iab.omid.library.jwplayer.b.g_2.CLOSE_AD;
                                            break;

                                        case NOT_VISIBLE:
                                            obstructionPurpose = com.iab.omid.library.jwplayer.b.g_2.NOT_VISIBLE;
                                            break;

                                        case OTHER:
                                            obstructionPurpose = com.iab.omid.library.jwplayer.b.g_2.OTHER;
                                            break;

                                        // Any purpose outside the four listed maps to OTHER.
                                        default:
                                            obstructionPurpose = com.iab.omid.library.jwplayer.b.g_2.OTHER;
                                            break;
                                    }

                                    targetSession.a(obstructionView, obstructionPurpose, overlayTag.getDetailedReason());
                                }

                                // Every view of the player is registered as a video control obstruction.
                                View rootView = adView;
                                // Breadth-first walk from adView that includes the root: a root
                                // with children X and Y, where X has child Z, yields root, X, Y,
                                // Z.
                                ArrayList viewList = new ArrayList();
                                ArrayList findQueue = new ArrayList();
                                findQueue.add(rootView);

                                while(!findQueue.isEmpty()) {
                                    // remove(0) takes the oldest entry, which makes the walk
                                    // breadth-first.
                                    View currentView = (View)findQueue.remove(0);
                                    viewList.add(currentView);
                                    if (currentView instanceof ViewGroup) {
                                        ViewGroup root = (ViewGroup)currentView;
                                        int childCount = root.getChildCount();

                                        for(int j = 0; j < childCount; ++j) {
                                            View view = root.getChildAt(j);
                                            findQueue.add(view);
                                        }
                                    }
                                }

                                iterator = viewList.iterator();

                                while(iterator.hasNext()) {
                                    View view = (View)iterator.next();
                                    // Each collected view is registered on the new session with
                                    // the fixed reason "Player Controls".
                                    adSession.a(view, com.iab.omid.library.jwplayer.b.g_2.VIDEO_CONTROLS, "Player Controls");
                                }

                                // Called once all views and obstructions are registered and before
                                // the loaded event is sent.
                                this.adSession.a();
                                Integer skipOffset = adImpressionEvent.getSkipOffset();
                                com.iab.omid.library.jwplayer.b.a.e_2 vastProperties;
                                // A skip offset makes the ad skippable with that offset as a
                                // float, for example 5 gives 5.0; without one the ad is not
                                // skippable and no offset is sent.
                                if (skipOffset != null) {
                                    double skipOffsetDouble = (double)skipOffset;
                                    boolean isAutoPlay = autoplay;
                                    // The ad position is converted by e_2.d; a null result throws
                                    // IllegalArgumentException and no loaded event is sent.
                                    com.iab.omid.library.jwplayer.b.a.d_2 position = com.google.gson.internal.e_2.d(adImpressionEvent.getAdPosition());
                                    float offset = (float)skipOffsetDouble;
                                    if (position == null) {
                                        throw new IllegalArgumentException("Position is null");
                                    }
                                    vastProperties = new com.iab.omid.library.jwplayer.b.a.e_2(true, offset, isAutoPlay, position);
                                } else {
                                    boolean isAutoPlay = autoplay;
                                    com.iab.omid.library.jwplayer.b.a.d_2 position = com.google.gson.internal.e_2.d(adImpressionEvent.getAdPosition());
                                    if (position == null) {
                                        throw new IllegalArgumentException("Position is null");
                                    }
                                    vastProperties = new com.iab.omid.library.jwplayer.b.a.e_2(false, null, isAutoPlay, position);
                                }

                                adEvents = this.adEvents;
                                com.iab.omid.library.jwplayer.e.c_2.a(adEvents.a);
                                com.iab.omid.library.jwplayer.e.c_2.b(adEvents.a);
                                m_2 session = adEvents.a;
                                // The VAST properties are turned into the JSON payload of the
                                // loaded event.
                                JSONObject properties = vastProperties.a();
                                // The session's i flag allows the loaded event once per session; a
                                // second attempt throws IllegalStateException.
                                if (session.i) {
                                    throw new IllegalStateException("Loaded event can only be sent once");
                                } else {
                                    com.iab.omid.library.jwplayer.c.e_2.a().a(session.d.a.get(), "publishLoadedEvent", new Object[]{properties});
                                    session.i = true;

                                    // Replay the events that arrived before the loaded event was sent.
                                    List actions = this.pendingActions;
                                    // The loop runs over a copy, so runnables that add to the
                                    // queue while running do not disturb the iteration. The clear
                                    // below drops anything they added.
                                    // adReady is set before the replay, so the handlers run by the
                                    // replay report their events instead of queueing them again.
                                    adReady = true;
                                    ArrayList copy = new ArrayList(actions);
                                    Iterator cueIterator = copy.iterator();

                                    while(cueIterator.hasNext()) {
                                        Runnable cue = (Runnable)cueIterator.next();
                                        cue.run();
                                    }

                                    // Clears the shared list, not the copy, so the next ad starts
                                    // with an empty queue.
                                    actions.clear();
                                }
                            }
                        }
                    }
                }
            } else {
                // OMID disabled or no script: nothing is measured and every vendor's not-executed
                // trackers are reported with the current severity.
                Iterator iterator = verificationVendors.iterator();

                while(iterator.hasNext()) {
                    VerificationVendor vendor = (VerificationVendor)iterator.next();
                    Iterator trackerIterator = vendor.getVerificationNotExecutedTrackers().iterator();

                    while(trackerIterator.hasNext()) {
                        String originalTracker = (String)trackerIterator.next();
                        this.trackingReporter.report(this.notExecutedSeverity, originalTracker);
                    }
                }
            }
        }
    }

    /**
     * Reports a pause of the ad.
     * @param adPauseEvent the pause event
     */
    @Override
    public final void onAdPause(AdPauseEvent adPauseEvent) {
        // Inactive sessions drop the pause; before the loaded event it is queued.
        if (!isOmidActive())
            return;
        if (!adReady) {
            pendingActions.add(new com.jwplayer.pub.api.fullscreen.delegates.a_2(20, this, adPauseEvent));
            return;
        }
        com.iab.omid.library.jwplayer.b.a.b_2 interactions = mediaEvents;
        com.iab.omid.library.jwplayer.e.c_2.a(interactions.a);
        // Sends the pause event with no payload.
        com.iab.omid.library.jwplayer.c.e_2.a().a(interactions.a.d.a.get(), "pause", (JSONObject)null);
    }

    /**
     * Reports a resume when the ad plays after having been paused.
     * @param adPlayEvent the play event
     */
    @Override
    public final void onAdPlay(AdPlayEvent adPlayEvent) {
        if (!this.isOmidActive()) {
            return;
        }
        if (!adReady) {
            pendingActions.add(new com.jwplayer.pub.api.fullscreen.delegates.a_2(15, this, adPlayEvent));
            return;
        }
        // Only a play that follows a pause sends resume; the first play sends nothing, because the
        // start event comes from onAdTime.
        if (adPlayEvent.getOldState() == PlayerState.PAUSED) {
            com.iab.omid.library.jwplayer.b.a.b_2 interactions = mediaEvents;
            com.iab.omid.library.jwplayer.e.c_2.a(interactions.a);
            com.iab.omid.library.jwplayer.c.e_2.a().a(interactions.a.d.a.get(), "resume", (JSONObject)null);
        }
    }

    /**
     * Reports a skip of the ad and finishes the session.
     * @param adSkippedEvent the skip event
     */
    @Override
    public final void onAdSkipped(AdSkippedEvent adSkippedEvent) {
        // Cleared before the active check, as in onAdComplete.
        this.adInProgress = false;
        if (!this.isOmidActive()) {
            return;
        }
        if (!adReady) {
            pendingActions.add(new com.jwplayer.pub.api.fullscreen.delegates.a_2(16, this, adSkippedEvent));
            return;
        }
        // Same teardown order as resetState: mediaEvents.a(), then b() on the session.
        mediaEvents.a();
        adSession.b();
        adSession = null;
        this.quartile = g_2.UNKNOWN;
        this.adInProgress = false;
        // Clearing adReady makes events for the next ad queue until its loaded event.
        this.adReady = false;
    }

    /**
     * Reports the quartiles reached by the ad. On reaching the first one, the impression
     * and start events are sent.
     * @param adTimeEvent the time event
     */
    @Override
    public final void onAdTime(AdTimeEvent adTimeEvent) {
        // Set on every tick, so time events mark the ad as in progress again even after completion
        // or skip.
        this.adInProgress = true;
        if (!this.isOmidActive()) {
            return;
        }
        double duration = adTimeEvent.getDuration();
        double position = adTimeEvent.getPosition();

        // A zero duration is skipped, which avoids dividing by zero.
        if (duration != 0.0D) {
            double progress = position / duration;
            g_2 fired;
            // Each boundary is reached when progress is within 1e-6 of it. Position 3 of 30 gives
            // 0.1, so START; 7.5 of 30 gives exactly 0.25, so FIRST; negative progress gives
            // UNKNOWN; 0.75 or more gives THIRD.
            if (0.0D - progress > 1.0E-6) {
                fired = g_2.UNKNOWN;
            } else if (0.25D - progress > 1.0E-6) {
                fired = g_2.START;
            } else if (0.5D - progress > 1.0E-6) {
                fired = g_2.FIRST;
            } else if (0.75D - progress > 1.0E-6) {
                fired = g_2.SECOND;
            } else {
                fired = g_2.THIRD;
            }
            // Depends on the declaration order of the g_2 constants. Only the quartile reached is
            // reported, so a seek from 10% to 60% sends midpoint and never firstQuartile.
            if (fired != quartile && fired.ordinal() > this.quartile.ordinal()) {
                if (!adReady) {
                    // Queued before quartile is updated, so the replayed event is evaluated again
                    // and still fires.
                    pendingActions.add(new com.jwplayer.pub.api.fullscreen.delegates.a_2(18, this, adTimeEvent));
                    return;
                }
                switch(fired) {
                    case START:
                        com.iab.omid.library.jwplayer.b.a_2 adEvents = this.adEvents;
                        m_2 session = adEvents.a;
                        if (session.f) {
                            throw new IllegalStateException("AdSession is finished");
                        } else {
                            // Starts the session if it is not started or is finished, then sends
                            // the impression only once it is started and not finished.
                            com.iab.omid.library.jwplayer.e.c_2.b(session);
                            session = adEvents.a;
                            if (!session.e || session.f) {
                                try {
                                    session.a();
                                } catch (Exception e2) {
                                    // A session that fails to start gets no impression event.
                                }
                            }
                            session = adEvents.a;
                            if (session.e && !session.f) {
                                // The session's h flag allows one impression event; a second
                                // throws IllegalStateException.
                                if (session.h) {
                                    throw new IllegalStateException("Impression event can only be sent once");
                                }
                                com.iab.omid.library.jwplayer.c.e_2.a().a(session.d.a.get(), "publishImpressionEvent", new Object[0]);
                                session.h = true;
                            }

                            com.iab.omid.library.jwplayer.b.a.b_2 interactions = mediaEvents;
                            float durationFloat = (float)duration;
                            // A muted player reports 0; otherwise the stored ratio is used, for
                            // example 0.4.
                            float volumeFloat = muted ? 0.0F : volume;
                            // A negative duration reaches this check and throws
                            // IllegalArgumentException.
                            if (durationFloat <= 0.0F) {
                                throw new IllegalArgumentException("Invalid Media duration");
                            }
                            // volume holds the 0 to 1 ratio kept by onVolume. A muted player
                            // reports 0 in the start event.
                            if (volumeFloat < 0.0F || volumeFloat > 1.0F) {
                                throw new IllegalArgumentException("Invalid Media volume");
                            }
                            com.iab.omid.library.jwplayer.e.c_2.a(interactions.a);
                            JSONObject media = new JSONObject();
                            com.iab.omid.library.jwplayer.e.b_2.a(media, "duration", Float.valueOf(durationFloat));
                            com.iab.omid.library.jwplayer.e.b_2.a(media, "mediaPlayerVolume", Float.valueOf(volumeFloat));
                            // Device volume is read from the library's f_2 singleton, not from the
                            // player.
                            com.iab.omid.library.jwplayer.e.b_2.a(media, "deviceVolume", Float.valueOf(com.iab.omid.library.jwplayer.c.f_2.a().a));
                            // Sends start with duration, player volume and device volume as its
                            // payload.
                            com.iab.omid.library.jwplayer.c.e_2.a().a(interactions.a.d.a.get(), "start", media);
                            break;
                        }
                    case FIRST:
                        com.iab.omid.library.jwplayer.b.a.b_2 interactions = mediaEvents;
                        com.iab.omid.library.jwplayer.e.c_2.a(interactions.a);
                        com.iab.omid.library.jwplayer.c.e_2.a().a(interactions.a.d.a.get(), "firstQuartile", (JSONObject)null);
                        break;
                    case SECOND:
                        interactions = mediaEvents;
                        com.iab.omid.library.jwplayer.e.c_2.a(interactions.a);
                        com.iab.omid.library.jwplayer.c.e_2.a().a(interactions.a.d.a.get(), "midpoint", (JSONObject)null);
                        break;
                    case THIRD:
                        interactions = mediaEvents;
                        com.iab.omid.library.jwplayer.e.c_2.a(interactions.a);
                        com.iab.omid.library.jwplayer.c.e_2.a().a(interactions.a.d.a.get(), "thirdQuartile", (JSONObject)null);
                        break;
                    default:
                        break;
                }
                // Updated only after reporting, so a queued tick does not mark the quartile as
                // reached.
                this.quartile = fired;
            }
        }
    }

    /**
     * Reports fullscreen/normal state transitions.
     * @param fullscreenEvent the fullscreen event
     */
    @Override
    public final void onFullscreen(FullscreenEvent fullscreenEvent) {
        // Fullscreen changes outside an ad in progress are dropped, not queued.
        if (isOmidActive() && adInProgress) {
            if (!adReady) {
                pendingActions.add(new com.jwplayer.pub.api.fullscreen.delegates.a_2(14, this, fullscreenEvent));
                return;
            }

            com.iab.omid.library.jwplayer.b.a.b_2 interactions = this.mediaEvents;
            com.iab.omid.library.jwplayer.b.a.c_2 playerState;

            // Maps the boolean to the FULLSCREEN or NORMAL player state.
            if (fullscreenEvent.getFullscreen()) {
                playerState = com.iab.omid.library.jwplayer.b.a.c_2.FULLSCREEN;
            } else {
                playerState = com.iab.omid.library.jwplayer.b.a.c_2.NORMAL;
            }
            if (playerState == null) {
                throw new IllegalArgumentException("PlayerState is null");
            }
            com.iab.omid.library.jwplayer.e.c_2.a(interactions.a);
            JSONObject playerEvent = new JSONObject();
            com.iab.omid.library.jwplayer.e.b_2.a(playerEvent, "state", playerState);
            // Sends playerStateChange with the state under the state key.
            com.iab.omid.library.jwplayer.c.e_2.a().a(interactions.a.d.a.get(), "playerStateChange", playerEvent);
        }
    }

    /**
     * Reports mute changes as a volume change.
     * @param muteEvent the mute event
     */
    @Override
    public final void onMute(MuteEvent muteEvent) {
        // Stored even when inactive, so a later start event and volume report use the current mute
        // state.
        this.muted = muteEvent.getMute();
        if (isOmidActive() && adInProgress) {
            if (!adReady) {
                pendingActions.add(new com.jwplayer.pub.api.fullscreen.delegates.a_2(19, this, muteEvent));
                return;
            }
            // Passes 0 while muted, otherwise the stored volume ratio.
            this.mediaEvents.a(this.muted ? 0.0F : this.volume);
        }
    }

    /**
     * Reports volume changes.
     * @param volumeEvent the volume event
     */
    @Override
    public final void onVolume(VolumeEvent volumeEvent) {
        // Converts the event volume to a ratio, for example 75 becomes 0.75; it is stored even
        // when inactive so the next start event uses it.
        this.volume = volumeEvent.getVolume() / 100.0F;
        if (isOmidActive() && adInProgress) {
            if (!adReady) {
                pendingActions.add(new com.jwplayer.pub.api.fullscreen.delegates.a_2(12, this, volumeEvent));
                return;
            }
            // Muted players still report 0 whatever the new volume is.
            this.mediaEvents.a(this.muted ? 0.0F : this.volume);
        }
    }
}
