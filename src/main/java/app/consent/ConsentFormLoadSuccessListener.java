/*
 * Single-method callback that receives the ConsentForm after a successful load.
 */
package app.consent;

public interface ConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
