// JW Player SDK stand-in (SDK not served): the player view; draws video and captions from media3 ExoPlayer through StandInPlayer.
package com.jwplayer.pub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.SubtitleView;

import app.player4.PlayerInitTask;

import com.jwplayer.api.StandInPlayer;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.ui.views.ControlsContainerView;

public class JWPlayerView extends FrameLayout {
    private static final String TAG = "JWPlayerView";

    private JWPlayer player;
    private ControlsContainerView controlsContainer;

    public JWPlayerView(Context context) {
        super(context);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JWPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view's player, made on first use. */
    public JWPlayer getPlayer() {
        if (player == null) {
            SurfaceView surface = new SurfaceView(getContext());
            SubtitleView subtitles = new SubtitleView(getContext());
            addView(surface, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(subtitles, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            player = new StandInPlayer(getContext(), surface, subtitles);
        }
        return player;
    }

    /** The view's player, paused when the owner goes to the background and released when it is destroyed. */
    public JWPlayer getPlayer(LifecycleOwner owner) {
        final JWPlayer result = getPlayer();
        if (result instanceof StandInPlayer) {
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onPause(LifecycleOwner source) {
                    ((StandInPlayer) result).onHostPause();
                }

                @Override
                public void onDestroy(LifecycleOwner source) {
                    ((StandInPlayer) result).release();
                }
            });
        }
        return result;
    }

    /** The container of the SDK control views, made and added on first use. */
    public ControlsContainerView getControlsContainer() {
        if (controlsContainer == null) {
            controlsContainer = new ControlsContainerView(getContext());
            addView(controlsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return controlsContainer;
    }

    private void adopt(JWPlayer initialized) {
        if (player == null) {
            player = initialized;
        }
    }

    /** Hands an initialized player to the app's listener. */
    public static void e(JWPlayer.PlayerInitializationListener listener, JWPlayer player) {
        listener.onPlayerInitialized(player);
    }

    /** Hands an initialized player to the app's listener, when there is one. */
    public static void f(JWPlayer.PlayerInitializationListener listener, JWPlayer player) {
        if (listener != null) {
            listener.onPlayerInitialized(player);
        }
    }

    /** Notes that a player finished initializing. */
    public static void g(JWPlayer player) {
        Log.d(TAG, "Player initialized, version " + player.getVersionCode());
    }

    /** Takes the player into the view, then tells the listener on the view's next frame. */
    public static void i(JWPlayerView view, JWPlayer.PlayerInitializationListener listener, JWPlayer player) {
        view.adopt(player);
        view.post(new PlayerInitTask(listener, player, 1));
    }

    /** Takes the player into the view and tells the listener at once. */
    public static void j(JWPlayerView view, JWPlayer.PlayerInitializationListener listener, JWPlayer player) {
        view.adopt(player);
        e(listener, player);
    }
}
