// JW Player SDK stand-in (SDK not served): the control groups as picture-in-picture sees them.
package com.jwplayer.ui;

import com.jwplayer.pub.api.UiGroup;

import java.util.HashMap;
import java.util.Map;

public class j_2 {
    /** Control-visibility switch of the UI. */
    public interface ControlsSwitch {
        void a(boolean enabled);
    }

    /** The model of each control group. */
    public final Map<UiGroup, Object> a = new HashMap<>();
    public final ControlsSwitch c;
    private final Runnable refresh;

    public j_2(ControlsSwitch controlsSwitch, Runnable refresh) {
        this.c = controlsSwitch;
        this.refresh = refresh;
    }

    /** Lays the control layers out again. */
    public void a() {
        refresh.run();
    }
}
