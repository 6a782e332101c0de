/*
 * Stateless static helpers that the player classes call for plugin detection, the web player's
 * setup JSON, display rotation and orientation, network state, language names, the HTTP user agent
 * and stream-format inference. The format helpers chain: getPathExtension feeds getContentType,
 * and getMimeType infers the format straight from the URI through media3's Util. Nothing is
 * cached, so each call reads the class path, system services or locale afresh.
 */
package crypto;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Surface;

import androidx.media3.common.util.Util;

import com.jwplayer.pub.api.media.playlists.MediaType;

import labels.CaptionLabels;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Device, locale and media-type helpers for the player classes.
 */
public final class LanguageUtil {

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private LanguageUtil() {
    }

    /** Whether the class of an optional player plugin is on the class path. */
    public static boolean isPluginPresent(String className) {
        // When found, Class.forName also loads and initializes the class; only
        // ClassNotFoundException maps to false.
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The setup JSON handed to the web player: which plugins are present and the player's labels.
     * The player configuration itself reaches the player through the native API.
     */
    public static String buildSetupJson(Object playerConfig, Object analytics, Object mediaState,
                                        CaptionLabels labels, Object serializer,
                                        boolean imaAvailable, boolean castAvailable) {
        JSONObject setup = new JSONObject();
        try {
            JSONObject plugins = new JSONObject();
            // The result reads like
            // {"plugins":{"ima":true,"chromecast":false},"localization":{...}}.
            plugins.put("ima", imaAvailable);
            plugins.put("chromecast", castAvailable);
            setup.put("plugins", plugins);
            JSONObject localization = new JSONObject();
            // org.json's put drops the key when the value is null, so a missing label is left out
            // of the localization object.
            localization.put("nextUp", labels.getNextUpText());
            localization.put("nextUpCountdown", labels.getNextUpCountdownText());
            localization.put("auto", labels.getAutoQualityLabel());
            localization.put("off", labels.getOffLabel());
            setup.put("localization", localization);
        } catch (JSONException e) {
            // Only a non-finite number makes put throw; none is written here.
        }
        return setup.toString();
    }

    /** The rotation of the activity's display, one of the Surface.ROTATION_ values. */
    public static int getDisplayRotation(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    /** 0 for a portrait rotation (0 or 180 degrees), 1 for a landscape one. */
    public static int toOrientation(int rotation) {
        // ROTATION_90 gives 1 and ROTATION_180 gives 0; any value other than 90 or 270 degrees
        // gives 0.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? 1 : 0;
    }

    /** Whether the active network is connected. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which also counts as unavailable.
        return info != null && info.isConnected();
    }

    /** The display name of a language tag (e.g. "fr" gives "French"), else the fallback. */
    public static String getDisplayName(String languageTag, String fallback) {
        // The name is written in the device's default locale, so "fr" reads "French" on an English
        // device.
        String name = Locale.forLanguageTag(languageTag).getDisplayName();
        return name.isEmpty() ? fallback : name;
    }

    /** The user agent that the player's HTTP requests send: the app package and the platform. */
    public static String getLanguage(Context context) {
        // media3 builds the string from the package name, the app's version name and the Android
        // release.
        return Util.getUserAgent(context, context.getPackageName());
    }

    /** The adaptive MIME type for the URI's stream format, or null for a progressive file. */
    public static String getMimeType(Uri uri) {
        // A path ending in .m3u8 gives the HLS MIME type; an unrecognised path infers
        // CONTENT_TYPE_OTHER, which maps to null.
        return Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(uri));
    }

    /** The extension of the URI's last path segment without the dot, or "" when it has none. */
    public static String getPathExtension(Uri uri) {
        // Null when the URI has no path segments.
        String segment = uri.getLastPathSegment();
        if (segment == null) {
            return "";
        }
        int dot = segment.lastIndexOf('.');
        // The last dot wins: "clip.v2.mp4" gives "mp4", and "clip" gives "".
        return dot < 0 ? "" : segment.substring(dot + 1);
    }

    /** The stream format (a C.CONTENT_TYPE_ value) for a file extension. */
    public static int getContentType(String extension) {
        // Unrecognised extensions give C.CONTENT_TYPE_OTHER.
        return Util.inferContentTypeForExtension(extension);
    }

    /** The media type named by the upper-case text (e.g. "HLS", "MP4"), or null. */
    public static MediaType parseMediaType(String name) {
        try {
            // Enum.valueOf matches the exact constant name, so "hls" gives null; a null name
            // throws NullPointerException, which is not caught here.
            return MediaType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
