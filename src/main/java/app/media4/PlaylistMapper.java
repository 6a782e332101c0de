/*
 * Builds Media3 inputs from playlist data. toMediaItem turns a PlaylistItem into a MediaItem
 * carrying its URI, inferred MIME type, title, media id and optional Widevine DRM.
 * createDataSourceFactory builds an HTTP-backed DefaultDataSourceFactory whose transfers are
 * reported to a bandwidth meter through BandwidthMeterListener. The two methods share no state.
 */
package app.media4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import crypto.LanguageUtil;

import java.util.Map;

public abstract class PlaylistMapper {

    public static MediaItem toMediaItem(PlaylistItem playlistItem) {
        if (playlistItem == null) {
            return null;
        }

        // Determine the URI
        String uriString = (playlistItem.getFile() == null) ? ((MediaSource) playlistItem.getSources().get(0)).getFile() : playlistItem.getFile();
        Uri uri = Uri.parse(uriString);
        String mimeType = LanguageUtil.getMimeType(uri);

        MediaItem.DrmConfiguration drmConfiguration = null;
        MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();

        String title = playlistItem.getTitle();
        metadataBuilder.setTitle(title);
        MediaMetadata mediaMetadata = metadataBuilder.build();

        String mediaId = playlistItem.getMediaId();
        // Throws NullPointerException when the media id is null, before anything is built.
        mediaId.getClass();

        if (playlistItem.getDrmConfig() != null) {
            // Every DRM config is mapped to Widevine; only its license URI is carried over.
            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);
            String licenseUri = playlistItem.getDrmConfig().getLicenseUri();
            // A null license URI leaves the license URI unset.
            drmBuilder.setLicenseUri(licenseUri);
            drmConfiguration = drmBuilder.build();
        }

        // The PlaylistItem itself becomes the tag, so player code can get it back from the
        // MediaItem's local configuration.
        return new MediaItem.Builder().setMediaId(mediaId).setUri(uri).setMimeType(mimeType).setDrmConfiguration(drmConfiguration)
                .setTag(playlistItem).setMediaMetadata(mediaMetadata).build();
    }

    /**
     * Builds the user agent from the app's version name and the Android release, with "?" as the
     * version when the package lookup fails. Example: version 1.0 on Android 13 gives
     * "ExoPlayerDemo/1.0 (Linux;Android 13) AndroidXMedia3/1.4.1".
     */
    public static DefaultDataSourceFactory createDataSourceFactory(Context context, Map map, DefaultBandwidthMeter defaultBandwidthMeter, boolean crossProtocolRedirects) {
        String versionName;
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }

        StringBuilder userAgentBuilder = new StringBuilder("ExoPlayerDemo/");
        userAgentBuilder.append(versionName);
        userAgentBuilder.append(" (Linux;Android ");
        userAgentBuilder.append(Build.VERSION.RELEASE);
        userAgentBuilder.append(") ");
        userAgentBuilder.append("AndroidXMedia3/1.4.1");
        String userAgent = userAgentBuilder.toString();

        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        dataSourceFactory.setUserAgent(userAgent);
        dataSourceFactory.setTransferListener(new BandwidthMeterListener(defaultBandwidthMeter));
        // Both connecting and reading time out after 8000 ms.
        dataSourceFactory.setConnectTimeoutMs(8000);
        dataSourceFactory.setReadTimeoutMs(8000);
        dataSourceFactory.setAllowCrossProtocolRedirects(crossProtocolRedirects);
        // A null map leaves the factory's default request properties unset.
        if (map != null) {
            dataSourceFactory.setDefaultRequestProperties(map);
        }
        // The same meter is given both to the listener and to the returned factory.
        return new DefaultDataSourceFactory(context, defaultBandwidthMeter, dataSourceFactory);
    }
}
