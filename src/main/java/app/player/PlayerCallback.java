package app.player;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Receives custom command bundles; PlayerEventForwarder passes them on to PlayerSelector.
 */
public interface PlayerCallback
{
    /**
     * Custom commands sent from the origin of the player
     */
    void onCallback(@NonNull AbstractPlayer caller, Bundle payload);
}
