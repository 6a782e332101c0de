package androidx.webkit.internal;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import j.n0_2;
import j.p0_2;
import j.u_2;

import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Pass-throughs to WebView loader, looper and tracing APIs, all present from API 28 onward.
 */
public abstract class TracingApiHelper {
    @u_2
    @n0_2
    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    @u_2
    @n0_2
    public static Looper getWebViewLooper(@n0_2 WebView webView) {
        return webView.getWebViewLooper();
    }

    @u_2
    public static boolean isTracing(@n0_2 TracingController tracingController) {
        return tracingController.isTracing();
    }

    @u_2
    public static void setDataDirectorySuffix(@n0_2 String str) {
        // Must run before any WebView exists in the process.
        WebView.setDataDirectorySuffix(str);
    }

    @u_2
    public static void startTracing(@n0_2 TracingController tracingController, @n0_2 f6.f_2 config) {
        PlatformApiHelper.createTracingConfigBuilder();
        throw null;
    }

    @u_2
    public static boolean stopTracing(@n0_2 TracingController tracingController, @p0_2 OutputStream outputStream, @n0_2 Executor executor) {
        // Returns false when no trace was running. A null outputStream discards the collected
        // data.
        return tracingController.stop(outputStream, executor);
    }

    @u_2
    @n0_2
    public static TracingController getTracingInstance() {
        return TracingController.getInstance();
    }
}
