/*
 * Adapts an error type and message into an IMA AdErrorEvent; each getError call builds a new
 * AdError with error code 0, and no request context is attached.
 */
package ads.ima;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public final class SimpleAdErrorEvent implements AdErrorEvent {
    public final AdError.AdErrorType errorType;
    public final String errorMessage;

    public SimpleAdErrorEvent(AdError.AdErrorType adErrorType, String str) {
        this.errorType = adErrorType;
        this.errorMessage = str;
    }

    @Override
    public final AdError getError() {
        return new AdError(this.errorType, 0, this.errorMessage);
    }

    @Override
    public final Object getUserRequestContext() {
        return null;
    }
}
