// Stand-in for the Google IMA SDK's AdError: why an ad request or an ad failed.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {
    public enum AdErrorType {
        LOAD,
        PLAY
    }

    /**
     * No getters here, unlike the IMA SDK's AdError, which exposes getErrorType and
     * getErrorCodeNumber.
     */
    private final AdErrorType errorType;
    private final int errorCodeNumber;

    public AdError(AdErrorType errorType, int errorCodeNumber, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCodeNumber = errorCodeNumber;
    }

    @Override
    public String toString() {
        return "AdError{" + errorType + " " + errorCodeNumber + ": " + getMessage() + "}";
    }
}
