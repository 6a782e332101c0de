// JW Player SDK stand-in (SDK not served): the player the SDK's factory builds; plays through StandInPlayer (media3) instead of the SDK's web player.
package com.jwplayer.api;

import android.os.Handler;
import android.webkit.WebView;

import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.LifecycleObserver;
import com.jwplayer.pub.view.JWPlayerView;

public final class PlayerImpl extends StandInPlayer implements LifecycleObserver {
    /**
     * The web view and the web-player parts that the factory wires in are not used: this stand-in
     * renders through ExoPlayer into the player view.
     */
    public PlayerImpl(LifecycleEventDispatcher lifecycle, Handler handler, JWPlayerView playerView, WebView webView,
                      Object... webPlayerParts) {
        super(playerView.getContext(), null, null);
        lifecycle.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycle.addObserver(LifecycleEvent.ON_DESTROY, this);
    }

    @Override
    public void onPause() {
        onHostPause();
    }

    @Override
    public void onDestroy() {
        release();
    }
}
