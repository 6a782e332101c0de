// Stand-in for play-services-cast-framework's Session: one session with a receiver device and its connection state.
package com.google.android.gms.cast.framework;

/**
 * Unlike the library's Session, there are no resuming or suspended states and no isResuming or
 * isSuspended.
 */
public abstract class Session {
    static final int STATE_CONNECTING = 1;
    static final int STATE_CONNECTED = 2;
    static final int STATE_DISCONNECTED = 3;

    private final String sessionId;
    int state = STATE_CONNECTING;

    protected Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public boolean isConnecting() {
        return state == STATE_CONNECTING;
    }

    public boolean isDisconnected() {
        return state == STATE_DISCONNECTED;
    }
}
