/*
 * Receives license key details from the web player through a JavaScript interface. It parses the
 * edition, logs warnings for editions or expirations that do not fit, and stores a LicenseInfo on
 * the shared WebViewPlayerBridge. It then replays any setup call that was held in pendingCalls
 * while waiting for the license. The constructor posts a WebView task to handler rather than
 * running it during construction.
 */
package webbridge;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.f.g_2;
import com.videotron.clubillico.R;

import java.util.Arrays;
import java.util.Locale;

import licensekey.LicenseInfo;
import callqueue.PendingRequest;
import licensing.LicenseRegistry;
import app.bridge.Capability;
import app.bridge.WebViewPlayerBridge;

public final class LicenseBridge {
    public final Context context;
    public final WebViewPlayerBridge licenseState;

    public LicenseBridge(Context context, WebView wView, Handler handler, WebViewPlayerBridge licenseState) {
        this.context = context;
        this.licenseState = licenseState;
        handler.post(new com.jwplayer.pub.api.fullscreen.delegates.a_2(5, this, wView));
    }

    @JavascriptInterface
    public final void storeKeyInformation(String pKey, String userId, long expirationTime) {
        Locale locale = Locale.US;
        // Locale.US keeps upper-casing independent of the device locale. For example, "ads"
        // becomes "ADS" and maps to LEGACY_ADS, while "trial" keeps pKey and becomes TRIAL at the
        // next step.
        String edition = pKey.toUpperCase(locale);
        String editionName = edition.equals("ADS") ? "LEGACY_ADS" : pKey;
        // valueOf throws for any name that is not a constant, so an unknown key stops the method
        // before anything is stored.
        com.longtailvideo.jwplayer.j.a.a_2 edition2 = com.longtailvideo.jwplayer.j.a.a_2.valueOf(editionName.toUpperCase(locale));
        LicenseInfo keyInfo = new LicenseInfo(edition2);
        com.longtailvideo.jwplayer.j.a.a_2[] setupEditions = (com.longtailvideo.jwplayer.j.a.a_2[]) LicenseRegistry.editionsByFeature.get(com.longtailvideo.jwplayer.j.a.c_2.SETUP);
        // An edition missing from the SETUP list is only logged, and the key is still stored
        // below.
        if (!Arrays.asList(setupEditions).contains(edition2)) {
            Log.e("LICENSE ERROR", this.context.getString(R.string.license_edition_not_valid_for_player, edition2));
        }
        // Both expiration warnings need expirationTime above zero. INVALID logs the expired
        // message, and any other edition except TRIAL and DEVELOPER logs the contains-expiration
        // message.
        if (edition2 == com.longtailvideo.jwplayer.j.a.a_2.INVALID && expirationTime > 0) {
            Log.e("LICENSE ERROR", this.context.getString(R.string.license_has_expired));
        } else {
            com.longtailvideo.jwplayer.j.a.a_2 trial = com.longtailvideo.jwplayer.j.a.a_2.TRIAL;
            if (edition2 != trial && edition2 != com.longtailvideo.jwplayer.j.a.a_2.DEVELOPER && expirationTime > 0) {
                Log.e("LICENSE ERROR", this.context.getString(R.string.license_contains_expiration));
            }
        }
        // Each call replaces the previous LicenseInfo, and the assignment happens before the
        // pending setup is replayed.
        this.licenseState.licenseHolder = keyInfo;
        PendingRequest pendingRequest = this.licenseState.pendingCalls;
        Capability capability = pendingRequest.pendingSetup;
        // Only one pending setup is held. It is replayed once and then cleared, so a later license
        // call does not run it again.
        if (capability != null) {
            ((g_2) pendingRequest.runner).a(capability.name, capability.required, false, capability.options);
            pendingRequest.pendingSetup = null;
        }
        // Matches on the enum constant name, so only the FREE, PLATINUM and PREMIUM editions log
        // the console notice.
        if (Arrays.asList("FREE", "PLATINUM", "PREMIUM").contains(edition2.name())) {
            Log.e("Important", this.context.getResources().getString(R.string.eos_console_message));
        }
        this.context.getResources().getString(R.string.amazon_sdk_notice);
    }

    @JavascriptInterface
    public final void storeWebplayerVersion(String version) {
    }
}
