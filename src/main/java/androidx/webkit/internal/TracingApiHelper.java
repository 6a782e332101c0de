/*
 * Wraps WebView class-loader, looper, data-directory and tracing calls in static methods marked
 * DoNotInline. This keeps the newer-API references in this class rather than in the callers.
 * Callers must check the API level before calling.
 */
package androidx.webkit.internal;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.DoNotInline;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class TracingApiHelper {
    @DoNotInline
    @NonNull
    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    @DoNotInline
    @NonNull
    public static Looper getWebViewLooper(@NonNull WebView webView) {
        // Returns the looper of the thread that created the WebView; calls on that WebView must be
        // made on it.
        return webView.getWebViewLooper();
    }

    @DoNotInline
    public static boolean isTracing(@NonNull TracingController tracingController) {
        return tracingController.isTracing();
    }

    @DoNotInline
    public static void setDataDirectorySuffix(@NonNull String str) {
        // Must run before any WebView is created in the process and only once, or the platform
        // throws IllegalStateException.
        WebView.setDataDirectorySuffix(str);
    }

    @DoNotInline
    public static void startTracing(@NonNull TracingController tracingController, @NonNull androidx.webkit.TracingConfig config) {
        PlatformApiHelper.createTracingConfigBuilder();
        throw null;
    }

    @DoNotInline
    public static boolean stopTracing(@NonNull TracingController tracingController, @Nullable OutputStream outputStream, @NonNull Executor executor) {
        // Returns false if tracing was not active. A null stream discards the trace, and the
        // executor runs the writes to the stream.
        return tracingController.stop(outputStream, executor);
    }

    @DoNotInline
    @NonNull
    public static TracingController getTracingInstance() {
        // Returns the process-wide default controller.
        return TracingController.getInstance();
    }
}
