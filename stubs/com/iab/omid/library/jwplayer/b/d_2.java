// Open Measurement SDK stand-in (JW Player's bundled copy, not served): context of an ad session.
package com.iab.omid.library.jwplayer.b;

import android.webkit.WebView;

import java.util.List;

public class d_2 {
    public final j_2 partner;
    public final WebView webView;
    public final String omidJs;
    public final List<l_2> verificationScripts;
    public final String contentUrl;
    public final String customReferenceData;
    public final e_2 type;

    public d_2(j_2 partner, WebView webView, String omidJs, List<l_2> verificationScripts, String contentUrl,
               String customReferenceData, e_2 type) {
        this.partner = partner;
        this.webView = webView;
        this.omidJs = omidJs;
        this.verificationScripts = verificationScripts;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
        this.type = type;
    }
}
