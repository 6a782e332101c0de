/*
 * Turns an ad event type and its JSON payload into the matching player Event object. The
 * overridden method casts the enum to the ad event type and switches on it. Each case reads its
 * own keys and builds its event, passing the inherited field cast to JWPlayer. Nested objects go
 * to the shared static parsers, to parser instances created inside a case, or to AdDefaults for
 * position and client. Keys read with getX are required, so a missing or mistyped one throws
 * JSONException out of the method, while optX keys fall back to per-case defaults.
 */
package app.events2;

import defaults.AdDefaults;
import com.jwplayer.api.ads.json.aa_2;
import com.jwplayer.api.ads.json.z_2;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.ads.VerificationVendor;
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
import com.jwplayer.pub.api.events.AdPauseReason;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdPlayReason;
import com.jwplayer.pub.api.events.AdRequestEvent;
import com.jwplayer.pub.api.events.AdScheduleEvent;
import com.jwplayer.pub.api.events.AdScheduleFromEvent;
import com.jwplayer.pub.api.events.AdSkippedEvent;
import com.jwplayer.pub.api.events.AdStartedEvent;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.AdViewableImpressionEvent;
import com.jwplayer.pub.api.events.AdWarningEvent;
import com.jwplayer.pub.api.events.BeforeCompleteEvent;
import com.jwplayer.pub.api.events.BeforePlayEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdCompanion;
import com.jwplayer.pub.api.media.ads.AdPosition;
import com.jwplayer.pub.api.media.ads.VmapAdBreak;
import com.jwplayer.pub.api.media.ads.VmapInfo;
import com.jwplayer.pub.api.media.playlists.MediaFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventParser extends androidx.dynamicanimation.animation.b_2 {

    /**
     * Shared by every instance; only AD_IMPRESSION uses it, to read the optional "vmap" object
     * into a VmapInfo.
     */
    public static final com.jwplayer.api.ads.json.y_2 vmapInfoParser = new com.jwplayer.api.ads.json.y_2();
    /**
     * Used by AD_SCHEDULE to turn the "adbreaks" array into a List of VmapAdBreak.
     */
    public static final aa_2 adBreakParser = new aa_2();
    /**
     * Not called here: AD_VIEWABLE_IMPRESSION hands it to the event together with the raw
     * adschedule object. AD_PLAY and AD_LOADED create their own instance instead.
     */
    public static final com.jwplayer.api.ads.json.d_2 adScheduleParser = new com.jwplayer.api.ads.json.d_2();

    static {
        // These instances are not stored; companion parsing below goes through the static
        // parseAdCompanion method.
        new com.jwplayer.api.ads.json.AdCompanionJsonParser();
        new com.jwplayer.api.ads.json.o_2();
    }

    public AdEventParser() {
        super(8);
    }

    /**
     * Precondition: rawType must be a constant of the ad event enum, or the cast throws
     * ClassCastException; a null rawType makes the switch throw NullPointerException. Apart from
     * the adSchedule block in AD_META, no JSONException is caught here.
     */
    @Override
    public final Event a(Enum rawType, JSONObject json) throws JSONException {
        com.longtailvideo.jwplayer.f.a.b.a_2 eventType = (com.longtailvideo.jwplayer.f.a.b.a_2) rawType;
        Event event = null;
        switch (eventType) {
            // The three break cases have the same shape, reading only position and client through
            // AdDefaults.
            case AD_BREAK_END: {
                AdPosition position = AdDefaults.parsePosition(json);
                AdClient client = AdDefaults.parseClient(json);
                event = new AdBreakEndEvent((JWPlayer) b, position, client);
                break;
            }
            case AD_BREAK_START: {
                AdPosition position = AdDefaults.parsePosition(json);
                AdClient client = AdDefaults.parseClient(json);
                event = new AdBreakStartEvent((JWPlayer) b, position, client);
                break;
            }
            case AD_BREAK_IGNORED: {
                AdPosition position = AdDefaults.parsePosition(json);
                AdClient client = AdDefaults.parseClient(json);
                event = new AdBreakIgnoredEvent((JWPlayer) b, position, client);
                break;
            }
            case AD_CLICK: {
                AdClient client = AdDefaults.parseClient(json);
                // Here tag and creativetype are required, while AD_COMPLETE falls back to empty
                // strings for the same keys.
                String tag = json.getString("tag");
                String creativeType = json.getString("creativetype");
                event = new AdClickEvent((JWPlayer) b, client, tag, creativeType);
                break;
            }
            case AD_COMPANIONS: {
                String tag = json.getString("tag");
                // The companions array is required; an empty array gives an empty list, and a
                // non-object element makes getJSONObject throw.
                JSONArray companionsJson = json.getJSONArray("companions");
                ArrayList<AdCompanion> companions = new ArrayList<>();
                for (int i = 0; i < companionsJson.length(); i++) {
                    companions.add(com.jwplayer.api.ads.json.AdCompanionJsonParser.parseAdCompanion(companionsJson.getJSONObject(i)));
                }
                event = new AdCompanionsEvent((JWPlayer) b, tag, companions);
                break;
            }
            case AD_COMPLETE: {
                AdClient client = AdDefaults.parseClient(json);
                String tag = json.optString("tag", "");
                String creativeType = json.optString("creativetype", "");
                event = new AdCompleteEvent((JWPlayer) b, client, tag, creativeType);
                break;
            }
            case AD_ERROR: {
                // Tag falls back to "vmap" and then to "unknown": {"vmap":"v.xml"} gives "v.xml",
                // and {} gives "unknown".
                String tag = json.optString("tag", json.optString("vmap", "unknown"));
                String message = json.optString("message", "unknown");
                // Both codes default to -1 when absent or not convertible to int.
                int adErrorCode = json.optInt("adErrorCode", -1);
                int code = json.optInt("code", -1);
                event = new AdErrorEvent((JWPlayer) b, tag, message, adErrorCode, code);
                break;
            }
            case AD_WARNING: {
                // Unlike AD_ERROR, the "tag" key is never read, so a payload carrying only "tag"
                // still reports "unknown".
                String tag = json.optString("vmap", "unknown");
                String message = json.optString("message", "unknown");
                int adErrorCode = json.optInt("adErrorCode", -1);
                int code = json.optInt("code", -1);
                event = new AdWarningEvent((JWPlayer) b, tag, message, adErrorCode, code);
                break;
            }
            case AD_IMPRESSION: {
                AdPosition position = AdDefaults.parsePosition(json);
                // optString with a null fallback leaves each of these strings null when its key is
                // absent, so consumers must accept null.
                String adSystem = json.optString("adsystem", null);
                String adTitle = json.optString("adtitle", null);
                String adId = json.optString("adId", null);
                String clickThroughUrl = json.optString("clickThroughUrl", null);
                AdClient client = AdDefaults.parseClient(json);
                String creativeType = json.optString("creativetype", null);
                String linear = json.optString("linear", null);
                JSONObject mediaFileJsonObject = json.optJSONObject("mediafile");
                MediaFile mediaFile;
                // A MediaFile is always built, with a null file when the "mediafile" object is
                // missing, so the event never holds a null MediaFile reference.
                if (mediaFileJsonObject == null) {
                    mediaFile = new MediaFile(null);
                } else {
                    // Without a fallback, optString yields an empty string when "file" is missing
                    // inside the object.
                    String file = mediaFileJsonObject.optString("file");
                    mediaFile = new MediaFile(file);
                }
                // "tag" is the only key here whose absence throws; every other key is guarded by
                // has or optX, though a present value of the wrong type can still throw.
                String tag = json.getString("tag");
                String vastVersion = json.optString("vastversion", null);
                String wrapper = json.optString("wrapper", null);
                String creativeId = json.optString("creativeId", null);
                String creativeAdId = json.optString("creativeAdId", null);
                // -1 marks a missing podcount or sequence.
                int podCount = json.optInt("podcount", -1);
                int sequence = json.optInt("sequence", -1);
                VmapInfo vmapInfo = null;
                if (json.has("vmap")) {
                    vmapInfo = vmapInfoParser.parseJson_3(json.getJSONObject("vmap"));
                }
                String universalAdIdRegistry = json.optString("universalAdIdRegistry", null);
                String universalAdIdValue = json.optString("universalAdIdValue", null);
                // The boxed Boolean keeps three states: null when the key is absent, otherwise the
                // parsed value. A value that cannot be read as a boolean throws JSONException.
                Boolean conditionalAdOptOut = null;
                if (json.has("conditionalAdOptOut")) {
                    conditionalAdOptOut = json.getBoolean("conditionalAdOptOut");
                }
                // Null when the array is absent, and a zero-length array when it is present but
                // empty, so callers can tell the two apart.
                String[] categories = null;
                JSONArray categoryJsonArray = json.optJSONArray("categories");
                if (categoryJsonArray != null) {
                    categories = new String[categoryJsonArray.length()];
                    for (int i = 0; i < categoryJsonArray.length(); i++) {
                        categories[i] = categoryJsonArray.getString(i);
                    }
                }
                Boolean mediaFileCompliance = null;
                if (json.has("mediaFileCompliance")) {
                    mediaFileCompliance = json.getBoolean("mediaFileCompliance");
                }

                String[] nonComplianceReasons = null;
                JSONArray nonComplianceJsonArray = json.optJSONArray("nonComplianceReasons");
                if (nonComplianceJsonArray != null) {
                    nonComplianceReasons = new String[nonComplianceJsonArray.length()];
                    for (int i = 0; i < nonComplianceJsonArray.length(); i++) {
                        nonComplianceReasons[i] = nonComplianceJsonArray.getString(i);
                    }
                }
                // A missing skipoffset stays null here; AD_META uses -1 and AD_VIEWABLE_IMPRESSION
                // uses 0 for the same case.
                Integer skipOffset = null;
                if (json.has("skipoffset")) {
                    skipOffset = json.getInt("skipoffset");
                }
                // The list stays null without an "adVerifications" array. Each element is cast to
                // JSONObject, so a non-object element throws ClassCastException. Null conversion
                // results are dropped, so the list can be shorter than the array.
                ArrayList<VerificationVendor> verificationVendorList = null;
                JSONArray verifications = json.optJSONArray("adVerifications");
                if (verifications != null) {
                    verificationVendorList = new ArrayList<>();
                    new z_2();
                    for (int i = 0; i < verifications.length(); i++) {
                        VerificationVendor verificationVendor = z_2.a((JSONObject) verifications.get(i));
                        if (verificationVendor != null) {
                            verificationVendorList.add(verificationVendor);
                        }
                    }
                }
                event = new AdImpressionEvent(
                        (JWPlayer) b,
                        position,
                        adSystem,
                        adTitle,
                        adId,
                        clickThroughUrl,
                        client,
                        creativeType,
                        linear,
                        mediaFile,
                        tag,
                        vastVersion,
                        wrapper,
                        vmapInfo,
                        universalAdIdRegistry,
                        universalAdIdValue,
                        conditionalAdOptOut,
                        categories,
                        mediaFileCompliance,
                        nonComplianceReasons,
                        creativeId,
                        creativeAdId,
                        podCount,
                        sequence,
                        verificationVendorList,
                        skipOffset);
                break;
            }
            case AD_META: {
                AdClient client = AdDefaults.parseClient(json);
                // adBreakId and adPlayId are required for AD_META, though AD_LOADED and
                // AD_VIEWABLE_IMPRESSION treat them as optional.
                String adBreakId = json.getString("adBreakId");
                String adPlayId = json.getString("adPlayId");
                // A missing offset becomes an empty string rather than null.
                String breakPosition = json.optString("offset", "");
                String id = json.optString("id", null);
                String tag = json.optString("tag", null);
                AdPosition position = AdDefaults.parsePosition(json);
                int sequence = json.optInt("sequence", -1);
                int witem = json.optInt("witem", -1);
                int wcount = json.optInt("wcount", -1);
                String adSystem = json.optString("adsystem", null);
                // -1 marks a missing skipoffset in this event.
                int skipoffset = json.optInt("skipoffset", -1);
                AdScheduleFromEvent adSchedule = null;
                // The camel-case key "adSchedule" is read here, while AD_PLAY, AD_LOADED and
                // AD_VIEWABLE_IMPRESSION read "adschedule".
                JSONObject adScheduleJsonObject = json.optJSONObject("adSchedule");
                if (adScheduleJsonObject != null) {
                    // The object is serialized and parsed again, so the code below works on a
                    // separate JSONObject.
                    String adScheduleJson = adScheduleJsonObject.toString();
                    // Any JSONException in this block, such as a missing item, breakid, offset or
                    // tags, is printed and swallowed. adSchedule then stays null while the rest of
                    // AD_META still parses.
                    try {
                        JSONObject adScheduleObject = new JSONObject(adScheduleJson);
                        // A doubly wrapped payload is unwrapped one level:
                        // {"adSchedule":{"adSchedule":{...}}} reaches the inner object. A single
                        // wrapping is used as is.
                        if (adScheduleObject.has("adSchedule")) {
                            adScheduleObject = adScheduleObject.getJSONObject("adSchedule");
                        }
                        // All four schedule keys are required for a schedule to be built; there
                        // are no defaults.
                        int item = adScheduleObject.getInt("item");
                        String breakId = adScheduleObject.getString("breakid");
                        String scheduleBreakPosition = adScheduleObject.getString("offset");
                        JSONArray tagsJsonArray = adScheduleObject.getJSONArray("tags");
                        ArrayList<String> tags = new ArrayList<>();
                        for (int i = 0; i < tagsJsonArray.length(); i++) {
                            tags.add(tagsJsonArray.getString(i));
                        }
                        adSchedule = new AdScheduleFromEvent(item, breakId, tags, scheduleBreakPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                String adTitle = json.optString("adtitle", null);
                String description = json.optString("description", null);
                String adId = json.optString("adId", null);
                String creativeId = json.optString("creativeId", null);
                String creativeAdId = json.optString("creativeAdId", null);
                Boolean conditionalAdOptOut = null;
                if (json.has("conditionalAdOptOut")) {
                    conditionalAdOptOut = json.getBoolean("conditionalAdOptOut");
                }
                // vastversion is read as an int with -1 as fallback here, while AD_IMPRESSION
                // reads the same key as a nullable string.
                int vastVersion = json.optInt("vastversion", -1);
                String clickThroughUrl = json.optString("clickThroughUrl", null);
                String linear = json.optString("linear", null);
                Boolean mediaFileCompliance = null;
                if (json.has("mediaFileCompliance")) {
                    mediaFileCompliance = json.getBoolean("mediaFileCompliance");
                }
                String[] nonComplianceReasons = null;
                JSONArray nonComplianceJsonArray = json.optJSONArray("nonComplianceReasons");
                if (nonComplianceJsonArray != null) {
                    nonComplianceReasons = new String[nonComplianceJsonArray.length()];
                    for (int i = 0; i < nonComplianceJsonArray.length(); i++) {
                        nonComplianceReasons[i] = nonComplianceJsonArray.getString(i);
                    }
                }
                new com.jwplayer.api.ads.json.o_2();
                JSONObject mediaFileJsonObject = json.optJSONObject("mediafile");
                MediaFile mediaFile;
                if (mediaFileJsonObject == null) {
                    mediaFile = new MediaFile(null);
                } else {
                    String file = mediaFileJsonObject.optString("file");
                    mediaFile = new MediaFile(file);
                }
                // "viewable" is required, and any positive value counts as viewable: 1 gives true,
                // while 0 or -1 gives false.
                int viewableResponse = json.getInt("viewable");
                boolean viewable = viewableResponse > 0;
                String creativeType = json.optString("creativetype", null);
                String adMessage = json.optString("adMessage", null);
                // Companions are optional here and the list stays null without them, unlike
                // AD_COMPANIONS where the array is required.
                JSONArray companionArray = json.optJSONArray("companions");
                ArrayList<AdCompanion> adCompanions = null;
                if (companionArray != null) {
                    new com.jwplayer.api.ads.json.AdCompanionJsonParser();
                    adCompanions = new ArrayList<>();
                    for (int i = 0; i < companionArray.length(); i++) {
                        AdCompanion adCompanion = com.jwplayer.api.ads.json.AdCompanionJsonParser.parseAdCompanion(companionArray.getJSONObject(i));
                        adCompanions.add(adCompanion);
                    }
                }
                String skipMessage = json.optString("skipMessage", null);
                String skipText = json.optString("skipText", null);
                // "type" is required; a missing key throws before the event is built.
                String elementType = json.getString("type");
                String universalAdIdRegistry = json.optString("universalAdIdRegistry", null);
                String universalAdIdValue = json.optString("universalAdIdValue", null);
                String[] categories = null;
                JSONArray categoryJsonArray = json.optJSONArray("categories");
                if (categoryJsonArray != null) {
                    categories = new String[categoryJsonArray.length()];
                    for (int i = 0; i < categoryJsonArray.length(); i++) {
                        categories[i] = categoryJsonArray.getString(i);
                    }
                }
                event = new AdMetaEvent(
                        (JWPlayer) b,
                        client,
                        adBreakId,
                        adPlayId,
                        breakPosition,
                        id,
                        tag,
                        position,
                        sequence,
                        witem,
                        wcount,
                        adSystem,
                        skipoffset,
                        adSchedule,
                        adTitle,
                        description,
                        adId,
                        creativeId,
                        creativeAdId,
                        conditionalAdOptOut,
                        vastVersion,
                        clickThroughUrl,
                        linear,
                        mediaFileCompliance,
                        nonComplianceReasons,
                        mediaFile,
                        viewable,
                        creativeType,
                        categories,
                        adMessage,
                        adCompanions,
                        skipMessage,
                        skipText,
                        elementType,
                        universalAdIdRegistry,
                        universalAdIdValue
                );
                break;
            }
            case AD_PAUSE: {
                String creativeType = json.getString("creativetype");
                // Names are upper-cased to match PlayerState constants, so "paused" becomes
                // PAUSED. Locale.US keeps the mapping independent of the device locale. An unknown
                // name throws IllegalArgumentException from valueOf, not JSONException.
                PlayerState newState = PlayerState.valueOf(json.getString("newstate").toUpperCase(Locale.US));
                PlayerState oldState = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
                String tag = json.getString("tag");
                // A missing pauseReason reaches fromString as an empty string.
                AdPauseReason pauseReason = AdPauseReason.fromString(json.optString("pauseReason", ""));
                event = new AdPauseEvent((JWPlayer) b, creativeType, newState, oldState, tag, pauseReason);
                break;
            }
            case AD_PLAY: {
                String creativeType = json.getString("creativetype");
                PlayerState newState = PlayerState.valueOf(json.getString("newstate").toUpperCase(Locale.US));
                PlayerState oldState = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
                String tag = json.getString("tag");
                AdPlayReason reason = AdPlayReason.fromString(json.optString("playReason", ""));
                // The lower-case "adschedule" object is parsed by a fresh parser instance, and its
                // result is passed as the schedule. Without the key the event gets null.
                if (json.has("adschedule")) {
                    JSONObject adscheduleObj = json.getJSONObject("adschedule");
                    com.jwplayer.api.ads.json.d_2 adScheduleJsonParser1 = new com.jwplayer.api.ads.json.d_2();
                    event = new AdPlayEvent((JWPlayer) b, creativeType, newState, oldState, tag, adScheduleJsonParser1.parseJson_3(adscheduleObj), reason);
                } else {
                    event = new AdPlayEvent((JWPlayer) b, creativeType, newState, oldState, tag, null, reason);
                }
                break;
            }
            case AD_REQUEST: {
                AdPosition position = AdDefaults.parsePosition(json);
                AdClient client = AdDefaults.parseClient(json);
                String breakPosition = json.optString("offset", "");
                String tag = json.getString("tag");
                event = new AdRequestEvent((JWPlayer) b, position, client, breakPosition, tag);
                break;
            }
            case AD_SCHEDULE: {
                String tag = json.getString("tag");
                AdClient client = AdDefaults.parseClient(json);
                // "adbreaks" is required; getJSONArray throws if it is missing or not an array.
                JSONArray adbreaks = json.getJSONArray("adbreaks");
                List<VmapAdBreak> adbreakList = adBreakParser.listFromJson(adbreaks);
                event = new AdScheduleEvent((JWPlayer) b, client, adbreakList, tag);
                break;
            }
            case AD_SKIPPED: {
                AdClient client = AdDefaults.parseClient(json);
                String creativeType = json.getString("creativetype");
                String tag = json.getString("tag");
                event = new AdSkippedEvent((JWPlayer) b, client, creativeType, tag);
                break;
            }
            case AD_STARTED: {
                String tag = json.getString("tag");
                String creativeType = json.getString("creativetype");
                event = new AdStartedEvent((JWPlayer) b, tag, creativeType);
                break;
            }
            case AD_TIME: {
                AdClient client = AdDefaults.parseClient(json);
                String creativeType = json.optString("creativetype", null);
                // duration and position are both required doubles, while sequence falls back to
                // -1.
                double duration = json.getDouble("duration");
                double position = json.getDouble("position");
                int sequence = json.optInt("sequence", -1);
                String tag = json.getString("tag");
                event = new AdTimeEvent((JWPlayer) b, client, creativeType, duration, position, sequence, tag);
                break;
            }
            case BEFORE_PLAY: {
                // BEFORE_PLAY and BEFORE_COMPLETE ignore the payload entirely.
                event = new BeforePlayEvent((JWPlayer) b);
                break;
            }
            case BEFORE_COMPLETE: {
                event = new BeforeCompleteEvent((JWPlayer) b);
                break;
            }
            case AD_VIEWABLE_IMPRESSION: {
                // Every key is optional in this case, and the raw adschedule object is passed on
                // unparsed together with adScheduleParser. Defaults differ from the other cases:
                // skipoffset, witem and wcount are 0, viewable is 1, and a missing offset is null
                // rather than an empty string.
                JSONObject adSchedule = json.has("adschedule") ? json.getJSONObject("adschedule") : null;
                int skipOffset = json.has("skipoffset") ? json.getInt("skipoffset") : 0;
                String id = json.optString("id", null);
                String tag = json.optString("tag", null);
                AdClient client = AdDefaults.parseClient(json);
                AdPosition position = AdDefaults.parsePosition(json);
                String breakPosition = json.optString("offset", null);
                int witem = json.optInt("witem", 0);
                int wcount = json.optInt("wcount", 0);
                String adBreakId = json.optString("adBreakId", null);
                String adPlayId = json.optString("adPlayId", null);
                int viewable = json.optInt("viewable", 1);
                String creativeType = json.optString("creativetype", null);
                String type = json.optString("type", null);
                event = new AdViewableImpressionEvent((JWPlayer) b, skipOffset, adSchedule, id, tag, client, position, breakPosition, witem, wcount,
                        adBreakId, adPlayId, viewable, creativeType, type, adScheduleParser);
                break;
            }
            case AD_LOADED_XML: {
                AdClient client = AdDefaults.parseClient(json);
                String tag = json.getString("tag");
                String type = json.optString("type", null);
                // A missing xml becomes an empty string, while a missing type stays null.
                String xml = json.optString("xml", "");
                event = new AdLoadedXmlEvent((JWPlayer) b, client, tag, type, xml);
                break;
            }
            case AD_LOADED: {
                AdClient client = AdDefaults.parseClient(json);
                String adBreakId = json.optString("adBreakId", null);
                String adPlayId = json.optString("adPlayId", null);
                String breakPosition = json.optString("offset", "");
                String id = json.optString("id", null);
                // In AD_LOADED only tag, timeLoading and type are required; the ids, offset and
                // schedule are optional.
                String tag = json.getString("tag");
                AdPosition position = AdDefaults.parsePosition(json);
                int sequence = json.optInt("sequence", -1);
                int witem = json.optInt("witem", 0);
                int wcount = json.optInt("wcount", 0);
                String adSystem = json.optString("adsystem", null);
                AdScheduleFromEvent adSchedule = null;
                if (json.has("adschedule")) {
                    JSONObject scheduleJson = json.getJSONObject("adschedule");
                    com.jwplayer.api.ads.json.d_2 adScheduleJsonParser1 = new com.jwplayer.api.ads.json.d_2();
                    adSchedule = adScheduleJsonParser1.parseJson_3(scheduleJson);
                }
                int timeLoading = json.getInt("timeLoading");
                String type = json.getString("type");
                event = new AdLoadedEvent(
                        (JWPlayer) b,
                        client,
                        adBreakId,
                        adPlayId,
                        breakPosition,
                        id,
                        tag,
                        position,
                        sequence,
                        witem,
                        wcount,
                        adSystem,
                        adSchedule,
                        timeLoading,
                        type);
                break;
            }
            // Types without a case leave event null, so the method returns null for them and
            // callers must check.
            default:
                eventType.name();
                break;
        }
        return event;
    }
}
