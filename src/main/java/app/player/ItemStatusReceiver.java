/*
 * Forwards two callbacks to its RemotePlayer: Q calls resume directly, while i0 posts the player's
 * reconnectTask onto the player's handler.
 */
package app.player;

import androidx.mediarouter.media.v1_2;

public final class ItemStatusReceiver extends v1_2 {
    public final RemotePlayer player;

    public ItemStatusReceiver(RemotePlayer player) {
        this.player = player;
    }

    @Override
    public final void Q() {
        player.resume();
    }

    @Override
    public final void i0() {
        player.handler.post(player.reconnectTask);
    }
}
