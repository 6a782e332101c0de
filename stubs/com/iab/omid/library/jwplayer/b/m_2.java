// Open Measurement SDK stand-in (JW Player's bundled copy, not served): an ad measurement session.
package com.iab.omid.library.jwplayer.b;

import android.view.View;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class m_2 {
    /** Session state and its event publishers. */
    public static final class State {
        /** Web view that runs the measurement script; empty when there is none. */
        public final WeakReference<WebView> a;
        public com.iab.omid.library.jwplayer.b.a_2 b;
        public com.iab.omid.library.jwplayer.b.a.b_2 c;

        State(WebView webView) {
            this.a = new WeakReference<>(webView);
        }
    }

    public final c_2 a;
    public final d_2 context;
    public final State d;
    /** Started. */
    public boolean e;
    /** Finished. */
    public boolean f;
    /** Impression sent. */
    public boolean h;
    /** Loaded event sent. */
    public boolean i;
    private View adView;
    private final List<View> obstructions = new ArrayList<>();

    public m_2(c_2 configuration, d_2 context) {
        this.a = configuration;
        this.context = context;
        this.d = new State(context.webView);
    }

    /** Starts the session. */
    public void a() {
        if (!f) {
            e = true;
        }
    }

    /** Registers the view that shows the ad. */
    public void a(View view) {
        if (!f) {
            adView = view;
        }
    }

    /** Registers a view that may cover the ad without hiding it. */
    public void a(View view, g_2 purpose, String reason) {
        if (!f && view != null && !obstructions.contains(view)) {
            obstructions.add(view);
        }
    }

    /** Finishes the session. */
    public void b() {
        if (!f) {
            f = true;
            adView = null;
            obstructions.clear();
        }
    }
}
