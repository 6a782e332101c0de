// JW Player SDK stand-in (SDK not served): hosts the native player's picture in the player view, and keeps the screen on while it plays.
package host;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import com.jwplayer.pub.view.JWPlayerView;

import app.bridge.PlayerStateTracker;
import app.player.jw.ExoPlayerAdapter;
import app.player.jw.PlaybackControls;

public class PlaybackHost3 implements PlaybackControls {
    public final Context context;
    public final JWPlayerView playerView;
    public final Handler handler;
    public final PlayerStateTracker stateTracker;
    public ExoPlayerAdapter player;
    public SurfaceView surfaceView;
    public boolean loading;

    public PlaybackHost3(Context context, JWPlayerView playerView, Handler handler, PlayerStateTracker stateTracker) {
        this.context = context;
        this.playerView = playerView;
        this.handler = handler;
        this.stateTracker = stateTracker;
    }

    @Override
    public void onPlayerChanged(ExoPlayerAdapter adapter) {
        if (player != null && surfaceView != null) {
            player.player.clearVideoSurfaceView(surfaceView);
        }
        player = adapter;
        if (adapter == null) {
            return;
        }
        if (surfaceView == null) {
            surfaceView = new SurfaceView(context);
            playerView.addView(surfaceView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        adapter.player.setVideoSurfaceView(surfaceView);
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        if (surfaceView != null) {
            surfaceView.requestLayout();
        }
    }

    @Override
    public void onPlay() {
        playerView.setKeepScreenOn(true);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady) {
        playerView.setKeepScreenOn(playWhenReady);
    }

    @Override
    public void onPause() {
        playerView.setKeepScreenOn(false);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
            playerView.setKeepScreenOn(false);
        }
    }

    @Override
    public void onStop() {
        playerView.setKeepScreenOn(false);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        loading = isLoading;
    }

    @Override
    public void onReady() {
        loading = false;
    }

    @Override
    public void onRelease() {
        onPlayerChanged(null);
        playerView.setKeepScreenOn(false);
        if (surfaceView != null) {
            playerView.removeView(surfaceView);
            surfaceView = null;
        }
    }
}
