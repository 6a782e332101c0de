/*
 * Runs one of three actions against a shared RemotePlayer, chosen by the action code fixed at
 * construction: 0 starts the stream, 1 acts as a play watchdog, and any other value requests the
 * current item's playback status. Each run reads the player's state, errorCode and itemId when it
 * executes, not when the task was built, so one instance can be posted repeatedly.
 */
package app.player;

import android.content.Intent;
import android.text.TextUtils;

import androidx.mediarouter.media.x1_2;
import logging.Logger2;
import app.util.AssertUtil;

public final class PlayerActionTask implements Runnable {

    public final int action;
    public final RemotePlayer player;

    public PlayerActionTask(final RemotePlayer player, final int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // State 2003 suppresses the start; every other state calls startStream.
                if (player.state == 2003) {
                    return;
                }
                player.startStream();
                break;
            }
            case 1: {
                // The watchdog acts only while state is exactly 2002 and errorCode is not 203;
                // otherwise it exits without logging.
                if (player.state != 2002 || player.errorCode == 203) {
                    return;
                }
                String tag = RemotePlayer.TAG;
                Logger2.warn(tag, "Play watchdog. Couldn't connect in 5s.");
                int state = player.state;
                switch (state) {
                    case 2001:
                    case 2002: {
                        if (!TextUtils.equals(player.itemId, null)) {
                            Logger2.debug(tag, "Item ID changed: null");
                            // Clearing itemId also makes later status polls in the default branch
                            // skip, since they require a non-null itemId.
                            player.itemId = null;
                        }
                        Logger2.debug(tag, "Play request failed. Retry in 1s");
                        // Posts player.pauseTask to the player's handler to run after 1000 ms,
                        // rather than running it inline.
                        player.handler.postDelayed(player.pauseTask, 1000L);
                        break;
                    }
                    case 2003: {
                        Logger2.debug(tag, "Play request failed. Executing a pending release request.");
                        player.endSession();
                        break;
                    }
                    default: {
                        AssertUtil.failUnhandledValue(state, tag, "onRemotePlayFailed");
                        break;
                    }
                }
                break;
            }
            default: {
                // Polls the remote playback status of the current item
                String itemId = player.itemId;
                // Skipped when no item is known or when state is 2003.
                if (itemId != null && player.state != 2003) {
                    x1_2 playbackClient = player.playbackClient;
                    // If the client's g field is null, the task throws IllegalStateException
                    // instead of sending the status request.
                    if (playbackClient.g == null) {
                        throw new IllegalStateException("There is no current session.");
                    }
                    playbackClient.c(new Intent("android.media.intent.action.GET_STATUS"),
                            playbackClient.g, itemId, player.playbackCallback);
                }
                break;
            }
        }
    }
}
