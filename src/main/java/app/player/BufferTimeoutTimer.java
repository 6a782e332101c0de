package app.player;

import android.os.CountDownTimer;

import androidx.media3.exoplayer.ExoPlayer;

import logging.Logger2;

/**
 * Fires when buffering takes too long: doubles the buffer sizes and reconnects, or reports a
 * failure once the prebuffer limit is reached or the player is not in the expected state.
 */
public final class BufferTimeoutTimer extends CountDownTimer {

    public final ExoPlayerHandler owner;

    /**
     * @param millisInFuture in millis
     */
    public BufferTimeoutTimer(ExoPlayerHandler owner, long millisInFuture) {
        // Ticks every 900 ms only drive the debug log; the buffering decision is made solely in
        // onFinish.
        super(millisInFuture, 900);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        this.owner.pendingMessages = null;
        if (this.owner.reconnectState == -1) {
            // Both sizes double before the limit check, so the limit applies to the new value:
            // 3000 becomes 6000 and reconnects, then 12000 fails.
            this.owner.prebufferMillis *= 2;
            this.owner.bufferMillis *= 2;
            if (this.owner.prebufferMillis < 10000) {
                Logger2.debug(ExoPlayerHandler.TAG, "ExoPlayer increasing prebuffer due to ExoLib buferring timeout, must reconnect");
                ExoPlayer player = this.owner.player;
                // The old player is released and cleared before connect, so the new connection
                // never shares it.
                if (player != null) {
                    player.release();
                    this.owner.player = null;
                }
                this.owner.connect(this.owner.source);
            } else {
                Logger2.debug(ExoPlayerHandler.TAG, "ExoPlayer resetting after 3 increases, must reconnect");
                this.owner.fail(202, 212);
            }
        } else {
            this.owner.fail(202, 218);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division logs whole seconds, rounded down.
        Logger2.debug(ExoPlayerHandler.TAG, "ExoPlayer buffer count down timer: " + millisUntilFinished / 1000);
    }

}
