// JW Player SDK stand-in (SDK not served): an ad verification vendor reported by an ad impression.
package com.jwplayer.pub.api.configuration.ads;

import java.util.List;

public class VerificationVendor {
    private final String vendorName;
    private final String jsResource;
    private final String verificationParameters;
    private final List<String> verificationNotExecutedTrackers;

    public VerificationVendor(String vendorName, String jsResource, String verificationParameters,
                              List<String> verificationNotExecutedTrackers) {
        this.vendorName = vendorName;
        this.jsResource = jsResource;
        this.verificationParameters = verificationParameters;
        this.verificationNotExecutedTrackers = verificationNotExecutedTrackers;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getJsResource() {
        return jsResource;
    }

    public String getVerificationParameters() {
        return verificationParameters;
    }

    public List<String> getVerificationNotExecutedTrackers() {
        return verificationNotExecutedTrackers;
    }
}
