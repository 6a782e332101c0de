/*
 * Relays events from a selected player to the PlayerSelector it was built with. Progress goes to
 * sendEvent, metadata to sendMetadata and callbacks to handleData. State changes are applied to
 * the owner's own status, and for status 202 the caller's error code is carried along.
 */
package app.player;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Forwards all events from {@link AbstractPlayer} into {@link PlayerSelector}
 */
public final class PlayerEventForwarder
    implements PlayerCallback, MetadataListener, StateListener, PlayerErrorListener, ProgressListener
{
    public final PlayerSelector owner;

    public PlayerEventForwarder(final PlayerSelector forwardTo)
    {
        super();

        owner = forwardTo;
    }

    // Not synchronized
    @Override
    public final void onProgress(final AbstractPlayer callerInstance, final int position_ms, final int duration_ms)
    {
        owner.sendEvent(position_ms, duration_ms);
    }

    // Not synchronized
    @Override
    public final void onMetadata(final AbstractPlayer callerInstance, @NonNull final Bundle keyValue)
    {
        owner.sendMetadata(keyValue);
    }

    @Override
    public final void onCallback(final AbstractPlayer callerInstance, final Bundle payload)
    {
        owner.handleData(payload);
    }

    @Override
    public final void onStateChanged(final AbstractPlayer callerInstance, final int newStatus)
    {
        final AbstractPlayer myself = owner;

        // The caller's error code is copied before setStatus(202), so the owner's errorCode is
        // already set when the status changes. Other statuses are copied without touching
        // errorCode.
        if (newStatus == 202) {
            // Pass the error code from the callerInstance
            myself.errorCode = callerInstance.getError();
            myself.setStatus(202);
        } else {
            myself.setStatus(newStatus);
        }
    }
}
