// Stand-in for play-services-cast-framework's SessionManager: holds the current session; with no device found, none is ever started.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<SessionManagerListener<Session>> listeners = new ArrayList<>();
    private final List<Class<? extends Session>> listenerTypes = new ArrayList<>();
    private Session currentSession;

    /**
     * Nothing here ever sets currentSession to a session, so this always returns null, while the
     * library returns the connected Cast session.
     */
    public CastSession getCurrentCastSession() {
        return currentSession instanceof CastSession ? (CastSession) currentSession : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener == null) {
            throw new IllegalArgumentException("SessionManagerListener can't be null");
        }
        listeners.add((SessionManagerListener<Session>) listener);
        listenerTypes.add(sessionClass);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == listener && listenerTypes.get(i) == sessionClass) {
                listeners.remove(i);
                listenerTypes.remove(i);
            }
        }
    }

    /** Ends the current session, if any, and tells the listeners of its type. */
    public void endCurrentSession(boolean stopCasting) {
        // With no session ever set, this always returns early and no listener is called.
        Session session = currentSession;
        if (session == null) {
            return;
        }
        if (stopCasting && session instanceof CastSession && ((CastSession) session).getRemoteMediaClient() != null) {
            ((CastSession) session).getRemoteMediaClient().stop();
        }
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerTypes.get(i).isInstance(session)) {
                listeners.get(i).onSessionEnding(session);
            }
        }
        session.state = Session.STATE_DISCONNECTED;
        currentSession = null;
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerTypes.get(i).isInstance(session)) {
                listeners.get(i).onSessionEnded(session, 0);
            }
        }
    }
}
