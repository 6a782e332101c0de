/*
 * Routes advertising events, plus the before-play and before-complete events, to the listener
 * interfaces nested in AdvertisingEvents. dispatch receives an enum constant, the set of listeners
 * registered for it and the event. It casts the constant to a_2, picks the matching case, casts
 * the event to that case's concrete event class and calls the matching callback on every listener
 * in the set. Nothing checks at compile time that the constant, the event class and the listener
 * interface belong together, so the caller must pass matching arguments.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakIgnoredEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.AdClickEvent;
import com.jwplayer.pub.api.events.AdCompanionsEvent;
import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdErrorEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.AdLoadedEvent;
import com.jwplayer.pub.api.events.AdLoadedXmlEvent;
import com.jwplayer.pub.api.events.AdMetaEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdRequestEvent;
import com.jwplayer.pub.api.events.AdScheduleEvent;
import com.jwplayer.pub.api.events.AdSkippedEvent;
import com.jwplayer.pub.api.events.AdStartedEvent;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.AdViewableImpressionEvent;
import com.jwplayer.pub.api.events.AdWarningEvent;
import com.jwplayer.pub.api.events.BeforeCompleteEvent;
import com.jwplayer.pub.api.events.BeforePlayEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.f.a.b.a_2;

import java.util.Set;

import eventbus.EventBus;

/**
 * Holds no fields of its own, so each dispatch call depends only on its three arguments.
 */
public final class AdvertisingEventDispatcher extends EventBus {

    /**
     * The handler goes straight to the EventBus constructor, and nothing in this class reads it.
     */
    public AdvertisingEventDispatcher(Handler handler) {
        super(handler);
    }

