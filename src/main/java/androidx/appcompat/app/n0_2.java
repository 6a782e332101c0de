package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pip.PipManager;

/**
 * Receives the picture-in-picture button broadcasts of a PipManager (kind 10). The centre button
 * carries the player state it was drawn for: 0 (playing) pauses, 1 (paused) plays.
 */
public final class n0_2 extends BroadcastReceiver {
    private final PipManager pipManager;

    public n0_2(PipManager pipManager, int kind) {
        this.pipManager = pipManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !PipManager.mediaControlAction.equals(intent.getAction())) {
            return;
        }
        switch (intent.getIntExtra("player_state", -1)) {
            case 0:
                pipManager.playerSession.b();
                break;
            case 1:
                pipManager.playerSession.a();
                break;
            default:
                break;
        }
    }
}
