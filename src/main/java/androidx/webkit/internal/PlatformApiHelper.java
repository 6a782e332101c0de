/*
 * Groups one-line static calls to platform APIs for image decoding, tracing, view shadows, the
 * WebView data directory and job scheduling. These framework methods do not exist before API 28,
 * so callers must check the SDK level first.
 */
package androidx.webkit.internal;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;
import android.view.View;
import android.webkit.TracingConfig;
import android.webkit.WebView;

public abstract class PlatformApiHelper {
    public static void castToImageSource(Object obj) {
        // Only the cast has an effect: a non-Source argument throws ClassCastException, while null
        // passes.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void createTracingConfigBuilder() {
        new TracingConfig.Builder();
    }

    /**
     * The colour is an ARGB int, e.g. 0x80000000 for half-transparent black.
     */
    public static void setAmbientShadowColor(int i, View view) {
        view.setOutlineAmbientShadowColor(i);
    }

    public static void setCxenseDataDirectorySuffix() {
        // The suffix can be set only once per process and before any WebView is created; a later
        // call throws IllegalStateException.
        WebView.setDataDirectorySuffix("CxenseSDK");
    }

    public static void setDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }

    public static void setSpotShadowColor(int i, View view) {
        view.setOutlineSpotShadowColor(i);
    }
}
