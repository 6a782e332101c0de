/*
 * Turns a quality-level event type plus its JSON payload into the matching public player event,
 * using a shared QualityLevelJson parser for level data. The type's ordinal chooses the event: 0
 * builds a LevelsEvent, 1 a LevelsChangedEvent, 2 a VisualQualityEvent, and any other ordinal
 * returns null.
 */
package app.events2;

import androidx.dynamicanimation.animation.b_2;

import com.jwplayer.api.ads.json.QualityLevelJson;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.LevelsChangedEvent;
import com.jwplayer.pub.api.events.LevelsEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;

import com.longtailvideo.jwplayer.f.a.b.m_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class LevelsEventMapper extends b_2 {
    public static final QualityLevelJson qualityParser = new QualityLevelJson();

    public LevelsEventMapper() {
        super(8);
    }

    @Override // androidx.dynamicanimation.animation.b_2
    public final Event a(Enum type, JSONObject json) throws JSONException {
        // The cast fails if the type is not an m_2. Because the choice rests on that enum's
        // constant order, reordering its constants changes which event is built.
        int ordinal = ((m_2) type).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new LevelsChangedEvent((JWPlayer) b, json.optInt("currentQuality", 0));
            }
            if (ordinal != 2) {
                return null;
            }
            // Any mode other than "manual", compared case-insensitively, becomes AUTO, and a
            // missing mode does too. An unmatched reason maps to UNKNOWN, while "API" gives API.
            VisualQualityEvent.Mode mode = json.optString("mode").equalsIgnoreCase("manual") ? VisualQualityEvent.Mode.MANUAL : VisualQualityEvent.Mode.AUTO;
            String optString = json.optString("reason");
            return new VisualQualityEvent((JWPlayer) b, mode, optString.equalsIgnoreCase("initial choice") ? VisualQualityEvent.Reason.INITIAL : optString.equalsIgnoreCase("api") ? VisualQualityEvent.Reason.API : optString.equalsIgnoreCase("auto") ? VisualQualityEvent.Reason.AUTO : VisualQualityEvent.Reason.UNKNOWN, qualityParser.parseJson(json.optJSONObject("level")));
        }
        // A missing currentQuality defaults to -1 here but to 0 for LevelsChangedEvent.
        return new LevelsEvent((JWPlayer) b, qualityParser.listFromJson(json.optJSONArray("levels")), json.optInt("currentQuality", -1));
    }
}
