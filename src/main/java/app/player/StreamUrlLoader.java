/*
 * Builds a livestream provisioning URL for a station callsign and runs the lookup on a background
 * AsyncTask. The caller sets stationId, callsign, userAgent and region, then calls startRequest,
 * which reads those fields at that moment and replaces any task still running. cancelTask stops
 * the current task and forgets it.
 */
package app.player;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.facebook.m0_2;

import logging.Logger2;

public final class StreamUrlLoader {

    public static final String TAG = Logger2.makeTag("Provisioning");
    public BuildUrlTask task;
    public String stationId;
    public String callsign;
    public String userAgent;
    public String region;
    public m0_2 session;

    // Builds the livestream provisioning URL, on a region-prefixed host when a region is given.
    public static String buildStreamUrl(String callsign, String userAgent, String region) {

        // The system property radio.provisioning.url overrides the default endpoint, and the
        // region rewrite below only changes it if the string still contains the default host.
        String server = System.getProperty("radio.provisioning.url", "https://playerservices.streamtheworld.com/api/livestream");
        if (!TextUtils.isEmpty(region)) {
            // The lowercased region plus a hyphen is prefixed to the default host, so region "EU"
            // gives an "eu-" prefix; a null or empty region leaves the host unchanged.
            server = server.replace("playerservices.streamtheworld.com",
                    region.toLowerCase() + "-playerservices.streamtheworld.com");
        }

        Uri.Builder uriBuilder = Uri.parse(server).buildUpon();
        uriBuilder.appendQueryParameter("version", "1.10");
        uriBuilder.appendQueryParameter("callsign", callsign);
        // The user agent goes out as a query parameter, not a header, and is left out when null or
        // empty.
        if (!TextUtils.isEmpty(userAgent)) {
            uriBuilder.appendQueryParameter("User-Agent", userAgent);
        }

        return uriBuilder.build().toString();
    }

    public final void cancelTask() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    public final void startRequest() {
        if (task != null) {
            // cancel(true) may interrupt the earlier task's thread; the field is then overwritten
            // so only the newest task is tracked.
            task.cancel(true);
        }
        task = new BuildUrlTask(this, stationId);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, callsign, userAgent, region);
    }
}
