// Stand-in for the radio SDK's engine callback (a minified name): an engine's worker reports through it to the engine, on the main thread.
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.player.AbstractPlayer;
import app.player.AndroidPlayerEngine;
import app.player.ExoPlayerEngine;

import java.util.ArrayList;

public final class g0_2
{
    public final AbstractPlayer engine;
    /** 11: an AndroidPlayerEngine's, 12: an ExoPlayerEngine's. */
    public final int kind;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public g0_2(final AbstractPlayer engine, final int kind)
    {
        this.engine = engine;
        this.kind = kind;
    }

    /** The worker runs: the commands that the engine queued before are sent to it, in order. */
    public void onWorkerReady(final Handler worker)
    {
        final ArrayList<Message> pending = kind == 11
                ? ((AndroidPlayerEngine) engine).pendingMessages
                : ((ExoPlayerEngine) engine).pendingMessages;
        for (final Message msg : pending) {
            worker.sendMessage(msg);
        }
        pending.clear();
    }

    public void onStatus(final int status, final int error)
    {
        mainHandler.post(() -> {
            // Nothing that the worker did before a release changes the released engine.
            if (engine.status == 204) return;
            if (status == 202) engine.errorCode = error;
            engine.setStatus(status);
        });
    }

    /** Metadata read from the stream. */
    public void onStreamData(final Bundle data)
    {
        mainHandler.post(() -> engine.handleData(data));
    }
}
