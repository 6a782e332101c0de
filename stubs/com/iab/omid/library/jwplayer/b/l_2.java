// Open Measurement SDK stand-in (JW Player's bundled copy, not served): a verification script of an ad.
package com.iab.omid.library.jwplayer.b;

import java.net.URL;

public class l_2 {
    private final String vendorKey;
    private final URL resourceUrl;
    private final String verificationParameters;

    public l_2(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public URL getResourceUrl() {
        return resourceUrl;
    }

    public String getVerificationParameters() {
        return verificationParameters;
    }
}
