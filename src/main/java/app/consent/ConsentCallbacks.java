/*
 * Groups two no-argument callback interfaces, one for consent loaded and one for a consent error,
 * with a source-only marker annotation.
 */
package app.consent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ConsentCallbacks {
    public interface ConsentLoadedCallback {
        void onConsentLoaded();
    }

    public interface ConsentErrorCallback {
        void onConsentError();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConsentRetainedOnly {
    }
}
