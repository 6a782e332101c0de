/*
 * Holds the one live session given to onSessionReady and releases the previous one when a
 * different session replaces it. On a setup error it releases and forgets the held session. The
 * constructor registers it for SETUP error events on the given source.
 */
package com.longtailvideo.jwplayer.playback.controller;

import app.events.PlayerEventSource;

import com.jwplayer.core.setup.errors.ErrorHandler;
import com.jwplayer.core.setup.errors.SetupError;
import com.jwplayer.webview.provider.PlayerListener;
import com.jwplayer.webview.provider.SessionManager2;
import com.longtailvideo.jwplayer.core.events.types.ErrorEventType;

/**
 * Keeps the current session and releases the one it replaces; registered for setup events.
 */
public final class PlayerSetupListener 
    implements SessionManager2, ErrorHandler.ErrorListener
{
    public PlayerListener currentSession = null;


    public PlayerSetupListener(PlayerEventSource source)
    {
        source.addListener(ErrorEventType.SETUP, this);
    }

    @Override
    public final void onSetupFailed(SetupError err)
    {
        // Releases the held session and clears the reference.
        PlayerListener current = currentSession;
        // Cleared before release, so a second failure finds null and does nothing.
        currentSession = null;
        if (current != null)
        {
            current.release();
        }
    }

    @Override
    public final void onSessionReady(PlayerListener session)
    {
        PlayerListener current = currentSession;

        // Passing the same session again keeps it unreleased. Passing null releases the old one
        // and leaves the field null.
        if (current != null && current != session)
        {
            current.release();
        }
        currentSession = session;
    }
}
