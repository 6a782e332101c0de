/*
 * Initialization listener that runs once the JWPlayer reports it is initialized. It passes the
 * view, the stored inner listener and the player to a static JWPlayerView helper. Mode 0 calls j
 * and any other mode calls i.
 */
package app.player4;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.view.JWPlayerView;

public final class ViewInitListener implements JWPlayer.PlayerInitializationListener {

    public final JWPlayerView view;

    public final JWPlayer.PlayerInitializationListener listener;

    // Selects which JWPlayerView callback is run.
    public final int mode;

    public ViewInitListener(JWPlayerView view, JWPlayer.PlayerInitializationListener listener, int mode) {

        this.mode = mode;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onPlayerInitialized(JWPlayer player) {

        switch (mode) {

            case 0:

                JWPlayerView.j(view, listener, player);

                break;

            default:

                JWPlayerView.i(view, listener, player);

                break;
        }
    }
}
