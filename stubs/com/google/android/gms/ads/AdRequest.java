// Stand-in for Google Mobile Ads' AdRequest: an ad request's targeting.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    private final Map<String, String> customTargeting;
    private final String publisherProvidedId;

    protected AdRequest(Map<String, String> customTargeting, String publisherProvidedId) {
        this.customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(customTargeting));
        this.publisherProvidedId = publisherProvidedId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + customTargeting + (publisherProvidedId != null ? ", ppid set" : "") + "}";
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            // Unlike the SDK's builder, this one has no setters, so every request it builds has
            // empty targeting and no publisher-provided ID.
            return new AdRequest(Collections.emptyMap(), null);
        }
    }
}
