/*
 * Stateless initialization listener that passes the initialized player to the static
 * JWPlayerView.g helper.
 */
package app.player4;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.view.JWPlayerView;

public final class ViewReadyCallback implements JWPlayer.PlayerInitializationListener {

    @Override
    public final void onPlayerInitialized(JWPlayer player) {

        JWPlayerView.g(player);
    }
}
