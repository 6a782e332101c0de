// JW Player SDK stand-in (SDK not served): holds the cast context of the player.
package com.jwplayer.cast;

import com.google.android.gms.cast.framework.CastContext;

public class CastContextHolder {
    public final CastContext castContext;

    public CastContextHolder(CastContext castContext) {
        this.castContext = castContext;
    }
}
