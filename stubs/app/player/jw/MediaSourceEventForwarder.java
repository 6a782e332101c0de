// Stand-in for the JW SDK's error forwarder: hands the player's and the media source's errors to an ErrorListener.
package app.player.jw;

import androidx.annotation.NonNull;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import app.analytics4.ErrorListener;

import java.io.IOException;

public final class MediaSourceEventForwarder implements Player.Listener, MediaSourceEventListener
{
    public final ErrorListener errorListener;

    public MediaSourceEventForwarder(final ErrorListener errorListener)
    {
        this.errorListener = errorListener;
    }

    @Override
    public void onPlayerError(@NonNull final PlaybackException error)
    {
        errorListener.onError(error);
    }

    @Override
    public void onLoadError(final int windowIndex, final MediaSource.MediaPeriodId mediaPeriodId, @NonNull final LoadEventInfo loadEventInfo,
                            @NonNull final MediaLoadData mediaLoadData, @NonNull final IOException error, final boolean wasCanceled)
    {
        if (!wasCanceled) errorListener.onError(error);
    }
}
