/*
 * Pairs a handler fixed at construction with a web view that stays null until assigned and can be
 * reassigned.
 */
package threading;

import android.os.Handler;
import android.webkit.WebView;

/**
 * Holds the main-thread handler and the player's web view that startup timings are reported to.
 */
public final class MainThreadPoster {
    public final Handler handler;
    public WebView webView;

    public MainThreadPoster(Handler handler) {
        this.handler = handler;
    }
}
