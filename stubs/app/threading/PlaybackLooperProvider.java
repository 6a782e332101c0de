// Stand-in for the JW SDK's playback thread: one shared thread whose looper runs the ExoPlayers' playback.
package app.threading;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public final class PlaybackLooperProvider
{
    private static HandlerThread thread;

    private PlaybackLooperProvider()
    {
    }

    public static synchronized Looper get()
    {
        if (thread == null) {
            thread = new HandlerThread("ExoPlayer:Playback", Process.THREAD_PRIORITY_AUDIO);
            thread.start();
        }
        return thread.getLooper();
    }
}
