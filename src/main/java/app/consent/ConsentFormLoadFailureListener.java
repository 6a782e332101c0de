package app.consent;

public interface ConsentFormLoadFailureListener {
    /**
     * The failure arrives as a GetCompleteInfoService object, not as an exception.
     */
    void onConsentFormLoadFailure(GetCompleteInfoService getCompleteInfoService);
}
