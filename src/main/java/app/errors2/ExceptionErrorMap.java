package app.errors2;

import android.media.MediaCodec;

import androidx.media3.common.p1_2;
import androidx.media3.common.r2_2;
import androidx.media3.datasource.b0_2;
import androidx.media3.datasource.d0_2;
import androidx.media3.datasource.e_2;
import androidx.media3.datasource.g0_2;
import androidx.media3.datasource.h0_2;
import androidx.media3.datasource.i0_2;
import androidx.media3.datasource.m0_2;
import androidx.media3.decoder.f_2;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.KeysExpiredException;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.exoplayer.hls.SampleQueueMappingException;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;
import androidx.media3.extractor.text.i_2;

import com.longtailvideo.jwplayer.player.c.c_2;

import java.io.IOException;
import java.util.HashMap;

/**
 * Abstract with only static members, so it serves as a holder and is never instantiated directly.
 */
public abstract class ExceptionErrorMap {
    // Maps exception classes to the player's exception types.
    public static final HashMap<Class<?>, c_2> errorCodes = new HashMap<>();
    static {
        // Filled once during class initialization. HashMap is not synchronized, so any later put
        // from several threads needs outside locking. A repeated key replaces the earlier value.
        errorCodes.put(i0_2.class, c_2.HttpInvalidResponseCodeException);
        errorCodes.put(g0_2.class, c_2.HttpDataSourceException);
        errorCodes.put(d0_2.class, c_2.ClearTextNotPermitted);
        errorCodes.put(h0_2.class, c_2.InvalidContentTypeException);
        errorCodes.put(androidx.media3.datasource.a_2.class, c_2.AssetDataSourceException);
        errorCodes.put(e_2.class, c_2.ContentDataSourceException);
        errorCodes.put(b0_2.class, c_2.FileDataSourceException);
        errorCodes.put(m0_2.class, c_2.RawResourceDataSourceException);
        errorCodes.put(MediaCodecRenderer.DecoderInitializationException.class, c_2.DecoderInitializationException);
        errorCodes.put(MediaCodecUtil.DecoderQueryException.class, c_2.DecoderQueryException);
        // A platform exception rather than a media3 one, mapped to a DRM type.
        errorCodes.put(MediaCodec.CryptoException.class, c_2.DrmCryptoException);
        errorCodes.put(DefaultDrmSessionManager.MissingSchemeDataException.class, c_2.DrmMissingSchemeDataException);
        errorCodes.put(DrmSession.DrmSessionException.class, c_2.DrmSessionException);
        errorCodes.put(KeysExpiredException.class, c_2.DrmKeysExpiredException);
        errorCodes.put(UnsupportedDrmException.class, c_2.UnsupportedDrmException);
        errorCodes.put(f_2.class, c_2.AudioDecoderException);
        // Fully qualified because its simple name c_2 clashes with the imported c_2 used for the
        // values.
        errorCodes.put(androidx.media3.common.audio.c_2.class, c_2.AudioProcessorUnhandledFormatException);
        errorCodes.put(AudioSink.ConfigurationException.class, c_2.AudioSinkConfigurationException);
        errorCodes.put(AudioSink.InitializationException.class, c_2.AudioSinkInitializationException);
        errorCodes.put(AudioSink.WriteException.class, c_2.AudioSinkWriteException);
        errorCodes.put(DefaultAudioSink.InvalidAudioTrackTimestampException.class, c_2.InvalidAudioTrackTimestampException);
        errorCodes.put(i_2.class, c_2.SubtitleDecoderException);
        errorCodes.put(SampleQueueMappingException.class, c_2.HlsSampleQueueMappingException);
        errorCodes.put(HlsPlaylistTracker.PlaylistResetException.class, c_2.HlsPlaylistResetException);
        errorCodes.put(HlsPlaylistTracker.PlaylistStuckException.class, c_2.HlsPlaylistStuckException);
        errorCodes.put(SsManifestParser.MissingFieldException.class, c_2.SsMissingFieldException);
        errorCodes.put(DashManifestStaleException.class, c_2.DashManifestStaleException);
        errorCodes.put(BehindLiveWindowException.class, c_2.BehindLiveWindowException);
        errorCodes.put(UnrecognizedInputFormatException.class, c_2.UnrecognizedInputFormatException);
        errorCodes.put(p1_2.class, c_2.IllegalSeekPositionException);
        errorCodes.put(r2_2.class, c_2.ParserException);
        // The broad types come last, but HashMap keeps no order, so placing them here gives them
        // no lower priority than the specific entries above.
        errorCodes.put(IllegalArgumentException.class, c_2.IllegalArgumentException);
        errorCodes.put(IOException.class, c_2.IOException);
        errorCodes.put(ExoPlaybackException.class, c_2.ExoPlaybackException);
    }
}
