// JW Player SDK stand-in (SDK not served), under the minified name the code gives it: the web player's event parser for the families without a parser of their own.
package com.airbnb.lottie.model.animatable;

import androidx.dynamicanimation.animation.b_2;

import com.jwplayer.pub.api.events.Event;

import org.json.JSONObject;

public final class a_2 extends b_2 {
    public a_2(int kind) {
        super(kind);
    }

    /** No web player runs here, so no JSON event of these families reaches this stand-in: it builds none. */
    @Override
    public Event a(Enum type, JSONObject json) {
        return null;
    }
}
