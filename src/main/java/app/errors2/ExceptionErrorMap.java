/*
 * Keeps a static lookup table from exception classes to the player's ExceptionType values. The
 * table covers Media3 data source, decoder, DRM, audio sink, HLS, DASH and SmoothStreaming errors,
 * plus a few general Java exceptions. All 34 entries are put into one HashMap by a static
 * initializer when the class is first initialized. Callers read the table through the public
 * errorCodes field. Keys are compared by exact Class equality, so no entry is chosen through
 * inheritance.
 */
package app.errors2;

import android.media.MediaCodec;

import androidx.media3.common.IllegalSeekPositionException;
import androidx.media3.common.ParserException;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.decoder.DecoderException;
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
import androidx.media3.extractor.text.SubtitleDecoderException;

import com.longtailvideo.jwplayer.player.errors.ExceptionType;

import java.io.IOException;
import java.util.HashMap;

/**
 * The class is abstract and holds only static state, so it is used through the class itself. The
 * map is filled during class initialization, before any read of errorCodes can see it.
 */
public abstract class ExceptionErrorMap {
    // Maps exception classes to the player's exception types.
    public static final HashMap<Class<?>, ExceptionType> errorCodes = new HashMap<>();
    static {
        // The three other HTTP keys below are subclasses of HttpDataSourceException, but each has
        // its own key. A lookup by the thrown object's exact class therefore gives the specific
        // type, not the general HTTP one.
        errorCodes.put(HttpDataSource.InvalidResponseCodeException.class, ExceptionType.HttpInvalidResponseCodeException);
        errorCodes.put(HttpDataSource.HttpDataSourceException.class, ExceptionType.HttpDataSourceException);
        errorCodes.put(HttpDataSource.CleartextNotPermittedException.class, ExceptionType.ClearTextNotPermitted);
        errorCodes.put(HttpDataSource.InvalidContentTypeException.class, ExceptionType.InvalidContentTypeException);
        errorCodes.put(AssetDataSource.AssetDataSourceException.class, ExceptionType.AssetDataSourceException);
        errorCodes.put(ContentDataSource.ContentDataSourceException.class, ExceptionType.ContentDataSourceException);
        errorCodes.put(FileDataSource.FileDataSourceException.class, ExceptionType.FileDataSourceException);
        errorCodes.put(RawResourceDataSource.RawResourceDataSourceException.class, ExceptionType.RawResourceDataSourceException);
        errorCodes.put(MediaCodecRenderer.DecoderInitializationException.class, ExceptionType.DecoderInitializationException);
        errorCodes.put(MediaCodecUtil.DecoderQueryException.class, ExceptionType.DecoderQueryException);
        // MediaCodec.CryptoException is the Android platform's codec error for protected content.
        // It is filed under the DRM group next to the Media3 DRM session errors.
        errorCodes.put(MediaCodec.CryptoException.class, ExceptionType.DrmCryptoException);
        errorCodes.put(DefaultDrmSessionManager.MissingSchemeDataException.class, ExceptionType.DrmMissingSchemeDataException);
        errorCodes.put(DrmSession.DrmSessionException.class, ExceptionType.DrmSessionException);
        errorCodes.put(KeysExpiredException.class, ExceptionType.DrmKeysExpiredException);
        errorCodes.put(UnsupportedDrmException.class, ExceptionType.UnsupportedDrmException);
        // DecoderException is the generic Media3 decoder error, yet it maps to the audio decoder
        // type. Any exception of exactly this class gets that label, whatever decoder threw it.
        errorCodes.put(DecoderException.class, ExceptionType.AudioDecoderException);
        errorCodes.put(AudioProcessor.UnhandledAudioFormatException.class, ExceptionType.AudioProcessorUnhandledFormatException);
        errorCodes.put(AudioSink.ConfigurationException.class, ExceptionType.AudioSinkConfigurationException);
        errorCodes.put(AudioSink.InitializationException.class, ExceptionType.AudioSinkInitializationException);
        errorCodes.put(AudioSink.WriteException.class, ExceptionType.AudioSinkWriteException);
        errorCodes.put(DefaultAudioSink.InvalidAudioTrackTimestampException.class, ExceptionType.InvalidAudioTrackTimestampException);
        errorCodes.put(SubtitleDecoderException.class, ExceptionType.SubtitleDecoderException);
        errorCodes.put(SampleQueueMappingException.class, ExceptionType.HlsSampleQueueMappingException);
        errorCodes.put(HlsPlaylistTracker.PlaylistResetException.class, ExceptionType.HlsPlaylistResetException);
        errorCodes.put(HlsPlaylistTracker.PlaylistStuckException.class, ExceptionType.HlsPlaylistStuckException);
        errorCodes.put(SsManifestParser.MissingFieldException.class, ExceptionType.SsMissingFieldException);
        errorCodes.put(DashManifestStaleException.class, ExceptionType.DashManifestStaleException);
        errorCodes.put(BehindLiveWindowException.class, ExceptionType.BehindLiveWindowException);
        errorCodes.put(UnrecognizedInputFormatException.class, ExceptionType.UnrecognizedInputFormatException);
        errorCodes.put(IllegalSeekPositionException.class, ExceptionType.IllegalSeekPositionException);
        // The last four keys are broad base classes, and no key repeats, so their position in the
        // list gives them no precedence. For example, a FileDataSourceException still maps to
        // FileDataSourceException, not IOException.
        errorCodes.put(ParserException.class, ExceptionType.ParserException);
        errorCodes.put(IllegalArgumentException.class, ExceptionType.IllegalArgumentException);
        // This matches only an exception whose runtime class is IOException itself, not any of its
        // subclasses.
        errorCodes.put(IOException.class, ExceptionType.IOException);
        // ExoPlaybackException can carry another exception as its cause. This entry labels only
        // the wrapper, and any unwrapping to reach a more specific entry is left to the caller.
        errorCodes.put(ExoPlaybackException.class, ExceptionType.ExoPlaybackException);
    }
}
