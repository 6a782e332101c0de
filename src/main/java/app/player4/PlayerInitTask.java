/*
 * Runnable that calls one of two static JWPlayerView helpers when run, passing the stored
 * initialization listener and player. Mode 0 calls e and any other mode calls f.
 */
package app.player4;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.view.JWPlayerView;

public final class PlayerInitTask implements Runnable {

    public final JWPlayer.PlayerInitializationListener listener;

    public final JWPlayer player;

    // Selects which JWPlayerView callback is run.
    public final int mode;

    public PlayerInitTask(JWPlayer.PlayerInitializationListener listener, JWPlayer player, int mode) {

        this.mode = mode;
        this.listener = listener;
        this.player = player;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0:

                JWPlayerView.e(listener, player);

                break;

            // Every nonzero mode, negative ones included, takes this branch.
            default:

                JWPlayerView.f(listener, player);

                break;
        }
    }
}
