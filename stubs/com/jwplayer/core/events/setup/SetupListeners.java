// JW Player SDK stand-in (SDK not served): listener of player setup.
package com.jwplayer.core.events.setup;

import com.jwplayer.pub.api.events.EventListener;

public interface SetupListeners {
    interface OnSetupListener extends EventListener {
        void onSetup(SetupEvent setupEvent);
    }
}
