// JW Player SDK stand-in (SDK not served), under the minified name the code gives it: a posted setup step; kind 2 turns on web contents debugging.
package androidx.media3.ui;

import com.jwplayer.factory.WebViewSetup;

public final class n0_2 implements Runnable {
    public final int kind;

    public n0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalStateException("Unknown setup step " + kind);
        }
        WebViewSetup.enableDebugging();
    }
}
