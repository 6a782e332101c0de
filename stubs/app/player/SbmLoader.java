// Stand-in for the radio SDK's side-band metadata loader: reads the SBM event stream on a thread and hands each entry to its player on the main thread.
package app.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.facebook.m0_2;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import logging.Logger2;

public final class SbmLoader extends Handler
{
    public static final String TAG = Logger2.tag("SbmLoader");

    /** Holds the SbmPlayer in b. */
    public final m0_2 owner;
    public Thread thread;

    public SbmLoader(final String url, final m0_2 owner)
    {
        super(Looper.getMainLooper());
        this.owner = owner;
        thread = new Thread(() -> read(url), TAG);
        thread.start();
    }

    /** Each "data:" line is a JSON object whose values become one metadata bundle. */
    public void read(final String url)
    {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            final BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while (!Thread.currentThread().isInterrupted() && (line = reader.readLine()) != null) {
                if (!line.startsWith("data:")) continue;
                final JSONObject json = new JSONObject(line.substring(5).trim());
                final Bundle entry = new Bundle();
                for (final Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    final String key = keys.next();
                    entry.putString(key, json.optString(key));
                }
                sendMessage(obtainMessage(5251, entry));
            }
        }
        catch (final Exception e) {
            Logger2.error(TAG, e, "read()");
        }
        finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    public void handleMessage(@NonNull final Message msg)
    {
        if (msg.what == 5251) ((SbmPlayer) owner.b).sendMetadata((Bundle) msg.obj);
    }
}
