/*
 * Runs JavaScript on the player web view for the controller and the script bridges, checks the
 * license edition and holds back calls until the player is ready. PlayerController.setup clears
 * ready and onReady sets it; calls marked requiresReady that arrive before then go to
 * pendingCalls, and other calls run at once.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.google.firebase.messaging.t_2;
import com.longtailvideo.jwplayer.f.g_2;
import com.longtailvideo.jwplayer.j.a.a_2;
import com.longtailvideo.jwplayer.j.a.c_2;
import com.videotron.clubillico.R;
import callqueue.PendingRequest;
import licensekey.LicenseInfo;
import licensing.LicenseRegistry;

import java.util.List;

public final class WebViewPlayerBridge extends g_2 {
    /**
     * Assigned elsewhere; while it is null, PlayerController holds its setup call in
     * pendingCalls.pendingSetup instead of calling a.
     */
    public LicenseInfo licenseHolder;
    public final Context context;
    public final Handler mainHandler;
    public final PendingRequest pendingCalls;
    public boolean ready;
    public final WebView webView;

    @Override
    public final void a(String script, boolean reportResult, boolean requiresReady, c_2... modules) {
        if (this.ready || !requiresReady) {
            a_2 edition = this.licenseHolder.edition;
            // Paid editions may only run calls whose modules their license covers.
            if (edition != a_2.INVALID && edition != a_2.FREE) {
                // A single module the edition does not cover logs an error and drops the whole
                // call; an empty module list always passes.
                for (c_2 playerModule : modules) {
                    a_2[] allowedEditions = (a_2[]) LicenseRegistry.editionsByFeature.get(playerModule);
                    boolean allowed = false;
                    for (a_2 candidate : allowedEditions) {
                        if (candidate == edition) {
                            allowed = true;
                            break;
                        }
                    }
                    if (!allowed) {
                        Object[] formatArgs = {edition};
                        Log.e("LICENSE ERROR", this.context.getString(R.string.invalid_key_edition, formatArgs));
                    }
                    if (!allowed) {
                        return;
                    }
                }
            }
            // Posted to the main-thread handler, because WebView methods must be called on the UI
            // thread.
            this.mainHandler.post(new t_2(2, this, reportResult, script));
            return;
        }
        // Calls that need a ready player wait until it is ready.
        ((List) this.pendingCalls.calls).add(new Capability(script, reportResult, modules));
    }

    public WebViewPlayerBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        // Bound to the main looper, so posts made from any thread run on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingCalls = new PendingRequest(this);
    }
}
