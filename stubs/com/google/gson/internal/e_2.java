// JW Player SDK stand-in (SDK not served), under the minified name the code gives it: the Open Measurement script and ad position helpers.
package com.google.gson.internal;

import android.content.res.Resources;

import com.iab.omid.library.jwplayer.b.a.d_2;
import com.jwplayer.pub.api.media.ads.AdPosition;

import app.bridge.IdentityProvider;

public final class e_2 implements IdentityProvider {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    /** The secret the web player's license key is sealed with is not part of this stand-in, so no key opens. */
    @Override
    public String getIdentifier() {
        throw new UnsupportedOperationException("License key secret not available");
    }

    /** As getIdentifier: no secret, so the license stays unverified. */
    @Override
    public String getDisplayName() {
        throw new UnsupportedOperationException("License key secret not available");
    }

    /** The Open Measurement service script ships in the SDK's raw resources, which are not here. */
    public static String e(Resources resources) {
        throw new Resources.NotFoundException("Open Measurement script is not bundled");
    }

    /** The measurement position of an ad break; null for a position it has no name for. */
    public static d_2 d(AdPosition position) {
        if (position == null) {
            return null;
        }
        switch (position) {
            case PRE:
                return d_2.PREROLL;
            case MID:
                return d_2.MIDROLL;
            case POST:
                return d_2.POSTROLL;
            default:
                return null;
        }
    }
}
