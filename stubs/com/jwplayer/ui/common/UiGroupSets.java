// JW Player SDK stand-in (SDK not served): sets of control groups.
package com.jwplayer.ui.common;

import com.jwplayer.pub.api.UiGroup;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class UiGroupSets {
    /** Groups a player config does not switch on or off: they follow their parent group. */
    public static final Set<UiGroup> excludedFromConfig = Collections.unmodifiableSet(EnumSet.of(
            UiGroup.SETTINGS_QUALITY_SUBMENU, UiGroup.SETTINGS_CAPTIONS_SUBMENU, UiGroup.SETTINGS_PLAYBACK_SUBMENU,
            UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU));

    private UiGroupSets() {
    }
}
