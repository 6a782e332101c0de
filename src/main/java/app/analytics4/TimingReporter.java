/*
 * Holds the shared timing map, sent flags for each event type and the current playlist media id,
 * and builds error parameters. finishTiming closes a stored timer and passes it to report. report
 * skips any type flagged as sent and tags the rest with the media id. Exceptions go through
 * recordException, which picks a numeric code from the cause's type and a message from the first
 * exception in the chain that has one, then calls recordError.
 */
package app.analytics4;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;

import java.io.IOException;
import java.util.HashMap;

import threading.MainThreadPoster;

public final class TimingReporter implements ErrorListener {
    /**
     * Keyed by event type; StartupTimingListener reads and writes the same map.
     */
    public final HashMap<String, TimingEvent> timings;
    public final MainThreadPoster eventSink;
    public final HashMap<String, Boolean> sentEvents;
    public String playlistMediaId;

    public TimingReporter(MainThreadPoster eventSink) {
        this.eventSink = eventSink;
        this.sentEvents = new HashMap<>();
        this.timings = new HashMap<>();

        // Initialize the sent events tracker
        for (String key : ExclusionKeys.ttffKeys) {
            // Both ttff keys start flagged, so report returns early for raw-ttff and
            // ima-ttff-exclusion; "ss" is never flagged here.
            sentEvents.put(key, true);
        }
    }

    public void finishTiming(String eventType) {
        long endTime = SystemClock.elapsedRealtime();
        TimingEvent event = timings.get(eventType);
        if (event == null) {
            return;
        }
        // Example: a timer started at 1000 and finished at 4000 with 500 paused gets a duration of
        // 2500.
        event.setDuration(endTime - event.startTime - event.pausedTime);
        report(event);
    }

    public void report(TimingEvent event) {
        String eventType = event.a;
        // Check if this event has already been sent
        Boolean sent = sentEvents.get(eventType);
        // A missing entry counts as not sent.
        if (sent != null && sent) {
            return;
        }

        // The id is added only when a media id has been set and is not empty.
        if (!TextUtils.isEmpty(playlistMediaId)) {
            event.b.put("id", playlistMediaId);
        }

        // Only "se" is flagged after a report, so a second "se" is skipped while "ss" passes each
        // time.
        switch (eventType) {
            case "se":
                sentEvents.put(eventType, true);
                break;
        }
    }

    public void recordError(int code, String errorMessage) {
        HashMap<String, String> params = new HashMap<>();
        // Null or empty messages add no sem entry, but the code is still recorded.
        if (errorMessage != null && errorMessage.length() > 0) {
            String prefix = "Error loading player: ";
            if (errorMessage.startsWith(prefix)) {
                errorMessage = errorMessage.substring(prefix.length());
            }
            // Example: "Error loading player: Bad config" becomes "Bad config"; a message longer
            // than 64 characters keeps only its first 64.
            params.put("sem", errorMessage.length() > 64 ? errorMessage.substring(0, 64) : errorMessage);
        }
        params.put("sec", String.valueOf(code));
        if (!TextUtils.isEmpty(playlistMediaId)) {
            params.put("id", playlistMediaId);
        }
    }

    @Override
    public void onError(Exception exception) {
        recordException(exception);
    }

    public void recordException(Exception exception) {
        // Try to extract the real error from the cause and message of the exception
        Throwable cause = exception;
        // For a playback exception the code comes from the wrapped cause; if that cause is null,
        // no check matches and the code is -1.
        if (exception instanceof ExoPlaybackException) {
            cause = exception.getCause();
        }

        String message = exception.getMessage();
        Throwable deepCause = exception;
        // Walks the cause chain until it finds a non-null message; if no exception in the chain
        // has one, the message stays null.
        while (message == null && deepCause.getCause() != null) {
            deepCause = deepCause.getCause();
            message = deepCause.getMessage();
        }

        int code;
        // Order matters: the response-code and parser exceptions are IOException subtypes, so they
        // must be tested before the general IOException branch.
        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            code = 100;
        } else if (cause instanceof ParserException) {
            code = 105;
        } else if (cause instanceof IOException) {
            // General IO error
            code = 106;
        } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
            // Decoder Initialization error
            code = 107;
        } else if (cause instanceof IllegalArgumentException) {
            code = 108;
        } else {
            // -1 means the cause matched none of the listed types.
            code = -1;
        }
        recordError(code, message);
    }
}
