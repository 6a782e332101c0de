/*
 * Runs a looper thread that builds a player handler for its holder and keeps it alive until the
 * looper quits. Kind 0 builds a MediaPlayerHandler for an AndroidPlayerEngine; any other kind
 * builds an ExoPlayerHandler for an ExoPlayerEngine. Without a callback no handler is built. The
 * holder's reference is cleared when the loop ends, or after an exception is logged.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import logging.Logger2;

/**
 * Background looper thread that creates the player handler of an {@link AndroidPlayerEngine}
 * ({@code kind == 0}) or an {@link ExoPlayerEngine} (any other kind).
 */
public final class WorkerThread extends Thread {

    public final int kind;
    /**
     * Must be an AndroidPlayerEngine when kind is 0 and an ExoPlayerEngine otherwise, since run
     * casts it without a check.
     */
    public final AbstractPlayer holder;
    public final Context context;
    public final Bundle extras;

    public WorkerThread(AbstractPlayer holder, String name, Context context, Bundle extras, int kind) {
        super(name);
        this.kind = kind;
        this.holder = holder;
        this.context = context;
        this.extras = extras;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                super.run();
                // Prepares this thread's looper, which Looper.loop below needs.
                Looper.prepare();
                try {
                    if (((AndroidPlayerEngine) this.holder).callback != null) {
                        ((AndroidPlayerEngine) this.holder).worker = new MediaPlayerHandler(this.context, ((AndroidPlayerEngine) this.holder).callback, this.extras);
                        // Blocks until the looper quits; only then is worker set back to null.
                        Looper.loop();
                    }
                } catch (Exception e) {
                    Logger2.error(AndroidPlayerEngine.threadName, e, "Background thread creation");
                }
                ((AndroidPlayerEngine) this.holder).worker = null;
                return;
            default:
                super.run();
                Looper.prepare();
                try {
                    if (((ExoPlayerEngine) this.holder).callback != null) {
                        ((ExoPlayerEngine) this.holder).handler = new ExoPlayerHandler(this.context, ((ExoPlayerEngine) this.holder).callback, this.extras);
                        Looper.loop();
                    }
                } catch (Exception e) {
                    Logger2.error(ExoPlayerEngine.threadName, e, "Background thread creation");
                }
                ((ExoPlayerEngine) this.holder).handler = null;
        }
    }

}