    /**
     * The raw Enum and Set parameters leave all type checking to the casts inside each case.
     */
    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        // A null eventType throws NullPointerException at the switch, and an enum of any other
        // type throws ClassCastException at the cast. A constant with no case here ends the switch
        // without calling any listener.
        switch ((a_2) eventType) {
            case AD_BREAK_START:
                // A mismatched event class throws ClassCastException at this cast, before the loop
                // starts, so no listener of this case has been called yet.
                AdBreakStartEvent adBreakStartEvent = (AdBreakStartEvent) event;
                // The double cast through Set<?> is unchecked. A listener of the wrong interface
                // is only caught when the loop assigns it to the typed variable, as a
                // ClassCastException. By then the listeners before it in iteration order have
                // already run.
                for (AdvertisingEvents.OnAdBreakStartListener eventListener : (Set<AdvertisingEvents.OnAdBreakStartListener>)(Set<?>) eventListeners) {
                    // Each listener runs synchronously on the calling thread, in the set's
                    // iteration order. An exception from one ends the loop, and later listeners
                    // miss this event.
                    eventListener.onAdBreakStart(adBreakStartEvent);
                }
                // Without break, control would fall into the AD_BREAK_END case and cast the same
                // event to AdBreakEndEvent, which throws unless the event is also of that class.
                break;
            case AD_BREAK_END:
                AdBreakEndEvent adBreakEndEvent = (AdBreakEndEvent) event;
                for (AdvertisingEvents.OnAdBreakEndListener eventListener : (Set<AdvertisingEvents.OnAdBreakEndListener>)(Set<?>) eventListeners) {
                    eventListener.onAdBreakEnd(adBreakEndEvent);
                }
                break;
            case AD_BREAK_IGNORED:
                AdBreakIgnoredEvent adBreakIgnoredEvent = (AdBreakIgnoredEvent) event;
                for (AdvertisingEvents.OnAdBreakIgnoredListener eventListener : (Set<AdvertisingEvents.OnAdBreakIgnoredListener>)(Set<?>) eventListeners) {
                    eventListener.onAdBreakIgnored(adBreakIgnoredEvent);
                }
                break;
            case AD_CLICK:
                AdClickEvent adClickEvent = (AdClickEvent) event;
                for (AdvertisingEvents.OnAdClickListener eventListener : (Set<AdvertisingEvents.OnAdClickListener>)(Set<?>) eventListeners) {
                    eventListener.onAdClick(adClickEvent);
                }
                break;
            case AD_COMPANIONS:
                AdCompanionsEvent adCompanionsEvent = (AdCompanionsEvent) event;
                for (AdvertisingEvents.OnAdCompanionsListener eventListener : (Set<AdvertisingEvents.OnAdCompanionsListener>)(Set<?>) eventListeners) {
                    eventListener.onAdCompanions(adCompanionsEvent);
                }
                break;
            case AD_COMPLETE:
                AdCompleteEvent adCompleteEvent = (AdCompleteEvent) event;
                for (AdvertisingEvents.OnAdCompleteListener eventListener : (Set<AdvertisingEvents.OnAdCompleteListener>)(Set<?>) eventListeners) {
                    eventListener.onAdComplete(adCompleteEvent);
                }
                break;
            // AD_ERROR and AD_WARNING are separate constants with separate event classes. A call
            // for AD_ERROR reaches only the listeners in the set passed with it, each cast as
            // OnAdErrorListener.
            case AD_ERROR:
                AdErrorEvent adErrorEvent = (AdErrorEvent) event;
                for (AdvertisingEvents.OnAdErrorListener eventListener : (Set<AdvertisingEvents.OnAdErrorListener>)(Set<?>) eventListeners) {
                    eventListener.onAdError(adErrorEvent);
                }
                break;
            case AD_WARNING:
                AdWarningEvent adWarningEvent = (AdWarningEvent) event;
                for (AdvertisingEvents.OnAdWarningListener eventListener : (Set<AdvertisingEvents.OnAdWarningListener>)(Set<?>) eventListeners) {
                    eventListener.onAdWarning(adWarningEvent);
                }
                break;
            case AD_IMPRESSION:
                AdImpressionEvent adImpressionEvent = (AdImpressionEvent) event;
                for (AdvertisingEvents.OnAdImpressionListener eventListener : (Set<AdvertisingEvents.OnAdImpressionListener>)(Set<?>) eventListeners) {
                    eventListener.onAdImpression(adImpressionEvent);
                }
                break;
            case AD_META:
                AdMetaEvent adMetaEvent = (AdMetaEvent) event;
                for (AdvertisingEvents.OnAdMetaListener eventListener : (Set<AdvertisingEvents.OnAdMetaListener>)(Set<?>) eventListeners) {
                    eventListener.onAdMeta(adMetaEvent);
                }
                break;
            case AD_PAUSE:
                AdPauseEvent adPauseEvent = (AdPauseEvent) event;
                for (AdvertisingEvents.OnAdPauseListener eventListener : (Set<AdvertisingEvents.OnAdPauseListener>)(Set<?>) eventListeners) {
                    eventListener.onAdPause(adPauseEvent);
                }
                break;
            case AD_LOADED:
                AdLoadedEvent adLoadedEvent = (AdLoadedEvent) event;
                for (AdvertisingEvents.OnAdLoadedListener eventListener : (Set<AdvertisingEvents.OnAdLoadedListener>)(Set<?>) eventListeners) {
                    eventListener.onAdLoaded(adLoadedEvent);
                }
                break;
            // AD_LOADED and AD_LOADED_XML carry different event classes. An AdLoadedEvent passed
            // with AD_LOADED_XML fails the cast below unless it is also an AdLoadedXmlEvent.
            case AD_LOADED_XML:
                AdLoadedXmlEvent adLoadedXmlEvent = (AdLoadedXmlEvent) event;
                for (AdvertisingEvents.OnAdLoadedXmlListener eventListener : (Set<AdvertisingEvents.OnAdLoadedXmlListener>)(Set<?>) eventListeners) {
                    eventListener.onAdLoadedXml(adLoadedXmlEvent);
                }
                break;
            case AD_PLAY:
                AdPlayEvent adPlayEvent = (AdPlayEvent) event;
                for (AdvertisingEvents.OnAdPlayListener eventListener : (Set<AdvertisingEvents.OnAdPlayListener>)(Set<?>) eventListeners) {
                    eventListener.onAdPlay(adPlayEvent);
                }
                break;
            case AD_REQUEST:
                AdRequestEvent adRequestEvent = (AdRequestEvent) event;
                for (AdvertisingEvents.OnAdRequestListener eventListener : (Set<AdvertisingEvents.OnAdRequestListener>)(Set<?>) eventListeners) {
                    eventListener.onAdRequest(adRequestEvent);
                }
                break;
            case AD_SCHEDULE:
                AdScheduleEvent adScheduleEvent = (AdScheduleEvent) event;
                for (AdvertisingEvents.OnAdScheduleListener eventListener : (Set<AdvertisingEvents.OnAdScheduleListener>)(Set<?>) eventListeners) {
                    eventListener.onAdSchedule(adScheduleEvent);
                }
                break;
            case AD_SKIPPED:
                AdSkippedEvent adSkippedEvent = (AdSkippedEvent) event;
                for (AdvertisingEvents.OnAdSkippedListener eventListener : (Set<AdvertisingEvents.OnAdSkippedListener>)(Set<?>) eventListeners) {
                    eventListener.onAdSkipped(adSkippedEvent);
                }
                break;
            case AD_STARTED:
                AdStartedEvent adStartedEvent = (AdStartedEvent) event;
                for (AdvertisingEvents.OnAdStartedListener eventListener : (Set<AdvertisingEvents.OnAdStartedListener>)(Set<?>) eventListeners) {
                    eventListener.onAdStarted(adStartedEvent);
                }
                break;
            // AD_TIME listeners get an AdTimeEvent from this dispatcher, apart from the TimeEvent
            // that SeekDispatcher sends to OnTimeListener listeners.
            case AD_TIME:
                AdTimeEvent adTimeEvent = (AdTimeEvent) event;
                for (AdvertisingEvents.OnAdTimeListener eventListener : (Set<AdvertisingEvents.OnAdTimeListener>)(Set<?>) eventListeners) {
                    eventListener.onAdTime(adTimeEvent);
                }
                break;
            // BEFORE_PLAY and BEFORE_COMPLETE are not ad-specific constants. Their listener
            // interfaces are nested in AdvertisingEvents, and they are delivered through this
            // switch like the ad cases.
            case BEFORE_PLAY:
                BeforePlayEvent beforePlayEvent = (BeforePlayEvent) event;
                for (AdvertisingEvents.OnBeforePlayListener eventListener : (Set<AdvertisingEvents.OnBeforePlayListener>)(Set<?>) eventListeners) {
                    eventListener.onBeforePlay(beforePlayEvent);
                }
                break;
            case BEFORE_COMPLETE:
                BeforeCompleteEvent beforeCompleteEvent = (BeforeCompleteEvent) event;
                for (AdvertisingEvents.OnBeforeCompleteListener eventListener : (Set<AdvertisingEvents.OnBeforeCompleteListener>)(Set<?>) eventListeners) {
                    eventListener.onBeforeComplete(beforeCompleteEvent);
                }
                break;
            // As the last case it needs no break. Any case added after it must get a break here,
            // or AD_VIEWABLE_IMPRESSION would fall through into it.
            case AD_VIEWABLE_IMPRESSION:
                AdViewableImpressionEvent adViewableImpressionEvent = (AdViewableImpressionEvent) event;
                for (AdvertisingEvents.OnAdViewableImpressionListener eventListener : (Set<AdvertisingEvents.OnAdViewableImpressionListener>)(Set<?>) eventListeners) {
                    eventListener.onAdViewableImpression(adViewableImpressionEvent);
                }
        }
    }
}
