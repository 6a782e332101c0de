// JW Player SDK stand-in (SDK not served): listeners of player setup (UI layer).
package com.jwplayer.core.setup.events;

import com.jwplayer.pub.api.events.EventListener;

public interface SetupEvents {
    interface OnSetupListener extends EventListener {
        void onSetup(SetupEvent event);
    }

    interface OnSetupErrorListener extends EventListener {
        void onError(SetupErrorEvent event);
    }
}
