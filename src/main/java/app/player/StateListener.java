package app.player;

import androidx.annotation.NonNull;

/**
 * PlayerEventForwarder copies an error code before applying status 202.
 */
public interface StateListener
{
    /**
     * @param newState the new status code of the {@link AbstractPlayer}
     */
    void onStateChanged(@NonNull AbstractPlayer caller, final int newState);
}
