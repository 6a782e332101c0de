// Stand-in for the radio SDK's remote request callback: the answer to a RemotePlayer's play (kind 0) or status request (kind 1).
package app.player;

import androidx.mediarouter.media.v1_2;

public final class PlayerReceiver extends v1_2
{
    public final RemotePlayer player;
    public final int kind;

    public PlayerReceiver(final RemotePlayer player, final int kind)
    {
        this.player = player;
        this.kind = kind;
    }

    /** The request succeeded: the item plays, and its status is asked again a second later. */
    @Override
    public void Q()
    {
        if (kind == 0) {
            player.handler.removeCallbacks(player.timeoutTask);
            player.setStatus(203);
        }
        player.handler.postDelayed(player.reconnectTask, 1000L);
    }

    /** The request failed. */
    @Override
    public void i0()
    {
        player.setStatus(202);
    }
}
