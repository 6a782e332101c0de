package app.media4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.media3.common.a2_2;
import androidx.media3.common.b2_2;
import androidx.media3.common.f2_2;
import androidx.media3.common.h2_2;
import androidx.media3.common.l2_2;
import androidx.media3.common.s0_2;
import androidx.media3.common.t1_2;
import androidx.media3.common.w1_2;
import androidx.media3.common.x1_2;
import androidx.media3.common.y1_2;
import androidx.media3.datasource.u_2;
import androidx.media3.datasource.v_2;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.google.common.collect.ImmutableList;
import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import crypto.LanguageUtil;

import util.Preconditions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class PlaylistMapper {

    /**
     * A null item maps to null rather than throwing.
     */
    public static f2_2 toMediaItem(PlaylistItem playlistItem) {
        if (playlistItem == null) {
            return null;
        }

        // Determine the URI
        String uriString = (playlistItem.getFile() == null) ? ((MediaSource) playlistItem.getSources().get(0)).getFile() : playlistItem.getFile();
        // Uses the item's file, else the first source's file. A null file with no sources throws
        // IndexOutOfBoundsException.
        Uri uri = Uri.parse(uriString);
        String mimeType = LanguageUtil.getMimeType(uri);

        t1_2 clippingBuilder = new t1_2();
        w1_2 drmBuilder = new w1_2();
        List subtitles = Collections.emptyList();
        ImmutableList streamKeys = ImmutableList.of();
        y1_2 liveConfigBuilder = new y1_2();
        b2_2 clippingConfig = b2_2.d;
        h2_2 metadataBuilder = new h2_2();

        String title = playlistItem.getTitle();
        metadataBuilder.a = title;
        l2_2 mediaMetadata = new l2_2(metadataBuilder);

        String mediaId = playlistItem.getMediaId();
        // Throws NullPointerException on a null media ID before any DRM setup.
        mediaId.getClass();

        if (playlistItem.getDrmConfig() != null) {
            drmBuilder = new w1_2(s0_2.d);
            String licenseUri = playlistItem.getDrmConfig().getLicenseUri();
            // A null license URI leaves b null, so the check below still passes.
            drmBuilder.b = (licenseUri == null) ? null : Uri.parse(licenseUri);
            drmBuilder = new x1_2(drmBuilder).a();
        }
        // A set drmBuilder.b is accepted only together with a non-null drmBuilder.a.
        Preconditions.checkArgument(drmBuilder.b == null || drmBuilder.a != null);

        a2_2 localConfig = (uri != null) ? new a2_2(uri, mimeType, (drmBuilder.a != null ? drmBuilder.a() : null), null, subtitles, null, streamKeys, playlistItem, -9223372036854775807L) : null;

        return new f2_2(mediaId, clippingBuilder.a(), localConfig, liveConfigBuilder.a(), mediaMetadata, clippingConfig);
    }

    /**
     * User agent example: version 2.3 on Android 14 gives "ExoPlayerDemo/2.3 (Linux;Android 14)
     * AndroidXMedia3/1.4.1".
     */
    public static u_2 createDataSourceFactory(Context context, Map map, DefaultBandwidthMeter defaultBandwidthMeter, boolean crossProtocolRedirects) {
        String versionName;
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Missing package info yields version "?" instead of failing.
            versionName = "?";
        }

        StringBuilder userAgentBuilder = new StringBuilder("ExoPlayerDemo/");
        userAgentBuilder.append(versionName);
        userAgentBuilder.append(" (Linux;Android ");
        userAgentBuilder.append(Build.VERSION.RELEASE);
        userAgentBuilder.append(") ");
        userAgentBuilder.append("AndroidXMedia3/1.4.1");
        String userAgent = userAgentBuilder.toString();

        v_2 dataSourceFactory = new v_2();
        dataSourceFactory.c = userAgent;
        // A null meter is accepted because the listener then drops every event.
        dataSourceFactory.b = new BandwidthMeterListener(defaultBandwidthMeter);
        dataSourceFactory.d = 8000;
        dataSourceFactory.e = 8000;
        dataSourceFactory.f = crossProtocolRedirects;
        // A null map keeps the factory's defaults.
        if (map != null) {
            dataSourceFactory.a(map);
        }
        // The same meter is given both to the listener and to u_2.
        return new u_2(context, defaultBandwidthMeter, dataSourceFactory);
    }
}
