// JW Player SDK stand-in (SDK not served): listener of failed player setups.
package com.jwplayer.core.setup.errors;

import com.jwplayer.pub.api.events.EventListener;

public interface ErrorHandler {
    interface ErrorListener extends EventListener {
        void onSetupFailed(SetupError error);
    }
}
