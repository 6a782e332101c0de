/*
 * Keeps a scanner, a context, a view and a retry count in public fields; b_ only disables the
 * scanner, so scanner must be assigned before b_ runs.
 */
package app.analytics4;

import android.content.Context;

import com.journeyapps.barcodescanner.s_2;

import ads.js.AdEventBridge;

public final class ScannerLifecycle implements com.jwplayer.lifecycle.d_2 {
    public s_2 scanner;
    public Context context;
    public AdEventBridge view;
    public int retryCount;

    @Override
    public void b_() {
        scanner.disable();
    }
}
